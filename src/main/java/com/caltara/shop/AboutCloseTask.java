/*
 * Close-button action for the about panel: asks the main screen to switch to panel 20, passing -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class AboutCloseTask implements Runnable {
    final AboutPanel panel;
    AboutCloseTask(AboutPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(20, -1);
    }
}
