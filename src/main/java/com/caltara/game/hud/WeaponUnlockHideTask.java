/*
 * Removes the scene's action button actor once its fade to zero alpha has finished.
 */
package com.caltara.game.hud;

class WeaponUnlockHideTask implements Runnable {
    final WeaponUnlockListener listener;

    WeaponUnlockHideTask(WeaponUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.actionButton.remove();
    }
}
