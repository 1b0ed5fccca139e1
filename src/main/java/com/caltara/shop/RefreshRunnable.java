/*
 * Confirm action for the loot popup: it grants the rewards of the picked slot and the highlighted
 * slot, where either is set. It then removes the popup when GAME_state is 2 and otherwise switches
 * to panel 59, saving the game in both cases.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

class RefreshRunnable implements Runnable {
    final LootPopup panel;

    RefreshRunnable(LootPopup panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (this.panel.selectedIndex > -1) {
            this.panel.grantReward(this.panel.selectedIndex);
        }
        if (this.panel.highlightIndex > -1) {
            this.panel.grantReward(this.panel.highlightIndex);
        }
        if (JalneTorGame.GAME_state == 2) {
            this.panel.remove();
        } else {
            MainScreen.instance.switchPanel(59, -1);
        }
        SaveManager.instance.saveGame();
    }
}
