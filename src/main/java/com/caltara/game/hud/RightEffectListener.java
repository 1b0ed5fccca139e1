/*
 * Spine animation listener for the WinMenu's right-hand effect actor; only the end callback acts,
 * and the other three are empty.
 */
package com.caltara.game.hud;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

/**
 * Listens to the challenge win's treasure box: once the rewards are granted (rewardPhase above 0)
 * the box is taken down at the end of its loop, as the reward box replaces it.
 */
class RightEffectListener implements AnimationStateListener {
    final WinMenu owner;

    RightEffectListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void start(int trackIndex) {
    }

    @Override
    public void end(int trackIndex) {
        // While rewardPhase is 0 or below, the effect is left in place and keeps playing until the
        // rewards have been granted.
        if (owner.rewardPhase > 0) {
            owner.rightEffect.remove();
        }
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    @Override
    public void event(int trackIndex, Event event) {
    }
}
