/*
 * Moves one pooled projectile each time updateBullet is called. configure seeds the position, the
 * width and height values that feed the GeometryUtil velocity components, and a ramp that, after
 * an optional delay, moves height toward targetAngle (phase 0). After the ramp, control passes to
 * the behaviour chosen by mode. The flipped field marks the bullet as live: kill, deactivate,
 * leaving the play area and the end of fireRing each clear it, and BulletManager.act frees bullets
 * whose flag is clear. Because bullets are reused, configure resets every per-flight field and
 * must run before setTint and setMode, which it sets to zero.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import app.util.GeometryUtil;
import app.util.ScreenSize;
import com.caltara.game.battle.PlaneGroup;

public class Bullet extends BaseSprite {

    float velocityX;
    float velocityY;
    /**
     * Number of updates a ramp is spread over; 0 keeps width and height fixed, because
     * updateBullet then skips both the phase-0 ramp and every mode behaviour.
     */
    int steps;
    /**
     * Per-update change to height; configure sets it to (targetAngle - height) / steps, and the
     * mode methods recompute it for their own ramps.
     */
    float stepSize;
    float targetAngle;
    /**
     * Draw scale factor, the configured percent divided by 100, so 90 draws at nine tenths size.
     */
    float scale;
    public int tint;
    /**
     * Behaviour run once phase 0 ends: 0 idle, 1 fireRing, 2 aimAtPlayer, 3 fallDown, 4 zigzag;
     * any other value leaves the velocity unchanged.
     */
    int mode;
    int spriteIndex;
    /**
     * Stage counter shared by the ramp in updateBullet and the mode methods; 0 is the initial
     * ramp, and each mode advances it through its own stages.
     */
    int phase;
    /**
     * Copy of the height passed to configure, which the modes use as the value to return to.
     */
    float startAngle;
    int phaseTimer;
    int delay;
    private TextureRegion[] frames;
    private TextureRegion currentFrame;
    private int frameCount;
    private int frameIndex;

    /**
     * Spawns one secondary bullet at the given point with this bullet's zOrder, sprite index,
     * steps and tint, in mode 0 so it only ramps and drifts; its height starts at the given height
     * and ramps to targetAngle. It does nothing while PlaneGroup.getPlane().isReady() returns
     * true.
     */
    private void spawnFlash(float x, float y, float height, float targetAngle, float angle, int scaleValue) {
        if (PlaneGroup.getPlane().isReady()) return;
        Bullet bullet = PlaneGroup.getPlane().sparkles.obtainBullet();
        bullet.configure(zOrder, angle, 0, height, targetAngle, spriteIndex, 0, x, y, steps, scaleValue);
        bullet.setTint(tint);
        bullet.setMode(0);
        PlaneGroup.getPlane().sparkles.addBullet(bullet);
    }

    private void idle() {
    }

    /**
     * Waits, then bursts. In phase 1 the post-increment test first passes on the 62nd call, when
     * phaseTimer was 61. Phase 2 spawns the ring and removes this bullet, and phase 3 does nothing
     * more.
     */
    private void fireRing() {
        if (this.phase == 1) {
            if (this.phaseTimer++ > 60) {
                this.phase = 2;
            }
        } else if (this.phase == 2) {
            // MathUtils.random(360) gives an integer from 0 to 360 inclusive, which rotates the
            // whole ring by a random amount.
            int randomOffset = MathUtils.random(360);
            // The children get this sprite index because spawnFlash passes this.spriteIndex.
            this.spriteIndex = 31;
            for (int i = 0; i < 11; i++) {
                // Eleven angles 32 degrees apart, from 0 to 320 before the random offset is added.
                int localAngle = (i * 32) + randomOffset;
                // The child scale percent is 90% of this bullet's: scale 1.0 gives round(100 / 10
                // * 9) = 90. Each child's height starts at the current height and ramps back to
                // startAngle.
                spawnFlash(this.positionX, this.positionY, this.height, this.startAngle, localAngle, Math.round((this.scale * 100.0f) / 10.0f * 9.0f));
            }
            deactivate();
            this.phase = 3;
        }
    }

    /**
     * Phase 1 turns width toward the plane's current position once. Phase 2 eases height back to
     * startAngle, each update closing 1/steps of the remaining gap, so the change shrinks every
     * time: with a gap of 8 and steps 4 the gap goes 8, 6, 4.5, 3.4 and so on.
     */
    private void aimAtPlayer() {
        if (this.phase == 1) {
            // Only width changes here; the velocity picks it up on the next update, in phase 2.
            this.width = (float) GeometryUtil.angleDegrees(this.positionX, this.positionY, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
            this.phase = 2;
        } else if (this.phase == 2) {
            this.stepSize = (this.startAngle - this.height) / this.steps;
            this.height += this.stepSize;
            int shown = Math.round((this.startAngle - this.height) * 100.0f);
            // shown / 100 is integer division truncating toward zero, so this passes once the gap
            // rounds to under 1 in either direction; a gap of -0.8 gives -80 / 100 = 0, and height
            // then snaps exactly to startAngle.
            if (shown / 100 == 0.0f) {
                this.height = this.startAngle;
                this.phase = 3;
            }
            this.velocityX = GeometryUtil.xComponent(this.width, this.height);
            this.velocityY = GeometryUtil.yComponent(this.width, this.height);
        }
    }

    /**
     * Same easing as aimAtPlayer, but width is fixed at 270 instead of aimed.
     */
    private void fallDown() {
        if (this.phase == 1) {
            this.width = 270.0f;
            this.phase = 2;
        } else if (this.phase == 2) {
            this.stepSize = (this.startAngle - this.height) / this.steps;
            this.height += this.stepSize;
            int shown = Math.round((this.startAngle - this.height) * 100.0f);
            if (shown / 100 == 0.0f) {
                this.height = this.startAngle;
                this.phase = 3;
            }
            this.velocityX = GeometryUtil.xComponent(this.width, this.height);
            this.velocityY = GeometryUtil.yComponent(this.width, this.height);
        }
    }

    /**
     * Three ramps of height in turn. Phase 1 moves by a constant -startAngle / steps until within
     * 1 of -startAngle, starting from wherever phase 0 left height. Phase 2 moves by startAngle /
     * steps until within 1 of 0. Phase 3 closes 1/steps of the gap to twice startAngle on each
     * update and snaps to startAngle once within 1 of it.
     */
    private void zigzag() {
        if (this.phase == 1) {
            this.stepSize = (0.0f - this.startAngle) / this.steps;
            this.height += this.stepSize;
            int shown = Math.round((-this.startAngle - this.height) * 100.0f);
            if (shown / 100 == 0.0f) {
                this.height = -this.startAngle;
                this.phase = 2;
            }
            this.velocityX = GeometryUtil.xComponent(this.width, this.height);
            this.velocityY = GeometryUtil.yComponent(this.width, this.height);
        } else if (this.phase == 2) {
            this.stepSize = (0.0f - -this.startAngle) / this.steps;
            this.height += this.stepSize;
            int shown = Math.round((0.0f - this.height) * 100.0f);
            if (shown / 100 == 0.0f) {
                this.height = 0.0f;
                this.phase = 3;
            }
            this.velocityX = GeometryUtil.xComponent(this.width, this.height);
            this.velocityY = GeometryUtil.yComponent(this.width, this.height);
        } else if (this.phase == 3) {
            this.stepSize = ((this.startAngle * 2.0f) - this.height) / this.steps;
            this.height += this.stepSize;
            int shown = Math.round((this.startAngle - this.height) * 100.0f);
            if (shown / 100 == 0.0f) {
                this.height = this.startAngle;
                this.phase = 4;
            }
            this.velocityX = GeometryUtil.xComponent(this.width, this.height);
            this.velocityY = GeometryUtil.yComponent(this.width, this.height);
        }
    }

    /**
     * Marks the bullet inactive so the owning BulletManager removes and frees it on its next act;
     * has the same effect as deactivate.
     */
    public void kill() {
        this.flipped = false;
    }

    /**
     * delta is not read: the velocity is added once per call, so movement per second depends on
     * how often this runs.
     */
    public void updateBullet(float delta) {
        if (this.flipped) {
            if (this.steps != 0) {
                if (this.phase == 0) {
                    // The ramp waits delay updates before starting; during the wait the velocity
                    // is still recomputed from the unchanged width and height.
                    if (this.delay > 0) {
                        this.delay--;
                    } else {
                        this.height += this.stepSize;
                        int shown = Math.round((this.targetAngle - this.height) * 100.0f);
                        // The ramp ends once the remaining gap rounds to under 1. With height 0,
                        // targetAngle 5 and steps 10, height rises by 0.5 per update; after 9
                        // updates the gap is 0.5, giving 50 / 100 = 0 and a snap to 5.
                        if (shown / 100 == 0.0f) {
                            this.height = this.targetAngle;
                            this.phase = 1;
                        }
                    }
                    this.velocityX = GeometryUtil.xComponent(this.width, this.height);
                    this.velocityY = GeometryUtil.yComponent(this.width, this.height);
                } else {
                    // Reached only after phase 0 has ended, so every mode method reads phase from
                    // 1 upward.
                    switch (this.mode) {
                        case 0: idle(); break;
                        case 1: fireRing(); break;
                        case 2: aimAtPlayer(); break;
                        case 3: fallDown(); break;
                        case 4: zigzag(); break;
                    }
                }
            }
            this.positionX += this.velocityX;
            this.positionY += this.velocityY;
            // Bullets outside x -25 to 505 or y 0 to 850 are killed.
            if (this.positionY < 0.0f || this.positionY > 850.0f || this.positionX < -25.0f || this.positionX > 505.0f) {
                kill();
            }
            // Hidden bullets spin: the rotation drawBullet uses grows by 10 degrees per update and
            // wraps at 360.
            if (this.hidden) {
                this.alpha += 10.0f;
                this.alpha %= 360.0f;
            }
            // Animation advances only on updates where ScreenSize.counter is a multiple of 3,
            // wrapping back to frame 0 after the last frame.
            if (ScreenSize.counter % 3 == 0) {
                this.frameIndex++;
                if (this.frameIndex > this.frameCount - 1) {
                    this.frameIndex = 0;
                }
                this.currentFrame = this.frames[this.frameIndex];
            }
            // Keeps the 20x20 collision box centred on the new position for collidesWith.
            this.bounds.setCenter(this.positionX, this.positionY);
        }
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Resets every per-flight field of a pooled bullet. width and height are passed to
     * GeometryUtil as the first and second component arguments, and height then ramps to
     * targetAngle over steps updates after delay. Frames come from BulletManager.bulletFrames, so
     * loadResources must have filled it for spriteIndex. Tint and mode are reset to 0, so callers
     * set them afterward.
     */
    public void configure(int zOrder, float width, int delay, float height, float targetAngle,
                          int spriteIndex, int hiddenFlag, float positionX, float positionY, int steps, int scaleValue) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.zOrder = zOrder;
        this.width = width;
        this.height = height;
        this.startAngle = height;
        this.scale = scaleValue / 100.0f;
        this.spriteIndex = spriteIndex;
        this.frames = (TextureRegion[]) BulletManager.bulletFrames.get(spriteIndex);
        this.frameCount = this.frames.length;
        // Only hiddenFlag 1 hides. A visible bullet starts rotated by its width, while a hidden
        // one keeps its current alpha and spins from there.
        this.hidden = hiddenFlag == 1;
        if (!this.hidden) {
            this.alpha = width;
        }
        this.flipped = true;
        this.frameIndex = 0;
        this.currentFrame = this.frames[this.frameIndex];
        this.velocityX = GeometryUtil.xComponent(width, height);
        this.velocityY = GeometryUtil.yComponent(width, height);
        // The rectangle is created on first use and reused each time the pooled bullet is
        // configured again.
        if (this.bounds == null) {
            this.bounds = new Rectangle(positionX, positionY, 20.0f, 20.0f);
        } else {
            this.bounds.set(positionX, positionY, 20.0f, 20.0f);
        }
        this.steps = steps;
        this.targetAngle = targetAngle;
        this.delay = delay;
        // With steps 0 this float division gives an infinite or NaN value, but updateBullet never
        // applies stepSize when steps is 0.
        this.stepSize = (this.targetAngle - height) / this.steps;
        this.phase = 0;
        this.mode = 0;
        this.phaseTimer = 0;
        this.tint = 0;
    }

    /**
     * Draws the current frame centred on the position, rotated about its centre by alpha and
     * scaled by scale, and only while the bullet is live. Region halves use integer division, so
     * an odd width of 15 offsets by 7.
     */
    public void drawBullet(Batch batch, float delta) {
        if (this.flipped) {
            batch.draw(this.currentFrame,
                    (float) (this.positionX - (this.currentFrame.getRegionWidth() / 2)),
                    (float) (this.positionY - (this.currentFrame.getRegionHeight() / 2)),
                    (float) (this.currentFrame.getRegionWidth() / 2),
                    (float) (this.currentFrame.getRegionHeight() / 2),
                    (float) this.currentFrame.getRegionWidth(),
                    (float) this.currentFrame.getRegionHeight(),
                    this.scale, this.scale, this.alpha);
        }
    }

    /**
     * Uses the fixed 20x20 bounds, which do not follow scale.
     */
    public boolean collidesWith(Rectangle rectangle) {
        return this.bounds.overlaps(rectangle);
    }

    public void deactivate() {
        this.flipped = false;
    }
}
