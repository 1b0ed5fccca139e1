/*
 * Back-button action for the battle start panel: asks the main screen to switch panels 0, 27 and
 * 28, each with 25.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class BackClickRunnable implements Runnable {
    BackClickRunnable(BattleStartPanel panel) {
        this.panel = panel;
    }

    public void run() {
        MainScreen.instance.switchPanel(0, 25);
        MainScreen.instance.switchPanel(27, 25);
        MainScreen.instance.switchPanel(28, 25);
    }

    final BattleStartPanel panel;
}
