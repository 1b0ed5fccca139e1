/*
 * Removes a bag entry from the plane shown in PlaneShowcase, unless the panel is confirming. It
 * clears the entry's flags, empties the plane's slot for that type, recalculates stats, refreshes
 * the plane panel and bag list, and saves.
 */
package com.caltara.shop;

import app.prefs.SaveManager;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class UnequipAction implements Runnable {
    final EquipItemWidget slot;

    UnequipAction(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void run() {
        if (!MainScreen.instance.bagPanel.confirming) {
            this.slot.beibaoData.zhuangbei = false;
            // feijiID goes back to 0 rather than -1; resetSelection checks zhuangbei first, so the
            // 0 alone does not mark the entry open.
            this.slot.beibaoData.feijiID = 0;
            GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zhuangbeiID[this.slot.beibaoData.type] = -1;
            MainScreen.instance.planePanel.updateEquipHints();
            GameData.initShuxing(PlaneShowcase.selectedIndex);
            MainScreen.instance.planePanel.refreshLoadout(PlaneShowcase.selectedIndex);
            MainScreen.instance.planePanel.refreshView();
            // The entry stays expanded in the rebuilt list.
            this.slot.beibaoData.open = true;
            MainScreen.instance.bagPanel.rebuildList();
            SaveManager.instance.saveGame();
        }
    }
}
