/*
 * A background thread that sleeps index seconds and then sets the owner's running flag. An
 * interrupt during the sleep leaves the flag unchanged.
 */
package com.caltara.game.hud;

/**
 * Starts the win screen's bars after index seconds, off the render thread.
 */
class DelayThread extends Thread {
    final WinMenu owner;
    final int index;

    DelayThread(WinMenu owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(index * 1000L);
        } catch (InterruptedException e) {
            return;
        }
        owner.running = true;
    }
}
