package com.caltara.game.intro;

import com.d.b.o;
import com.d.b.u;

/**
 * Turns spine events into IntroScene.onCue calls using each event's integer value. The other
 * callbacks are left empty on purpose.
 */
class CueListener implements o {

    final IntroScene intro;

    CueListener(IntroScene intro) {
        this.intro = intro;
    }

    @Override
    public void a(int trackIndex) {
    }

    @Override
    public void a(int trackIndex, int loopCount) {
    }

    @Override
    public void a(int trackIndex, u event) {
        intro.onCue(event.a());
    }

    @Override
    public void b(int trackIndex) {
    }
}
