/*
 * Runnable that ignores its dialog and calls switchPanel with id 8 on the main screen.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ResumeTask implements Runnable {
    final BuyStaminaDialog owner;
    ResumeTask(BuyStaminaDialog parent) {
        owner = parent;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(8, -1);
    }
}
