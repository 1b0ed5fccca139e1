/*
 * A Runnable that calls the owner's handleContinue, the same step that a click on the item box
 * takes.
 */
package com.caltara.game.hud;

/**
 * The win screen's next button: skip the count-up, then settle and leave.
 */
class NextButtonListener implements Runnable {
    final WinMenu owner;

    NextButtonListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleContinue();
    }
}
