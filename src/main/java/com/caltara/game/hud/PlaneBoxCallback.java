/*
 * A Runnable that sets the owner's rewardState to 1 when it runs and does nothing else.
 */
package com.caltara.game.hud;

/**
 * Closing the plane box offered after a won plane try-on: marks the offer as made, as the plane
 * trial does (rewardState 1).
 */
class PlaneBoxCallback implements Runnable {
    final WinMenu owner;

    PlaneBoxCallback(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rewardState = 1;
    }
}
