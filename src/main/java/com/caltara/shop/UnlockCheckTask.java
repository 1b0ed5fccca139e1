/*
 * Buys the level's recommended item: kind 0 buys the plane, and any other kind buys the equipment.
 * Each purchase happens only when GameData does not already report that item as owned for
 * levelPanel's current stage index.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class UnlockCheckTask implements Runnable {
    final PurchaseDialog panel;
    private final int kind;

    UnlockCheckTask(PurchaseDialog panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (!GameData.getFeijiAll(MainScreen.instance.levelPanel.stageIndex)) {
                MainScreen.instance.levelPanel.buyRecommendPlane();
            }
        } else if (!GameData.getZhuangbeiAll(MainScreen.instance.levelPanel.stageIndex)) {
            MainScreen.instance.levelPanel.buyRecommendEquip();
        }
    }
}
