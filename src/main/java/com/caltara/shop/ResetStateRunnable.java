/*
 * Clears the TutorialOverlay.hidden flag, then switches the main screen to panel 52 with -1 as
 * second argument.
 */
package com.caltara.shop;

import com.jalnetor.game.tutorial.TutorialOverlay;
import com.caltara.menu.MainScreen;

class ResetStateRunnable implements Runnable {
    final PurchaseDialog owner;

    ResetStateRunnable(PurchaseDialog x) {
        this.owner = x;
    }

    @Override // java.lang.Runnable
    public void run() {
        TutorialOverlay.hidden = false;
        MainScreen.instance.switchPanel(52, -1);
    }
}
