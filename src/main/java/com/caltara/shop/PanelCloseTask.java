/*
 * Runs when the purchase dialog is closed. For shop type 0, with vipLv still below the VIP table
 * size, the first run only switches the dialog to its refreshed layout: buy button 3 is removed
 * and button 0 is moved into its place. A later run, or any other case, really closes the dialog.
 * It flags a pending reward, or for type 4 reloads the level stage, and unhides the tutorial
 * overlay. It then removes the dialog in game state 2, or switches the main screen to panel 52.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;

class PanelCloseTask implements Runnable {
    final PurchaseDialog panel;

    PanelCloseTask(PurchaseDialog panel) {
        this.panel = panel;
    }

    @Override
    public void run() { // 关闭

        // needRefresh is set inside this branch, so a second close on the same dialog falls
        // through to the real close.
        if (PurchaseDialog.shopType == 0 && GameData.vipLv < GameData.dataVip.size && !this.panel.needRefresh) {
            this.panel.needRefresh = true;

            this.panel.buyButtons[3].remove();
            this.panel.buyButtons[0].setPosition(127F, 440F);
            this.panel.content.addActor(this.panel.buyButtons[0]);
            // linkImage moves only when either payment channel flag is positive.
            if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                this.panel.linkImage.setPosition(340F - this.panel.linkImage.getWidth(), 405F);
            }
        } else {
            if (PurchaseDialog.shopType != 4) {
                MainScreen.hasPendingReward = true;
            } else {
                MainScreen.instance.levelPanel.loadStage();
            }
            TutorialOverlay.hidden = false;
            if (JalneTorGame.GAME_state == 2) {
                this.panel.remove();
                UnlockScreenManager.instance.bannerPanel.active = false;
                UnlockScreenManager.instance.showFreeBoxIfEligible();
            } else {
                MainScreen.instance.switchPanel(52, -1);
            }
        }
    }
}
