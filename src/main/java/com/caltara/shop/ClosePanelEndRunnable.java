/*
 * Final close step for VipRewardPanel: clears its static isActive flag and switches the main
 * screen to panel 53 with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ClosePanelEndRunnable implements Runnable {
    ClosePanelEndRunnable(ClosePanelRunnable2 closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    public void run() {
        VipRewardPanel.isActive = false;
        MainScreen.instance.switchPanel(53, -1);
    }

    final ClosePanelRunnable2 closeRunnable;
}
