/*
 * Runs once panel two has slid in: loops the scene2 animation and types captions[1] at (20, 50),
 * wrapped to 440 px.
 */
package com.caltara.game.intro;

class PanelTwoCaption implements Runnable {

    final PanelTwoSlide slide;

    PanelTwoCaption(PanelTwoSlide slide) {
        this.slide = slide;
    }

    @Override
    public void run() {
        slide.intro.scene2Panel.playAnimation("scene2", true);
        slide.intro.scene2Panel.showCaption(slide.intro.captions[1], 20f, 50f, 440f);
    }
}
