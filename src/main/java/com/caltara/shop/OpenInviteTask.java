/*
 * Runnable used as the invite panel's close action; it asks MainScreen.instance to switch to panel
 * 49 with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class OpenInviteTask implements Runnable {
    final InvitePanel outer;

    OpenInviteTask(InvitePanel outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(49, -1);
    }
}
