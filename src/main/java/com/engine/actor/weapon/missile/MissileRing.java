/*
 * Fires timed volleys of missiles into a MissileGroup. Its config row comes from MissileData for
 * the missile id at the effective level, which is the base level plus a temporary bonus. Indices 1
 * to 6 hold the sprite set, missiles per volley (also the first cooldown), kind, reload ticks,
 * damage and scale in percent. Update counts the cooldown down and fires when it drops below zero.
 * Upgrade, maxOut and downgrade shift the levels, and a bonus expires when its timer runs out.
 */
package com.engine.actor.weapon.missile;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.battle.PetActor;
import com.caltara.game.data.MissileData;

public class MissileRing implements Disposable {
    private int[] config;
    private float speed;
    MissileGroup group;
    PetActor player;
    private int missileId;
    /**
     * Per-mille multiplier on each missile's power.
     */
    private int type;
    private int cooldown;
    private int damage;
    private boolean active = false;
    private int level = 0;
    private int bonusLevel = 0;
    /**
     * Updates left before bonusLevel drops back to 0.
     */
    private int bonusTimer = 0;
    private boolean enabled = true;

    private void launchForward(int kind, int slot, float x, float y, float missileSpeed) {
        Missile missile = (Missile) this.group.pool.obtain();
        missile.setFrames((Array) MissileGroup.missileRegions.get(this.config[1]));
        missile.setKind(kind);
        missile.setGroup(this.group);
        // Launch receives an even share of damage, which setPower then scales by type per mille.
        // For example, damage 300 over 3 missiles with type 500 gives 100 * 500 / 1000 = 50 each.
        missile.launch(slot, x, y, 90.0f, missileSpeed, this.damage / this.config[2]);
        missile.setPower((this.damage / this.config[2]) * this.type / 1000);
        missile.setScale(this.config[6] / 100.0f);
        this.group.addMissile(missile);
    }

    private void launchAtAngle(int kind, int slot, float x, float y, float missileSpeed, float angle) {
        Missile missile = (Missile) this.group.pool.obtain();
        missile.setFrames((Array) MissileGroup.missileRegions.get(this.config[1]));
        missile.setKind(kind);
        missile.setGroup(this.group);
        missile.launch(slot, x, y, angle, missileSpeed, this.damage / this.config[2]);
        missile.setPower((this.damage / this.config[2]) * this.type / 1000);
        missile.setScale(this.config[6] / 100.0f);
        this.group.addMissile(missile);
    }

    // Kind 3 spreads the missiles evenly around a circle; other kinds alternate right and left slots.
    private void fireVolley(float x, float y) {
        boolean flip = false;
        for (int i = 0; i < this.config[2]; i++) {
            if (this.config[3] == 3) {
                // Angles use integer division, so 4 missiles go out at 90, 180, 270 and 360
                // degrees, while 7 missiles are spaced 51 degrees apart.
                launchAtAngle(this.config[3], i, x, y, this.speed, (360 / this.config[2]) * i + 90);
            } else {
                // The toggle sends even i right and odd i left with growing slots, so i from 0 to
                // 5 gives slots 1, -1, 2, -2, 3, -3. A seventh missile gets slot 4, which launch
                // treats as no slide.
                if (flip) {
                    flip = false;
                } else {
                    flip = true;
                }
                if (flip) {
                    launchForward(this.config[3], (i / 2) + 1, x, y, this.speed);
                } else {
                    launchForward(this.config[3], -((i / 2) + 1), x, y, this.speed);
                }
            }
        }
        switch (this.config[1]) {
        }
    }

    private void reloadConfig() {
        // Rereads the row at the effective level and restarts the cooldown from its reload ticks;
        // damage keeps the value load read.
        this.config = MissileData.getMissileFrame(this.missileId, this.level + this.bonusLevel);
        this.cooldown = this.config[4];
    }

    private void tickBonus() {
        // Runs only from updates that pass the firing checks, so the 360-tick bonus counts down
        // only while the ring can fire.
        if (this.bonusTimer > 0) {
            this.bonusTimer--;
            if (this.bonusTimer <= 0) {
                this.bonusLevel = 0;
                reloadConfig();
            }
        }
    }

    public void clearLevel() {
        if (this.enabled) {
            this.level = 0;
            this.bonusLevel = 0;
            reloadConfig();
        }
    }

    public void init(int missileId, int level, int type) {
        // A negative id disables the ring and leaves its other fields untouched.
        if (missileId < 0) {
            this.enabled = false;
            return;
        }
        this.enabled = true;
        this.missileId = missileId;
        this.level = level;
        this.type = type;
        load();
    }

    public void setGroup(MissileGroup missileGroup) {
        this.group = missileGroup;
    }

    public void setPlayer(PetActor player) {
        this.player = player;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void load() {
        if (this.enabled) {
            // Reads the base-level row, taking damage from it and the first cooldown from
            // config[2]. Speed becomes 10 only for sprite sets 0 to 5 and otherwise keeps its
            // earlier value.
            this.config = MissileData.getMissileFrame(this.missileId, this.level);
            this.damage = this.config[5];
            this.cooldown = this.config[2];
            switch (this.config[1]) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    this.speed = 10.0f;
                    break;
            }
            this.bonusLevel = 0;
            this.bonusTimer = 0;
        }
    }

    public void maxOut() {
        if (this.enabled) {
            // Raises the effective level to 3 for 360 updates, so a ring at level 1 gets bonus 2.
            this.bonusLevel = 3 - this.level;
            this.bonusTimer = 360;
            reloadConfig();
        }
    }

    @Override // com.badlogic.gdx.utils.Disposable
    public void dispose() {
    }

    public void update(float x, float y) {
        // Fires only while enabled, active and the player is not ready; a cooldown starting at 5
        // fires on the sixth update.
        if (this.enabled && !this.player.isReady() && this.active) {
            this.cooldown--;
            if (this.cooldown < 0) {
                this.cooldown = this.config[4];
                fireVolley(x, y);
            }
            tickBonus();
        }
    }

    public void stop() {
    }

    public int getLevel() {
        return this.level;
    }

    /** A ring with a negative missile id is switched off and never fires. */
    public boolean isReady() {
        return this.enabled;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void upgrade() {
        if (this.enabled) {
            // Below effective level 3, levels 0 and 1 step up, and level 2 gets a one-level bonus
            // for 360 updates. At 3 or above, a base level under 2 steps up and the bonus becomes
            // 5 minus the new level: level 1 with bonus 2 becomes level 2 with bonus 3, and the
            // timer is not renewed. Level 2 gets bonus 1 with a fresh timer.
            if (this.level + this.bonusLevel < 3) {
                if (this.level < 2) {
                    this.level++;
                } else {
                    this.bonusLevel = 1;
                    this.bonusTimer = 360;
                }
                reloadConfig();
                return;
            }
            if (this.level < 2) {
                this.level++;
                this.bonusLevel = 5 - this.level;
                reloadConfig();
                return;
            }
            this.bonusLevel = 1;
            this.bonusTimer = 360;
            reloadConfig();
        }
    }

    public void reset() {
        // Returns to level 0 and re-enables the ring, but leaves config, bonusTimer and speed
        // alone until the next load or reload.
        this.active = false;
        this.cooldown = 0;
        this.level = 0;
        this.bonusLevel = 0;
        this.damage = 0;
        this.enabled = true;
    }

    public void downgrade() {
        // Steps down only when no max-level bonus is in effect and the level is above 0.
        if (this.enabled && this.level + this.bonusLevel < 3 && this.level > 0) {
            this.level--;
            reloadConfig();
        }
    }
}
