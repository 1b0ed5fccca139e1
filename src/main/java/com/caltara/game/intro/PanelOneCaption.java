/*
 * Runs once panel one has slid in: loops its two-part animation and types captions[0] at (20, 50)
 * in the panel, wrapped to 440 px.
 */
package com.caltara.game.intro;

class PanelOneCaption implements Runnable {

    final PanelOneSlide slide;

    PanelOneCaption(PanelOneSlide slide) {
        this.slide = slide;
    }

    @Override
    public void run() {
        slide.intro.scene1Panel.playAnimation("scene1", "scene001", true);
        slide.intro.scene1Panel.showCaption(slide.intro.captions[0], 20f, 50f, 440f);
    }
}
