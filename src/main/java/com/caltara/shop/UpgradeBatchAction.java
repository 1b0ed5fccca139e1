/*
 * Upgrades a bag entry up to ten levels in one payment, unless the panel is confirming. The
 * widget's selected field holds the total price and upgradeLeft holds the number of levels priced.
 * On success the coins are deducted, confirming is set on BagPanel and the level jumps, then is
 * capped at lvMax − 1. Stats, achievement 7, purchase statistics and the save follow. Without
 * enough coins upgradeLeft goes back to 0 and the shortfall dialog shows the total.
 */
package com.caltara.shop;

import app.prefs.SaveManager;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class UpgradeBatchAction implements Runnable {
    final EquipItemWidget slot;

    UpgradeBatchAction(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void run() {
        if (!MainScreen.instance.bagPanel.confirming) {
            this.slot.upgradeLeft = 0;
            this.slot.upgradeFrame = 0;
            if (this.slot.beibaoData.lv < this.slot.itemData.lvMax - 1) {
                this.slot.selected = 0;
                // Sum the cost of up to ten levels, stopping at the maximum level
                for (int i = 0; i < 10 && this.slot.beibaoData.lv + i < this.slot.itemData.lvMax - 1; i++) {
                    EquipItemWidget widget = this.slot;
                    widget.selected += this.slot.itemData.getJinbishengji(this.slot.beibaoData.lv + i);
                    EquipItemWidget widget2 = this.slot;
                    widget2.upgradeLeft++;
                }
                if (GameData.getJinBi() >= this.slot.selected) {
                    this.slot.upgradeFxA.playAnimation("action_0", false);
                    this.slot.upgradeFxB.playAnimation("action_0", false);
                    this.slot.upgradeFxC.playAnimation("action_2", false);
                    GameData.addJinBi(-this.slot.selected);
                    EquipItemWidget widget3 = this.slot;
                    // The level rises by ten whatever upgradeLeft is; with lv 15 that gives 25,
                    // which the clamp below turns into 19.
                    widget3.beibaoData.lv += 10;
                    this.slot.level++;
                    // Setting confirming blocks every row's equip, unequip, upgrade and item click
                    // until a tab change or closing the bag clears it.
                    MainScreen.instance.bagPanel.confirming = true;
                    EquipItemWidget widget4 = this.slot;
                    // upgradeLeft counts the priced levels still pending after this first one, 3
                    // in the example above.
                    widget4.upgradeLeft--;
                    if (this.slot.beibaoData.lv >= this.slot.itemData.lvMax - 1) {
                        this.slot.beibaoData.lv = this.slot.itemData.lvMax - 1;
                    }
                    GameData.initShuxing(PlaneShowcase.selectedIndex);
                    GameData.setChengjiu(7, this.slot.beibaoData.lv + 1);
                    JalneTorGame.statisticsService.onPurchase(this.slot.beibaoData.type + 1, 1, this.slot.selected);
                    SaveManager.instance.saveGame();
                } else {
                    this.slot.upgradeLeft = 0;
                    GameData.openJinbibuzu(this.slot.selected);
                }
                // This check reads the widget's level counter, not the entry's lv.
                if (this.slot.level >= this.slot.itemData.lvMax - 1) {
                    this.slot.upgradeButton.remove();
                    this.slot.upgradeButtonAlt.remove();
                    this.slot.sparkTop.remove();
                    this.slot.sparkBottom.remove();
                }
            }
        }
    }
}
