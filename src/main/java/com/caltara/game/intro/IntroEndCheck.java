/*
 * Runs five seconds into panel five and ends the intro unless skipped is set.
 */
package com.caltara.game.intro;

class IntroEndCheck implements Runnable {

    final IntroScene intro;

    IntroEndCheck(IntroScene intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        if (!intro.skipped)
            intro.endIntro();
    }
}
