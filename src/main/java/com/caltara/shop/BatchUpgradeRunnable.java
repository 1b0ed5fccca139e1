/*
 * Buys up to ten plane levels in one tap for the panel's ten-level button. It sums the per-level
 * getJinbishengji prices into panel.batchCost and charges them together. It then raises plane.lv
 * at once and leaves panel.batchRemaining steps for PlaneUpgradePanel.act to animate one by one,
 * with panel.batchUpgrading blocking both upgrade actions until they finish.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

class BatchUpgradeRunnable implements Runnable {
    final PlaneUpgradePanel panel;

    BatchUpgradeRunnable(PlaneUpgradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Runs only when no batch animation is pending and the plane is below its top level, which
        // is lvMax - 1 in zero-based terms.
        if (!this.panel.batchUpgrading && this.panel.plane.lv < this.panel.plane.lvMax - 1) {
            this.panel.batchCost = 0;
            // Levels are counted from plane.lv up to the one before lvMax - 1: with lv 95 and
            // lvMax 100, the prices for 95 to 98 are summed and batchRemaining grows by four.
            for (int i = 0; i < 10; i++) {
                if (this.panel.plane.lv + i >= this.panel.plane.lvMax - 1) {
                    break;
                }
                PlaneUpgradePanel planeUpgradePanel = this.panel;
                planeUpgradePanel.batchCost += this.panel.plane.getJinbishengji(this.panel.plane.lv + i);
                planeUpgradePanel = this.panel;
                planeUpgradePanel.batchRemaining++;
            }
            if (GameData.getJinBi() >= this.panel.batchCost) {
                this.panel.energyAnim.playAnimation("action_0", false);
                this.panel.hpAnim.playAnimation("action_0", false);
                this.panel.attackAnim.playAnimation("action_0", false);
                this.panel.levelAnim.playAnimation("action_1", false);
                GameData.addJinBi(-this.panel.batchCost);
                PlaneUpgradePanel planeUpgradePanel2 = this.panel;
                // The level jumps by ten and is then clamped, so in that example 105 becomes 99.
                // Only one shown step is taken here and the rest are left to act().
                planeUpgradePanel2.plane.lv += 10;
                planeUpgradePanel2 = this.panel;
                planeUpgradePanel2.currentLevel++;
                this.panel.batchUpgrading = true;
                this.panel.batchRemaining--;
                if (this.panel.plane.lv >= this.panel.plane.lvMax - 1) {
                    this.panel.plane.lv = this.panel.plane.lvMax - 1;
                }
                GameData.initShuxing(GameData.feijiID);
                GameData.setChengjiu(4, this.panel.plane.getPower());
                GameData.setChengjiu(6, this.panel.plane.lv + 1);
                JalneTorGame.statisticsService.onPurchase(0, 1, this.panel.batchCost);
                MainScreen.instance.homePanel.updateReward();
                SaveManager.instance.saveGame();
            } else {
                // On a short balance nothing is charged, and the queued steps are dropped before
                // the shortage dialog is given the total.
                this.panel.batchRemaining = 0;
                GameData.openJinbibuzu(this.panel.batchCost);
            }
            if (this.panel.currentLevel >= this.panel.plane.lvMax - 1) {
                this.panel.upgradeButton.remove();
                this.panel.upgradeTenButton.remove();
                this.panel.levelRow.remove();
                this.panel.hpRow.remove();
                this.panel.attackRow.remove();
            }
        }
    }
}
