/*
 * Close action of ZuanshiMenu: marks it hidden, clears the pending-reward flag and returns to
 * panel 10. Only when closeZiyuan is 0, FanLiBox is 1 and the super box is not bought does it then
 * open panel 54 with the super gift dialog in mode 0.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class CloseMenuRunnable implements Runnable {
    final ZuanshiMenu owner;

    CloseMenuRunnable(ZuanshiMenu x) {
        this.owner = x;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.showing = false;
        if (MainScreen.hasPendingReward) {
            MainScreen.hasPendingReward = false;
        }
        MainScreen.instance.switchPanel(10, -1);
        if (JalneTorGame.closeZiyuan == 0 && JalneTorGame.FanLiBox == 1 && !GameData.isBuySuperBox) {
            MainScreen.instance.superGiftDialog.setMode(0);
            MainScreen.instance.showPanel(54);
        }
    }
}
