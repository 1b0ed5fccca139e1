/*
 * A Runnable for a button action; its run only calls the owner's dismiss.
 */
package com.caltara.game.hud;

/**
 * The lose screen's next button: back to the menu page of the mode.
 */
class NextButtonHandler implements Runnable {
    final LoseMenu owner;

    NextButtonHandler(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
