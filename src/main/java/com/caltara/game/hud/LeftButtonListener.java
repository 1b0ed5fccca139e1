/*
 * A click listener that calls the owner's handleOption with 0, the same choice that power-up tips
 * 0 and 1 make.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * "Upgrade plane" on the lose screen: to the hangar (loseState 1).
 */
class LeftButtonListener extends ClickListener {
    final LoseMenu owner;

    LeftButtonListener(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.handleOption(0);
    }
}
