/*
 * Runnable that puts WinMenu.nextButton onto the win menu when a delayed action fires it.
 */
package com.caltara.game.hud;

/**
 * Two seconds after WinMenu.show: the next button comes up and takes touches.
 */
class SecondDelayedTask implements Runnable {
    final WinMenu owner;

    SecondDelayedTask(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.addActor(owner.nextButton);
    }
}
