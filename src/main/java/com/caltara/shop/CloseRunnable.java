/*
 * Close action for the upgrade panel: it clears any pending batch animation state so a reopened
 * panel starts idle, then switches MainScreen to panel 22.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseRunnable implements Runnable {
    final PlaneUpgradePanel panel;

    CloseRunnable(PlaneUpgradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.batchUpgrading = false;
        this.panel.batchRemaining = 0;
        this.panel.animFrames = 0;
        MainScreen.instance.switchPanel(22, -1);
    }
}
