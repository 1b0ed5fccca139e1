/*
 * Keeps a loop counter and a tick counter in static fields, so every instance shares them, and
 * turns them and JalneTorGame's tuning numbers into enemy pattern batches and a scaled value.
 * Creating an instance resets both counters to zero; nextPatterns raises the loop after building a
 * batch, and advance raises the tick.
 */
package com.caltara.game.enemy;

import com.jalnetor.main.JalneTorGame;
import com.caltara.game.data.LevelLoader;

public class Difficulty {
    private static int loopIndex;
    private static int tick;
    private boolean flag;

    Difficulty(boolean flag) {
        this.flag = flag;
        loopIndex = 0;
        tick = 0;
    }

    public static int getLoopIndex() {
        return loopIndex;
    }

    private int loopOffset() {
        return (loopIndex - 1) * JalneTorGame.loopData_l;
    }

    private float buffFactor() {
        int step = tick / JalneTorGame.loopData_count;
        float buff = JalneTorGame.loopData_buff;
        // The step rises by one every loopData_count ticks, because integer division holds it
        // steady in between; the grown buff is then squared.
        return (float) Math.pow(step * JalneTorGame.loopData_addbuff + buff, 2.0D);
    }

    public boolean isFlag() {
        return this.flag;
    }

    public int[][] nextPatterns() {
        int[][] patterns = new int[8][];

        for (int i = 0; i < 7; ++i) {
            patterns[i] = LevelLoader.createRandomEnemy(loopIndex, i == 0);
        }

        patterns[7] = LevelLoader.createSprite(loopIndex % 5, loopIndex);
        ++loopIndex;
        return patterns;
    }

    public int computeValue() {
        int value = (int) ((float) (JalneTorGame.loopData_init + this.loopOffset() + tick * JalneTorGame.loopData_s) * this.buffFactor());
        return value;
    }

    public void advance() {
        ++tick;
    }
}
