package com.caltara.shop;

import app.prefs.SaveManager;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

/**
 * Raises a bag entry one level for coins, unless the panel is confirming or the entry is already
 * at lvMax − 1. On success it plays the three upgrade effects, deducts the price of the current
 * level and increments both the entry's level and the widget's counter. It then recalculates
 * stats, records achievement 7 with the one-based level, reports the purchase and saves. Without
 * enough coins the shortfall dialog opens with that price.
 */
class UpgradeAction implements Runnable {
    final EquipItemWidget slot;

    UpgradeAction(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void run() {
        if (!MainScreen.instance.bagPanel.confirming && this.slot.beibaoData.lv < this.slot.itemData.lvMax - 1) {
            // The price comes from the level before the increment.
            if (GameData.getJinBi() >= this.slot.itemData.getJinbishengji(this.slot.beibaoData.lv)) {
                this.slot.upgradeFxA.playAnimation("action_0", false);
                this.slot.upgradeFxB.playAnimation("action_0", false);
                this.slot.upgradeFxC.playAnimation("action_2", false);
                GameData.addJinBi(-this.slot.itemData.getJinbishengji(this.slot.beibaoData.lv));
                EquipItemWidget widget = this.slot;
                widget.beibaoData.lv++;
                this.slot.level++;
                // Example: lvMax 10 and lv 8 → lv becomes 9 = lvMax − 1, so the list is rebuilt
                // and the row's upgrade controls are removed below.
                if (this.slot.beibaoData.lv >= this.slot.itemData.lvMax - 1) {
                    MainScreen.instance.bagPanel.rebuildList();
                }
                GameData.initShuxing(PlaneShowcase.selectedIndex);
                GameData.setChengjiu(7, this.slot.beibaoData.lv + 1);
                JalneTorGame.statisticsService.onPurchase(this.slot.beibaoData.type + 1, 1, this.slot.itemData.getJinbishengji(this.slot.beibaoData.lv));
                SaveManager.instance.saveGame();
            } else {
                GameData.openJinbibuzu(this.slot.itemData.getJinbishengji(this.slot.beibaoData.lv));
            }
            // At maximum level the upgrade controls are taken away
            if (this.slot.beibaoData.lv >= this.slot.itemData.lvMax - 1) {
                this.slot.upgradeButton.remove();
                this.slot.upgradeButtonAlt.remove();
                this.slot.sparkTop.remove();
                this.slot.sparkBottom.remove();
            }
        }
    }
}
