/*
 * Runs when the hard-mode button is pressed. Once GameData.getGuanqia reaches element 1 of
 * dataKaiqi entry 1, it switches the shared mode to 1, copies both button positions for the slide,
 * attaches the hard pane and recentres it. Otherwise it shows a toast naming that level.
 */
package com.caltara.shop;

import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;

class HardModeRunnable implements Runnable {
    final LevelMapGroup group;

    HardModeRunnable(LevelMapGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (GameData.getGuanqia() >= (GameData.dataKaiqi.get(1))[1]) {
            if (LevelMapGroup.mode != 1) {
                group.lastModeValue = 1;
                LevelMapGroup.mode = 1;
                group.normalButtonX = group.normalModeButton.getX();
                group.hardButtonX = group.hardModeButton.getX();
                group.updateScrollPane();
                group.updateHardScroll();
            }
        } else {
            ToastUtil.show("通关普通模式第" + (GameData.dataKaiqi.get(1))[1] + "关后开启");
        }

    }


}
