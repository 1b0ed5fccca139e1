/*
 * Claims an achievement reward: marks it claimed, then credits GameData by type. Type -2 goes to
 * addZuanShi and type -1 to addJinBi. Type 0 adds to the bomb count when the reward id is 0 and to
 * the shield count otherwise. It then saves and refreshes the achievement and home panels; any
 * other type is marked claimed with nothing credited.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

class RewardClaimRunnable implements Runnable {
    RewardClaimRunnable(AchievementItem item) {
        this.item = item;
    }

    public void run() {
        // The flag is set before the save below, so it is stored together with the new balances.
        item.data.lingqu = true;
        switch (item.data.jiangliType) {
            case -2:
                GameData.addZuanShi(item.data.jiangliNum);

                break;
            case -1:
                GameData.addJinBi(item.data.jiangliNum);

                break;
            case 0:
                if (item.data.jiangliID == 0)
                    GameData.addbombNum(item.data.jiangliNum);
                else
                    GameData.addhudunNum(item.data.jiangliNum);
                break;
            default:
                break;
        }
        SaveManager.instance.saveGame();
        MainScreen.instance.achievementPanel.reload();
        MainScreen.instance.homePanel.updateReward();
    }

    final AchievementItem item;
}
