/*
 * Opens the equipment bag from the purchase dialog, and only when the shared shop type is 4. It
 * switches the main screen to panel 52 and stores the dialog's upgradable slot in
 * GameData.zhuangbeiType. It then shows panel 17 and rebuilds the bag list. Touch handling uses
 * the global isTouchBotton flag as a lock that allows one press at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class EquipSelectListener extends ClickListener {
    final PurchaseDialog panel;

    EquipSelectListener(PurchaseDialog panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        if (PurchaseDialog.shopType == 4) {
            MainScreen.instance.switchPanel(52, -1);
            // The slot is assigned before showPanel and rebuildList run, so both calls see the new
            // value.
            GameData.zhuangbeiType = this.panel.findUpgradableSlot();
            MainScreen.instance.showPanel(17);
            MainScreen.instance.bagPanel.rebuildList();
        }
    }

    @Override
    public boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
        boolean flag = false;
        // Returning false declines the press, so ClickListener never tracks it and clicked does
        // not fire for it.
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return flag;
        }
        JalneTorGame.isTouchBotton = true;
        flag = super.touchDown(inputevent, f, f1, i, j);
        return flag;
    }

    @Override
    public void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        // Clearing the flag on every touchUp releases the lock for the next button.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(inputevent, f, f1, i, j);
    }
}
