/*
 * Rank-button action: switches panels 0, 27 and 28, each with 32. Only when JalneTorGame.isNetwork
 * is set does it go further: if MainScreen.flagSummonReady is set it reports a rank request with
 * the sv_huodong_go id, otherwise it rebuilds the rank panel's list.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class RankClickRunnable implements Runnable {
    RankClickRunnable(BattleStartPanel panel) {
        this.panel = panel;
    }

    public void run() {
        MainScreen.instance.switchPanel(0, 32);
        MainScreen.instance.switchPanel(27, 32);
        MainScreen.instance.switchPanel(28, 32);
        if (JalneTorGame.isNetwork)
        {
            if (MainScreen.flagSummonReady)
            {
                JalneTorGame.statisticsService.onMyRank(GameData.sv_huodong_go.getId());
            }
            else
            {
                MainScreen.instance.rankPanel.rebuildList();
            }
        }
    }

    final BattleStartPanel panel;
}
