package com.caltara.game.intro;

import com.jallara.anim.AnimationEvent;
import com.jallara.anim.AnimationListener;

/**
 * Turns spine events into IntroScene.onCue calls using each event's integer value. The other
 * callbacks are left empty on purpose.
 */
class CueListener implements AnimationListener {

    final IntroScene intro;

    CueListener(IntroScene intro) {
        this.intro = intro;
    }

    @Override
    public void start(int trackIndex) {
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    @Override
    public void event(int trackIndex, AnimationEvent event) {
        intro.onCue(event.getIntValue());
    }

    @Override
    public void end(int trackIndex) {
    }
}
