/*
 * A click listener that passes option 1 to the owner's handleOption, the same choice that power-up
 * tip 3 makes.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Power-up tip 2 (upgrading equipment) leads where the equipment button does.
 */
class PowerupSlot2Listener extends ClickListener {
    final LoseMenu owner;

    PowerupSlot2Listener(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.handleOption(1);
    }
}
