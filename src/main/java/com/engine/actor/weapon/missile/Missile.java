/*
 * Runs one pooled missile from launch to death. A launch call resets its state and may start a
 * sideways slide that runs as an actor action. Each act call then steers the missile, keeps its
 * hit box and trailing particle on its position, and marks it dead once it leaves the field. Phase
 * 0 plays the frame animation during the slide, phase 1 is a one-tick handoff, and phase 2 calls
 * move. In move, kind picks straight flight, homing on the nearest enemy, or a timed three-way
 * split. MissileGroup holds these missiles in its list and frees each one whose alive flag is
 * false.
 */
package com.engine.actor.weapon.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.game.particle.ParticleLive;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.enemy.Enemy;

import app.util.GeometryUtil;
import app.util.ScreenSize;

public class Missile extends MissileBase {
    public ParticleLive particle;
    public int kind;
    /**
     * Ticks left at one third of base speed; freeze sets it to 10 and act counts it down.
     */
    public int slowTimer;
    /**
     * Speed given at launch; act puts speed back to this whenever no slow is running.
     */
    private float baseSpeed;
    private Enemy target = null;
    /**
     * 0 while sliding out, 1 for the single handoff tick, 2 while flying.
     */
    private int phase;
    /**
     * Set by the launch slot; draw mirrors the sprite vertically when true.
     */
    private boolean flipped = false;
    private TextureRegion frame;
    private Array frames;
    private MissileGroup group;
    /**
     * Ticks of flight left before a kind 5 missile splits; only launch sets it.
     */
    private int splitTimer;
    private boolean hit = false;
    private int hits;
    /**
     * Position in frames; wraps to 0 after the last one.
     */
    private int frameIndex = 0;

    // Bursts into three weaker missiles and removes itself.
    private void split() {
        // Children leave this point at 30, 90 and 150 degrees at the parent's base speed with a
        // third of its power, so power 10 gives each child 3 by integer division. They are
        // appended to the group's list, and MissileGroup.act read the list size before its loop,
        // so they first act on the next tick.
        for (int i = 0; i < 3; i++) {
            Missile missile = (Missile) this.group.pool.obtain();
            // Frames and kind must be set before launchDirect, which takes the first frame and
            // checks for kind 3 to start its particle effect.
            missile.setFrames((Array) MissileGroup.missileRegions.get(0));
            missile.setKind(3);
            missile.launchDirect(getX(), getY(), (i * 60) + 30, this.baseSpeed, this.power / 3);
            missile.setPower(this.power / 3);
            missile.setScale(getScaleX());
            this.group.addMissile(missile);
        }
        EffManager.showParticleEffect(EffManager.EffType.missile, getX(), getY(), true);
        // The group sees the false flag right after this act returns and frees the parent in the
        // same pass.
        this.alive = false;
    }

    /**
     * Searches only when no target is held and the battle stage exists with enemies left; if
     * target is still null afterwards, move flies straight.
     */
    private void findTarget() {
        if (this.target == null && BattleStage.instance != null && !BattleStage.instance.isAllCleared()) {
            this.target = BattleStage.instance.findNearest(getX(), getY());
        }
    }

    private void homeIn() {
        // Aims at the centre of the target's bounds rather than its corner.
        float angleDegrees = (float) GeometryUtil.angleDegrees(getX(), getY(), this.target.getBounds().x + (this.target.getBounds().width / 2.0f), this.target.getBounds().y + (this.target.getBounds().height / 2.0f));
        // Adding 360 and taking the remainder folds the heading before the comparison, so -20
        // becomes 340 and 370 becomes 10.
        this.angle += 360.0f;
        this.angle %= 360.0f;
        // Result 0, within the 10-degree tolerance, snaps the heading onto the target. Otherwise
        // the heading turns 7 degrees this tick in the direction turnDirection reports, which caps
        // how tightly a missile can curve.
        int turnDirection = GeometryUtil.turnDirection(this.angle, angleDegrees, 10.0f);
        if (turnDirection == 0) {
            this.angle = angleDegrees;
        } else if (turnDirection == 1) {
            this.angle += 7.0f;
        } else if (turnDirection == -1) {
            this.angle -= 7.0f;
        }
        setPosition(getX() + GeometryUtil.xComponent(this.angle, this.speed), getY() + GeometryUtil.yComponent(this.angle, this.speed));
    }

    private void move() {
        // Kinds 0 and 2 fly straight, 1, 3 and 4 home in, and 5 flies straight and then splits;
        // any other kind does not move on its own.
        switch (this.kind) {
            case 0:
            case 2:
                setPosition(getX() + GeometryUtil.xComponent(this.angle, this.speed), getY() + GeometryUtil.yComponent(this.angle, this.speed));
                return;
            case 1:
            case 3:
            case 4:
                if (this.target == null) {
                    findTarget();
                }
                if (this.target == null) {
                    setPosition(getX() + GeometryUtil.xComponent(this.angle, this.speed), getY() + GeometryUtil.yComponent(this.angle, this.speed));
                    return;
                } else if (!this.target.isVisible()) {
                    this.target = null;
                    return;
                } else {
                    homeIn();
                    return;
                }
            case 5:
                // Kind 5 always steps 10 units. This overwrites the speed act left from the
                // previous tick, so slowing does not change its flight.
                this.speed = 10.0f;
                setPosition(getX() + GeometryUtil.xComponent(this.angle, this.speed), getY() + GeometryUtil.yComponent(this.angle, this.speed));
                // Counts down only while positive, so the split happens on the tick the timer
                // reaches 0.
                if (this.splitTimer > 0) {
                    this.splitTimer--;
                    if (this.splitTimer == 0) {
                        split();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void despawn() {
        this.alive = false;
        EffManager.showParticleEffect(EffManager.EffType.missile, getX(), getY(), true);
    }

    /**
     * Gives ten slowed steps. Act moves before it applies slowTimer, so the slowed steps run from
     * the tick after this call through the tick after the timer reaches 0.
     */
    public void freeze() {
        this.slowTimer = 10;
        EffManager.showParticleEffect(EffManager.EffType.missile, getX(), getY(), true);
    }

    public int getPower() {
        return this.power;
    }

    public boolean isHit() {
        return this.hit;
    }

    /**
     * Measures from the missile's position, not its bounds, against a fixed 100-unit radius.
     */
    public boolean isNear(float x, float y) {
        return Vector2.len(getX() - x, getY() - y) < 100.0f;
    }

    /**
     * The flag stays set until the next launch; MissileGroup reads it every tick to apply area
     * damage for kind 4.
     */
    public void onHit() {
        this.hit = true;
        GameScreen.instance.menuStage.effectLayer.addSkeleton(GameResources.missileEffAnim, getX(), getY());
    }

    /**
     * MissileGroup calls this before returning the missile to the pool. Clearing actions keeps a
     * pending slide and its PhaseResetTask from running in the missile's next life.
     */
    public void reset() {
        if (this.particle != null) {
            this.particle.setLive(false);
        }
        this.target = null;
        clearActions();
    }

    public void setFrames(Array array) {
        this.frames = array;
    }

    public void setGroup(MissileGroup missileGroup) {
        this.group = missileGroup;
    }

    /**
     * Restarts the animation counter at each phase change; PhaseResetTask calls this when the
     * slide ends.
     */
    final void setPhase(int phase) {
        this.phase = phase;
        this.frameIndex = 0;
    }

    /**
     * Launches with no slide. Phase 1 means the first act switches to flight and the second one
     * moves. Frames must be set first, and kind too if kind 3 should get its particle trail.
     * Unlike launch, it leaves actions, flipped and splitTimer as they were.
     */
    public void launchDirect(float x, float y, float angle, float speed, int power) {
        if (this.particle == null) {
            this.particle = new ParticleLive();
        }
        this.particle.init(x, y, true);
        setPosition(x, y);
        this.angle = angle;
        this.speed = speed;
        this.baseSpeed = speed;
        this.slowTimer = 0;
        this.power = power;
        this.phase = 0;
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        // The 20 by 20 box is sized and then recentred on the launch point; act keeps it centred
        // every tick.
        this.bounds.set(x, y, 20.0f, 20.0f);
        this.bounds.setCenter(x, y);
        this.hits = 0;
        this.hit = false;
        if (this.kind == 3) {
            EffManager.showParticleEffect(EffManager.EffType.missileZMD, this.particle, true, false);
        }
        this.target = null;
        setPhase(1);
        this.frame = (TextureRegion) this.frames.first();
        this.alive = true;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setPower(int power) {
        this.power = power;
    }

    // The slot decides how far the missile first slides out to the side before it flies on.
    public void launch(int slot, float x, float y, float angle, float speed, int power) {
        float duration;
        float offsetX = 0.0f;
        float offsetY = -60.0f;
        if (this.particle == null) {
            this.particle = new ParticleLive();
        }
        this.particle.init(x, y, true);
        setPosition(x, y);
        this.angle = angle;
        this.speed = speed;
        this.baseSpeed = speed;
        this.power = power;
        this.phase = 0;
        this.slowTimer = 0;
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        this.bounds.set(x, y, 20.0f, 20.0f);
        this.bounds.setCenter(x, y);
        this.hits = 0;
        this.hit = false;
        // Negative slots mirror the positive ones to the left and draw flipped, and a larger
        // magnitude slides further and for longer. For example, slot 2 moves 80 right and 60 down
        // over 0.7 seconds. Slot 0 and unlisted slots do not slide and leave flipped unchanged.
        switch (slot) {
            case -3:
                this.flipped = true;
                offsetY = -70.0f;
                offsetX = -100.0f;
                duration = 1.0f;
                break;
            case -2:
                offsetY = -60.0f;
                offsetX = -80.0f;
                duration = 0.7f;
                this.flipped = true;
                break;
            case -1:
                duration = 0.4f;
                this.flipped = true;
                offsetY = -50.0f;
                offsetX = -60.0f;
                break;
            case 0:
                offsetY = 0.0f;
                duration = 0.0f;
                break;
            case 1:
                duration = 0.4f;
                this.flipped = false;
                offsetY = -50.0f;
                offsetX = 60.0f;
                break;
            case 2:
                duration = 0.7f;
                this.flipped = false;
                offsetY = -60.0f;
                offsetX = 80.0f;
                break;
            case 3:
                duration = 1.0f;
                this.flipped = false;
                offsetY = -70.0f;
                offsetX = 100.0f;
                break;
            default:
                offsetY = 0.0f;
                duration = 0.0f;
                break;
        }
        // Kind 3 replaces the slot offset with an 80-unit push along its own heading over one
        // second.
        if (this.kind == 3) {
            offsetX = GeometryUtil.xComponent(this.angle, 80.0f);
            offsetY = GeometryUtil.yComponent(this.angle, 80.0f);
            duration = 1.0f;
            EffManager.showParticleEffect(EffManager.EffType.missilefire, this.particle, true, false);
        } else if (this.kind == 5) {
            // Kind 5 splits after 15 ticks of flight.
            this.splitTimer = 15;
        }
        this.target = null;
        // Drops any slide left from an earlier launch so that two PhaseResetTasks cannot overlap.
        clearActions();
        // The slide advances inside super.act during phase 0. When it ends, PhaseResetTask sets
        // phase 1, and flight starts on the tick after that.
        addAction(Actions.sequence(Actions.moveBy(offsetX, offsetY, duration, Interpolation.pow2Out), Actions.run(new PhaseResetTask(this))));
        this.frame = (TextureRegion) this.frames.first();
        this.alive = true;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public void act(float delta) {
        if (this.alive) {
            // Only phase 0 animates. In flight the missile keeps whichever frame was showing when
            // the slide ended, because setPhase resets the index but not the frame.
            switch (this.phase) {
                case 0:
                    // Advances one frame every second global tick.
                    if (ScreenSize.counter % 2 == 0) {
                        this.frameIndex++;
                        if (this.frameIndex > this.frames.size - 1) {
                            this.frameIndex = 0;
                        }
                        this.frame = (TextureRegion) this.frames.get(this.frameIndex);
                        break;
                    }
                    break;
                case 1:
                    setPhase(2);
                    break;
                case 2:
                    move();
                    break;
            }
            this.bounds.setCenter(getX(), getY());
            this.particle.set(getX(), getY());
            // Anything outside -50 to 530 horizontally or -50 to 850 vertically is marked dead for
            // the group to free.
            if (getY() > 850.0f || getY() < -50.0f || getX() < -50.0f || getX() > 530.0f) {
                this.alive = false;
            }
            // The slow is applied after moving, so it changes the next tick's step.
            if (this.slowTimer > 0) {
                this.slowTimer--;
                this.speed = this.baseSpeed / 3.0f;
            } else {
                this.speed = this.baseSpeed;
            }
            // Runs the actor's actions, which is where the launch slide and its PhaseResetTask
            // advance.
            super.act(delta);
        }
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public void draw(Batch batch, float parentAlpha) {
        // Kind 3 draws no sprite and shows only through its particle effect.
        if (this.alive && this.kind != 3) {
            if (this.flipped) {
                // The sprite is drawn centred on the position, with its origin at the centre so
                // rotation by angle pivots there. The negated y scale mirrors flipped missiles.
                batch.draw(this.frame, getX() - (this.frame.getRegionWidth() / 2), getY() - (this.frame.getRegionHeight() / 2), this.frame.getRegionWidth() / 2, this.frame.getRegionHeight() / 2, this.frame.getRegionWidth(), this.frame.getRegionHeight(), getScaleX(), -getScaleY(), this.angle);
            } else {
                batch.draw(this.frame, getX() - (this.frame.getRegionWidth() / 2), getY() - (this.frame.getRegionHeight() / 2), this.frame.getRegionWidth() / 2, this.frame.getRegionHeight() / 2, this.frame.getRegionWidth(), this.frame.getRegionHeight(), getScaleX(), getScaleY(), this.angle);
            }
        }
    }
}
