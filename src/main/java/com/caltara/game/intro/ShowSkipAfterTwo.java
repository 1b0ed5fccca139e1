/*
 * Last step of the opening timeline, at 5 s: shows the skip button and lets act start counting
 * toward an auto-advance.
 */
package com.caltara.game.intro;

class ShowSkipAfterTwo implements Runnable {

    final IntroScene intro;

    ShowSkipAfterTwo(IntroScene i) {
        intro = i;
    }

    @Override
    public void run() {
        intro.addActor(intro.skipButton);
        intro.inputReady = true;
    }
}
