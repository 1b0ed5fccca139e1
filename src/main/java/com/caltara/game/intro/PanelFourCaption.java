/*
 * Runs once panel four has slid in: loops its two-part animation and types captions[3] at (20, 50)
 * in the panel, wrapped to 440 px.
 */
package com.caltara.game.intro;

class PanelFourCaption implements Runnable {

    final PanelFourSlide slide;

    PanelFourCaption(PanelFourSlide slide) {
        this.slide = slide;
    }

    @Override
    public void run() {
        slide.intro.scene4Panel.playAnimation("scene4", "scene004", true);
        slide.intro.scene4Panel.showCaption(slide.intro.captions[3], 20f, 50f, 440f);
    }
}
