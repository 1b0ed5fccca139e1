/*
 * Callback for the diamond-shortage toast. When FanLiBox is 1 and the super box is not yet bought,
 * it offers that box: through UnlockScreenManager in game state 2, or by setting up
 * superGiftDialog and showing panel 54. Otherwise it sends a diamond-pack request based on close15
 * and the 200-diamond shortfall. Each code is 7 plus the payIndex that ShopButtonListener assigns
 * for the same close15 case, except that close15 2 here skips the pack 1 check.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;

class ZuanshiShortageTask implements Runnable {
    final ShopButtonListener owner;

    ZuanshiShortageTask(ShopButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (JalneTorGame.FanLiBox == 1 && !GameData.isBuySuperBox) {
            if (JalneTorGame.GAME_state == 2) {
                UnlockScreenManager.instance.showDialogWithCallbacks(null, null);
            } else {
                MainScreen.instance.superGiftDialog.setMode(0);
                MainScreen.instance.superGiftDialog.setRewardInfo(1, 200F);
                MainScreen.instance.showPanel(54);
            }
        } else {
            // sendMenuType is set to 100 before any send; the button paths set it to 1 instead.
            SendFinish.sendMenuType = 100;
            if (JalneTorGame.close15 == 0) {
                // With 50 diamonds the shortfall is 150. If that exceeds pack 1's num[0], request
                // 10 is sent, otherwise 9.
                if ((200 - GameData.getZuanShi()) > ((DataZuanshi) GameData.dataZuanshi.get(1)).num[0])
                    JalneTorGame.jalneTor.slistener.send(10);
                else
                    JalneTorGame.jalneTor.slistener.send(9);
            } else if (JalneTorGame.close15 == 1) {
                JalneTorGame.jalneTor.slistener.send(10);
            } else if (JalneTorGame.close15 == 2) {
                // A match at pack i sends 10 - i, so i = 3 sends 7. If no pack exceeds the
                // shortfall, nothing is sent.
                for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                    if (200 - GameData.getZuanShi() < ((DataZuanshi) GameData.dataZuanshi.get(i)).num[0]) {
                        JalneTorGame.jalneTor.slistener.send(3 - i + 7);
                        break;
                    }
                }
            } else if (JalneTorGame.close15 == 3) {
                JalneTorGame.jalneTor.slistener.send(8);
            }
        }
    }
}
