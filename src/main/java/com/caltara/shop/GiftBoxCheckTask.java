/*
 * Runnable that clears MainScreen's pending-reward flag and switches to panel 9. After that it
 * shows panel 54, with the super-gift dialog in mode 0, only when closeZiyuan is 0, FanLiBox is 1
 * and GameData.isBuySuperBox is false.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class GiftBoxCheckTask implements Runnable {
    final GoldShopPanel outer;

    GiftBoxCheckTask(GoldShopPanel outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The flag is cleared on every run, whether or not the later dialog condition holds.
        if (MainScreen.hasPendingReward) {
            MainScreen.hasPendingReward = false;
        }

        MainScreen.instance.switchPanel(9, -1);

        if (JalneTorGame.closeZiyuan == 0
                && JalneTorGame.FanLiBox == 1
                && !GameData.isBuySuperBox) {
            MainScreen.instance.superGiftDialog.setMode(0);
            MainScreen.instance.showPanel(54);
        }
    }
}
