/*
 * Slides panel three in from the left by shifting it one screen width, 480 px, to the left and
 * easing it back over 0.5 s; the caption step runs on arrival. At x = 8, the panel moves from -472
 * back to 8.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class PanelThreeSlide implements Runnable {

    final IntroScene intro;

    PanelThreeSlide(IntroScene i) {
        intro = i;
    }

    @Override
    public void run() {
        intro.scene3Panel.setX(intro.scene3Panel.getX() - 480f);
        intro.scene3Panel.addAction(Actions.sequence(
                Actions.moveBy(480f, 0f, 0.5f, Interpolation.pow5Out),
                Actions.run(new PanelThreeCaption(this))));
        intro.addActor(intro.scene3Panel);
    }
}
