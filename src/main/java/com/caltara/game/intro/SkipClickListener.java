/*
 * Each click on the skip button calls advance, which moves one phase on, or ends the intro when it
 * is already in phase 2.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SkipClickListener extends ClickListener {

    final IntroScene intro;

    SkipClickListener(IntroScene intro) {
        this.intro = intro;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        intro.advance();
    }
}
