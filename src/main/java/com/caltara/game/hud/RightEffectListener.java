package com.caltara.game.hud;

import com.d.b.o;
import com.d.b.u;

/**
 * Listens to the challenge win's treasure box: once the rewards are granted (rewardPhase above 0)
 * the box is taken down at the end of its loop, as the reward box replaces it.
 */
class RightEffectListener implements o {
    final WinMenu owner;

    RightEffectListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void a(int trackIndex) {
    }

    @Override
    public void b(int trackIndex) {
        if (owner.rewardPhase > 0) {
            owner.rightEffect.remove();
        }
    }

    @Override
    public void a(int trackIndex, int loopCount) {
    }

    @Override
    public void a(int trackIndex, u event) {
    }
}
