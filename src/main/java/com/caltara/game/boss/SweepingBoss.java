/*
 * Drives a boss that glides between random points in a fixed box and plays attack animations in
 * random preset sequences. state5 is shared with the entry task, the listener and the move tasks:
 * sway() reads it on each call to retarget, wait or advance a sequence, and the listener's end
 * callback moves a sequence on one step through state 4. Phase 1 starts when the entry glide ends;
 * below 70% of duration onHit retreats home, and in phase 3 sway uses the attack sequences.
 */
package com.caltara.game.boss;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.PickupType;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;

public class SweepingBoss extends EnemyBoss {

    boolean battleStarted;
    /**
     * patternIndex is the row of attackPatterns being played and stepIndex the step within it;
     * only setupWeapon picks a new row.
     */
    private int patternIndex;
    private int stepIndex;
    /**
     * 1 acts on the phase, 2 counts stateTimer down to a retarget, and 4 waits one call before the
     * next sequence step; sway does nothing in 0 or 3, and onFinished leaves 0 and 4 alone.
     */
    int state5;
    private final int STATE_IDLE = 0;
    private final int STATE_ONE = 1;
    private final int STATE_TWO = 2;
    private final int STATE_THREE = 3;
    private final int STATE_FOUR = 4;
    private float unusedX = 0;
    private float unusedY = 0;
    private float targetX = 0;
    private float targetY = 0;
    private float targetDistance = 0;
    /**
     * Shared countdown: the retarget wait in state 2 and the step delay in state 4.
     */
    int stateTimer = 0;
    private final String startAnimName = "action_1";
    private final String idleAnimName = "action_3";
    private final String attackAnimFourName = "action_4";
    private final String attackAnimFiveName = "action_5";
    private final String attackAnimSixName = "action_6";
    private final String attackAnimSevenName = "action_7";
    int phase = 0;
    private final int MODE_OFF = 0;
    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    private final int MODE_THREE = 3;
    private boolean attacked = false;
    private int delay = 8;
    // animation sequences; one is picked at random and played step by step
    private String[][] attackPatterns = new String[][]{{"action_3", "action_4", "action_5"}, {"action_4", "action_3", "action_4"}, {"action_3", "action_4", "action_3", "action_4", "action_7", "action_5"}, {"action_3", "action_4", "action_3", "action_4", "action_6"}, {"action_3", "action_4", "action_3", "action_4", "action_6", "action_7"}, {"action_5", "action_6", "action_7"}};

    public SweepingBoss() {
    }

    final void onEvent(int n) {
        // event 1008 fires a pair of effects from both sides below the boss
        if (n == 1008) {
            PlaneGroup.getPlane().halo.addEffect(9, this.contactDamage * 2, this.getX() - 58.0f, this.getY() - 110.0f);
            PlaneGroup.getPlane().halo.addEffect(9, this.contactDamage * 2, this.getX() + 58.0f, this.getY() - 110.0f);
        } else {
            // Any other event number starts the weapon pattern with that number.
            this.weapon.startPattern(n);
        }
    }

    /**
     * Plays a single attack animation and waits in state 0 for the listener: cases 0 to 4 play
     * action_3 to action_7, each followed by looping action_2. Only case 3 (action_6) switches the
     * weapon off.
     */
    private void handleAction(int n) {
        switch (n) {
            case 0: {
                this.skeleton.playSequence(idleAnimName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state5 = 0;
                break;
            }
            case 1: {
                this.skeleton.playSequence(attackAnimFourName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state5 = 0;
                break;
            }
            case 2: {
                this.skeleton.playSequence(attackAnimFiveName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state5 = 0;
                break;
            }
            case 3: {
                this.skeleton.playSequence(attackAnimSixName, "action_2", true);
                this.weapon.setEnabled(false);
                this.clearActions();
                this.state5 = 0;
                break;
            }
            case 4: {
                this.skeleton.playSequence(attackAnimSevenName, "action_2", true);
                this.weapon.setEnabled(true);
                this.clearActions();
                this.state5 = 0;
            }
        }
    }

    /**
     * Starts a random sequence. MathUtils.random(length − 1) is inclusive, so any of the six rows
     * can be picked; step 0 plays now and state 0 waits for it to end.
     */
    private void setupWeapon() {
        this.patternIndex = MathUtils.random(this.attackPatterns.length - 1);
        this.stepIndex = 0;
        this.skeleton.playSequence(this.attackPatterns[this.patternIndex][this.stepIndex], "action_2", true);
        this.clearActions();
        this.state5 = 0;
    }

    /**
     * Advances one step. Past the last step it clamps stepIndex to the last index and sends state5
     * to 2 with a 30-call wait. For example, row 1 has three steps, so after step 2 ends stepIndex
     * becomes 3, is set back to 2, and the boss retargets 30 calls later.
     */
    private void loadStats() {
        ++this.stepIndex;
        if (this.stepIndex > this.attackPatterns[this.patternIndex].length - 1) {
            this.stepIndex = this.attackPatterns[this.patternIndex].length - 1;
            this.state5 = 2;
            this.stateTimer = 30;
        } else {
            this.skeleton.playSequence(this.attackPatterns[this.patternIndex][this.stepIndex], "action_2", true);
        }
    }

    @Override
    public void onFinished() {
        if (this.state5 == 4) {
            return;
        }
        if (this.state5 == 0) {
            return;
        }
        this.state5 = 2;
    }

    @Override
    public void spawn(int level, int hp, int x, int y, int dx, int dy, int vol) {
        super.spawn(level, hp, x, y, dx, dy, vol);
        this.patternIndex = 0;
        this.stepIndex = 0;
        this.weapon.setListener(this);
        this.state5 = 2;
        this.stateTimer = 10;
        if (this.animListener == null) {
            this.animListener = new SweepingBossListener(this);
        }
        this.skeleton.addAnimationListener(this.animListener);
        this.addAction(Actions.sequence(Actions.moveTo(dx, dy, vol, Interpolation.pow2Out), Actions.run(new SweepingBossEntryTask(this))));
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
        if (this.lifeTime > 0L && this.phase == 1 && this.lifeTime < this.duration * 70L / 100L) {
            this.weapon.setMode(1);
            this.phase = 2;
            this.state5 = 0;
            this.battleStarted = false;
            this.weapon.reset();
            this.weapon.setEnabled(false);
            this.clearActions();
            AudioManager.playSound(SoundEffect.s_bz);
            EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
            BattleStage.instance.spawner.setEnabled(false);
            PlaneGroup.getPlane().setBossMode(false);
            this.addAction(Actions.sequence(Actions.moveTo(this.offsetX, this.baseY, 1.0f, Interpolation.pow2Out), Actions.run(new ResumeAttackTask(this))));
        }
    }

    /**
     * The retarget box: x from 170 to 310, and y from 20 below the home height up to 650.
     */
    @Override
    protected float getMinX() {
        return 170.0f;
    }

    @Override
    protected float getMaxX() {
        return 310.0f;
    }

    @Override
    protected float getTopY() {
        return 650.0f;
    }

    @Override
    protected float getBottomY() {
        return this.baseY - 20.0f;
    }

    @Override
    public void act(float f) {
        super.act(f);
    }

    @Override
    public void applyDamagePercent(int n) {
        this.onHit(n * this.duration / 100L);
    }

    @Override
    public void draw(Batch batch, float f) {
        super.draw(batch, f);
    }

    @Override
    public void sway() {
        switch (this.state5) {
            case 1: {
                if (this.phase == 1) {
                    this.weapon.setEnabled(true);
                    break;
                }
                if (this.phase == 3) {
                    // The first phase-3 action is always action_5 through handleAction(2), and
                    // after that each action starts a random sequence. handleAction leaves
                    // patternIndex and stepIndex unchanged, so the step that follows the end of
                    // action_5 continues whatever row those fields hold.
                    if (!this.attacked) {
                        this.handleAction(2);
                        this.attacked = true;
                        break;
                    }
                    this.setupWeapon();
                    break;
                }
                break;
            }
            case 2: {
                --this.stateTimer;
                if (this.stateTimer > 0) break;
                this.targetX = MathUtils.random(this.getMinX(), this.getMaxX());
                this.targetY = MathUtils.random(this.getBottomY(), this.getTopY());
                this.targetDistance = Vector2.len(this.targetX - this.getX(), this.targetY - this.getY());
                this.state5 = 3;
                float f;
                // Glide time is targetDistance / 30 seconds, halved below 60% life: a 150-unit
                // move takes 5 s, or 2.5 s at low life, and the low-life branch also skips the 60
                // to 100 call wait before the next retarget.
                if (this.lifeTime < this.duration * 60L / 100L) {
                    this.stateTimer = 0;
                    this.delay = 10;
                    f = this.targetDistance / 30.0f / 2.0f;
                } else {
                    this.delay = 30;
                    this.stateTimer = MathUtils.random(60, 100);
                    f = this.targetDistance / 30.0f;
                }
                this.clearActions();
                this.addAction(Actions.sequence(Actions.moveTo(this.targetX, this.targetY, f, Interpolation.pow3), Actions.run(new IdleTask(this))));
                break;
            }
            case 4: {
                // The listener sets stateTimer to 1, so this reaches 0 on the very next call and
                // advances one step.
                --this.stateTimer;
                if (this.stateTimer != 0) break;
                this.loadStats();
            }
        }
    }

    @Override
    protected void updateDeath() {
        if (!this.dying) {
            return;
        }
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
