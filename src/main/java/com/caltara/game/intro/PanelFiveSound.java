/*
 * Runs once panel five has slid into place and plays scene5 a single time, without looping.
 */
package com.caltara.game.intro;

class PanelFiveSound implements Runnable {

    final PanelFiveSlide slide;

    PanelFiveSound(PanelFiveSlide slide) {
        this.slide = slide;
    }

    @Override
    public void run() {
        slide.intro.scene5Panel.playAnimation("scene5", false);
    }
}
