/*
 * Action for one VIP reward slot button, chosen by its index: slot 0 shows panel 39, slot 1 calls
 * GameData.getGuanqia and reads a dataKaiqi value into a local, and other slots do nothing.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class RewardSlotRunnable implements Runnable {
    RewardSlotRunnable(VipRewardPanel panel, int slot) {
        this.panel = panel;
        this.slot = slot;
    }

    public void run() {
        int unlockValue;
        switch (slot) {
            case 0:
                MainScreen.instance.showPanel(39);
                break;
            case 1:
                GameData.getGuanqia();
                unlockValue = (GameData.dataKaiqi.get(0))[1];
                break;
            default:
                break;
        }
    }

    /**
     * Matches the button's index in VipRewardPanel.slotButtons.
     */
    private final int slot;
    final VipRewardPanel panel;
}
