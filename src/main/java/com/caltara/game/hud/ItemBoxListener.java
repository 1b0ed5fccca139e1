/*
 * A click listener that hands every click on its actor to the owner's handleContinue, the same
 * step the next button runs.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A touch on the reward item of the boss win screen goes on like the next button.
 */
class ItemBoxListener extends ClickListener {
    final WinMenu owner;

    ItemBoxListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.handleContinue();
    }
}
