/*
 * Slides panel two in from the left by shifting it one screen width, 480 px, to the left and
 * easing it back over 0.5 s; the caption step runs on arrival. At x = 8, the panel moves from -472
 * back to 8.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class PanelTwoSlide implements Runnable {

    final IntroScene intro;

    PanelTwoSlide(IntroScene i) {
        intro = i;
    }

    @Override
    public void run() {
        intro.scene2Panel.setX(intro.scene2Panel.getX() - 480f);
        intro.scene2Panel.addAction(Actions.sequence(
                Actions.moveBy(480f, 0f, 0.5f, Interpolation.pow5Out),
                Actions.run(new PanelTwoCaption(this))));
        intro.addActor(intro.scene2Panel);
    }
}
