/*
 * Drives one boss through a state machine kept in state4. The run tasks at the end of each queued
 * move, onFinished, and the skeleton listener all write state4, and sway() reads it on each call
 * to retarget, move or pick an animation. Phase 1 glides between random points. Once onHit sees
 * life drop below 70% of duration, the boss retreats home, and the exit task moves it to phase 3,
 * where startMovePattern can also choose side sweeps or a centre attack. While tracking is on,
 * each act() call re-aims at the plane and steps the volley cycle, whose counters persist between
 * frames.
 */
package com.caltara.game.boss;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.caltara.assets.GameAssets;
import com.caltara.game.GameScreen;
import com.caltara.game.bullet.Bullet;
import com.caltara.game.effect.PickupType;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import app.util.GeometryUtil;

public class ShootingBoss extends EnemyBoss {

    boolean battleStarted;
    private TextureRegion otherRegion;
    private float aimAngle;
    /**
     * Sway state shared with the run tasks and the listener: 1 acts on the phase, 2 counts down to
     * a retarget, and 4 marks a sweep that onFinished leaves alone; sway does nothing in 0, 3 or
     * 4.
     */
    int state4;
    private final int PHASE_IDLE = 0;
    private final int PHASE_ONE = 1;
    private final int PHASE_TWO = 2;
    private final int PHASE_THREE = 3;
    private final int PHASE_FOUR = 4;
    private float unusedX = 0;
    private float unusedY = 0;
    private float targetX = 0;
    private float targetY = 0;
    private float targetDistance = 0;
    /**
     * Counted down by sway in state 2; a retarget happens once it is 0 or less.
     */
    private int retargetTimer = 0;
    private final String startAnimName = "action_1";
    private final String idleAnimName = "action_3";
    private final String attackAnimFourName = "action_4";
    private final String attackAnimFiveName = "action_5";
    private final String attackAnimSixName = "action_6";
    private final String attackAnimSevenName = "action_7";
    /**
     * 0 before arrival, 1 after the entry task, 2 during the retreat after the 70% threshold, and
     * 3 after the exit task; only 1 and 3 lead to action in sway and startMovePattern.
     */
    int phase = 0;
    private final int MODE_OFF = 0;
    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    private final int MODE_THREE = 3;
    private boolean attacked = false;
    /**
     * When false, act() neither re-aims nor steps the volley cycle; only startMovePattern changes
     * it after spawn.
     */
    private boolean tracking = true;
    int stateTimer = 0;
    /**
     * Volley cycle for setupWeapon: shotCount holds the volleys fired in the current pattern,
     * pauseTimer the calls until the next volley, shotCooldown the rest calls after a pattern, and
     * attackPattern which of the four patterns runs next.
     */
    int shotCount = 0;
    int shotCooldown = 0;
    int pauseTimer = 0;
    int attackPattern = 0;
    public ShootingBoss() {
    }

    /**
     * Queues the next move for the current phase, with f the glide time in seconds chosen by sway.
     * In phase 1 the boss glides to the target and then the chase task sets state 1. Phases other
     * than 1 and 3 return without queuing anything.
     */
    private void startMovePattern(float f) {
        int n;
        switch (this.phase) {
            default: {
                return;
            }
            case 1: {
                this.addAction(Actions.sequence(Actions.moveTo(this.targetX, this.targetY, f, Interpolation.pow2), Actions.run(new ShootingBossChaseTask(this))));
                return;
            }
            // Phase 3 drops out of this switch into the random choice below.
            case 3: 
        }
        // MathUtils.random(8) is inclusive, so there are nine equal outcomes: 0 to 5 (six in nine)
        // hover at the target, 6 is a left sweep, 7 a right sweep and 8 the centre attack.
        switch (n = MathUtils.random(8)) {
            default: {
                break;
            }
            case 0: 
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: {
                this.addAction(Actions.sequence(Actions.moveTo(this.targetX, this.targetY, f, Interpolation.pow2), Actions.run(new ShootingBossHoverTask(this))));
                break;
            }
            case 6: {
                // Glides to x=100 at the home height in 1 s, starts the sweep animation, crosses
                // to x=380 over 3 s, then returns to state 1; the chosen target point is not used.
                this.addAction(Actions.sequence(Actions.moveTo(100.0f, this.baseY, 1.0f, Interpolation.pow2), Actions.run(new ShootingBossLeftSweepTask(this)), Actions.moveTo(380.0f, this.baseY, 3.0f, Interpolation.pow2), Actions.run(new ShootingBossLeftSweepEndTask(this))));
                break;
            }
            case 7: {
                // Mirror of the left sweep: starts at x=380 and crosses to x=100.
                this.addAction(Actions.sequence(Actions.moveTo(380.0f, this.baseY, 1.0f, Interpolation.pow2), Actions.run(new ShootingBossRightSweepTask(this)), Actions.moveTo(100.0f, this.baseY, 3.0f, Interpolation.pow2), Actions.run(new ShootingBossRightSweepEndTask(this))));
                break;
            }
            case 8: {
                // Moves to x=240 in 0.5 s, triggers the halo effect, waits 3 s, then goes back to
                // state 2 so a new target is picked.
                this.addAction(Actions.sequence(Actions.moveTo(240.0f, this.baseY, 0.5f, Interpolation.pow2), Actions.run(new ShootingBossEndAttackTask(this)), Actions.delay(3.0f), Actions.run(new ShootingBossResumeTask(this))));
                break;
            }
        }
        // the centre attack aims straight down instead of at the player
        if (n == 8) {
            this.tracking = false;
            this.aimAngle = 270.0f;
            return;
        }
        // Any other pick turns tracking back on, so the frozen downward aim lasts only until the
        // next move is chosen.
        this.tracking = true;
    }

    /**
     * Spawns one bullet from the plane's sparkles pool at angle f; f2, f3, n and n3 go to
     * configure and n2 to setMode. Nothing is fired while the plane reports boss mode.
     */
    private void fireBullet(float f, float f2, float f3, int n, int n2, float f4, float f5, int n3) {
        if (PlaneGroup.getPlane().isBossMode()) {
            return;
        }
        // the bullet starts 50 units from the boss centre along the firing direction
        float f6 = f - 180.0f;
        float f7 = this.getX() + GeometryUtil.xComponent(f6, 50.0f);
        float f8 = this.getY() + GeometryUtil.yComponent(f6, 50.0f);
        Bullet bullet = PlaneGroup.getPlane().sparkles.obtainBullet();
        bullet.configure(this.contactDamage, f6, 10, f2, f3, n, 0, f7, f8, 20, n3);
        bullet.setMode(n2);
        PlaneGroup.getPlane().sparkles.addBullet(bullet);
    }

    /**
     * Receives the integer payload of skeleton events from ShootingBossListener and starts the
     * weapon pattern with that number.
     */
    final void onEvent(int n) {
        this.weapon.startPattern(n);
    }

    /**
     * Plays one phase-3 action. Cases 0 and 1 play action_3, 2 plays action_6 and 3 plays
     * action_7, each followed by looping action_2, with the weapon on, queued moves cleared and
     * state4 at 0 until the listener sees the animation end. Case 4 instead restarts the weapon
     * without clearing moves or changing the animation, and leaves onFinished to move state4 on.
     */
    private void handleAction(int n) {
        switch (n) {
            case 0: {
                this.skeleton.playSequence(idleAnimName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state4 = 0;
                break;
            }
            case 1: {
                this.skeleton.playSequence(idleAnimName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state4 = 0;
                break;
            }
            case 2: {
                this.skeleton.playSequence(attackAnimSixName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state4 = 0;
                break;
            }
            case 3: {
                this.skeleton.playSequence(attackAnimSevenName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state4 = 0;
                break;
            }
            case 4: {
                this.weapon.setEnabled(true);
                this.weapon.restart();
                this.state4 = 0;
            }
        }
    }

    /**
     * Steps the volley cycle once per tracked frame, and only while the weapon reports finished.
     * During the 240-call rest after a pattern it only counts shotCooldown down; after that it
     * runs the pattern that attackPattern selects.
     */
    private void setupWeapon() {
        if (!this.weapon.isFinished()) {
            return;
        }
        if (this.shotCooldown <= 0) {
            switch (this.attackPattern) {
                case 0: {
                    this.loadStats();
                    break;
                }
                case 1: {
                    this.checkPlayerBullets();
                    break;
                }
                case 2: {
                    this.fireIfInside();
                    break;
                }
                case 3: {
                    this.syncHitbox();
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            --this.shotCooldown;
        }
    }

    /**
     * Pattern 0 fires five single bullets along aimAngle. Because pauseTimer is reset to 10 and
     * counted down once per call, volleys come 11 calls apart: fire on call 1, count 10 down to 0
     * on calls 2 to 11, fire on call 12. The call after the last volley ends the pattern.
     */
    private void loadStats() {
        if (this.shotCount < 5) {
            if (this.pauseTimer <= 0) {
                this.fireBullet(this.aimAngle, 10.0f, 10.0f, 65, 0, this.getX(), this.getY(), 60);
                ++this.shotCount;
                this.pauseTimer = 10;
            } else {
                --this.pauseTimer;
            }
        } else {
            this.checkCollisionDamage();
        }
    }

    /**
     * Pattern 1 fires three single bullets along aimAngle, with f3 0, bullet mode 1 and a last
     * argument of 100 instead of the pattern-0 values.
     */
    private void checkPlayerBullets() {
        if (this.shotCount < 3) {
            if (this.pauseTimer <= 0) {
                this.fireBullet(this.aimAngle, 10.0f, 0.0f, 31, 1, this.getX(), this.getY(), 100);
                ++this.shotCount;
                this.pauseTimer = 10;
            } else {
                --this.pauseTimer;
            }
        } else {
            this.checkCollisionDamage();
        }
    }

    /**
     * Pattern 2 fires three volleys of a five-bullet fan. With f = aimAngle − 15 and steps of 6,
     * the bullets leave at offsets of −15, −9, −3, +3 and +9 degrees.
     */
    private void fireIfInside() {
        if (this.shotCount < 3) {
            if (this.pauseTimer <= 0) {
                float f = this.aimAngle - 15.0f;
                for (int i = 0; i < 5; ++i) {
                    this.fireBullet(f + i * 6, 10.0f, 1.0f, 31, 0, this.getX(), this.getY(), 60);
                }
                ++this.shotCount;
                this.pauseTimer = 10;
            } else {
                --this.pauseTimer;
            }
        } else {
            this.checkCollisionDamage();
        }
    }

    /**
     * Same fan as pattern 2, but with the second and third fireBullet arguments set to 1 and 8
     * instead of 10 and 1.
     */
    private void syncHitbox() {
        if (this.shotCount < 3) {
            if (this.pauseTimer <= 0) {
                float f = this.aimAngle - 15.0f;
                for (int i = 0; i < 5; ++i) {
                    this.fireBullet(f + i * 6, 1.0f, 8.0f, 31, 0, this.getX(), this.getY(), 60);
                }
                ++this.shotCount;
                this.pauseTimer = 10;
            } else {
                --this.pauseTimer;
            }
        } else {
            this.checkCollisionDamage();
        }
    }

    /**
     * Ends a pattern by clearing the counters, resting 240 calls and picking the next pattern.
     * MathUtils.random(3) is inclusive, so any of the four patterns can follow, including the same
     * one.
     */
    private void checkCollisionDamage() {
        this.shotCount = 0;
        this.pauseTimer = 0;
        this.shotCooldown = 240;
        this.attackPattern = MathUtils.random(3);
    }

    @Override
    public void onFinished() {
        if (this.state4 != 4) {
            this.state4 = 2;
        }
    }

    @Override
    public void spawn(int level, int hp, int x, int y, int dx, int dy, int vol) {
        super.spawn(level, hp, x, y, dx, dy, vol);
        this.otherRegion = GameAssets.bossOtherAtlas.findRegion("boss2-other", 0);
        // The first angle is taken from point (x, x); act() sets it again each frame while
        // tracking.
        this.aimAngle = (float)GeometryUtil.angleDegrees(x, x, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
        this.weapon.setListener(this);
        this.state4 = 2;
        this.retargetTimer = 10;
        // The listener is created once and reused on later spawns.
        if (this.animListener == null) {
            this.animListener = new ShootingBossListener(this);
        }
        this.skeleton.addAnimationListener(this.animListener);
        // Entry glide over vol seconds to (dx, dy); the entry task then starts phase 1.
        this.addAction(Actions.sequence(Actions.moveTo(dx, dy, vol, Interpolation.pow2Out), Actions.run(new ShootingBossEntryTask(this))));
        this.skeleton.setScale(this.scale2);
        // phase 0 and battleStarted false make onHit ignore hits until the entry task runs.
        this.phase = 0;
        this.battleStarted = false;
        this.attacked = false;
    }

    @Override
    public void onHit(long l) {
        if (!this.battleStarted) {
            return;
        }
        super.onHit(l);
        // With duration 1000 the threshold is 700, so lifeTime 650 triggers the retreat and
        // lifeTime 0 does not. Because phase becomes 2, this runs at most once per fight.
        if (this.lifeTime > 0L && this.phase == 1 && this.lifeTime < this.duration * 70L / 100L) {
            this.weapon.setMode(1);
            this.phase = 2;
            this.state4 = 0;
            // Hits stay ignored until the listener sees action_1 end after the exit task.
            this.battleStarted = false;
            this.weapon.reset();
            this.weapon.setEnabled(false);
            this.clearActions();
            AudioManager.playSound(SoundEffect.s_bz);
            EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
            BattleStage.instance.spawner.setEnabled(false);
            PlaneGroup.getPlane().setBossMode(false);
            // Glides back to the point the entry task recorded, and the exit task then enters
            // phase 3.
            this.addAction(Actions.sequence(Actions.moveTo(this.offsetX, this.baseY, 1.0f, Interpolation.pow2Out), Actions.run(new ShootingBossExitTask(this))));
        }
    }

    @Override
    public void act(float f) {
        super.act(f);
        if (!this.tracking) {
            return;
        }
        this.aimAngle = (float)GeometryUtil.angleDegrees(PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), this.getX(), this.getY());
        this.setupWeapon();
    }

    @Override
    public void applyDamagePercent(int n) {
        // Damage of n percent of duration: n=25 with duration 1000 gives onHit(250). Multiplying
        // before dividing keeps small percentages from rounding to 0.
        this.onHit(n * this.duration / 100L);
    }

    @Override
    public void draw(Batch batch, float f) {
        super.draw(batch, f);
        batch.draw(this.otherRegion, this.getX() - this.otherRegion.getRegionWidth() / 2, this.getY() - this.otherRegion.getRegionHeight() / 2, this.otherRegion.getRegionWidth() / 2, this.otherRegion.getRegionHeight() / 2, this.otherRegion.getRegionWidth(), this.otherRegion.getRegionHeight(), this.scale2, this.scale2, this.aimAngle - 90.0f);
    }

    @Override
    public void sway() {
        switch (this.state4) {
            case 1: {
                // In phase 1 the weapon is switched back on, and the state stays 1 until
                // onFinished sends it to 2.
                if (this.phase == 1) {
                    this.weapon.setEnabled(true);
                } else if (this.phase == 3) {
                    // The first phase-3 action is always handleAction(0); later ones use
                    // MathUtils.random(4), which can return 4.
                    if (!this.attacked) {
                        this.handleAction(0);
                        this.attacked = true;
                        return;
                    }
                    this.handleAction(MathUtils.random(4));
                    return;
                }
                return;
            }
            case 2: {
                // This reaches 0 ten calls after spawn, at once when life is under 60%, or after
                // the 60 to 100 calls set on the last retarget.
                --this.retargetTimer;
                if (this.retargetTimer <= 0) {
                    this.targetX = MathUtils.random(this.getMinX(), this.getMaxX());
                    this.targetY = MathUtils.random(this.getBottomY(), this.getTopY());
                    this.targetDistance = Vector2.len(this.targetX - this.getX(), this.targetY - this.getY());
                    this.state4 = 3;
                    float f;
                    // Lower life means quicker glides and no wait between moves. With duration
                    // 1000, lifeTime 150 gives 0.5 s, 350 gives 0.8 s and 550 gives 1.0 s, while
                    // 800 gives 1.5 s plus a wait of 60 to 100 calls.
                    if (this.lifeTime < this.duration * 20L / 100L) {
                        this.retargetTimer = 0;
                        f = 0.5f;
                    } else if (this.lifeTime < this.duration * 40L / 100L) {
                        this.retargetTimer = 0;
                        f = 0.8f;
                    } else if (this.lifeTime < this.duration * 60L / 100L) {
                        this.retargetTimer = 0;
                        f = 1.0f;
                    } else {
                        this.retargetTimer = MathUtils.random(60, 100);
                        f = 1.5f;
                    }
                    // Any move still queued is dropped before the new pattern is queued.
                    this.clearActions();
                    this.startMovePattern(f);
                }
            }
        }
    }

    @Override
    protected void updateDeath() {
        if (!this.dying) {
            return;
        }
        // At 180 the boss is hidden, the final explosion and screen shake play, and gem pickups
        // spawn in the three counts that breakdown(level) returns.
        if (this.deathTimer >= 180) {
            this.setVisible(false);
            EffManager.showParticleEffect(EffManager.EffType.boom, this.getX(), this.getY(), true);
            PlaneGroup.getPlane().flashScreen();
            AudioManager.playSound(SoundEffect.s_bz);
            GameScreen.instance.startShake(30);
            int[] arrn = this.breakdown(this.level);
            for (int i = 0; i < arrn[0]; ++i) {
                GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 1, this.getX(), this.getY());
            }
            for (int i = 0; i < arrn[1]; ++i) {
                GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem1, 1, this.getX(), this.getY());
            }
            for (int i = 0; i < arrn[2]; ++i) {
                GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem2, 1, this.getX(), this.getY());
            }
            AudioManager.previousTrack();
            return;
        }
        ++this.deathTimer;
        if (this.deathTimer % 8 == 0) {
            AudioManager.playSound(SoundEffect.s_bz);
            EffManager.showParticleEffect(EffManager.EffType.bz, this.getX() + MathUtils.random(-190, 190), this.getY() + MathUtils.random(-150, 150), true);
            PlaneGroup.getPlane().flashScreen();
        }
    }
}
