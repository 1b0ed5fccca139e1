/*
 * Runs once panel three has slid in: loops the scene3 animation and types captions[2] at (20, 50)
 * in the panel, wrapped to 440 px.
 */
package com.caltara.game.intro;

class PanelThreeCaption implements Runnable {

    final PanelThreeSlide slide;

    PanelThreeCaption(PanelThreeSlide slide) {
        this.slide = slide;
    }

    @Override
    public void run() {
        slide.intro.scene3Panel.playAnimation("scene3", true);
        slide.intro.scene3Panel.showCaption(slide.intro.captions[2], 20f, 50f, 440f);
    }
}
