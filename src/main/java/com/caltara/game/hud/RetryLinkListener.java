/*
 * A click listener that calls the owner's uploadScore once for each click on its actor.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The retry link after a failed score upload sends the score again.
 */
class RetryLinkListener extends ClickListener {
    final LoseMenu owner;

    RetryLinkListener(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.uploadScore();
    }
}
