/*
 * Close action for InviteDialog: calls switchPanel with 50, the panel id InviteDialog.draw checks
 * before painting its backdrop.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class InviteDialogCloseTask implements Runnable {
    final InviteDialog dialog;

    InviteDialogCloseTask(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(50, -1);
    }
}
