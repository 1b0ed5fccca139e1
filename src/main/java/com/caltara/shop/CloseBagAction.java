/*
 * Closes the bag: it advances the tutorial at step 11, clears the panel's busy and confirming
 * flags and every entry's xuanzhong flag, refreshes equip hints and switches to panel 17.
 */
package com.caltara.shop;

import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class CloseBagAction implements Runnable {
    final BagPanel panel;

    CloseBagAction(BagPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (TutorialOverlay.step == 11) {
            TutorialOverlay.getInstance().nextStep();
        }
        this.panel.confirming = false;
        this.panel.busy = false;
        for (int i = 0; i < GameData.dataBeibao.size; i++) {
            GameData.dataBeibao.get(i).xuanzhong = false;
            // Only entries of the active category lose their isNew mark.
            if (GameData.dataBeibao.get(i).type == GameData.zhuangbeiType) {
                GameData.dataBeibao.get(i).isNew = 0;
            }
        }
        MainScreen.instance.planePanel.updateEquipHints();
        MainScreen.instance.switchPanel(17, -1);
    }
}
