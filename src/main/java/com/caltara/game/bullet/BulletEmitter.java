/*
 * Schedules volleys of Bullet objects for one firing pattern. A caller invokes update once per
 * frame with the current origin, and after an initial wait and a cooldown the method picked by
 * patternType fires bulletCount bullets around a fixed or player-aimed angle. Each pattern method
 * computes the angles, calls spawnBullet for each one, then notifies the listener. Volley state
 * such as shotsLeft, cooldown, waitTimer, swayOffset and the captured aim point persists between
 * calls, so configure or copy must come before update, and reset rewinds that state to replay the
 * pattern.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.math.MathUtils;
import app.util.GeometryUtil;
import com.caltara.game.battle.PlaneGroup;

public class BulletEmitter {

    /**
     * Receives onItemHit after each volley; must be set before firing whenever callbackId is not
     * -1.
     */
    private ItemHitListener listener;
    /**
     * Multiplier on the grid position and orbit radius; configure sets 100, setScale overrides it,
     * and copy leaves it at 0 until setScale is called.
     */
    private float scale;
    /**
     * Origin from the latest update, added to the scaled grid position to give the spawn point.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Scratch offset from the spawn point for the bullet being spawned.
     */
    private float orbitX;
    private float orbitY;
    private float radius;
    /**
     * Player position captured on the first volley by the patterns that aim at a fixed spot;
     * centerCaptured guards it and is cleared by reset and by the finishing branch of some
     * patterns.
     */
    private float centerX;
    private float centerY;
    private int lifetime;
    private int scalePercent;
    /**
     * Nonzero makes spawnBullet use secondaryFrame instead of primaryFrame.
     */
    private int altMode;
    private int bulletMode;
    private int callbackId;
    private int patternType;
    private int spread;
    private int gridX;
    private int gridY;
    private int sprite;
    /**
     * Set when configure receives 1; mirrors baseAngle about 180, negates stepSpeed and reverses
     * the sweep of the sway and scroll patterns.
     */
    private boolean mirrored;
    private boolean swayReversed = false;
    private float baseAngle;
    private float arcWidth;
    private int bulletCount;
    private int cooldownTime;
    /**
     * Updates left before the next volley; restarted from cooldownTime after each firing slot.
     */
    private int cooldown;
    /**
     * Counted down before any cooldown; once it is at or below 0 it keeps falling until reset
     * restores waitTime.
     */
    private int waitTimer;
    private int waitTime;
    /**
     * Volleys remaining, decremented after every firing slot including the one that sets finished,
     * so a run that ends normally leaves it at -1.
     */
    private int shotsLeft;
    private int shots;
    private float stepSpeed;
    /**
     * Current angular shift of the sway and scroll fans; moves by stepSpeed after each volley and
     * is zeroed by reset.
     */
    private float swayOffset;
    private float swayRange;
    private int primaryFrame;
    private int secondaryFrame;
    private int tint;
    private int bulletDelay;
    private float bulletAngle;
    private float bulletSpeed;
    /**
     * Set when a pattern finds no shots left; update then does nothing until configure or reset
     * clears it.
     */
    public boolean finished;
    public boolean centerCaptured;

    /**
     * Spawns one bullet at angle. The start point is the base plus the GeometryUtil components of
     * angle and radius * scale, the same calls Bullet uses for velocity. Arguments map onto
     * Bullet.configure as zOrder = sprite, width = angle, height = bulletAngle, targetAngle =
     * bulletSpeed and steps = lifetime. Tint and mode are set afterward because configure zeroes
     * them. Nothing spawns while PlaneGroup.getPlane().isReady() returns true.
     */
    private void spawnBullet(float baseX, float baseY, float angle) {
        if (PlaneGroup.getPlane().isReady()) return;

        this.orbitX = GeometryUtil.xComponent(angle, this.radius * this.scale);
        this.orbitY = GeometryUtil.yComponent(angle, this.radius * this.scale);

        Bullet bullet = PlaneGroup.getPlane().sparkles.obtainBullet();

        int selectedFrame = this.primaryFrame;
        if (this.altMode != 0) {
            selectedFrame = this.secondaryFrame;
        }

        bullet.configure(
                this.sprite,
                angle,
                this.bulletDelay,
                this.bulletAngle,
                this.bulletSpeed,
                selectedFrame,
                0,
                this.orbitX + baseX,
                this.orbitY + baseY,
                this.lifetime,
                this.scalePercent
        );

        bullet.setTint(this.tint);
        bullet.setMode(this.bulletMode);
        PlaneGroup.getPlane().sparkles.addBullet(bullet);
    }

    private void notifyListener() {
        if (this.callbackId != -1) {
            this.listener.onItemHit(this);
        }
    }

    private float getPlayerX() {
        return PlaneGroup.getPlane().getX();
    }

    private float getPlayerY() {
        return PlaneGroup.getPlane().getY();
    }

    /**
     * Fixed fan around baseAngle that includes both edges: baseAngle 90, arcWidth 60 and
     * bulletCount 4 give start 60 and step 20, so 60, 80, 100, 120. A bulletCount of 1 or less,
     * including 0, fires a single bullet at baseAngle.
     */
    private void fireArc() {
        if (this.shotsLeft > 0) {
            if (this.bulletCount > 1) {
                float startAngle = this.baseAngle - (this.arcWidth / 2.0f);
                float step = this.arcWidth / (this.bulletCount - 1);
                for (int i = 0; i < this.bulletCount; i++) {
                    spawnBullet(getSpawnX(), getSpawnY(), (i * step) + startAngle);
                }
            } else {
                spawnBullet(getSpawnX(), getSpawnY(), this.baseAngle);
            }
            notifyListener();
        } else {
            this.finished = true;
        }
    }

    /**
     * Same fan as fireArc, centred on the direction from the current spawn point to the player
     * position captured on the first volley. Later volleys therefore keep aiming at that earlier
     * spot while following the moving spawn point.
     */
    private void fireArcAtPlayer() {
        if (this.shotsLeft > 0) {
            if (!this.centerCaptured) {
                this.centerX = getPlayerX();
                this.centerY = getPlayerY();
                this.centerCaptured = true;
            }
            float aimAngle = (float) GeometryUtil.angleDegrees(getSpawnX(), getSpawnY(), this.centerX, this.centerY);
            if (this.bulletCount > 1) {
                float startAngle = aimAngle - (this.arcWidth / 2.0f);
                float step = this.arcWidth / (this.bulletCount - 1);
                for (int i = 0; i < this.bulletCount; i++) {
                    spawnBullet(getSpawnX(), getSpawnY(), (i * step) + startAngle);
                }
            } else {
                spawnBullet(getSpawnX(), getSpawnY(), aimAngle);
            }
            notifyListener();
        } else {
            this.finished = true;
            this.centerCaptured = false;
        }
    }

    /**
     * Alternates fan sizes around a player position captured once. When shotsLeft is even and
     * bulletCount is over 1, one bullet is dropped and the rest fill a narrower arc. With
     * bulletCount 3 and arcWidth 60, odd volleys fire at aim -30, 0 and +30, and even volleys at
     * aim -15 and +15, so the volleys interleave.
     */
    private void fireAimedArc() {
        if (this.shotsLeft > 0) {
            int offsetCount = (this.bulletCount > 1 && this.shotsLeft % 2 == 0) ? 1 : 0;
            if (!this.centerCaptured) {
                this.centerX = getPlayerX();
                this.centerY = getPlayerY();
                this.centerCaptured = true;
            }
            float aimAngle = (float) GeometryUtil.angleDegrees(getSpawnX(), getSpawnY(), this.centerX, this.centerY);
            // With bulletCount 2, an even volley leaves one bullet, which falls through to a
            // single shot at aimAngle.
            if (this.bulletCount - offsetCount > 1) {
                float step = this.arcWidth / (this.bulletCount - offsetCount);
                float startAngle = aimAngle - ((this.arcWidth - (offsetCount * step)) / 2.0f);
                float stepSize = (this.arcWidth - (offsetCount * step)) / (this.bulletCount - 1 - offsetCount);
                for (int i = 0; i < this.bulletCount - offsetCount; i++) {
                    spawnBullet(getSpawnX(), getSpawnY(), (i * stepSize) + startAngle);
                }
            } else {
                spawnBullet(getSpawnX(), getSpawnY(), aimAngle);
            }
            notifyListener();
        } else {
            this.finished = true;
        }
    }

    /**
     * Each bullet gets its own uniform random angle within baseAngle ± arcWidth / 2; bulletCount 0
     * fires nothing but still notifies the listener.
     */
    private void fireRandom() {
        if (this.shotsLeft > 0) {
            float startAngle = this.baseAngle - (this.arcWidth / 2.0f);
            for (int i = 0; i < this.bulletCount; i++) {
                float angle = MathUtils.random(startAngle, this.arcWidth + startAngle);
                spawnBullet(getSpawnX(), getSpawnY(), angle);
            }
            notifyListener();
        } else {
            this.finished = true;
        }
    }

    /**
     * Fan around baseAngle shifted by swayOffset, which bounces back and forth after each volley.
     * The bounds test runs after the offset is used and before it moves, so it overshoots by one
     * step: swayRange 40 and stepSpeed 10 give 0, 10, 20, 30, 20, 10, 0, -10, -20, -30, -20 and so
     * on.
     */
    private void fireSwaying() {
        if (this.shotsLeft > 0) {
            float startAngle = this.baseAngle - (this.arcWidth / 2.0f);
            float step = 0.0f;
            if (this.bulletCount > 1) {
                step = this.arcWidth / (this.bulletCount - 1);
            } else {
                startAngle = this.baseAngle;
            }
            for (int i = 0; i < this.bulletCount; i++) {
                spawnBullet(getSpawnX(), getSpawnY(), (this.swayOffset + startAngle) + (i * step));
            }
            notifyListener();
            // Mirrored emitters have a negated stepSpeed, so the flag meanings swap here to keep
            // the same bounce between ±swayRange / 2.
            if (this.mirrored) {
                if (this.swayOffset > this.swayRange / 2.0f) {
                    this.swayReversed = false;
                } else if (this.swayOffset < (-this.swayRange) / 2.0f) {
                    this.swayReversed = true;
                }
            } else if (this.swayOffset > this.swayRange / 2.0f) {
                this.swayReversed = true;
            } else if (this.swayOffset < (-this.swayRange) / 2.0f) {
                this.swayReversed = false;
            }
            if (this.swayReversed) {
                this.swayOffset -= this.stepSpeed;
            } else {
                this.swayOffset += this.stepSpeed;
            }
        } else {
            this.finished = true;
        }
    }

    /**
     * Fan shifted by swayOffset, which climbs from 0 by stepSpeed per volley and resets to 0 after
     * reaching swayRange, so the fan sweeps one way and then jumps back. Before the shift, bullets
     * run from baseAngle + arcWidth / 2 - swayRange / 2 downward in steps of arcWidth /
     * (bulletCount - 1). With swayRange 30 and stepSpeed 10 the offsets are 0, 10, 20, 30, then 0
     * again.
     */
    private void fireScrolling() {
        if (this.shotsLeft > 0) {
            float startAngle = this.baseAngle
                    + (this.mirrored ? -1.0f : 1.0f) * (this.arcWidth / 2.0f)
                    + (this.mirrored ? 1.0f : -1.0f) * (this.swayRange / 2.0f);
            float step = 0.0f;
            if (this.bulletCount > 1) {
                step = (this.mirrored ? -this.arcWidth : this.arcWidth) / (this.bulletCount - 1);
            } else {
                startAngle = this.baseAngle + ((this.mirrored ? 1.0f : -1.0f) * (this.swayRange / 2.0f));
            }
            for (int i = 0; i < this.bulletCount; i++) {
                float angle = (startAngle - (step * i)) + this.swayOffset;
                spawnBullet(getSpawnX(), getSpawnY(), angle);
            }
            notifyListener();
            if (!this.mirrored) {
                if (this.swayOffset < this.swayRange) {
                    this.swayOffset += this.stepSpeed;
                } else {
                    this.swayOffset = 0.0f;
                }
            } else if (this.swayOffset > -this.swayRange) {
                this.swayOffset += this.stepSpeed;
            } else {
                this.swayOffset = 0.0f;
            }
        } else {
            this.finished = true;
        }
    }

    /**
     * Re-aims at the player's current position on every volley instead of a captured one; the fan
     * itself matches fireArc.
     */
    private void fireAimedSpread() {
        if (this.shotsLeft > 0) {
            float aimAngle = (float) GeometryUtil.angleDegrees(getSpawnX(), getSpawnY(), getPlayerX(), getPlayerY());
            if (this.bulletCount > 1) {
                float startAngle = aimAngle - (this.arcWidth / 2.0f);
                float step = this.arcWidth / (this.bulletCount - 1);
                for (int i = 0; i < this.bulletCount; i++) {
                    spawnBullet(getSpawnX(), getSpawnY(), (i * step) + startAngle);
                }
            } else {
                spawnBullet(getSpawnX(), getSpawnY(), aimAngle);
            }
            notifyListener();
        } else {
            this.finished = true;
            this.centerCaptured = false;
        }
    }

    /**
     * Same alternating fan as fireAimedArc, but centred on the fixed baseAngle.
     */
    private void fireEvenArc() {
        if (this.shotsLeft > 0) {
            int offsetCount = (this.bulletCount > 1 && this.shotsLeft % 2 == 0) ? 1 : 0;
            if (!this.centerCaptured) {
                this.centerX = getPlayerX();
                this.centerY = getPlayerY();
                this.centerCaptured = true;
            }
            if (this.bulletCount - offsetCount > 1) {
                float step = this.arcWidth / (this.bulletCount - offsetCount);
                float startAngle = this.baseAngle - ((this.arcWidth - (offsetCount * step)) / 2.0f);
                float stepSize = (this.arcWidth - (offsetCount * step)) / (this.bulletCount - 1 - offsetCount);
                for (int i = 0; i < this.bulletCount - offsetCount; i++) {
                    spawnBullet(getSpawnX(), getSpawnY(), (i * stepSize) + startAngle);
                }
            } else {
                spawnBullet(getSpawnX(), getSpawnY(), this.baseAngle);
            }
            notifyListener();
        } else {
            this.finished = true;
        }
    }

    /**
     * Combines fireSwaying's bouncing offset with a fan centred on the captured player direction.
     */
    private void fireSwayingAtPlayer() {
        if (this.shotsLeft > 0) {
            if (!this.centerCaptured) {
                this.centerX = getPlayerX();
                this.centerY = getPlayerY();
                this.centerCaptured = true;
            }
            float aimAngle = (float) GeometryUtil.angleDegrees(getSpawnX(), getSpawnY(), this.centerX, this.centerY);
            float startAngle = aimAngle - (this.arcWidth / 2.0f);
            float step = 0.0f;
            if (this.bulletCount > 1) {
                step = this.arcWidth / (this.bulletCount - 1);
            } else {
                startAngle = aimAngle;
            }
            for (int i = 0; i < this.bulletCount; i++) {
                spawnBullet(getSpawnX(), getSpawnY(), (this.swayOffset + startAngle) + (i * step));
            }
            notifyListener();
            if (this.mirrored) {
                if (this.swayOffset > this.swayRange / 2.0f) {
                    this.swayReversed = false;
                } else if (this.swayOffset < (-this.swayRange) / 2.0f) {
                    this.swayReversed = true;
                }
            } else if (this.swayOffset > this.swayRange / 2.0f) {
                this.swayReversed = true;
            } else if (this.swayOffset < (-this.swayRange) / 2.0f) {
                this.swayReversed = false;
            }
            if (this.swayReversed) {
                this.swayOffset -= this.stepSpeed;
            } else {
                this.swayOffset += this.stepSpeed;
            }
        } else {
            this.finished = true;
            this.centerCaptured = false;
        }
    }

    /**
     * Scrolling sweep centred on the captured player direction. Here the step is arcWidth / 2 /
     * (bulletCount - 1), so before the shift the bullets run from aim + arcWidth / 2 - swayRange /
     * 2 down to aim - swayRange / 2.
     */
    private void fireScrollingAtPlayer() {
        if (this.shotsLeft > 0) {
            if (!this.centerCaptured) {
                this.centerX = getPlayerX();
                this.centerY = getPlayerY();
                this.centerCaptured = true;
            }
            float aimAngle = (float) GeometryUtil.angleDegrees(getSpawnX(), getSpawnY(), this.centerX, this.centerY);
            float startAngle = aimAngle
                    + (this.mirrored ? -1.0f : 1.0f) * (this.arcWidth / 2.0f)
                    + (this.mirrored ? 1.0f : -1.0f) * (this.swayRange / 2.0f);
            float step = 0.0f;
            if (this.bulletCount > 1) {
                step = (this.mirrored ? (-this.arcWidth) / 2.0f : this.arcWidth / 2.0f) / (this.bulletCount - 1);
            } else {
                startAngle = aimAngle + ((this.mirrored ? 1.0f : -1.0f) * (this.swayRange / 2.0f));
            }
            for (int i = 0; i < this.bulletCount; i++) {
                float angle = (startAngle - (i * step)) + this.swayOffset;
                spawnBullet(getSpawnX(), getSpawnY(), angle);
            }
            notifyListener();
            if (!this.mirrored) {
                if (this.swayOffset < this.swayRange) {
                    this.swayOffset += this.stepSpeed;
                } else {
                    this.swayOffset = 0.0f;
                }
            } else if (this.swayOffset > -this.swayRange) {
                this.swayOffset += this.stepSpeed;
            } else {
                this.swayOffset = 0.0f;
            }
        } else {
            this.finished = true;
            this.centerCaptured = false;
        }
    }

    /**
     * Returns a new emitter with the same configuration and current counters. The listener, scale
     * (left at 0 until setScale), sway position and direction, and captured aim point are not
     * copied, and altMode is forced to 0.
     */
    public BulletEmitter copy() {
        BulletEmitter clone = new BulletEmitter();
        clone.altMode = 0;
        clone.patternType = this.patternType;
        clone.spread = this.spread;
        clone.gridX = this.gridX;
        clone.gridY = this.gridY;
        clone.sprite = this.sprite;
        clone.mirrored = this.mirrored;
        clone.baseAngle = this.baseAngle;
        clone.arcWidth = this.arcWidth;
        clone.bulletCount = this.bulletCount;
        clone.cooldownTime = this.cooldownTime;
        clone.cooldown = this.cooldown;
        clone.waitTimer = this.waitTimer;
        clone.waitTime = this.waitTime;
        clone.shotsLeft = this.shotsLeft;
        clone.shots = this.shots;
        clone.stepSpeed = this.stepSpeed;
        clone.swayRange = this.swayRange;
        clone.primaryFrame = this.primaryFrame;
        clone.secondaryFrame = this.secondaryFrame;
        clone.tint = this.tint;
        clone.finished = this.finished;
        clone.bulletAngle = this.bulletAngle;
        clone.bulletSpeed = this.bulletSpeed;
        clone.bulletDelay = this.bulletDelay;
        clone.offsetX = this.offsetX;
        clone.offsetY = this.offsetY;
        clone.lifetime = this.lifetime;
        clone.scalePercent = this.scalePercent;
        clone.radius = this.radius;
        clone.bulletMode = this.bulletMode;
        clone.callbackId = this.callbackId;
        return clone;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * The origin is stored even during the wait, so spawn points follow it. A firing slot runs
     * after initialWait calls and then cooldownTime more: initialWait 2 and cooldownTime 3 fire
     * first on call 6, then on every 4th call after that. A patternType outside 0 to 9 fires
     * nothing and never sets finished.
     */
    public void update(float originX, float originY) {
        if (!this.finished) {
            this.offsetX = originX;
            this.offsetY = originY;
            // Post-decrement: the test uses the old value, so initialWait 0 lets the first call
            // through.
            if (this.waitTimer-- <= 0) {
                if (this.cooldown > 0) {
                    this.cooldown--;
                } else {
                    switch (this.patternType) {
                        case 0: fireArc(); break;
                        case 1: fireArcAtPlayer(); break;
                        case 2: fireAimedArc(); break;
                        case 3: fireRandom(); break;
                        case 4: fireSwaying(); break;
                        case 5: fireScrolling(); break;
                        case 6: fireAimedSpread(); break;
                        case 7: fireEvenArc(); break;
                        case 8: fireSwayingAtPlayer(); break;
                        case 9: fireScrollingAtPlayer(); break;
                    }
                    this.cooldown = this.cooldownTime;
                    this.shotsLeft--;
                }
            }
        }
    }

    public void setSprite(int sprite) {
        this.sprite = sprite;
    }

    /**
     * Loads a pattern from integer parameters and starts a fresh run; shotCount and initialWait
     * are also kept as the values reset restores. The first volley waits a full cooldown too,
     * since cooldown starts at cooldownTime. Mirroring turns baseAngle 60 into 120. Sway state and
     * centerCaptured are left as they were, and reset clears them.
     */
    public void configure(int gridX, int gridY, int primaryFrame, int secondaryFrame, int tint,
                          int patternType, int bulletAngle, int mirrored, int baseAngle, int arcWidth,
                          int swayRange, int stepSpeed, int bulletCount, int cooldownTime, int shotCount,
                          int initialWait, int lifetime, int bulletDelay, int bulletSpeed, int scalePercent,
                          int radius, int bulletMode, int callbackId) {
        this.finished = false;
        this.altMode = 0;
        this.patternType = patternType;
        this.gridX = gridX;
        this.gridY = gridY;
        this.primaryFrame = primaryFrame;
        this.secondaryFrame = secondaryFrame;
        this.tint = tint;
        this.bulletDelay = bulletDelay;
        this.bulletAngle = bulletAngle;
        this.bulletSpeed = bulletSpeed;
        this.mirrored = mirrored == 1;
        this.baseAngle = baseAngle;
        this.arcWidth = arcWidth;
        this.swayRange = swayRange;
        this.stepSpeed = stepSpeed;
        this.bulletCount = bulletCount;
        this.cooldownTime = cooldownTime;
        this.cooldown = this.cooldownTime;
        this.shots = shotCount;
        this.shotsLeft = this.shots;
        this.waitTimer = initialWait;
        this.waitTime = this.waitTimer;
        if (this.mirrored) {
            this.baseAngle = 180.0f - this.baseAngle;
            this.stepSpeed = -this.stepSpeed;
        }
        this.lifetime = lifetime;
        this.scalePercent = scalePercent;
        this.radius = radius;
        this.scale = 100.0f;
        this.bulletMode = bulletMode;
        this.callbackId = callbackId;
    }

    public void setListener(ItemHitListener listener) {
        this.listener = listener;
    }

    /**
     * Rewinds to the configured shot count, wait and cooldown, and clears the sway and aim capture
     * so the pattern can play again; altMode and scale are kept.
     */
    public void reset() {
        this.finished = false;
        this.centerCaptured = false;
        this.shotsLeft = this.shots;
        this.waitTimer = this.waitTime;
        this.cooldown = this.cooldownTime;
        this.swayOffset = 0.0f;
        this.swayReversed = false;
    }

    public void setAltMode(int altMode) {
        this.altMode = altMode;
    }

    /**
     * Grid position times scale plus the latest origin: gridX 2, scale 100 and origin x 50 give
     * 250.
     */
    public float getSpawnX() {
        return (this.gridX * this.scale) + this.offsetX;
    }

    public float getSpawnY() {
        return (this.gridY * this.scale) + this.offsetY;
    }
}
