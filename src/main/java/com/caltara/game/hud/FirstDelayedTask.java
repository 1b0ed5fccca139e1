/*
 * A Runnable that sets the owner's running flag as soon as it runs; it adds no delay of its own.
 */
package com.caltara.game.hud;

/**
 * One second after WinMenu.show: the bars and counters start.
 */
class FirstDelayedTask implements Runnable {
    final WinMenu owner;

    FirstDelayedTask(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.running = true;
    }
}
