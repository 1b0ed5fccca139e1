/*
 * Each stage change restarts the same missile with a new sprite id; the id is taken at frameIndex
 * + subIndex from BulletData.getFrameValues. Base stages run from 0 to 2, and 3 is the boosted
 * stage. setSkill must run before any stage method, because applySprite uses the missile that
 * reloadSprite creates.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.math.Vector2;
import com.e.missile.Missile;
import com.game.particle.EffManager;
import com.jallara.SpineActor;
import com.caltara.game.battle.PetActor;
import com.caltara.game.data.BulletData;
import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * Shows the fighter's transform skill as a single {@link Missile} that follows the
 * player. The sprite is restarted with the id of the current stage; the boosted top
 * stage is held for 360 ticks before dropping back.
 */
public class SpriteAnimator {
    private PetActor scene;
    private SpineActor actionPlayer;

    private int scaleUnused;
    private int stage;
    private int delayMs;
    /**
     * Passed as the second argument of every Missile.start call.
     */
    private int levelSeed;
    private int[] frameIds;

    private Missile sprite;
    /**
     * The same object is passed to start each time, and update overwrites it in place.
     */
    private Vector2 position;
    private int skillId = -1;
    private boolean visible = false;
    private int frameIndex = 0;
    private int subIndex = 0;
    private int holdTimer = 0;

    private void applySprite() {
        // Restarts the existing missile instead of creating a new one; the hidden-effects setting
        // overrides visible.
        sprite.start(frameIds[frameIndex + subIndex], levelSeed, position);
        if (scene.getBattleState().isEffectsHidden()) {
            sprite.setActive(false);
        } else {
            sprite.setActive(visible);
        }
    }

    /** When the 360-tick hold ends, drop back from the boosted stage. */
    private void tickHold() {
        // The check is for above 0, so a timer set to 360 drops back on the 360th counted tick, to
        // stage frameIndex. Ticks skipped by update's guards do not count.
        if (holdTimer > 0) {
            holdTimer--;
            if (holdTimer <= 0) {
                subIndex = 0;
                applySprite();
                actionPlayer.playSequence("action_3", "action_0", true);
            }
        }
    }

    public void reset() {
        // The missile is not removed; the next applySprite or reloadSprite call hands it the new
        // position object.
        position = new Vector2();
        setVisible(false);
        scaleUnused = 0;
        frameIndex = 0;
        subIndex = 0;
        holdTimer = 0;
    }

    public void update(float x, float y) {
        // The position is set before the pause check, so it tracks the player while paused.
        position.set(x, y);
        if (scene.getBattleState().isPaused()) {
            return;
        }
        if (scene.isReady() || !visible) {
            return;
        }
        tickHold();
    }

    public void setSkill(int id, int _unused, int seed) {
        skillId = id;
        frameIds = BulletData.getFrameValues(id);
        // reloadSprite then clears subIndex and the hold.
        frameIndex = 0;
        levelSeed = seed;
        reloadSprite();
    }

    public void setVisible(boolean show) {
        visible = show;
        if (sprite != null) {
            if (scene.getBattleState().isEffectsHidden()) {
                sprite.setActive(false);
            } else {
                sprite.setActive(show);
            }
        }
    }

    public void setActionPlayer(SpineActor player) {
        this.actionPlayer = player;
    }

    public void setScene(PetActor sceneActor) {
        this.scene = sceneActor;
    }

    public void dispose() {
    }

    public void reloadSprite() {
        subIndex = 0;
        holdTimer = 0;
        stage = 0;
        delayMs = 0;
        delayMs = stage * 500;
        // The previous missile is marked dead before it is replaced, so only one stays in the
        // halo.
        if (sprite != null) {
            sprite.alive = false;
            sprite = null;
        }
        sprite = new Missile();
        sprite.start(frameIds[frameIndex + subIndex], levelSeed, position);
        // setActive is not called here; visibility is applied on the next applySprite or
        // setVisible call.
        scene.halo.addExistingMissile(sprite);
    }

    // Moves up one stage; at the top, switches to the timed boosted stage.
    public void nextFrame() {
        // frameIndex steps 0 to 1 to 2, then subIndex 1 gives stage 3. The particle effect and
        // sound are skipped under manual control; the boost sequence always plays.
        if (frameIndex + subIndex < 3) {
            if (frameIndex < 2) {
                frameIndex++;
            } else {
                subIndex = 1;
                holdTimer = 360;
                if (!scene.isManualControl()) {
                    EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0f, 400.0f, true);
                    AudioManager.playSound(SoundEffect.sound_ingame_figher_transform);
                }
                actionPlayer.playSequence("action_1", "action_2", true);
            }
            applySprite();
        } else if (frameIndex < 2) {
            // Already boosted: the base rises and subIndex shrinks so the stage stays at 3, for
            // example 1+2 becomes 2+1, and the hold keeps running.
            frameIndex++;
            subIndex = 3 - frameIndex;
            applySprite();
        } else {
            // At the top base, the hold restarts at 360 with a different sound and no action
            // sequence.
            subIndex = 1;
            holdTimer = 360;
            if (!scene.isManualControl()) {
                EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0f, 400.0f, true);
                AudioManager.playSound(SoundEffect.voice_thrill);
            }
            applySprite();
        }
    }

    // Jumps straight to the timed boosted stage.
    public void skipToEnd() {
        // Outside manual control, this plays the voice cue when already boosted plus the transform
        // sound. subIndex = 3 - frameIndex reaches stage 3 from any base, for example 0+3.
        if (frameIndex + subIndex < 3) {
            actionPlayer.playSequence("action_1", "action_2", true);
        } else {
            AudioManager.playSound(SoundEffect.voice_thrill);
        }
        if (!scene.isManualControl()) {
            EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0f, 400.0f, true);
            AudioManager.playSound(SoundEffect.sound_ingame_figher_transform);
        }
        subIndex = 3 - frameIndex;
        holdTimer = 360;
        applySprite();
    }

    // Moves down one stage unless boosted or already at the first one.
    public void previousFrame() {
        if (frameIndex + subIndex >= 3 || frameIndex <= 0) {
            return;
        }
        frameIndex--;
        applySprite();
    }

    public void restart() {
        frameIndex = 0;
        subIndex = 0;
        applySprite();
    }

    public boolean isHolding() {
        return holdTimer > 0;
    }
}
