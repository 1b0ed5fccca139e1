/*
 * Close action for VipDialog: it marks the dialog inactive and clears firstOpen. When GAME_state
 * is 2 it detaches the dialog and removes the first 39 from openPanelIds itself; otherwise it
 * calls switchPanel with id 39.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class VipCloseTask2 implements Runnable {
    final VipDialog dialog;

    VipCloseTask2(VipDialog parent) {
        dialog = parent;
    }

    @Override
    public void run() {
        dialog.active = false;
        VipDialog.firstOpen = false;
        if (JalneTorGame.GAME_state == 2) {
            dialog.remove();
            for (int i = 0; i < MainScreen.instance.openPanelIds.size; i++) {
                if (MainScreen.instance.openPanelIds.get(i) == 39) {
                    MainScreen.instance.openPanelIds.removeIndex(i);
                    break;
                }
            }
        } else {
            MainScreen.instance.switchPanel(39, -1);
        }
    }
}
