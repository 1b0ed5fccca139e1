/*
 * A click listener that passes option 1 to the owner's handleOption, the same choice that power-up
 * tip 2 makes.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Power-up tip 3 (better equipment) leads where the equipment button does.
 */
class PowerupSlot3Listener extends ClickListener {
    final LoseMenu owner;

    PowerupSlot3Listener(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.handleOption(1);
    }
}
