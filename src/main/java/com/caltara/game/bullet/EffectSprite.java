/*
 * Runs one projectile or visual effect whose integer type picks what it does each update: spinning
 * or aimed shots, a spawner that fires paired shots, a Spine actor, a particle trail, a one-shot
 * animation, strikes that damage a randomly chosen enemy, and a sprite that dies on a countdown.
 * initialize or initFromData arms the sprite by setting flipped, puts a hit value derived from
 * power, speed and the player's level buff into zOrder, and derives velocity from a heading held
 * in width and a step length held in height. update then runs the type step, moves, disarms
 * off-screen, advances frames and recentres the bounds, while draw renders the current frame or
 * the actor. stop and explode disarm it by clearing flipped, and owner supplies and collects the
 * extra sprites that types 2 and 4 create.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jallara.SpineActor;
import com.game.particle.EffManager;
import com.game.particle.ParticleLive;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PetActor;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.enemy.Enemy;
import app.util.GeometryUtil;
import app.util.ScreenSize;

public class EffectSprite extends BaseSprite {
    /**
     * Selects the per-update step in update and the rendering in draw; setType runs per-type setup
     * only when this value changes.
     */
    public int type;
    /**
     * Per-update displacement added after the type step; built from the heading in width and step
     * length in height, and zeroed for types 5 and 6 and for strikes that lock onto an enemy.
     */
    float velocityX;
    float velocityY;
    /**
     * Draw scale in percent: 100 draws frames at natural size.
     */
    float scale;
    private TextureRegion frame;
    private TextureRegion[] frames;
    private int frameIndex;
    private int frameCount;
    /**
     * Hands out and takes in the extra sprites that types 2 and 4 create.
     */
    private BulletManager owner;
    private boolean finished = false;
    /**
     * Enemy chosen once per arming; initialize and initFromData clear it so acquireTarget and
     * acquireRandomTarget can pick again.
     */
    private Enemy target;
    private boolean dying = false;
    /**
     * Updates left after startDying before a type 9 sprite stops.
     */
    private int countdown = 0;
    /**
     * Shared by several types: counts down to the next spawn for types 2 and 4, and counts up
     * toward the 20-update lifetime of type 5; setType resets it to 0.
     */
    private int timer;
    /**
     * Set after the one-time aim of types 1 and 9, whether or not an enemy was found.
     */
    private boolean initialized;
    private PetActor controller;
    private ParticleLive particle;
    /**
     * Cleared for type 4 and for strikes of types 6-8; only sprites with this cleared damage their
     * target in updateFollow.
     */
    private boolean tracking;
    private SpineActor actor;
    int frameSetIndex = 0;
    private int speed;

    /**
     * Fires a type 0 child carrying a tenth of this sprite's hit value, flying in direction angle
     * at 1.2 times this sprite's step length, with frame set 66. Speed 1000 leaves the power
     * unchanged before the level factor, so a zOrder of 500 starts the child at 50.
     */
    private void spawnParticle(float posX, float posY, int angle) {
        EffectSprite item = this.owner.obtainEffect();
        item.setOwner(this.owner);
        item.setController(this.controller);
        item.initialize(this.zOrder / 10, angle, (int) ((float) this.height * 1.2f), 66, 0, posX, posY, (int) this.scale, 1000);
        item.setType(0);
        this.owner.addEffect(item);
    }

    /**
     * Type 2 step: fixes the draw angle at 90 and, when the countdown drops below zero, resets it
     * to 10 and fires two shots 30 units out at 0 and 180 degrees. From timer 0 the first update
     * fires, then every 11th update fires (10 down to -1).
     */
    private void updateSpawner(float delta) {
        this.alpha = 90.0F;
        --this.timer;
        if (this.timer < 0) {
            this.timer = 10;

            // two sprites on opposite sides of the spawner
            for (int loop = 0; loop < 2; ++loop) {
                float MISSLE_SPAWN_RANGE = 30.0F;
                float offsetX = GeometryUtil.xComponent(loop * 180, MISSLE_SPAWN_RANGE);
                float offsetY = GeometryUtil.yComponent(loop * 180, MISSLE_SPAWN_RANGE);
                this.spawnParticle(this.positionX + offsetX, this.positionY + offsetY, loop * 180);
            }
        }

        // Keeps the Spine actor on the sprite, lifted by the controller's vertical offset, before
        // advancing its animation.
        this.actor.setPosition(this.positionX, this.positionY + this.controller.getOffsetY());
        this.actor.act(delta);
    }

    /**
     * Leaves a stationary type 5 animation with frame set 82; the zOrder parameter goes to
     * initialize's heading argument, and setType(5) then zeroes the velocity anyway.
     */
    private void spawnEffect(float posX, float posY, int zOrder) {
        EffectSprite item = this.owner.obtainEffect();
        item.setOwner(this.owner);
        item.setController(this.controller);
        item.initialize(this.zOrder, zOrder, (int) this.height, 82, 0, posX, posY, (int) this.scale, 1000);
        item.setType(5);
        this.owner.addEffect(item);
    }

    private void updateActor(float delta) {
        this.actor.setPosition(this.positionX, this.positionY + this.controller.getOffsetY());
        this.actor.act(delta);
    }

    /**
     * Type 0 step: when the rotation flag in hidden is set, spins 10 degrees per update and wraps
     * at 360, so 355 becomes 5.
     */
    private void updateRotation() {
        if (this.hidden) {
            this.alpha += 10.0F;
            this.alpha %= 360.0F;
        }

    }

    /**
     * Type 1 step, run once: aims at the nearest enemy, making alpha the heading and rebuilding
     * velocity with the same step length. With no enemy the sprite keeps its initial heading, and
     * initialized still blocks any later retry.
     */
    private void updateAim() {
        if (!this.initialized) {
            this.acquireTarget();
            if (target != null) {
                this.alpha = (float) GeometryUtil.angleDegrees(this.positionX, this.positionY, this.target.getX(), this.target.getY());
                this.velocityX = GeometryUtil.xComponent(this.alpha, this.height);
                this.velocityY = GeometryUtil.yComponent(this.alpha, this.height);
            }

            this.initialized = true;
        }

    }

    /**
     * Type 4 step: drags the particle along and, every third update (timer reset to 2, firing once
     * it passes below zero), drops a type 5 puff up to 20 units left or right of the sprite.
     */
    private void updateParticle() {
        this.particle.set(this.positionX, this.positionY);
        --this.timer;
        if (this.timer < 0) {
            this.timer = 2;
            spawnEffect(this.positionX + MathUtils.random(-20, 20), this.positionY, 0);
        }

    }

    /**
     * Type 5 step: plays the frames once, one frame per three counter ticks, and stops on the last
     * frame. The timer also caps its life: stop fires once the timer passes 20, on the 21st
     * update, whichever comes first.
     */
    private void updateAnimation() {
        int scale = 3;
        if (ScreenSize.counter % scale == 0) {
            ++this.frameIndex;
            if (this.frameIndex > this.frameCount - 1) {
                this.frameIndex = this.frameCount - 1;
                this.stop();
            }

            this.frame = this.frames[this.frameIndex];
        }

        ++this.timer;
        if (this.timer > 20) {
            this.stop();
        }

    }

    /**
     * Types 6-8 step: advances one frame every second counter tick and stops on the last one. Each
     * advance also deals zOrder to a visible target, but only when tracking is cleared, which
     * initFromData does for these types. Types 7 and 8 are also stepped by the looping frame
     * advance in update.
     */
    private void updateFollow() {
        int scale = 2;
        if (ScreenSize.counter % scale == 0) {
            ++this.frameIndex;
            if (this.frameIndex > this.frameCount - 1) {
                this.frameIndex = this.frameCount - 1;
                this.stop();
            }

            this.frame = this.frames[this.frameIndex];
            if (!this.tracking && this.target != null && this.target.isVisible()) {
                this.target.onHit((long) this.zOrder);
            }
        }

    }

    /**
     * Type 9 step: the same one-time aim as type 1, then, after startDying, a post-decrement
     * countdown. From 20 the check sees 20 down to -1, so stop fires on the 22nd update.
     */
    private void updateDying() {
        if (!this.initialized) {
            this.acquireTarget();
            if (target != null) {
                this.alpha = (float) GeometryUtil.angleDegrees(this.positionX, this.positionY, this.target.getX(), this.target.getY());
                this.velocityX = GeometryUtil.xComponent(this.alpha, this.height);
                this.velocityY = GeometryUtil.yComponent(this.alpha, this.height);
            }

            this.initialized = true;
        }

        if (this.dying) {
            if (this.countdown-- < 0) {
                this.stop();
                this.dying = false;
            }
        }

    }

    /**
     * Picks the enemy nearest the current position, but only when none is held and the stage
     * exists with enemies left; otherwise target is unchanged and may stay null.
     */
    private void acquireTarget() {
        if (this.target == null && BattleStage.instance != null && !BattleStage.instance.isAllCleared()) {
            this.target = BattleStage.instance.findNearest(this.positionX, this.positionY);
        }

    }

    /**
     * Works like acquireTarget but asks the stage for a random enemy instead of the nearest one.
     */
    private void acquireRandomTarget() {
        if (this.target == null && BattleStage.instance != null && !BattleStage.instance.isAllCleared()) {
            this.target = BattleStage.instance.randomTarget();
        }

    }

    /**
     * Disarms the sprite: update and draw do nothing while flipped is false. The particle is
     * marked dead so its effect ends with the sprite.
     */
    public void stop() {
        this.flipped = false;
        if (this.particle != null) {
            this.particle.setLive(false);
        }

    }

    /**
     * Does nothing unless armed. A stop() inside the type step doesn't end this call: the move,
     * frame step and bounds update below still run once.
     */
    public void update(float delta) {
        if (this.flipped) {
            switch (this.type) {
                case 0:
                    this.updateRotation();
                    break;
                case 1:
                    this.updateAim();
                    break;
                case 2:
                    this.updateSpawner(delta);
                    break;
                case 3:
                    this.updateActor(delta);
                    break;
                case 4:
                    this.updateParticle();
                    break;
                case 5:
                    this.updateAnimation();
                    break;
                case 6:
                case 7:
                case 8:
                    this.updateFollow();
                    break;
                case 9:
                    this.updateDying();
            }

            // Moves by the per-update velocity, then disarms once y exceeds 850 or x leaves the
            // range -50 to 530.
            this.positionX += this.velocityX;
            this.positionY += this.velocityY;
            if (this.positionY > 850.0F
                    || this.positionX < -50.0F
                    || this.positionX > 530.0F) {
                this.stop();
            }

            // Every type except 5 and 6 loops its frames here, one per three counter ticks,
            // wrapping to 0; types 7 and 8 therefore advance here as well as in updateFollow.
            if (this.type != 5 && this.type != 6) {
                int scale = 3;
                if (ScreenSize.counter % scale == 0) {
                    ++this.frameIndex;
                    if (this.frameIndex > this.frameCount - 1) {
                        this.frameIndex = 0;
                    }

                    this.frame = this.frames[this.frameIndex];
                }
            }

            // Keeps the 10x10 hit box set up at arming centred on the new position.
            this.bounds.setCenter(this.positionX, this.positionY);
        }
    }

    /**
     * Always resets timer, but runs per-type setup only on a change of type: type 4 clears
     * tracking and attaches a new missilefire particle at the current position, and types 5 and 6
     * halt. Set the position before calling, since the particle starts there.
     */
    public void setType(int type) {
        this.timer = 0;
        if (this.type != type) {
            this.type = type;
            switch (type) {
                case 4:
                    this.tracking = false;
                    this.particle = new ParticleLive();
                    this.particle.init(this.positionX, this.positionY, true);
                    EffManager.showParticleEffect(EffManager.EffType.missilefire, this.particle, true, false);
                    break;
                case 5:
                    this.velocityX = 0.0F;
                    this.velocityY = 0.0F;
                    break;
                case 6:
                    this.velocityX = 0.0F;
                    this.velocityY = 0.0F;
            }
        }

    }

    /**
     * Arms the sprite as type 0 with an empty target slot. The parameters land in other fields:
     * the zOrder parameter becomes the heading in width and, unless rotation is requested, the
     * draw angle; the width parameter becomes the step length in height; power becomes the hit
     * value in zOrder. The frame set must hold at least one frame.
     */
    public void initialize(int power, int zOrder, int width, int frameSetIndex, int needRotation, float posX, float posY, int scale, int speed) {
        this.tracking = true;
        this.type = 0;
        this.initialized = false;
        this.dying = false;
        this.target = null;
        this.positionX = posX;
        this.positionY = posY;
        this.speed = speed;
        // Hit value is power * speed / 1000, scaled by (level - 1) * lifeBuffPower + 100 percent.
        // For power 50, speed 1000, level 3 and buff 10 this gives 50 * 120 / 100 = 60. The first
        // division truncates, so power 7 at speed 500 gives 3.
        this.zOrder = power * speed / 1000 * ((PlayerStats.instance.level - 1) * PlayerStats.instance.lifeBuffPower + 100) / 100;
        this.scale = scale;
        this.width = zOrder;
        this.height = width;
        this.frames = (TextureRegion[]) BulletManager.bulletFrames.get(frameSetIndex);
        this.frameCount = this.frames.length;
        this.frameSetIndex = frameSetIndex;
        // needRotation 1 makes type 0 spin in updateRotation, starting from whatever alpha it
        // already had, instead of drawing at its heading.
        this.hidden = needRotation == 1;
        if (!this.hidden) {
            this.alpha = zOrder;
        }

        this.flipped = true;
        this.frameIndex = 0;
        this.frame = this.frames[this.frameIndex];
        if (this.bounds == null) {
            this.bounds = new Rectangle(posX - 5.0F, posY - 5.0F, 10.0F, 10.0F);
        } else {
            this.bounds.set(posX - 5.0F, posY - 5.0F, 10.0F, 10.0F);
        }

        this.velocityX = GeometryUtil.xComponent(zOrder, width);
        this.velocityY = GeometryUtil.yComponent(zOrder, width);
    }

    /**
     * Skips disarmed sprites. Frame-based types draw the current region centred on the position,
     * rotated by alpha about its centre and scaled by scale / 100; types 2 and 3 draw the Spine
     * actor, and type 4 draws nothing because its particle effect shows it.
     */
    public void draw(Batch spriteBatch, float deltaTime) {
        if (this.flipped) {
            switch (this.type) {
                case 0:
                    spriteBatch.draw(this.frame, this.positionX - (float) (this.frame.getRegionWidth() / 2), this.positionY - (float) (this.frame.getRegionHeight() / 2), (float) (this.frame.getRegionWidth() / 2), (float) (this.frame.getRegionHeight() / 2), (float) this.frame.getRegionWidth(), (float) this.frame.getRegionHeight(), this.scale / 100.0F, this.scale / 100.0F, this.alpha);
                    break;
                case 1:
                    spriteBatch.draw(this.frame, this.positionX - (float) (this.frame.getRegionWidth() / 2), this.positionY - (float) (this.frame.getRegionHeight() / 2), (float) (this.frame.getRegionWidth() / 2), (float) (this.frame.getRegionHeight() / 2), (float) this.frame.getRegionWidth(), (float) this.frame.getRegionHeight(), this.scale / 100.0F, this.scale / 100.0F, this.alpha);
                    break;
                case 2:
                    this.actor.draw(spriteBatch, deltaTime);
                    break;
                case 3:
                    this.actor.draw(spriteBatch, deltaTime);
                    break;
                case 4:
                default:
                    break;
                case 5:
                    spriteBatch.draw(this.frame, this.positionX - (float) (this.frame.getRegionWidth() / 2), this.positionY - (float) (this.frame.getRegionHeight() / 2), (float) (this.frame.getRegionWidth() / 2), (float) (this.frame.getRegionHeight() / 2), (float) this.frame.getRegionWidth(), (float) this.frame.getRegionHeight(), this.scale / 100.0F, this.scale / 100.0F, this.alpha);
                    break;
                case 6:
                case 7:
                case 8:
                    spriteBatch.draw(this.frame, this.positionX - (float) (this.frame.getRegionWidth() / 2), this.positionY - (float) (this.frame.getRegionHeight() / 2), (float) (this.frame.getRegionWidth() / 2), (float) (this.frame.getRegionHeight() / 2), (float) this.frame.getRegionWidth(), (float) this.frame.getRegionHeight(), this.scale / 100.0F, this.scale / 100.0F, this.alpha);
                    break;
                case 9:
                    spriteBatch.draw(this.frame, this.positionX - (float) (this.frame.getRegionWidth() / 2), this.positionY - (float) (this.frame.getRegionHeight() / 2), (float) (this.frame.getRegionWidth() / 2), (float) (this.frame.getRegionHeight() / 2), (float) this.frame.getRegionWidth(), (float) this.frame.getRegionHeight(), this.scale / 100.0F, this.scale / 100.0F, this.alpha);
            }
        }

    }

    public void setOwner(BulletManager m) {
        this.owner = m;
    }

    public void setController(PetActor controller) {
        this.controller = controller;
    }

    /**
     * Arms the sprite from a row of at least 11 ints: [1] power, [4] heading, [5] step length, [6]
     * frame set, [7] rotation flag, [9] scale, [10] type. Set the controller first, since types 6
     * and 8 play a skill on it.
     */
    public void initFromData(int[] data, float posX, float posY, int speed) {
        this.tracking = true;
        this.initialized = false;
        this.target = null;
        this.positionX = posX;
        this.positionY = posY;
        this.speed = speed;
        // Same scaling as initialize but with power * speed / 10000 in floating point, truncated
        // only at the end: data[1] 200 at speed 1000 and level 1 gives 20.
        this.zOrder = (int) ((float) (data[1] * speed) / 10000.0F * ((float) (PlayerStats.instance.level - 1) * PlayerStats.instance.lifeBuffPower + 100.0F) / 100.0F);
        this.width = data[4];
        this.height = data[5];
        this.scale = (float) data[9];
        this.type = -1;
        this.frames = (TextureRegion[]) BulletManager.bulletFrames.get(data[6]);
        this.frameCount = this.frames.length;
        this.hidden = data[7] == 1;
        if (!this.hidden) {
            this.alpha = this.width;
        }

        this.flipped = true;
        this.frameIndex = 0;
        this.dying = false;
        this.frame = this.frames[this.frameIndex];
        if (this.bounds == null) {
            this.bounds = new Rectangle(posX - 5.0F, posY - 5.0F, 10.0F, 10.0F);
        } else {
            this.bounds.set(posX - 5.0F, posY - 5.0F, 10.0F, 10.0F);
        }

        this.velocityX = GeometryUtil.xComponent(this.width, this.height);
        this.velocityY = GeometryUtil.yComponent(this.width, this.height);
        // type is cleared above, so setType always runs its per-type setup here and resets the
        // timer.
        this.setType(data[10]);
        // types 6-8 strike a random enemy in place
        if (this.type == 6) {
            this.acquireRandomTarget();
            this.tracking = false;
            this.controller.playSkill(0);
            // With no enemy the strike is disarmed at once; otherwise it sits on the enemy so the
            // hits from updateFollow land there.
            if (this.target == null) {
                this.flipped = false;
            } else {
                this.velocityX = 0.0F;
                this.velocityY = 0.0F;
                this.positionX = this.target.getX();
                this.positionY = this.target.getY();
            }
        } else if (this.type == 7) {
            this.acquireRandomTarget();
            this.tracking = false;
            if (this.target == null) {
                this.flipped = false;
            } else {
                this.velocityX = 0.0F;
                this.velocityY = 0.0F;
                this.positionX = this.target.getX();
                this.positionY = this.target.getY();
            }
        } else if (this.type == 8) {
            this.acquireRandomTarget();
            this.controller.playSkill(1);
            this.tracking = false;
            if (this.target == null) {
                this.flipped = false;
            } else {
                this.velocityX = 0.0F;
                this.velocityY = 0.0F;
                this.positionX = this.target.getX();
                this.positionY = this.target.getY();
            }
        }

    }

    /**
     * True only when strictly within 100 units; offsets 60 and 80 give exactly 100 and return
     * false.
     */
    public boolean isNear(float posX, float posY) {
        float px = this.positionX - posX;
        float py = this.positionY - posY;
        float dist = Vector2.len(px, py);
        return dist < 100.0F;
    }

    /**
     * Disarms like stop, then shows an impact up to 40 units above the position. Type 9 gets the
     * skeleton animation; other types get effects 4 and 0, the second 30 units higher, only when
     * the game screen and its menu stage exist.
     */
    public void explode() {
        this.flipped = false;
        if (this.particle != null) {
            this.particle.setLive(false);
        }

        float xx = this.positionX;
        float yy = this.positionY + (float) MathUtils.random(0, 40);
        if (this.type == 9) {
            GameScreen.instance.menuStage.effectLayer.addSkeleton(GameResources.missileEffAnim, xx, yy);
        } else if (GameScreen.instance != null && GameScreen.instance.menuStage != null) {
            GameScreen.instance.menuStage.effectLayer.addEffect(4, xx, yy);
            GameScreen.instance.menuStage.effectLayer.addEffect(0, xx, yy + 30.0F);
        }

    }

    public boolean isTracking() {
        return this.tracking;
    }

    public boolean isDying() {
        return this.dying;
    }

    /**
     * Freezes the sprite and starts the 20-count that updateDying runs down, which only type 9
     * reads. The impact skeleton appears at once at the current position.
     */
    public void startDying() {
        this.dying = true;
        this.finished = true;
        this.countdown = 20;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        GameScreen.instance.menuStage.effectLayer.addSkeleton(GameResources.missileEffAnim, this.positionX, this.positionY);
    }
}
