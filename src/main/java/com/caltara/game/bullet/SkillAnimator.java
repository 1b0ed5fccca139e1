/*
 * Runs a pet skill through numbered stages, where each stage index frameOffset + subFrame picks a
 * pattern table from PetBulletData and, for sprite skills, a sprite id at the same index. play or
 * reloadFrames loads a stage, and nextFrame, previousFrame, skipToEnd and restart move between
 * stages through refreshFrame. update is called once per tick with the player position; it fires
 * pattern rows and counts down the boosted stage. The scene, effect layer and action player must
 * be set through their setters before the methods that use them run, since none of those paths
 * check for null.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.math.Vector2;
import com.e.missile.Missile;
import com.jallara.SpineActor;
import com.caltara.game.battle.PetActor;
import com.caltara.game.battle.PlaneSideEffect;
import com.caltara.game.data.PetBulletData;

/**
 * Drives a pet's skill pattern.
 * <p>
 * Every row of the current pattern counts down from its column 8 value and spawns
 * its effect when the count reaches zero; once all rows have fired, the pattern
 * restarts after a short pause. Skills that have sprite ids use missiles on both
 * sides of the player instead of pattern effects.
 */
public class SkillAnimator {
    /**
     * Collaborators set from outside: the scene supplies battle state and the halo that missiles
     * are added to, the effect layer pools and holds spawned effects, and the action player plays
     * the pet's animation sequences.
     */
    private BulletManager effectLayer;
    private PetActor scene;
    private SpineActor actionPlayer;

    private int skillId;
    private int scale;
    /**
     * Rows of the current stage's pattern: columns 2 and 3 are position offsets, column 8 is the
     * start count, column 1 is summed into totalDuration, and column 4 is reflected as 180 minus
     * its value for the mirrored copy.
     */
    private int[][] frames;
    /**
     * One countdown per row; a value of -1 means the row has fired this cycle.
     */
    private int[] frameCounters;
    /**
     * Ticks left in the pause between cycles; the timeline does not advance while it is above
     * zero.
     */
    private int waitTimer;
    private int totalDuration;
    private int cycleTime;
    /**
     * When true, spawnEffects skips the mirrored copy; reset sets it back to false.
     */
    private boolean singleEffect;
    private boolean active;
    private boolean hasSprites;
    /**
     * Sprite ids indexed by the same stage index as the patterns.
     */
    private int[] spriteIds;

    /**
     * The left and right missiles exist only for persistent sprites and are always created and
     * cleared together, so the code checks only leftEffect before touching rightEffect.
     */
    private Missile leftEffect;
    /**
     * Started but never added to scene.halo; its config is read only to decide whether the sprite
     * is persistent.
     */
    private Missile previewEffect;
    private Missile rightEffect;
    /**
     * Created by reset; until then update leaves them alone because they are null.
     */
    private Vector2 leftPos;
    private Vector2 rightPos;
    private boolean visible = false;

    /**
     * frameOffset is the base stage, subFrame the extra stage added on top while boosted, and
     * delayTimer the ticks left in the boosted stage.
     */
    private int frameOffset = 0;
    private int subFrame = 0;
    private int delayTimer = 0;

    /** Spawns the effects of one pattern row next to the player. */
    private void spawnEffects(int[] frameData, float x, float y) {
        // Persistent sprites already live as leftEffect and rightEffect, so a row firing adds
        // nothing for them.
        if (hasSprites) {
            if (!previewEffect.config.persistent) {
                // One missile on each side of the player.
                scene.halo.addMissile(spriteIds[frameOffset + subFrame], scale, leftPos);
                scene.halo.addMissile(spriteIds[frameOffset + subFrame], scale, rightPos);
            }
            return;
        }

        // Effect path: the row's effect, mirrored on the other side unless singleEffect is set.
        EffectSprite effect = effectLayer.obtainEffect();
        // Integer division halves the scale: a scale of 5 gives level 2, and a scale of 1 gives 0.
        int scaleCopy = scale;
        effect.setController(scene);
        effect.setOwner(effectLayer);
        effect.initFromData(frameData, frameData[2] + x + PlaneSideEffect.getOffsetX(),
                frameData[3] + y + PlaneSideEffect.getOffsetY(), scaleCopy / 2);

        // Skills 4 and 5 force the type; for other skills the first effect's type is not set here.
        if (skillId == 4) effect.setType(2);
        else if (skillId == 5) effect.setType(4);

        effectLayer.addEffect(effect);

        if (!singleEffect) {
            EffectSprite effect2 = effectLayer.obtainEffect();
            effect2.setController(scene);
            effect2.setOwner(effectLayer);
            // Mirror across the player: the x offsets are subtracted instead of added, and column
            // 4 becomes 180 minus it, so 60 turns into 120 and 90 stays 90. y is unchanged.
            effect2.initialize(frameData[1], 180 - frameData[4],
                    frameData[5], frameData[6], frameData[7],
                    x - frameData[2] - PlaneSideEffect.getOffsetX(),
                    frameData[3] + y + PlaneSideEffect.getOffsetY(),
                    frameData[9], scaleCopy / 2);

            if (skillId == 4) effect2.setType(2);
            else if (skillId == 5) effect2.setType(4);
            else effect2.setType(frameData[10]);

            effectLayer.addEffect(effect2);
        }
    }

    private void refreshFrame() {
        // Counters restart from their start values, so changing stage mid-cycle restarts every
        // row; waitTimer is left as it is.
        frames = PetBulletData.getPetPattern(skillId, frameOffset + subFrame);
        frameCounters = new int[frames.length];
        for (int i = 0; i < frameCounters.length; i++) {
            frameCounters[i] = frames[i][8];
        }
        if (hasSprites) {
            // The old missiles are marked dead before new ones are made, so two sets never stay in
            // the halo.
            if (leftEffect != null) {
                leftEffect.alive = false;
                leftEffect = null;
                rightEffect.alive = false;
                rightEffect = null;
            }
            if (previewEffect != null) {
                previewEffect.alive = false;
                previewEffect = null;
            }
            previewEffect = new Missile();
            previewEffect.start(spriteIds[frameOffset + subFrame], scale, leftPos);
            if (previewEffect.config.persistent) {
                leftEffect = new Missile();
                leftEffect.start(spriteIds[frameOffset + subFrame], scale, leftPos);
                rightEffect = new Missile();
                rightEffect.start(spriteIds[frameOffset + subFrame], scale, rightPos);
                scene.halo.addExistingMissile(leftEffect);
                scene.halo.addExistingMissile(rightEffect);
            }
            if (leftEffect != null) {
                // The hidden-effects setting overrides visible.
                leftEffect.setActive(visible && !scene.getBattleState().isEffectsHidden());
                rightEffect.setActive(visible && !scene.getBattleState().isEffectsHidden());
            }
        }
    }

    /** Counts down the boosted stage; when it runs out, drops back to the base stage. */
    private void tickDelay() {
        // The check is for greater than 1, so a timer set to 360 drops back on the 359th counted
        // tick. Ticks skipped by update's guards do not count, and the drop returns to
        // frameOffset, the base stage held before boosting.
        if (delayTimer > 1) {
            delayTimer--;
            if (delayTimer <= 1) {
                delayTimer = 0;
                subFrame = 0;
                refreshFrame();
                actionPlayer.playSequence("action_3", "action_0", true);
            }
        }
    }

    public void reset() {
        // Hides any persistent missiles first; active, skillId and delayTimer are not touched.
        setVisible(false);
        waitTimer = 0;
        frameOffset = 0;
        subFrame = 0;
        singleEffect = false;
        hasSprites = false;
        leftPos = new Vector2();
        rightPos = new Vector2();
    }

    /**
     * Follows the player position and advances the spawn timeline by one tick.
     */
    public void update(float x, float y) {
        // Positions are updated before the pause check, so they keep tracking the player while
        // paused. Sprite skills sit 15 above y, others 20.
        if (leftPos != null) {
            if (hasSprites) {
                leftPos.set(PlaneSideEffect.getOffsetX() + x, PlaneSideEffect.getOffsetY() + y + 15);
                rightPos.set(x - PlaneSideEffect.getOffsetX(), PlaneSideEffect.getOffsetY() + y + 15);
            } else {
                leftPos.set(PlaneSideEffect.getOffsetX() + x, PlaneSideEffect.getOffsetY() + y + 20);
                rightPos.set(x - PlaneSideEffect.getOffsetX(), PlaneSideEffect.getOffsetY() + y + 20);
            }
        }
        if (scene.getBattleState().isPaused()) {
            return;
        }
        if (!active || scene.isReady() || !visible) {
            return;
        }
        // A row with start count 3 fires on the fourth running tick. With the largest start count
        // M, a cycle lasts M+4 ticks: M+1 ticks of firing, one tick that finds every counter at
        // -1, and two pause ticks. For M=0, rows fire on ticks 1, 5, 9 and so on.
        if (waitTimer <= 0) {
            boolean allDone = true;
            for (int i = 0; i < frames.length; i++) {
                // A row with a negative start count never fires and does not keep the cycle from
                // ending.
                if (frameCounters[i] >= 0) {
                    if (frameCounters[i] == 0) {
                        spawnEffects(frames[i], x, y);
                    }
                    frameCounters[i]--;
                    allDone = false;
                }
            }
            // An empty pattern also lands here on every running tick, so it just cycles through
            // the pause.
            if (allDone) {
                waitTimer = 2;
                for (int i = 0; i < frameCounters.length; i++) {
                    frameCounters[i] = frames[i][8];
                }
            }
        } else {
            waitTimer--;
        }
        // The boosted countdown also advances during the pause between cycles.
        tickDelay();
    }

    public void play(int id, int offset, int scaleValue) {
        // Missiles are cleared before the id is checked, so a negative id also removes them.
        if (leftEffect != null) {
            leftEffect.alive = false;
            leftEffect = null;
            rightEffect.alive = false;
            rightEffect = null;
        }
        if (previewEffect != null) {
            previewEffect.alive = false;
            previewEffect = null;
        }
        if (id < 0) {
            active = false;
            return;
        }
        active = true;
        skillId = id;
        // A non-negative entry in petTypeIds selects the sprite path.
        if ((Integer) PetBulletData.petTypeIds.get(id) >= 0) {
            hasSprites = true;
            spriteIds = PetBulletData.getPetFrameValues(id);
        } else {
            hasSprites = false;
        }
        frameOffset = offset;
        scale = scaleValue;
        // Loads the stage at offset with no boost, because reloadFrames resets subFrame to 0.
        reloadFrames();
    }

    public void setActionPlayer(SpineActor player) {
        this.actionPlayer = player;
    }

    public void setEffectLayer(BulletManager layer) {
        this.effectLayer = layer;
    }

    public void setScene(PetActor sceneActor) {
        this.scene = sceneActor;
    }

    public void setVisible(boolean show) {
        this.visible = show;
        // While effects are hidden, show is ignored and the missiles stay inactive.
        if (leftEffect != null) {
            if (scene.getBattleState().isEffectsHidden()) {
                leftEffect.setActive(false);
                rightEffect.setActive(false);
            } else {
                leftEffect.setActive(show);
                rightEffect.setActive(show);
            }
        }
    }

    public void dispose() {
    }

    public void reloadFrames() {
        // Also cancels any boosted stage by zeroing subFrame and delayTimer, without playing the
        // drop-back sequence.
        if (!active) {
            return;
        }
        frames = PetBulletData.getPetPattern(skillId, frameOffset);
        subFrame = 0;
        delayTimer = 0;
        totalDuration = 0;
        cycleTime = 0;
        int maxValue = 0;
        for (int i = 0; i < frames.length; i++) {
            totalDuration += frames[i][1];
            if (frames[i][8] > maxValue) {
                maxValue = frames[i][8];
            }
        }
        // The largest start count, which is never below 0 because maxValue starts there, plus 2
        // divides 1000 in integer math and is multiplied by totalDuration. For example, a largest
        // count of 3 and a total of 5 give 200 times 5, which is 1000.
        cycleTime = (1000 / (maxValue == 0 ? 2 : maxValue + 2)) * totalDuration;
        frameCounters = new int[frames.length];
        for (int i = 0; i < frameCounters.length; i++) {
            frameCounters[i] = frames[i][8];
        }

        if (!hasSprites) {
            return;
        }
        if (leftEffect != null) {
            leftEffect.alive = false;
            leftEffect = null;
            rightEffect.alive = false;
            rightEffect = null;
        }
        if (previewEffect != null) {
            previewEffect.alive = false;
            previewEffect = null;
        }
        previewEffect = new Missile();
        previewEffect.start(spriteIds[frameOffset + subFrame], scale, leftPos);
        if (previewEffect.config.persistent) {
            leftEffect = new Missile();
            leftEffect.start(spriteIds[frameOffset + subFrame], scale, leftPos);
            rightEffect = new Missile();
            rightEffect.start(spriteIds[frameOffset + subFrame], scale, rightPos);
            scene.halo.addExistingMissile(leftEffect);
            scene.halo.addExistingMissile(rightEffect);
            leftEffect.setActive(visible && !scene.getBattleState().isEffectsHidden());
            rightEffect.setActive(visible && !scene.getBattleState().isEffectsHidden());
        }
    }

    // Moves up one stage; at the top, switches to the timed boosted stage.
    public void nextFrame() {
        if (!active) {
            return;
        }
        // With N stages, for example N=4, frameOffset steps 0 to 1 to 2; from 2, the next call
        // sets subFrame to 1, reaching index 3 as the boosted stage for 360 ticks.
        if (frameOffset + subFrame < PetBulletData.getPetFrameCount(skillId) - 1) {
            if (frameOffset < PetBulletData.getPetFrameCount(skillId) - 2) {
                frameOffset++;
            } else {
                subFrame = 1;
                delayTimer = 360;
                actionPlayer.playSequence("action_1", "action_2", true);
            }
            refreshFrame();
        } else {
            // Already boosted: if the base can still rise, frameOffset grows and subFrame shrinks
            // so the index stays N-1 and the timer keeps running. For N=4, offset 0 with subFrame
            // 3 becomes offset 1 with subFrame 2.
            if (frameOffset < PetBulletData.getPetFrameCount(skillId) - 2) {
                frameOffset++;
                subFrame = PetBulletData.getPetFrameCount(skillId) - 1 - frameOffset;
                refreshFrame();
            } else {
                // At the top base, the call only restarts the 360-tick timer and does not replay
                // the boost animation.
                subFrame = 1;
                delayTimer = 360;
                refreshFrame();
            }
        }
    }

    // Jumps straight to the timed last stage.
    public void skipToEnd() {
        if (active) {
            // The boost animation plays only when not already boosted. subFrame fills the gap to
            // the last stage; for N=4 and offset 1 it becomes 2. Each call restarts the timer at
            // 360.
            if (frameOffset + subFrame < PetBulletData.getPetFrameCount(skillId) - 1) {
                actionPlayer.playSequence("action_1", "action_2", true);
            }
            subFrame = PetBulletData.getPetFrameCount(skillId) - 1 - frameOffset;
            delayTimer = 360;
            refreshFrame();
        }
    }

    // Moves down one stage unless already at the last or the first one.
    public void previousFrame() {
        if (active) {
            // Boosted stages are not stepped down, which keeps subFrame and the timer consistent.
            if (frameOffset + subFrame < PetBulletData.getPetFrameCount(skillId) - 1
                    && frameOffset > 0) {
                frameOffset--;
                refreshFrame();
            }
        }
    }

    public void restart() {
        if (active) {
            // Goes back to the first base stage with no extra stage.
            frameOffset = 0;
            subFrame = 0;
            refreshFrame();
        }
    }
}
