/*
 * Click listener on the lose screen's right-hand button; every click hands option 1 to
 * LoseMenu.handleOption.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * "Upgrade equipment" on the lose screen: to the equipment page of the hangar (loseState 2).
 */
class RightButtonListener extends ClickListener {
    final LoseMenu owner;

    RightButtonListener(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.handleOption(1);
    }
}
