/*
 * Spine actor built from an existing one, keeping a reference to the LoseMenu that owns it.
 */
package com.caltara.game.hud;

import com.jallara.SpineActor;

/**
 * The upgrade-equipment button of the lose screen: a copy of the menu's Spine button.
 */
class RightSpineButton extends SpineActor {
    final LoseMenu owner;

    RightSpineButton(LoseMenu owner, SpineActor source) {
        super(source);
        this.owner = owner;
    }
}
