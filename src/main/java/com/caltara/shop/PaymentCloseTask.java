/*
 * Close action for PaymentDialog: when GAME_state is 2 the dialog detaches itself, otherwise the
 * main screen gets switchPanel with id 56.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class PaymentCloseTask implements Runnable {
    final PaymentDialog dialog;

    PaymentCloseTask(PaymentDialog parent) {
        dialog = parent;
    }

    @Override
    public void run() {
        if (JalneTorGame.GAME_state == 2)
            dialog.remove();
        else
            MainScreen.instance.switchPanel(56, -1);
    }
}
