/*
 * Drives one small enemy in a scrolling shooter: spawn resets it, then each act tick steers it,
 * moves it, checks hits and collision, and draw renders it. In act, patternType picks one of 29
 * movement routines, numbered 0 to 28. Each routine is a small state machine over the shared
 * state, angle, speed and timer fields, and many fire a single aimed bullet when they change
 * phase. After steering, act moves the actor along angle at speed and keeps positionVec and bounds
 * in step. It then runs the bomb, off-screen, bullet, missile and player-collision checks, which
 * route damage through onHit until lifeTime runs out and the enemy hides and pays out drops and
 * score. spawn must run before act or draw, because it creates bounds, positionVec and healthBar
 * and loads the animation frames.
 */
package com.caltara.game.enemy;

import com.caltara.game.battle.PlaneGroup;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.engine.actor.weapon.missile.Missile;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.bullet.Bullet;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.data.CheatCodeData;
import com.caltara.game.data.WaveLoader;
import com.caltara.game.effect.PickupType;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.GeometryUtil;
import app.util.ScreenSize;

public class SmallEnemy extends Enemy {
    /**
     * Copy of the actor position, reset after every move in act; spawn allocates it on first use
     * and reuses it after that.
     */
    private Vector2 positionVec;
    /**
     * The start point stored by spawn; the two glide patterns measure their stopping target from
     * it.
     */
    private int spawnX;
    private int spawnY;
    /**
     * Animation frame index into frames; act advances it on every third counter value and wraps it
     * back to 0 past the last frame.
     */
    private int frameIndex = 0;
    /**
     * Heading in degrees, used both to split speed into dx and dy in act and as the sprite
     * rotation in draw. Patterns are free to leave it outside 0 to 360 (for example 450, 540 or
     * -360).
     */
    private float angle = 0.0F;
    /**
     * Distance moved per act call along angle; spawn resets it to 5, and several patterns raise it
     * each tick with no upper limit.
     */
    private float speed = 5.0F;
    /**
     * Phase of the current movement pattern; spawn resets it to 0, and what each value means
     * depends on patternType.
     */
    private int state = 0;
    /**
     * Shared tick counter that spawn sets to 90. Some patterns count it down as a delay before
     * turning; others count it up and fire every 60 or 100 ticks.
     */
    private int timer = 0;
    /**
     * Selects the steering routine in act; -1 matches no case, so nothing steers and the enemy
     * keeps its last heading.
     */
    private int patternType = -1;
    /**
     * Computed in refreshStats from the player plane's attack and passed as the first argument of
     * Bullet.configure for every shot; it is 10 until refreshStats runs.
     */
    private int shootInterval = 10;
    /**
     * Enemy type used as a row index into frame and stat tables; the initial -1 makes the first
     * spawn always load frames.
     */
    private int typeIndex = -1;
    /**
     * fireBullet only produces a bullet while this is above zero.
     */
    private int fireEnabled;
    /**
     * Set through setStage; any nonzero value makes fireBullet pick image 38 or 39 at random
     * instead of 84.
     */
    private int bulletKind;
    private HealthBar healthBar;
    /**
     * Sprite and hitbox scale, read in refreshStats as column 4 of WaveLoader.smallData row 0
     * divided by 100; for example 80 gives 0.8.
     */
    private float scale;
    /**
     * Displacement applied in the most recent act call, derived from angle and speed.
     */
    float dx = 0.0F;
    float dy = 0.0F;
    /**
     * Hitbox size: columns 2 and 3 of the type's WaveLoader.smallAux row multiplied by scale.
     */
    private float hitWidth;
    private float hitHeight;
    TextureRegion frame;
    /**
     * Drawn over bounds only while ScreenSize.disabledFlag is set.
     */
    TextureRegion hitboxTexture;
    /**
     * Overlay state used only while stage is non-null: the frame list, the glow region, the fading
     * glow alpha, the current frame index and a slowly growing rotation, all set up by setOwner
     * and advanced in draw.
     */
    private Array hitFrames;
    private TextureRegion hitGlow;
    private float hitGlowAlpha;
    private int hitFrameIndex;
    private float hitGlowAngle;
    Array frames;
    /**
     * Damage value from the most recent onHit call.
     */
    long elapsed;

    /**
     * Holds heading -225 until x drops below 360, then fires one aimed bullet and adds 3 degrees
     * per tick. Reaching 45 takes 90 ticks ((45 - -225) / 3), after which state 2 adds 0.15 to
     * speed every tick.
     */
    private void hookFromRight() {
        switch (this.state) {
            case 0:
                this.angle = -225.0F;
                if (getX() < 360.0F) {
                    this.state = 1;
                    // Aim angle from this enemy to the player plane at the moment of the phase
                    // change; every one-shot volley in this class is computed the same way.
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                }
                break;
            case 1:
                if (this.angle < 45.0F) {
                    this.angle += 3.0F;
                } else {
                    this.state = 2;
                }
                break;
            case 2:
                this.speed += 0.15F;
                break;
        }
    }

    /**
     * Holds heading 270 until y drops below 600, fires once, then turns down 2 degrees per tick to
     * 180 (45 ticks) and accelerates by 0.15 per tick.
     */
    private void dropThenTurnLeft() {
        switch (this.state) {
            case 0:
                this.angle = 270.0F;
                if (getY() < 600.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                }
                break;
            case 1:
                if (this.angle > 180.0F) {
                    this.angle -= 2.0F;
                } else {
                    this.state = 2;
                }
                break;
            case 2:
                this.speed += 0.15F;
                break;
        }
    }

    /**
     * Same entry as dropThenTurnLeft, but turns up 2 degrees per tick from 270 to 360 (45 ticks)
     * before accelerating.
     */
    private void dropThenTurnRight() {
        switch (this.state) {
            case 0:
                this.angle = 270.0F;
                if (getY() < 600.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                }
                break;
            case 1:
                if (this.angle < 360.0F) {
                    this.angle += 2.0F;
                } else {
                    this.state = 2;
                }
                break;
            case 2:
                this.speed += 0.15F;
                break;
        }
    }

    /**
     * Heading 0 until x passes 96, then one aimed shot, then +3 degrees per tick to 90 (30 ticks),
     * then unlimited acceleration.
     */
    private void enterLeftTurnUp() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                if (getX() > 96.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                }
                break;
            case 1:
                if (this.angle < 90.0F) {
                    this.angle += 3.0F;
                } else {
                    this.state = 2;
                }
                break;
            case 2:
                this.speed += 0.15F;
                break;
        }
    }

    /**
     * Heading 180 until x falls below 384, then one aimed shot, then -3 degrees per tick down to
     * 90 (30 ticks), then unlimited acceleration.
     */
    private void enterRightTurnUp() {
        switch (this.state) {
            case 0:
                this.angle = 180.0F;
                if (getX() < 384.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                }
                break;
            case 1:
                if (this.angle > 90.0F) {
                    this.angle -= 3.0F;
                } else {
                    this.state = 2;
                }
                break;
            case 2:
                this.speed += 0.15F;
                break;
        }
    }

    /**
     * State 0 eases toward a fixed target, state 1 hovers in place and turns toward the player
     * while timer runs out, and state 2 charges along the last aim.
     */
    private void glideRightThenAim() {
        switch (this.state) {
            case 0:
                this.angle = -45.0F;
                // slows down while approaching the point 480 right and 480 below the spawn point
                this.speed = Vector2.len(this.spawnX + 480 - getX(), this.spawnY - 480 - getY()) / 100.0F;
                // Math.round returns an int here, so dividing by 100 is integer division. The test
                // passes once speed*100 rounds below 100, meaning speed under 0.995, which is a
                // remaining distance under about 99.5.
                if ((Math.round(this.speed * 100.0F) / 100) == 0.0F) {
                    this.state = 1;
                    this.speed = 0.0F;
                    return;
                }
                return;
            case 1:
                // Adding 360 and taking the remainder maps any angle from -360 up into 0 to 360,
                // so both angles use the same range before turnDirection compares them; Java's %
                // keeps the sign of the left operand, which is why 360 is added first.
                this.angle += 360.0F;
                this.angle %= 360.0F;
                float ang = (((float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY())) + 360.0F) % 360.0F;
                // A result of 0 snaps the heading to the aim, 1 adds 4 degrees and -1 subtracts 4,
                // so the enemy turns at most 4 degrees per tick while it has speed 0.
                int dir = GeometryUtil.turnDirection(this.angle, ang, 5.0F);
                if (dir == 0) {
                    this.angle = ang;
                } else {
                    if (dir == 1) {
                        this.angle += 4.0F;
                    } else {
                        if (dir == -1) {
                            this.angle -= 4.0F;
                        }
                    }
                }
                // timer is still 90 from spawn when state 1 starts, so the values 90 down to 0
                // pass without a switch and the enemy charges on the 92nd tick in this state.
                long prevTimer = this.timer;
                this.timer = (int) (prevTimer - 1);
                if (prevTimer < 0) {
                    this.state = 2;
                    // Snaps to the exact aim and restarts from speed 0.1, then state 2 adds 0.15
                    // per tick.
                    this.angle = ang;
                    this.speed = 0.1F;
                    return;
                }
                return;
            case 2:
                this.speed += 0.15F;
                return;
            default:
                return;
        }
    }

    /**
     * Mirror image of glideRightThenAim: it starts at heading -135, its target lies 480 to the
     * left instead of the right, and it uses the same stop test, 92-tick aiming delay and charge.
     */
    private void glideLeftThenAim() {
        switch (this.state) {
            case 0:
                this.angle = -135.0F;
                // slows down while approaching the point 480 left and 480 below the spawn point
                this.speed = Vector2.len(this.spawnX - 480 - getX(), this.spawnY - 480 - getY()) / 100.0F;
                if ((Math.round(this.speed * 100.0F) / 100) == 0.0F) {
                    this.state = 1;
                    this.speed = 0.0F;
                    return;
                }
                return;
            case 1:
                this.angle += 360.0F;
                this.angle %= 360.0F;
                float ang = (((float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY())) + 360.0F) % 360.0F;
                int dir = GeometryUtil.turnDirection(this.angle, ang, 5.0F);
                if (dir == 0) {
                    this.angle = ang;
                } else {
                    if (dir == 1) {
                        this.angle += 4.0F;
                    } else {
                        if (dir == -1) {
                            this.angle -= 4.0F;
                        }
                    }
                }
                long prevTimer = this.timer;
                this.timer = (int) (prevTimer - 1);
                if (prevTimer < 0) {
                    this.state = 2;
                    this.angle = ang;
                    this.speed = 0.1F;
                    return;
                }
                return;
            case 2:
                this.speed += 0.15F;
                return;
            default:
                return;
        }
    }

    /**
     * Only pins the heading at 0; speed stays at the 5 set by spawn, and refreshStats gives this
     * pattern (28) a lifeTime of 10.
     */
    private void flyStraight() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                return;
            default:
                return;
        }
    }

    private void checkBombAndBounds() {
        // an active bomb destroys every enemy inside the visible area
        if (PlaneGroup.getPlane().getBattleState().isBombActive() && !(getX() < 50.0F) && !(getX() > 430.0F) && !(getY() < 50.0F) && !(getY() > 750.0F)) {
            // duration holds the full starting life from refreshStats, so this one hit removes all
            // remaining life from any current lifeTime up to that value.
            onHit(this.duration);
        }
        // Hides the enemy once it is more than 100 units outside the 0 to 480 by 0 to 800 area;
        // act and draw then skip it, and onHit ignores it.
        if (getX() < -100.0F || getX() > 580.0F || getY() < -100.0F || getY() > 900.0F) {
            setVisible(false);
        }
    }

    /**
     * An invincible player only destroys the enemy on contact. Otherwise overlapping the plane's
     * hitArea costs the player a quarter of max HP (integer math, for example maxHp 1000 gives
     * -250) and also destroys the enemy.
     */
    private void checkPlayerCollision() {
        if (PlaneGroup.getPlane().getBattleState().invincible) {
            if (PlaneGroup.getPlane().collidesWith(this.bounds)) {
                onHit(this.duration);
            }
        } else if (this.bounds.overlaps(PlaneGroup.getPlane().getBattleState().hitArea)) {
            PlaneGroup.getPlane().getBattleState().changeHp((-PlaneGroup.getPlane().getBattleState().getMaxHp()) * 25 / 100);
            onHit(this.duration);
        }
    }

    /**
     * Fills lifeTime, duration, shootInterval, reward and scale for the current typeIndex and
     * patternType, so spawn must set both before calling it. Each int cast truncates the product.
     */
    private void refreshStats() {
        if (!PlayerData.instance.canUpgrade()) {
            // When canUpgrade is false, life is scaled further by getPowerRatio and by 1.5.
            this.lifeTime = (int) ((PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX() * CheatCodeData.thirdTableValueA(this.typeIndex)) * PlayerData.instance.getPowerRatio() * 1.5d);
        } else {
            this.lifeTime = (int) (PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX() * CheatCodeData.thirdTableValueA(this.typeIndex));
        }
        if (PlayerData.instance.getGameMode() == 1) {
            // Game mode 1 scales life by the level's drop-rate factor, and the score-multiplier
            // branch below scales shootInterval the same way.
            this.lifeTime = (int) (this.lifeTime * LevelConfig.instance.getDropRate());
        }
        if (this.patternType == 28) {
            this.lifeTime = 10L;
        }
        // duration keeps the full life so onHit can show the remaining fraction and so bomb and
        // contact kills can remove everything at once.
        this.duration = this.lifeTime;
        this.shootInterval = (int) ((PlayerData.instance.getPlaneAttack() * CheatCodeData.thirdTableValueB(this.typeIndex)) / CheatCodeData.getOffsetY());
        if (!PlayerData.instance.canUpgrade()) {
            this.shootInterval = (int) (this.shootInterval * PlayerData.instance.getPowerRatio());
        }
        if (PlayerData.instance.getGameMode() == 1) {
            this.shootInterval = (int) (this.shootInterval * LevelConfig.instance.getScoreMultiplier());
        }
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }
        // Reward and scale always come from row 0 of WaveLoader.smallData; column 3 is the score
        // added on a kill and column 4 is the scale in percent.
        this.reward = ((int[]) WaveLoader.smallData.get(0))[3];
        this.scale = ((int[]) WaveLoader.smallData.get(0))[4] / 100.0F;
        this.healthBar.reset();
    }

    /**
     * Does nothing while fire is disabled or the player is dead. Otherwise it takes a bullet from
     * the plane's sparkles pool, configures it at the given position and angle with shotColor as
     * its first value, sets its tint and hands it back to the pool's active list.
     */
    private void fireBullet(float x, float y, int shotColor, float speed, float angle, boolean flippable) {
        if (this.fireEnabled > 0 && !PlaneGroup.getPlane().getBattleState().isDead()) {
            Bullet blt = PlaneGroup.getPlane().sparkles.obtainBullet();
            int image = 84;
            int colorFlip = 0;
            // A nonzero bulletKind picks image 38 with tint 1 or image 39 with tint 2 with even
            // odds; otherwise the bullet uses image 84 with tint 0.
            if (this.bulletKind != 0) {
                if (MathUtils.randomBoolean()) {
                    image = 38;
                    colorFlip = 1;
                } else {
                    image = 39;
                    colorFlip = 2;
                }
                System.out.println("Enemy_Small.Bullet()==" + this.bulletKind);
            }
            blt.configure(shotColor, angle, 0, 4.0F, 4.0F, image, 0, x, y, 0, 100);
            blt.setTint(colorFlip);
            PlaneGroup.getPlane().sparkles.addBullet(blt);
        }
    }

    /**
     * Scans the player's effect sprites whose point lies inside this enemy and that are tracking
     * and flipped. Effects other than type 9 deal damage equal to their zOrder and explode at
     * once.
     */
    private void checkBulletHits() {
        EffectSprite eff = null;
        for (EffectSprite effect : (Iterable<EffectSprite>) PlaneGroup.getPlane().sparkles.effects) {
            if (effect.isTracking() && effect.flipped && containsPoint(effect.positionX, effect.positionY)) {
                // For type 9 effects that are not already dying, only the last one found in the
                // scan is kept, and only that one is told to start dying after the loop; it deals
                // no damage here.
                if (effect.type == 9) {
                    if (!effect.isDying()) {
                        eff = effect;
                    }
                } else {
                    onHit(effect.zOrder);
                    effect.explode();
                }
            }
        }
        if (eff != null && eff.type == 9) {
            eff.startDying();
        }
    }

    /**
     * Scans the plane's live missiles whose bounds overlap this enemy, handling them by kind. Kind
     * 4 is recorded and only triggers the missile's own onHit after the loop, with no damage to
     * the enemy. Kind 2 freezes and deals power damage only while its slowTimer is at or below
     * zero, and it stays in play. Any other kind deals power damage and is despawned.
     */
    private void checkMissileHits() {
        Missile missle = null;
        for (Missile mis : (Iterable<Missile>) PlaneGroup.getPlane().trails.missiles) {
            if (mis.alive && overlapsRect(mis.bounds)) {
                if (mis.kind == 4) {
                    if (!mis.isHit()) {
                        missle = mis;
                    }
                } else if (mis.kind == 2) {
                    if (mis.slowTimer <= 0) {
                        mis.freeze();
                        onHit(mis.power);
                    }
                } else {
                    onHit(mis.power);
                    mis.despawn();
                }
            }
        }
        if (missle != null && missle.kind == 4) {
            missle.onHit();
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    /**
     * Heading 0 until x passes 300, then one aimed shot, then -2 degrees per tick; after 91 ticks
     * the angle passes -180, is clamped there, and state 2 keeps that heading.
     */
    private void uTurnFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                if (getX() > 300.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle -= 2.0F;
                if (this.angle < -180.0F) {
                    this.angle = -180.0F;
                    setState(2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Heading 180 until x drops below 180, then one aimed shot, then +2 degrees per tick; after 91
     * ticks it is clamped to 360, and state 2 pins 360 and moves to state 3, where nothing
     * changes.
     */
    private void uTurnFromRight() {
        switch (this.state) {
            case 0:
                this.angle = 180.0F;
                if (getX() < 180.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle += 2.0F;
                if (this.angle > 360.0F) {
                    this.angle = 360.0F;
                    setState(2);
                    return;
                }
                return;
            case 2:
                this.angle = 360.0F;
                setState(3);
                return;
            default:
                return;
        }
    }

    /**
     * Heading 0 until x passes 350, then one aimed shot, then the heading turns 3 degrees per tick
     * toward -135.
     */
    private void sweepDownFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                if (getX() > 350.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle -= 3.0F;
                if (this.angle < -135.0F) {
                    this.angle = -135.0F;
                    setState(1);
                    return;
                }
                return;
            case 2:
                this.angle = 135.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Heading 180 until x drops below 130, then one aimed shot, then +3 degrees per tick; on the
     * 46th tick it passes 315, is clamped there, and is held.
     */
    private void sweepDownFromRight() {
        switch (this.state) {
            case 0:
                this.angle = 180.0F;
                if (getX() < 130.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle += 3.0F;
                if (this.angle > 315.0F) {
                    this.angle = 315.0F;
                    setState(2);
                    return;
                }
                return;
            case 2:
                this.angle = 315.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Flies at heading 270 while timer counts down from spawn's 90; on the 91st tick it goes
     * negative and the turn starts. The turn adds 2 degrees per tick and is clamped at 450 after
     * 91 ticks.
     */
    private void loopUpCounterClockwise() {
        switch (this.state) {
            case 0:
                this.angle = 270.0F;
                this.timer--;
                if (this.timer < 0) {
                    setState(1);
                    return;
                }
                return;
            case 1:
                this.angle += 2.0F;
                if (this.angle > 450.0F) {
                    this.angle = 450.0F;
                    setState(2);
                }
                // timer enters this state at -1 and now counts up, so the first aimed shot comes
                // on the second tick (previous value 0) and then every 60 ticks. Firing is checked
                // even on the tick the turn ends.
                long prevTimer = this.timer;
                this.timer = (int) (1 + prevTimer);
                if (prevTimer % 60 == 0) {
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 2:
                this.angle = 450.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Same delay and firing rhythm as loopUpCounterClockwise, but turns the other way, from 270
     * down by 2 degrees per tick until clamped at 90.
     */
    private void loopUpClockwise() {
        switch (this.state) {
            case 0:
                this.angle = 270.0F;
                this.timer--;
                if (this.timer < 0) {
                    setState(1);
                    return;
                }
                return;
            case 1:
                this.angle -= 2.0F;
                if (this.angle < 90.0F) {
                    this.angle = 90.0F;
                    setState(2);
                }
                long prevTimer = this.timer;
                this.timer = (int) (1 + prevTimer);
                if (prevTimer % 60 == 0) {
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 2:
                this.angle = 90.0F;
                setState(2);
                return;
            default:
                return;
        }
    }

    /**
     * Heading 0 until x is positive, then -1 degree per tick; after 181 ticks it is clamped at
     * -180 and held.
     */
    private void arcFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                if (getX() > 0.0F) {
                    setState(1);
                    return;
                }
                return;
            case 1:
                this.angle -= 1.0F;
                if (this.angle < -180.0F) {
                    this.angle = -180.0F;
                    setState(2);
                }
                // timer is still 90 here, so the first aimed shot fires when the previous value
                // reaches 100 (the 11th tick in this state) and then every 100 ticks.
                long prevTimer = this.timer;
                this.timer = (int) (1 + prevTimer);
                if (prevTimer % 100 == 0) {
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 2:
                this.angle = -180.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Heading 180 until x drops below 480, then +1 degree per tick to 360 (clamped after 181
     * ticks), with the same 100-tick firing rhythm as arcFromLeft.
     */
    private void arcFromRight() {
        switch (this.state) {
            case 0:
                this.angle = 180.0F;
                if (getX() < 480.0F) {
                    setState(1);
                    return;
                }
                return;
            case 1:
                this.angle += 1.0F;
                if (this.angle > 360.0F) {
                    this.angle = 360.0F;
                    setState(2);
                }
                long prevTimer = this.timer;
                this.timer = (int) (1 + prevTimer);
                if (prevTimer % 100 == 0) {
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 2:
                this.angle = 360.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Five-phase S path that fires one aimed bullet at each of its four phase changes. It goes
     * straight at speed 5, turns -1.5 degrees per tick while slowing, runs back at -180 while
     * speeding up, turns back to 0, then runs straight again.
     */
    private void sCurveFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                this.speed = 5.0F;
                if (getX() > 300.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle -= 1.5f;
                // Speed falls by 0.05 per tick and is floored at 3, which takes 40 ticks from 5.
                // The half-turn itself takes 121 ticks (1.5 * 121 = 181.5 passes 180) before the
                // angle is clamped.
                this.speed = (float) (this.speed - 0.05d);
                if (this.speed < 3.0F) {
                    this.speed = 3.0F;
                }
                if (this.angle < -180.0F) {
                    this.angle = -180.0F;
                    setState(2);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 2:
                this.angle = -180.0F;
                // Speed climbs back by 0.05 per tick, capped at 5, while the enemy runs straight
                // until x drops below 180.
                this.speed = (float) (this.speed + 0.05d);
                if (this.speed > 5.0F) {
                    this.speed = 5.0F;
                }
                if (getX() < 180.0F) {
                    setState(3);
                    float ang2 = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang2, false);
                    return;
                }
                return;
            case 3:
                this.angle += 1.5f;
                this.speed = (float) (this.speed - 0.05d);
                if (this.speed < 3.0F) {
                    this.speed = 3.0F;
                }
                if (this.angle > 0.0F) {
                    this.angle = 0.0F;
                    setState(4);
                    float ang3 = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang3, false);
                    return;
                }
                return;
            case 4:
                this.angle = 0.0F;
                this.speed = (float) (this.speed + 0.05d);
                if (this.speed > 5.0F) {
                    this.speed = 5.0F;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Mirror of sCurveFromLeft. It starts at heading -180 until x drops below 180, turns up to 0,
     * runs until x passes 300, then turns back to -180, with the same speed clamps and four
     * phase-change shots.
     */
    private void sCurveFromRight() {
        switch (this.state) {
            case 0:
                this.angle = -180.0F;
                this.speed = 5.0F;
                if (getX() < 180.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle += 1.5f;
                this.speed = (float) (this.speed - 0.05d);
                if (this.speed < 3.0F) {
                    this.speed = 3.0F;
                }
                if (this.angle > 0.0F) {
                    this.angle = 0.0F;
                    setState(2);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 2:
                this.angle = 0.0F;
                this.speed = (float) (this.speed + 0.05d);
                if (this.speed > 5.0F) {
                    this.speed = 5.0F;
                }
                if (getX() > 300.0F) {
                    setState(3);
                    float ang2 = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang2, false);
                    return;
                }
                return;
            case 3:
                this.angle -= 1.5f;
                this.speed = (float) (this.speed - 0.05d);
                if (this.speed < 3.0F) {
                    this.speed = 3.0F;
                }
                if (this.angle < -180.0F) {
                    this.angle = -180.0F;
                    setState(4);
                    float ang3 = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang3, false);
                    return;
                }
                return;
            case 4:
                this.angle = -180.0F;
                this.speed = (float) (this.speed + 0.05d);
                if (this.speed > 5.0F) {
                    this.speed = 5.0F;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Heading -45 until x passes 200, then one aimed shot, then +3 degrees per tick; after 31
     * ticks it is clamped at 45 and held.
     */
    private void vTurnFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = -45.0F;
                if (getX() > 200.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle += 3.0F;
                if (this.angle > 45.0F) {
                    this.angle = 45.0F;
                    setState(2);
                    return;
                }
                return;
            case 2:
                this.angle = 45.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Heading 225 until x drops below 280, then one aimed shot, then -3 degrees per tick; after 31
     * ticks it is clamped at 135 and held.
     */
    private void vTurnFromRight() {
        switch (this.state) {
            case 0:
                this.angle = 225.0F;
                if (getX() < 280.0F) {
                    setState(1);
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                this.angle -= 3.0F;
                if (this.angle < 135.0F) {
                    this.angle = 135.0F;
                    setState(2);
                    return;
                }
                return;
            case 2:
                this.angle = 135.0F;
                return;
            default:
                return;
        }
    }

    /**
     * Constant heading 45. timer starts at 90 and counts up, so the first aimed shot comes on the
     * 11th tick and then every 100 ticks.
     */
    private void diagonalRight() {
        switch (this.state) {
            case 0:
                this.angle = 45.0F;
                long prevTimer = this.timer;
                this.timer = (int) (1 + prevTimer);
                if (prevTimer % 100 == 0) {
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Same as diagonalRight but with a constant heading of 135.
     */
    private void diagonalLeft() {
        switch (this.state) {
            case 0:
                this.angle = 135.0F;
                long prevTimer = this.timer;
                this.timer = (int) (1 + prevTimer);
                if (prevTimer % 100 == 0) {
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The heading toward the player is set once in spawn for this pattern (14); here speed only
     * grows by 0.1 per tick with no cap.
     */
    private void diveAtPlayer() {
        switch (this.state) {
            case 0:
                this.speed += 0.1f;
                return;
            default:
                return;
        }
    }

    /**
     * Keeps whatever heading spawn or setAngle left and adds 0.1 to speed each tick with no cap.
     */
    private void accelerate() {
        switch (this.state) {
            case 0:
                this.speed += 0.1f;
                return;
            default:
                return;
        }
    }

    /**
     * Heading 0 until x passes 120, then one aimed shot, then a full -3-degree-per-tick turn to
     * -360 (120 ticks). The angle is renormalized to 360 on the tick it finishes.
     */
    private void spinThenChargeFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                if (getX() > 120.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                if (this.angle > -360.0F) {
                    this.angle -= 3.0F;
                    return;
                }
                this.state = 2;
                this.angle += 360.0F;
                this.angle %= 360.0F;
                this.angle += 360.0F;
                return;
            case 2:
                this.angle -= 3.0F;
                // Keeps turning 3 degrees per tick while mapping both its own heading and a
                // freshly computed aim into the 360 to 720 range. Once they are within 3 degrees
                // of each other it switches to state 3 and charges, adding 0.15 to speed per tick.
                float ang2 = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                this.angle += 360.0F;
                this.angle %= 360.0F;
                this.angle += 360.0F;
                float ang3 = (ang2 + 360.0F) % 360.0F + 360.0F;
                if (this.angle < 3.0F + ang3 && this.angle > ang3 - 3.0F) {
                    this.state = 3;
                    return;
                }
                return;
            case 3:
                this.speed += 0.15f;
                return;
            default:
                return;
        }
    }

    /**
     * Heading 180 until x drops below 360, then one aimed shot, then +3 degrees per tick until
     * reaching 540 (120 ticks). After that it keeps turning and charges once within 3 degrees of a
     * per-tick aim at the player, as in spinThenChargeFromLeft.
     */
    private void spinThenChargeFromRight() {
        switch (this.state) {
            case 0:
                this.angle = 180.0F;
                if (getX() < 360.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                if (this.angle < 540.0F) {
                    this.angle += 3.0F;
                    return;
                } else {
                    this.state = 2;
                    return;
                }
            case 2:
                this.angle += 3.0F;
                float ang2 = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                this.angle += 360.0F;
                this.angle %= 360.0F;
                this.angle += 360.0F;
                float ang3 = (ang2 + 360.0F) % 360.0F + 360.0F;
                if (this.angle < ang3 + 3.0F && this.angle > ang3 - 3.0F) {
                    this.state = 3;
                    return;
                }
                return;
            case 3:
                this.speed += 0.15f;
                return;
            default:
                return;
        }
    }

    /**
     * Same entry and full -360 spin as spinThenChargeFromLeft, but without the aiming phase; after
     * the spin it accelerates by 0.15 per tick along the normalized heading.
     */
    private void spinFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 0.0F;
                if (getX() > 120.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                if (this.angle > -360.0F) {
                    this.angle -= 3.0F;
                    return;
                }
                this.state = 2;
                this.angle += 360.0F;
                this.angle %= 360.0F;
                this.angle += 360.0F;
                return;
            case 2:
                this.speed += 0.15f;
                return;
            default:
                return;
        }
    }

    /**
     * Same entry and spin up to 540 as spinThenChargeFromRight, then accelerates by 0.15 per tick
     * on that heading with no aiming.
     */
    private void spinFromRight() {
        switch (this.state) {
            case 0:
                this.angle = 180.0F;
                if (getX() < 360.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                if (this.angle < 540.0F) {
                    this.angle += 3.0F;
                    return;
                } else {
                    this.state = 2;
                    return;
                }
            case 2:
                this.speed += 0.15f;
                return;
            default:
                return;
        }
    }

    /**
     * Heading 45 until x passes 120, then one aimed shot, then -3 degrees per tick until reaching
     * -225 (90 ticks), then unlimited acceleration.
     */
    private void hookFromLeft() {
        switch (this.state) {
            case 0:
                this.angle = 45.0F;
                if (getX() > 120.0F) {
                    this.state = 1;
                    float ang = (float) GeometryUtil.angleDegrees(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                    fireBullet(getX(), getY(), this.shootInterval, 6.0F, ang, false);
                    return;
                }
                return;
            case 1:
                if (this.angle > -225.0F) {
                    this.angle -= 3.0F;
                    return;
                } else {
                    this.state = 2;
                    return;
                }
            case 2:
                this.speed += 0.15f;
                return;
            default:
                return;
        }
    }

    /**
     * Patterns that assign angle in state 0 overwrite this value on the next act, so it only
     * persists for patterns that never set it, such as 15.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Stores the mode as bulletKind, which fireBullet reads to choose the bullet image and tint.
     */
    @Override
    public void setStage(int mode) {
        this.bulletKind = mode;
    }

    /**
     * Reuses this instance for a new enemy. It clears the overlay owner and the pattern state,
     * loads frames only when the type changes, and reads the hitbox size from the type's
     * WaveLoader.smallAux row. It then sets patternType before refreshStats (which reads it) and
     * makes the enemy visible.
     */
    public void spawn(int enemyType, int patternType, int itemType, int startX, int startY) {
        // Clearing stage turns off the draw overlay and the extra bulletlv2 drop until setOwner
        // sets it again.
        this.stage = null;
        this.frameIndex = 0;
        this.angle = 0.0F;
        this.speed = 5.0F;
        this.state = 0;
        this.timer = 0;
        this.patternType = -1;
        this.shootInterval = 10;
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        if (this.typeIndex != enemyType) {
            this.typeIndex = enemyType;
            this.frames = (Array) BattleStage.enemyFrames.get(this.typeIndex);
        }
        int[] params = (int[]) WaveLoader.smallAux.get(this.typeIndex);
        if (this.positionVec == null) {
            this.positionVec = new Vector2();
        }
        this.positionVec.set(startX, startY);
        setPosition(startX, startY);
        this.spawnX = startX;
        this.spawnY = startY;
        this.state = 0;
        // Every pattern sees timer = 90 at the start, as a countdown delay or as the offset for
        // its firing rhythm.
        this.timer = 90;
        this.patternType = patternType;
        // libGDX Array.first throws on an empty array, so each frame list from
        // BattleStage.enemyFrames must hold at least one region.
        this.frame = (TextureRegion) this.frames.first();
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }
        refreshStats();
        this.hitWidth = params[2] * this.scale;
        this.hitHeight = params[3] * this.scale;
        // Centers the hitbox on the start point; act recenters it after every move.
        this.bounds.set(startX - (this.hitWidth / 2.0F), startY - (this.hitHeight / 2.0F), this.hitWidth, this.hitHeight);
        if (this.patternType == 14) {
            // Only pattern 14 (diveAtPlayer) aims at the player here, once; it never turns after
            // this.
            this.angle = (float) GeometryUtil.angleDegrees(startX, startY, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
        }
        setVisible(true);
    }

    /**
     * Ignores damage while hidden, so the kill branch runs only once even when several hits land
     * in the same tick. The kill branch plays the sound, hides the enemy, shows the explosion,
     * drops gem0 (plus bulletlv2 when stage is set), bumps the combo and adds the reward to the
     * score.
     */
    @Override
    public void onHit(long damage) {
        if (isVisible()) {
            this.elapsed = damage;
            super.onHit(this.elapsed);
            this.lifeTime -= this.elapsed;
            if (this.lifeTime <= 0) {
                AudioManager.playSound(SoundEffect.s_bz_s);
                setVisible(false);
                EffManager.showParticleEffect(EffManager.EffType.bz, getX(), getY(), true);
                GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 0, getX(), getY());
                if (this.stage != null) {
                    GameScreen.instance.menuStage.drops.spawnPickup(PickupType.bulletlv2, 3, getX(), getY());
                }
                PlayerStats.instance.comboCount++;
                PlayerStats.instance.addScore(this.reward);
            }
            // The remaining fraction is computed in float math, so lifeTime 30 of duration 100
            // gives 0.3, a kill can give zero or a negative value, and a duration of 0 gives
            // infinity or NaN instead of an exception.
            this.healthBar.setHpRatio(((float) this.lifeTime) / this.duration);
        }
    }

    /**
     * A non-null type restarts the overlay animation at frame 0 with full glow alpha using
     * BattleStage's shared frames; null leaves those fields as they are, but draw then skips the
     * overlay.
     */
    @Override
    public void setOwner(PickupType type) {
        this.stage = type;
        if (this.stage != null) {
            this.hitGlowAlpha = 1.0F;
            this.hitFrameIndex = 0;
            this.hitFrames = BattleStage.dlFrames;
            this.hitGlow = BattleStage.dlRegion;
        }
    }

    /**
     * The order matters: steer, animate, move, then resync positionVec and bounds before any hit
     * checks so those checks use the new position. Any check can kill the enemy through onHit;
     * later checks still run this tick, but further onHit calls are ignored once it is hidden.
     */
    @Override
    public void act(float delta) {
        if (isVisible()) {
            switch (this.patternType) {
                case 0:
                    uTurnFromLeft();
                    break;
                case 1:
                    uTurnFromRight();
                    break;
                case 2:
                    sweepDownFromLeft();
                    break;
                case 3:
                    sweepDownFromRight();
                    break;
                case 4:
                    loopUpCounterClockwise();
                    break;
                case 5:
                    loopUpClockwise();
                    break;
                case 6:
                    arcFromLeft();
                    break;
                case 7:
                    arcFromRight();
                    break;
                case 8:
                    sCurveFromLeft();
                    break;
                case 9:
                    sCurveFromRight();
                    break;
                case 10:
                    vTurnFromLeft();
                    break;
                case 11:
                    vTurnFromRight();
                    break;
                case 12:
                    diagonalRight();
                    break;
                case 13:
                    diagonalLeft();
                    break;
                case 14:
                    diveAtPlayer();
                    break;
                case 15:
                    accelerate();
                    break;
                case 16:
                    spinThenChargeFromLeft();
                    break;
                case 17:
                    spinThenChargeFromRight();
                    break;
                case 18:
                    spinFromLeft();
                    break;
                case 19:
                    spinFromRight();
                    break;
                case 20:
                    hookFromLeft();
                    break;
                case 21:
                    hookFromRight();
                    break;
                case 22:
                    dropThenTurnLeft();
                    break;
                case 23:
                    dropThenTurnRight();
                    break;
                case 24:
                    enterLeftTurnUp();
                    break;
                case 25:
                    enterRightTurnUp();
                    break;
                case 26:
                    glideRightThenAim();
                    break;
                case 27:
                    glideLeftThenAim();
                    break;
                case 28:
                    flyStraight();
                    break;
            }
            // The frame advances only when ScreenSize.counter is a multiple of 3, so each frame
            // shows for three counter steps.
            if (ScreenSize.counter % 3 == 0) {
                this.frameIndex++;
                if (this.frameIndex > this.frames.size - 1) {
                    this.frameIndex = 0;
                }
            }
            this.frame = (TextureRegion) this.frames.get(this.frameIndex);
            // GeometryUtil splits speed along angle; the resulting dx and dy are added to the
            // position once per act call, independent of delta.
            this.dx = GeometryUtil.xComponent(this.angle, this.speed);
            this.dy = GeometryUtil.yComponent(this.angle, this.speed);
            setPosition(getX() + this.dx, getY() + this.dy);
            this.positionVec.set(getX(), getY());
            this.bounds.setCenter(getX(), getY());
            checkBombAndBounds();
            checkBulletHits();
            checkMissileHits();
            // Keeps the health bar offset from the center by half of the unscaled frame height
            // (integer division).
            this.healthBar.follow(getX(), getY() - (this.frame.getRegionHeight() / 2));
            checkPlayerCollision();
            super.act(delta);
        }
    }

    /**
     * Any value at or below zero stops fireBullet from producing bullets.
     */
    public void setFireEnabled(int enabled) {
        this.fireEnabled = enabled;
    }

    /**
     * Passes the damage to the inherited onRectHit and shows the same explosion effect used on a
     * kill at the enemy's position.
     */
    @Override
    public void onBulletHit(long dmg) {
        System.out.println("Enemy_small.setHit_rectAtk()");
        onRectHit(dmg);
        EffManager.showParticleEffect(EffManager.EffType.bz, getX(), getY(), true);
    }

    /**
     * Deals type percent of the full starting life in long integer math; for example type 30 with
     * duration 250 deals 75.
     */
    @Override
    public void applyDamagePercent(int type) {
        onHit((type * this.duration) / 100);
    }

    @Override
    public void dispose() {
    }

    /**
     * Draws nothing while hidden. Otherwise it draws the current frame centered, rotated by angle
     * and scaled, then the health bar, the optional hitbox and the parent's drawing, and finally
     * the overlay when stage is set.
     */
    @Override
    public void draw(Batch spriteBatch, float parentAlpha) {
        if (isVisible()) {
            // The hit flag is cleared as soon as it is read, so a hit tints the sprite red for
            // exactly one draw.
            if (this.hit) {
                this.hit = false;
                spriteBatch.setColor(1.0F, 0.0F, 0.0F, 1.0F);
            } else {
                spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
            // Integer halves of the region size put the sprite center, and its rotation and scale
            // origin, on the actor position.
            spriteBatch.draw(this.frame, getX() - (this.frame.getRegionWidth() / 2), getY() - (this.frame.getRegionHeight() / 2), this.frame.getRegionWidth() / 2, this.frame.getRegionHeight() / 2, this.frame.getRegionWidth(), this.frame.getRegionHeight(), this.scale, this.scale, this.angle);
            this.healthBar.draw(spriteBatch, parentAlpha);
            if (ScreenSize.disabledFlag) {
                spriteBatch.draw(this.hitboxTexture, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            }
            super.draw(spriteBatch, parentAlpha);
            if (this.stage != null) {
                // The glow is drawn with the fading alpha, then the color is reset to opaque white
                // so the overlay frame and any later draws are not faded.
                spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.hitGlowAlpha);
                spriteBatch.draw(this.hitGlow, getX() - (this.hitGlow.getRegionWidth() / 2), getY() - (this.hitGlow.getRegionHeight() / 2), this.hitGlow.getRegionWidth() / 2, this.hitGlow.getRegionHeight() / 2, this.hitGlow.getRegionWidth(), this.hitGlow.getRegionHeight(), this.scale, this.scale, this.hitGlowAngle);
                spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                // Each element of hitFrames is cast to AtlasRegion for its size, so the list must
                // hold AtlasRegion objects or this line throws ClassCastException.
                spriteBatch.draw((TextureRegion) this.hitFrames.get(this.hitFrameIndex), getX() - (((AtlasRegion) this.hitFrames.get(this.hitFrameIndex)).getRegionWidth() / 2), getY() - (((AtlasRegion) this.hitFrames.get(this.hitFrameIndex)).getRegionHeight() / 2), ((AtlasRegion) this.hitFrames.get(this.hitFrameIndex)).getRegionWidth() / 2, ((AtlasRegion) this.hitFrames.get(this.hitFrameIndex)).getRegionHeight() / 2, ((AtlasRegion) this.hitFrames.get(this.hitFrameIndex)).getRegionWidth(), ((AtlasRegion) this.hitFrames.get(this.hitFrameIndex)).getRegionHeight(), this.scale, this.scale, this.hitGlowAngle);
                // Overlay state advances in draw rather than act: the frame steps when the counter
                // is a multiple of 5, and the alpha drops by 0.05 per draw.
                if (ScreenSize.counter % 5 == 0) {
                    this.hitFrameIndex++;
                    if (this.hitFrameIndex > this.hitFrames.size - 1) {
                        this.hitFrameIndex = 0;
                    }
                }
                this.hitGlowAlpha -= 0.05F;
                // Below zero the alpha jumps back to 1, so the glow repeats a fade of about 20
                // draws; its rotation grows by 1 degree per draw without limit.
                if (this.hitGlowAlpha < 0.0F) {
                    this.hitGlowAlpha = 1.0F;
                }
                this.hitGlowAngle += 1.0F;
            }
        }
    }
}
