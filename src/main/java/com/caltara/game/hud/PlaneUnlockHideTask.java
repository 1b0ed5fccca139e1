/*
 * Removes the scene's ring actor once its fade to zero alpha has finished.
 */
package com.caltara.game.hud;

class PlaneUnlockHideTask implements Runnable {
    final PlaneUnlockListener listener;

    PlaneUnlockHideTask(PlaneUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.ringButton.remove();
    }
}
