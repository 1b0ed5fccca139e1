/*
 * Spawns the fighter's transform bullets from BulletData patterns, with one pattern for each stage
 * index stage + subStage. setSkill loads stage 0 through reloadFrames. nextFrame, skipToEnd,
 * previousFrame and restart change the indices and reload the pattern through refreshFrames.
 * update, called once per tick, fires rows through spawnEffect into effectLayer and counts down
 * the boosted hold. Each row spawns one bullet at the player position plus the row's own offsets,
 * with no side offset and no mirrored copy.
 */
package com.caltara.game.bullet;

import com.game.particle.EffManager;
import com.jallara.SpineActor;
import com.caltara.game.battle.PetActor;
import com.caltara.game.data.BulletData;
import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * Drives the fighter's transform skill.
 * <p>
 * Every row of the current stage's pattern counts down from its column 8 value and
 * spawns its bullet when the count reaches zero. The stage index is capped at 3;
 * the boosted top stage is held for 360 ticks before dropping back.
 */
public class TransformAnimator {
    private BulletManager effectLayer;
    private PetActor scene;
    private SpineActor actionPlayer;

    /**
     * Rows of the current pattern: columns 2 and 3 are offsets from the player, column 8 is the
     * start count, and column 1 is summed into totalWeight.
     */
    private int[][] frames;
    private int[] frameCounters;
    /**
     * Ticks left in the pause between cycles.
     */
    private int delayTimer;
    private int totalWeight;
    private int cycleLength;
    /**
     * Passed unchanged to each spawned bullet.
     */
    private int level;
    /**
     * stage is the base stage from 0 to 2, subStage the extra stage while boosted, and holdTimer
     * the ticks left in the boost.
     */
    private int stage = 0;
    private int subStage = 0;
    private int holdTimer = 0;
    private int skillId = -1;
    private boolean visible = false;

    /** Spawn one transform bullet at the given position. */
    private void spawnEffect(int[] frameData, float x, float y) {
        // Unlike the pet version, the level is not halved here.
        EffectSprite effect = effectLayer.obtainEffect();
        int levelValue = level;
        effect.setController(scene);
        effect.setOwner(effectLayer);
        effect.initFromData(frameData, x, y, levelValue);
        effectLayer.addEffect(effect);
    }

    private void refreshFrames() {
        // The sum is capped at 3; for example, stage 2 with subStage 3 would give 5 and is reduced
        // to 3.
        int count = stage + subStage;
        if (count > 3) {
            count = 3;
        }
        frames = BulletData.getPattern(skillId, count);
        frameCounters = new int[frames.length];
        int length = frameCounters.length;
        for (int i = 0; i < length; i++) {
            frameCounters[i] = frames[i][8];
        }
    }

    /** When the 360-tick hold ends, drop back from the boosted stage. */
    private void tickHold() {
        // A timer set to 360 drops back on the 360th counted tick, to the pattern of stage; paused
        // or hidden ticks do not count.
        if (holdTimer > 0) {
            holdTimer--;
            if (holdTimer <= 0) {
                subStage = 0;
                refreshFrames();
                actionPlayer.playSequence("action_3", "action_0", true);
            }
        }
    }

    public void reset() {
        // skillId and frames are kept, so the old pattern stays loaded until the next reload.
        visible = false;
        delayTimer = 0;
        stage = 0;
        subStage = 0;
        holdTimer = 0;
    }

    /** Advances the stage's spawn timeline by one tick. */
    public void update(float x, float y) {
        if (scene.getBattleState().isPaused()) {
            return;
        }
        if (scene.isReady() || !visible) {
            return;
        }
        // With the largest start count M, a cycle lasts M+4 ticks: M+1 ticks of firing, one tick
        // that finds every counter at -1, and two pause ticks. A row with start count 2 fires on
        // ticks 3, 9 and so on when M is 2.
        if (delayTimer <= 0) {
            boolean allDone = true;
            int length = frames.length;
            for (int i = 0; i < length; i++) {
                if (frameCounters[i] >= 0) {
                    if (frameCounters[i] == 0) {
                        // The bullet is placed at the row offset plus the player position.
                        spawnEffect(frames[i], frames[i][2] + x, frames[i][3] + y);
                    }
                    frameCounters[i]--;
                    allDone = false;
                }
            }
            if (allDone) {
                delayTimer = 2;
                int length1 = frameCounters.length;
                for (int i = 0; i < length1; i++) {
                    frameCounters[i] = frames[i][8];
                }
            }
        } else {
            delayTimer--;
        }
        // The hold counts down even during the pause between cycles.
        tickHold();
    }

    public void setSkill(int id, int _unused, int levelValue) {
        skillId = id;
        stage = 0;
        level = levelValue;
        // Loads the pattern for stage 0 and cancels any hold.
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
        // Only update reads this flag.
        this.visible = show;
    }

    public void dispose() {
    }

    public void reloadFrames() {
        // Uses stage alone and cancels the hold without playing the drop-back sequence.
        holdTimer = 0;
        subStage = 0;
        frames = BulletData.getPattern(skillId, stage);
        totalWeight = 0;
        cycleLength = 0;
        int length = frames.length;
        int maxValue = 0;
        for (int i = 0; i < length; i++) {
            totalWeight += frames[i][1];
            if (frames[i][8] > maxValue) {
                maxValue = frames[i][8];
            }
        }
        if (maxValue == 0) {
            maxValue = 2;
        } else {
            maxValue += 2;
        }
        // For example, a largest start count of 8 gives 1000 / 10 = 100, and a totalWeight of 3
        // makes 300; a largest count of 0 gives 500 per unit of weight.
        cycleLength = (1000 / maxValue) * totalWeight;
        frameCounters = new int[frames.length];
        int length1 = frameCounters.length;
        for (int i = 0; i < length1; i++) {
            frameCounters[i] = frames[i][8];
        }
    }

    // Moves up one stage; at the top, switches to the timed boosted stage.
    public void nextFrame() {
        // stage steps 0 to 1 to 2; from 2, subStage 1 reaches index 3 and starts the 360-tick
        // hold.
        if (stage + subStage < 3) {
            if (stage < 2) {
                stage++;
            } else {
                subStage = 1;
                holdTimer = 360;
                if (!scene.isManualControl()) {
                    EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0f, 400.0f, true);
                    AudioManager.playSound(SoundEffect.sound_ingame_figher_transform);
                }
                actionPlayer.playSequence("action_1", "action_2", true);
            }
            refreshFrames();
        } else if (stage < 2) {
            // Already boosted: the index stays 3, so the pattern is unchanged and needs no reload;
            // the hold keeps running.
            stage++;
            subStage = 3 - stage;
        } else {
            // At the top base, the hold restarts at 360 and the boost sequence is not replayed.
            subStage = 1;
            holdTimer = 360;
            refreshFrames();
            if (!scene.isManualControl()) {
                EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0f, 400.0f, true);
                AudioManager.playSound(SoundEffect.voice_thrill);
            }
        }
    }

    // Jumps straight to the timed boosted stage.
    public void skipToEnd() {
        // The voice cue plays only when already boosted; the transform effect and sound are
        // skipped under manual control.
        if (stage + subStage < 3) {
            actionPlayer.playSequence("action_1", "action_2", true);
        } else {
            AudioManager.playSound(SoundEffect.voice_thrill);
        }
        subStage = 3 - stage;
        holdTimer = 360;
        refreshFrames();
        if (!scene.isManualControl()) {
            EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0f, 400.0f, true);
            AudioManager.playSound(SoundEffect.sound_ingame_figher_transform);
        }
    }

    // Moves down one stage unless boosted or already at the first one.
    public void previousFrame() {
        // Boosted stages are not stepped down, which keeps subStage and the hold consistent.
        if (stage + subStage >= 3 || stage <= 0) {
            return;
        }
        stage--;
        refreshFrames();
    }

    public void restart() {
        stage = 0;
        subStage = 0;
        refreshFrames();
    }

    public boolean isHolding() {
        return holdTimer > 0;
    }
}
