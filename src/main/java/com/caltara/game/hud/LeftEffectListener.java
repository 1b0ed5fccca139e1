/*
 * Plays the score-count sound when a track of the owner's leftEffect animation ends on one of
 * three named animations. start, complete and event do nothing.
 */
package com.caltara.game.hud;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * Listens to the win banner: when its opening part (action_0, _4 or _6) ends, the fanfare plays.
 */
class LeftEffectListener implements AnimationStateListener {
    final WinMenu owner;

    LeftEffectListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void start(int trackIndex) {
    }

    @Override
    public void end(int trackIndex) {
        // A missing track gives the name "null", which matches none of the three, so no sound
        // plays.
        String name = owner.leftEffect.getTrack(trackIndex) == null ? "null"
                : owner.leftEffect.getTrack(trackIndex).getAnimation().getName();
        if (name.equals("action_0") || name.equals("action_4") || name.equals("action_6")) {
            AudioManager.playSound(SoundEffect.sound_ui_score_count);
        }
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    @Override
    public void event(int trackIndex, Event event) {
    }
}
