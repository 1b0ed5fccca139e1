/*
 * Runs the first boss, which draws arm and wing sprites aimed at the player's plane behind its
 * Spine body. sway steps the state machine in state2, while BossEventListener and the Runnable
 * helpers write state2, stateTimer, phase and active2 as animations and moves end. In phase 1 the
 * boss moves to random points with its weapon on. Below 70% of duration it ignores hits, glides
 * back to its entry point and enters phase 3. There it plays scripted combos from actionSequences,
 * one animation per step, moving between combos.
 */
package com.caltara.game.boss;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.assets.GameAssets;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.effect.PickupType;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.GeometryUtil;

public class BossActor extends EnemyBoss {

    // behaviour states
    private final int stateIdle = 0;
    private final int stateMove = 1;
    private final int stateAttack = 2;
    private final int stateRetreat = 3;


    private final int stateHurt = 4;

    private float unusedX = 0, unusedY = 0;
    private float targetX = 0, targetY = 0, targetDistance = 0; // movement target of the boss

    /**
     * Behaviour state read by sway: 0 while an animation plays, 1 choose the next action, 2 count
     * down stateTimer then move, 3 moving, 4 advance the combo once stateTimer reaches 0.
     */
    int state2;
    int stateTimer = 0;

    private final String animStart = "action_1";
    private final String animAttackOne = "action_3";
    private final String animAttackTwo = "action_4";
    private final String animAttackThree = "action_5";
    private final String animAttackFour = "action_6";


    /**
     * 0 before entry, 1 from BossEnterAction, 2 while returning after the 70% threshold, 3 from
     * BossAttackStartAction.
     */
    int phase = 0;

    private final int phaseNone = 0;
    private final int phaseEntering = 1;
    private final int phaseWaiting = 2;
    private final int phaseAttacking = 3;

    /**
     * Gates onHit: false until the entry glide ends, and again from the 70% threshold until the
     * action_1 animation ends.
     */
    boolean active2 = false;
    private TextureRegion armRegion;
    private TextureRegion leftWingRegion;
    private TextureRegion rightWingRegion;

    /**
     * The left hand sits 60 left of and 40 below the boss position; the right hand mirrors the x
     * offset.
     */
    private final int handOffsetX = -60;
    private final int handOffsetY = -40;

    private float leftArmDx = 0;
    private float leftArmDy = 0;

    private float rightArmDx = 0;
    private float rightArmDy = 0;

    /**
     * Makes the first phase-3 choice a fixed stance 2; spawn resets it.
     */
    private boolean attackQueued = false;

    /**
     * Centres each wing and arm on its hand point by subtracting half the region size. Arms are
     * also shifted by the offsets from setupWeapon. The right wing is a flipped copy of the left,
     * so the left wing's size fits both.
     */
    private void drawArms(Batch batch, float x, float y){


        batch.draw(
                leftWingRegion,
                x + handOffsetX - leftWingRegion.getRegionWidth()/ 2,
                y + handOffsetY - leftWingRegion.getRegionHeight() / 2);


        batch.draw(
                rightWingRegion,
                x - handOffsetX - leftWingRegion.getRegionWidth()/ 2,
                y + handOffsetY - leftWingRegion.getRegionHeight() / 2);

        batch.draw(
                armRegion,
                x + handOffsetX + leftArmDx - armRegion.getRegionWidth()/ 2,
                y + handOffsetY + leftArmDy - armRegion.getRegionHeight() / 2);

                batch.draw(
                armRegion,
                x - handOffsetX + rightArmDx - armRegion.getRegionWidth()/ 2,
                y + handOffsetY + rightArmDy  - armRegion.getRegionHeight() / 2);

    }

    final void onAnimationEvent(int id) {
        // event 1000 is handled by the plane, all other ids by the weapon
        if (id == 1000) {
            PlaneGroup.getPlane().halo.addEffect(8, contactDamage*2, getX(), getY() - 150);
        } else {
            weapon.startPattern(id);
        }
    }

    /**
     * Ids 0 to 3 start the action_3 to action_6 sequences followed by action_2; other ids do
     * nothing. State 0 parks sway until the listener sees the animation end, and clearActions
     * drops a pending move so its BossIdleAction cannot set state 1 mid-stance.
     */
    private void playStance(int id){
        switch (id) {
            default:
                break;
            case 0:
                skeleton.playSequence(animAttackOne, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state2 = 0;
                break;
            case 1:
                skeleton.playSequence(animAttackTwo, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state2 = 0;
                break;
            case 2:
                skeleton.playSequence(animAttackThree, "action_2", true);
                weapon.setEnabled(true);
                clearActions();
                state2 = 0;
                break;
            case 3:
                skeleton.playSequence(animAttackFour, "action_2", true);
                weapon.setEnabled(false);
                clearActions();
                state2 = 0;
                break;
        }
    }

    public BossActor() {
        super();
    }

    /**
     * Recomputed on every act, this aims each arm from its hand point toward the plane. Angles
     * from 0 to 180 snap to 0 below 90 and to 180 otherwise, e.g. 45 gives 0 and 120 gives 180.
     * Other angles set a 15-unit offset along their direction.
     */
    private void setupWeapon(){
        float leftX = getX() + handOffsetX;
        float leftY = getY() + handOffsetY;


        float leftAngle = ((float)GeometryUtil.angleDegrees(leftX, leftY, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY())
                + 360) % 360;

        // aim in the upper half snaps to horizontal
            if (leftAngle >= 0 && leftAngle <= 180){
                if (leftAngle < 90){
                    leftAngle = 0;
                } else {
                    leftAngle = 180;
                }
            }

        leftArmDx = GeometryUtil.xComponent(leftAngle, 15);
        leftArmDy = GeometryUtil.yComponent(leftAngle, 15);

        float rightX = getX() - handOffsetX;
        float rightY = getY() + handOffsetY;



        float rightAngle = (float)GeometryUtil.angleDegrees(rightX, rightY, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
        // aim in the upper half snaps to horizontal
        if (rightAngle >= 0 && rightAngle <= 180){
            if (rightAngle < 90){
                rightAngle = 0;
            } else {
                rightAngle = 180;
            }
        }

        rightArmDx = GeometryUtil.xComponent(rightAngle, 15);
        rightArmDy = GeometryUtil.yComponent(rightAngle, 15);
    }
    /**
     * Row of actionSequences being played and the index within it; spawn sets both to 0.
     */
    private int actionSetIndex;
    private int actionStep;
    private int moveSpeedMode = 8;

    /**
     * Four scripted combos of attack animations; after a combo's last animation ends, the boss
     * moves.
     */
    private String[][] actionSequences = new String[][]{
            {animAttackOne, animAttackTwo, animAttackThree},
            {animAttackTwo, animAttackOne, animAttackTwo},
            {animAttackOne, animAttackTwo, animAttackOne, animAttackTwo, animAttackThree},
            {animAttackOne, animAttackTwo, animAttackOne, animAttackTwo, animAttackFour},
    };

    /**
     * MathUtils.random(length - 1) is inclusive, so any of the 4 rows can be picked. Its first
     * animation starts at once, any pending move is dropped, and state 0 waits for the listener.
     */
    private void loadStats(){
        actionSetIndex = MathUtils.random(actionSequences.length -1 );
        actionStep = 0;

        skeleton.playSequence(actionSequences[actionSetIndex][actionStep], "action_2", true);
        clearActions();
        state2 = stateIdle;
    }

    /**
     * Runs after each combo animation ends. Past the last index it clamps the step and sets state
     * 2 with a 30-sway wait before moving; otherwise it plays the next animation. Row 0, for
     * example, goes action_3, action_4, action_5, then moves.
     */
    private void checkPlayerBullets() {
        actionStep++;

        if (actionStep > actionSequences[actionSetIndex].length -1) {
            actionStep = actionSequences[actionSetIndex].length -1;
            state2 = stateAttack;
            stateTimer = 30;
            return;
        } else {
            skeleton.playSequence(actionSequences[actionSetIndex][actionStep], "action_2", true);
            return;
        }


    }

    /**
     * Sets state 2 for a move unless the state is 0 or 4, so a playing animation or a combo in
     * progress is not cut short.
     */
    @Override
    public void onFinished() {
        if (state2 != 4 && state2 != 0) {
            state2 = 2;
        }
    }


    /**
     * Resets the combo position, phase and both flags, and starts in state 2 with a 10-sway wait.
     * The listener is made once and kept, while the arm and wing regions are fetched on every
     * spawn, the right wing being flipped horizontally.
     */
    @Override
    public void spawn(int x, int y, int hp, int howLong, int moveToX, int moveToY, int moveDuration) {
        super.spawn(x, y, hp, howLong, moveToX, moveToY, moveDuration);
        actionSetIndex = 0;
        actionStep = 0;

        weapon.setListener(this);
        state2 = stateAttack;
        stateTimer = 10;

        if (animListener == null) {
            animListener = new BossEventListener(this);
        }
        skeleton.addAnimationListener(animListener);
        addAction(Actions.sequence(Actions.moveTo(moveToX, moveToY, moveDuration, Interpolation.pow2Out), Actions.run(new BossEnterAction(BossActor.this))));
        phase = phaseNone;

        armRegion = GameAssets.bossOtherAtlas.findRegion("boss0-other", 1);
        leftWingRegion =  GameAssets.bossOtherAtlas.findRegion("boss0-other", 0);
        rightWingRegion = new TextureRegion(leftWingRegion);
        rightWingRegion.flip(true, false);
        active2 = false;

        attackQueued = false;
    }

    /**
     * Hits count only while active2 is true. The phase change fires once, on the first hit in
     * phase 1 that leaves lifeTime above 0 but below 70% of duration, e.g. 690 of 1000.
     */
    @Override
    public void onHit(long hit) {
        if (active2) {
            super.onHit(hit);

            if (lifeTime <= 0) {
                return;
            }


            if (phase == phaseEntering && lifeTime < duration * 70 / 100) {
                weapon.setMode(1);
                phase = phaseWaiting;
                state2 = stateIdle;

                active2 = false;
                weapon.reset();
                weapon.setEnabled(false);
                clearActions();
                AudioManager.playSound(SoundEffect.s_bz);
                EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);

                BattleStage.instance.spawner.setEnabled(false);
                PlaneGroup.getPlane().setBossMode(false);
                addAction(Actions.sequence(Actions.moveTo(offsetX, baseY, 1, Interpolation.pow2Out), Actions.run(new BossAttackStartAction(BossActor.this))));
                return;
            }
        }
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);
        setupWeapon();
    }

    @Override
    public void applyDamagePercent(int deaths) {
        onHit((long) deaths * (long) duration / 100L);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawArms(batch, getX(), getY());
        super.draw(batch, parentAlpha);
    }


    @Override
    public void sway() {

        switch (state2) {
            default:
                break;

            case 1: {
                if (phase == phaseEntering){
                    weapon.setEnabled(true);
                } else if (phase == phaseAttacking){
                    // spawn left actionSetIndex and actionStep at 0, so the first stance,
                    // action_5, is followed by the rest of row 0. The listener's state 4 makes
                    // checkPlayerBullets play action_4, then action_5, then move. Later rounds go
                    // through loadStats.
                    if (!attackQueued){
                        playStance(2);
                        attackQueued = true;
                    } else {
                        loadStats();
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

                    state2 = stateRetreat;
                    float howLong;
                    // Move time is distance / 30 seconds, e.g. 300 units takes 10 s. Below 60% of
                    // duration that is halved to 5 s with no wait before the next move; otherwise
                    // the next move waits 60 to 100 sways.
                    if (lifeTime < duration * 60 / 100) {
                        stateTimer = 0;
                        moveSpeedMode = 10;
                        howLong = (targetDistance / 30f) / 2;
                    } else {
                        moveSpeedMode = 30;
                        stateTimer = MathUtils.random(60, 100);
                        howLong = (targetDistance / 30f);
                    }

                    clearActions();
                    addAction(Actions.sequence(Actions.moveTo(targetX, targetY, howLong, Interpolation.pow3), Actions.run(new BossIdleAction(BossActor.this))));
                }
            }
            break;
            case 4: {
                // after the animation ends, go on with the next one of the sequence
                stateTimer--;
                if (stateTimer == 0) {
                    checkPlayerBullets();
                }
            }
            break;
        }
    }

    /**
     * Each call before deathTimer reaches 180 advances it, and every 8th call shows a small blast
     * up to 190 by 150 from the centre. At 180 the boss hides, explodes, shakes the screen and
     * drops gem0 to gem2 pickups in the counts breakdown(level) returns.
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

                    AudioManager.playSound(SoundEffect.s_bz_s);
                    EffManager.showParticleEffect(EffType.bz, getX() + MathUtils.random(-190, 190), getY() + MathUtils.random(-150, 150), true);
                    PlaneGroup.getPlane().flashScreen();
                    return;
                }
            }

        }
    }


}
