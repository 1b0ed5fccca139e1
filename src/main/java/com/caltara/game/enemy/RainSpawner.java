/*
 * While active, drops a randomly chosen row pattern of enemies from above the screen at a fixed
 * interval. start picks the first pattern and turns the spawner on; each update counts the timer
 * down, spawns the current pattern at a random horizontal offset, and picks the next one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.battle.PlaneGroup;

public class RainSpawner implements Disposable {
    private int[][] pattern;
    private int interval;
    private int timer;
    private boolean active;
    private int kind;
    private float speed;

    public RainSpawner() {
        this.interval = 240;
        this.timer = 240;
        this.active = false;
        this.kind = 0;
        this.speed = 3.0F;
    }

    private void pickPattern() {
        this.timer = this.interval;
        int choice = MathUtils.random(RoundData.normalRounds.length - 1);
        this.pattern = RoundData.normalRounds[choice];
    }

    private void spawnRow() {
        // The last entry's x bounds the offset: if it is 300, the row starts between 30 and 150.
        // Adding 850 to each y places the row above the 800-pixel height.
        int offset = MathUtils.random(30, 450 - this.pattern[this.pattern.length - 1][1]);

        for (int i = 0; i < this.pattern.length; ++i) {
            BattleStage.instance.onEmpty(this.pattern[i][0], this.kind, this.pattern[i][1] + offset, this.pattern[i][2] + 800 + 50, this.speed);
        }

    }

    public void reset() {
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {
        this.pickPattern();
        this.setActive(true);
    }

    public void setSpeed(int speed) {
        this.speed = (float) speed;
    }

    public void update() {
        if (this.active) {
            // Because of the post-decrement, a spawn happens only once the timer is already below
            // zero, so an interval of 240 waits 242 calls. While a bomb is active, the next wait
            // drops to 60, which means 62 calls.
            if (this.timer-- < 0) {
                this.spawnRow();
                this.pickPattern();
                if (PlaneGroup.getPlane().getBattleState().isBombActive()) {
                    this.timer = 60;
                }
            }

        }
    }

    @Override
    public void dispose() {
    }
}
