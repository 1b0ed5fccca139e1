/*
 * Runs the second boss through a staged fight using the state machine in state3, which sway steps.
 * Boss2EventListener and the Runnable helpers in this package write state3, phase and active3
 * directly as animations and moves end. In phase 1 the boss moves to random points and keeps its
 * weapon on. Below 70% of duration it ignores hits, glides back to its entry point and enters
 * phase 3, where attack stances chain until one ends in a move. updateDeath plays the death
 * explosions and gem drops.
 */
package com.caltara.game.boss;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.effect.PickupType;
import app.audio.AudioManager;
import app.audio.SoundEffect;

public class Boss2Actor extends EnemyBoss {

    // behaviour states
    private final int stateIdle = 0;
    private final int stateMove = 1;
    private final int stateAttack = 2;
    private final int stateRetreat = 3;


    private float scaleX = 0, scaleY = 0;

    private float targetX = 0, targetY = 0, targetDistance = 0; // movement target of the boss

    /**
     * Behaviour state read by sway: 0 while a stance plays, 1 choose the next action, 2 count down
     * stateTimer then move, 3 moving; the helpers in the package set it too.
     */
    int state3;
    int stateTimer = 0;

    private final String animStart = "action_1";
    private final String animAttackOne = "action_3";
    private final String animAttackTwo = "action_4";
    private final String animAttackThree = "action_5";
    private final String animAttackFour = "action_6";


    /**
     * 0 before entry, 1 set by Boss2EnterAction, 2 while returning after the 70% threshold, 3 set
     * by Boss2RetreatAction for the stance attacks.
     */
    int phase = 0;

    private final int phaseNone = 0;
    private final int phaseEntering = 1;
    private final int phaseWaiting = 2;
    private final int phaseAttacking = 3;

    /**
     * Gates onHit: false from spawn until the entry glide ends, and again from the 70% threshold
     * until the action_1 animation ends, so hits in those windows do nothing.
     */
    boolean active3 = false;


    private boolean attackQueued = false;
    private int moveSpeedMode = 8;

    final void onAnimationEvent(int event) {
        weapon.startPattern(event);
    }

    /**
     * Ids 0 to 3 start the action_3 to action_6 sequences followed by action_2; id 4 only restarts
     * the weapon, and other ids do nothing. State 0 parks sway until the listener sees the
     * animation end, and clearActions drops a pending move so its Boss2IdleAction cannot set state
     * 1 mid-stance.
     */
    private void playStance(int id){
        switch (id) {
            default:
                break;
            case 0:
                skeleton.playSequence(animAttackOne, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state3 = 0;
                break;
            case 1:
                skeleton.playSequence(animAttackTwo, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state3 = 0;
                break;
            case 2:
                skeleton.playSequence(animAttackThree, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state3 = 0;
                break;
            case 3:
                skeleton.playSequence(animAttackFour, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state3 = 0;
                break;
            case 4:
                weapon.setEnabled(true);
                weapon.restart();
                state3 = 0;
                break;
        }
    }

    public Boss2Actor() {
        super();
    }

    /**
     * State 2 makes the next sway count down stateTimer and then start a move.
     */
    @Override
    public void onFinished() {
        state3 = stateAttack;
    }

    /**
     * Resets per-fight fields so the actor can be reused, starting in state 2 with a 10-sway wait.
     * The listener is created once and kept, and Boss2EnterAction runs only after the eased glide
     * to (moveToX, moveToY).
     */
    @Override
    public void spawn(int x, int y, int hp, int howLong, int moveToX, int moveToY, int moveDuration) {
        super.spawn(x, y, hp, howLong, moveToX, moveToY, moveDuration);
        weapon.setListener(this);
        state3 = stateAttack;
        stateTimer = 10;
        if (animListener == null) {
            animListener = new Boss2EventListener(this);
        }
        skeleton.addAnimationListener(animListener);
        addAction(Actions.sequence(Actions.moveTo(moveToX, moveToY, moveDuration, Interpolation.pow2Out), Actions.run(new Boss2EnterAction(Boss2Actor.this))));
        skeleton.setScale(scale2);
        phase = phaseNone;
        active3 = false;
        attackQueued = false;
    }

    /**
     * Hits count only while active3 is true. The phase change fires once, on the first hit in
     * phase 1 that leaves lifeTime above 0 but below 70% of duration, e.g. lifeTime 690 with
     * duration 1000.
     */
    @Override
    public void onHit(long hit) {
        if (active3) {
            super.onHit(hit);

            if (lifeTime <= 0) {
                return;
            }


            if (phase == phaseEntering && lifeTime < duration * 70 / 100) {
                weapon.setMode(1);
                phase = phaseWaiting;
                state3 = stateIdle;

                active3 = false;
                weapon.reset();
                weapon.setEnabled(false);
                clearActions();
                AudioManager.playSound(SoundEffect.s_bz);
                EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);

                BattleStage.instance.spawner.setEnabled(false);
                PlaneGroup.getPlane().setBossMode(false);
                // Glides in one second back to the point saved by Boss2EnterAction, then
                // Boss2RetreatAction starts phase 3.
                addAction(Actions.sequence(Actions.moveTo(offsetX, baseY, 1, Interpolation.pow2Out), Actions.run(new Boss2RetreatAction(Boss2Actor.this))));
                return;
            }
        }
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);
    }

    /**
     * Deals deaths percent of duration, multiplying as long so the product cannot overflow int,
     * e.g. 25 with duration 2000 deals 500.
     */
    @Override
    public void applyDamagePercent(int deaths) {
        onHit((long) deaths * (long) duration / 100L);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    @Override
    public void sway() {
        switch (state3) {
            default:
                break;

            case 1: {
                if (phase == phaseEntering){
                    weapon.setEnabled(true);
                } else if (phase == phaseAttacking){
                    if (!attackQueued){
                        playStance(2);
                        attackQueued = true;
                    } else {
                        // MathUtils.random(4) is inclusive, so any of the five ids 0 to 4 can
                        // follow.
                        playStance(MathUtils.random(4));
                    }
                }
            }
            break;
            case 2: {
                // wait then move
                if (--stateTimer <= 0) {
                    targetX = MathUtils.random(getMinX(), getMaxX());
                    targetY = MathUtils.random(getBottomY(), getTopY());

                    targetDistance = Vector2.len(targetX - getX(), targetY - getY());

                    state3 = stateRetreat;
                    float howLong;
                    // Lower lifeTime gives faster moves with no wait before the next one: below
                    // 20% of duration 0.5 s, below 40% 0.8 s, below 60% 1 s; otherwise 1.5 s and
                    // then a wait of 60 to 100 sways. For example, lifeTime 350 of 1000 falls in
                    // the 0.8 s branch.
                    if (lifeTime < duration * 20 / 100) {
                        stateTimer = 0;
                        moveSpeedMode = 10;
                        howLong = 0.5f;
                    } else if (lifeTime < duration * 40 / 100) {
                        stateTimer = 0;
                        moveSpeedMode = 10;
                        howLong = 0.8f;
                    } else if (lifeTime < duration * 60 / 100) {
                        stateTimer = 0;
                        moveSpeedMode = 10;
                        howLong = 1f;
                    } else {
                        moveSpeedMode = 50;
                        stateTimer = MathUtils.random(60, 100);
                        howLong = 1.5f;
                    }

                    clearActions();
                    addAction(Actions.sequence(Actions.moveTo(targetX, targetY, howLong, Interpolation.pow2), Actions.run(new Boss2IdleAction(Boss2Actor.this))));
                }
            }
            break;
        }
    }

    /**
     * Each call before deathTimer reaches 180 advances it, and every 8th call shows a small blast
     * up to 190 by 150 from the centre. At 180 the boss hides, explodes and shakes the screen.
     */
    @Override
    protected void updateDeath() {
        if (dying) {
            if (deathTimer >= 180) {
                setVisible(false);
                EffManager.showParticleEffect(EffType.boom, getX(), getY(), true);
                PlaneGroup.getPlane().flashScreen();

                AudioManager.playSound(SoundEffect.s_bz);
                GameScreen.instance.startShake(30);
                // Indices 0 to 2 hold the counts of gem0, gem1 and gem2 pickups, each spawned at
                // the boss position.
                int[] drops = breakdown(level);
                int index = 0;
                for (; index < drops[0]; index++) {
                    GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 1, getX(), getY());
                }

                index = 0;
                for (; index < drops[1]; index++) {
                    GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem1, 1, getX(), getY());
                }

                index = 0;
                for (; index < drops[2]; index++) {
                    GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem2, 1, getX(), getY());
                }

                AudioManager.previousTrack();

                return;
            } else {

                deathTimer++;
                if (deathTimer % 8 == 0) {

                    AudioManager.playSound(SoundEffect.s_bz);
                    EffManager.showParticleEffect(EffType.bz, getX() + MathUtils.random(-190, 190), getY() + MathUtils.random(-150, 150), true);
                    PlaneGroup.getPlane().flashScreen();
                    return;
                }
            }

        }
    }


}
