/*
 * Forwards each Spine animation event's integer value to IntroScene.onCue; the start, complete and
 * end callbacks do nothing. playPanelFive attaches it to panel five only.
 */
package com.caltara.game.intro;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

class CueListener implements AnimationStateListener {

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
    public void event(int trackIndex, Event event) {
        intro.onCue(event.getInt());
    }

    @Override
    public void end(int trackIndex) {
    }
}
