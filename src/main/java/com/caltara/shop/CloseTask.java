/*
 * Runnable behind the dialog's close button. It stops the all-planes sound and then takes one of
 * two paths. In game (GAME_state 2) it removes the dialog, runs the optional onCloseTask and
 * starts GiftCloseThread. Otherwise it returns the menu to panel 54 and, in mode 1, refreshes the
 * bag or plane view for any pending selection.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.caltara.menu.MainScreen;

class CloseTask implements Runnable {
    /**
     * state is set to 0 here and is not read anywhere in this class.
     */
    int state;
    final SuperGiftDialog super_clazz;

    CloseTask(SuperGiftDialog superGiftDialog) {
        this.super_clazz = superGiftDialog;
        this.state = 0;
    }

    @Override
    public void run() {
        AudioManager.stopSound(SoundEffect.s_zhanjiquankai);
        if (JalneTorGame.GAME_state == 2) {
            this.super_clazz.remove();
            if (super_clazz.onCloseTask != null) {
                super_clazz.onCloseTask.run();
            }
            super_clazz.startWorker();
            return;
        }

        MainScreen.instance.switchPanel(54, -1);
        if (this.super_clazz.mode == 1) {
            // A selectedRow above -1 means a selection is pending. A selectedCol above -1 rebuilds
            // the bag list; otherwise the plane panel syncs. Both values then go back to -1, so
            // the next close skips this step.
            if (this.super_clazz.selectedRow > -1) {
                if (this.super_clazz.selectedCol > -1) {
                    MainScreen.instance.bagPanel.rebuildList();
                } else {
                    MainScreen.instance.planePanel.syncSelectedPlane();
                }
                this.super_clazz.selectedRow = -1;
                this.super_clazz.selectedCol = -1;
            }
            MainScreen.instance.planePanel.showOwnedButtons();
        }
    }
}
