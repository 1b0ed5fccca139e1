/*
 * Click action that asks the main screen to switch to panel 24, passing -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class PanelOpenTask implements Runnable {
    final LevelPreview screen;
    PanelOpenTask(LevelPreview screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(24, -1);
    }
}
