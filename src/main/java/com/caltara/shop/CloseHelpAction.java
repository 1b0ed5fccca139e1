/*
 * Close action for the help panel; it switches the screen to panel 19.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseHelpAction implements Runnable {
    final HelpPanel panel;

    CloseHelpAction(HelpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(19, -1);
    }
}
