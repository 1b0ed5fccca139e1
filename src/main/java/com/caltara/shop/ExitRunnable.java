/*
 * Only when shopType is 5, saves the time through GameData.setTime and then ends the process with
 * status 0.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;

class ExitRunnable implements Runnable {
    final PurchaseDialog owner;

    ExitRunnable(PurchaseDialog x) {
        this.owner = x;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PurchaseDialog.shopType == 5) {
            GameData.setTime();
            System.exit(0);
        }
    }
}
