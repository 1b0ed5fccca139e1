/*
 * Equips a bag entry on the plane shown in PlaneShowcase, one entry per type slot. It updates both
 * sides of the link: the entry's zhuangbei and feijiID fields and the plane's zhuangbeiID array,
 * which holds bag indexes with -1 for an empty slot. It then recalculates stats, refreshes the
 * plane panel and bag list, records achievement 4 with the plane's power and saves.
 */
package com.caltara.shop;

import app.prefs.SaveManager;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class EquipAction implements Runnable {
    final EquipItemWidget slot;

    EquipAction(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void run() {
        if (!MainScreen.instance.bagPanel.confirming) {
            // Release whatever item currently occupies this slot type on the plane
            if (GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zhuangbeiID[this.slot.beibaoData.type] > -1) {
                // Clearing the old entry's flag keeps two bag entries from both claiming the same
                // slot.
                GameData.dataBeibao.get(GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zhuangbeiID[this.slot.beibaoData.type]).zhuangbei = false;
                GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zhuangbeiID[this.slot.beibaoData.type] = -1;
            }
            // Tutorial step 10 waits for an equip to move on.
            if (TutorialOverlay.step == 10) {
                TutorialOverlay.getInstance().nextStep();
            }
            this.slot.beibaoData.zhuangbei = true;
            this.slot.beibaoData.feijiID = PlaneShowcase.selectedIndex;
            GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zhuangbeiID[this.slot.beibaoData.type] = this.slot.beibaoIndex;
            MainScreen.instance.planePanel.updateEquipHints();
            GameData.initShuxing(PlaneShowcase.selectedIndex);
            MainScreen.instance.planePanel.refreshLoadout(PlaneShowcase.selectedIndex);
            MainScreen.instance.planePanel.refreshView();
            // The entry stays expanded after rebuildList, which replaces this row's widget.
            this.slot.beibaoData.open = true;
            MainScreen.instance.bagPanel.rebuildList();
            GameData.setChengjiu(4, GameData.dataFeiji.get(PlaneShowcase.selectedIndex).getPower());
            SaveManager.instance.saveGame();
        }
    }
}
