/*
 * Only for shopType 4: sends statistics events 29 and 20, switches to panel 52, and then starts
 * the action of the first recognised open panel. Other shop types do nothing.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class OpenPageRunnable implements Runnable {
    final PurchaseDialog owner;

    OpenPageRunnable(PurchaseDialog x) {
        this.owner = x;
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = 0;
        if (PurchaseDialog.shopType == 4) {
            JalneTorGame.statisticsService.onEvent(29, null);
            JalneTorGame.statisticsService.onEvent(20, null);
            MainScreen.instance.switchPanel(52, -1);
            // Notify the first matching open panel
            while (true) {
                // Ids are checked in list order, and only 13, 11 and 29 stop the scan. With ids
                // [5, 11, 13] the scan skips 5, stops at 11 and starts battleBottomPanel's battle,
                // so 13 is never reached. An empty list starts nothing.
                if (i >= MainScreen.instance.openPanelIds.size) {
                    break;
                } else if (MainScreen.instance.openPanelIds.get(i).intValue() == 13) {
                    MainScreen.instance.levelPanel.startBattle();
                    break;
                } else if (MainScreen.instance.openPanelIds.get(i).intValue() == 11) {
                    MainScreen.instance.battleBottomPanel.startBattle(MainScreen.instance.bossSelectPanel.bossIndex);
                    break;
                } else if (MainScreen.instance.openPanelIds.get(i).intValue() == 29) {
                    MainScreen.instance.challengeDialog.notifyListener();
                    break;
                } else {
                    i++;
                }
            }
        }
    }
}
