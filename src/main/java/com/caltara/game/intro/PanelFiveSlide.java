/*
 * First step of panel five's timeline: shifts the panel 480 px left, then slides it back over 0.5
 * s with pow5Out and starts its one-shot animation on arrival.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class PanelFiveSlide implements Runnable {

    final IntroScene intro;

    PanelFiveSlide(IntroScene intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        intro.scene5Panel.setX(intro.scene5Panel.getX() - 480f);
        intro.scene5Panel.addAction(Actions.sequence(
                Actions.moveBy(480f, 0f, 0.5f, Interpolation.pow5Out),
                Actions.run(new PanelFiveSound(this))));
        intro.addActor(intro.scene5Panel);
    }
}
