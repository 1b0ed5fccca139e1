/*
 * Buys one plane level with JinBi for the panel's single upgrade button. The price is
 * getJinbishengji at the current zero-based lv. On success, lv and the panel's shown currentLevel
 * rise together, derived stats are rebuilt, setChengjiu and statistics are updated, and the game
 * is saved.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

class UpgradeRunnable implements Runnable {
    final PlaneUpgradePanel panel;

    UpgradeRunnable(PlaneUpgradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Blocked while a batch animation is pending, so the single and ten-level upgrades cannot
        // overlap.
        if (!this.panel.batchUpgrading && this.panel.plane.lv < this.panel.plane.lvMax - 1) {
            if (GameData.getJinBi() >= this.panel.plane.getJinbishengji(this.panel.plane.lv)) {
                this.panel.energyAnim.playAnimation("action_0", false);
                this.panel.hpAnim.playAnimation("action_0", false);
                this.panel.attackAnim.playAnimation("action_0", false);
                this.panel.levelAnim.playAnimation("action_1", false);
                GameData.addJinBi(-this.panel.plane.getJinbishengji(this.panel.plane.lv));
                this.panel.plane.lv++;
                this.panel.currentLevel++;
                GameData.initShuxing(GameData.feijiID);
                GameData.setChengjiu(4, this.panel.plane.getPower());
                GameData.setChengjiu(6, this.panel.plane.lv + 1);
                JalneTorGame.statisticsService.onPurchase(0, 1, this.panel.plane.getJinbishengji(this.panel.plane.lv));
                MainScreen.instance.homePanel.updateReward();
                SaveManager.instance.saveGame();
            } else {
                GameData.openJinbibuzu(this.panel.plane.getJinbishengji(this.panel.plane.lv));
            }
            // This check also runs after a failed purchase. Once lv reaches lvMax - 1 the upgrade
            // controls are removed, matching refreshData, which adds them only below that level.
            if (this.panel.plane.lv >= this.panel.plane.lvMax - 1) {
                this.panel.upgradeButton.remove();
                this.panel.upgradeTenButton.remove();
                this.panel.levelRow.remove();
                this.panel.hpRow.remove();
                this.panel.attackRow.remove();
            }
        }
    }
}
