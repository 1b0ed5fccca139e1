/*
 * Sets the scene's state to 2 after the plane image's rise, so the next act shows the toast.
 */
package com.caltara.game.hud;

class PlaneUnlockReadyTask implements Runnable {
    final PlaneUnlockListener listener;

    PlaneUnlockReadyTask(PlaneUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.state = 2;
    }
}
