/*
 * Sets the scene's state to 2 after the equipment sprite's rise, so the next act shows the toast.
 */
package com.caltara.game.hud;

class WeaponUnlockReadyTask implements Runnable {
    final WeaponUnlockListener listener;

    WeaponUnlockReadyTask(WeaponUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.state = 2;
    }
}
