/*
 * A click listener that passes option 0 to the owner's handleOption, the same choice as tip 0 and
 * the left button.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Power-up tip 1 (levelling the plane) leads where the plane button does.
 */
class PowerupSlot1Listener extends ClickListener {
    final LoseMenu owner;

    PowerupSlot1Listener(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.handleOption(0);
    }
}
