/*
 * A SpineActor built from an existing one through the super constructor, plus a reference to its
 * owner.
 */
package com.caltara.game.hud;

import com.jallara.SpineActor;

/**
 * The upgrade-plane button of the lose screen: a copy of the menu's Spine button.
 */
class LeftSpineButton extends SpineActor {
    final LoseMenu owner;

    LeftSpineButton(LoseMenu owner, SpineActor source) {
        super(source);
        this.owner = owner;
    }
}
