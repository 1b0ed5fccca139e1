/*
 * Close action for the payment panel: asks MainScreen.instance to switchPanel(57, -1).
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ClosePanelRunnable implements Runnable {
   final PaymentPanel owner;

   ClosePanelRunnable(PaymentPanel owner) {
      this.owner = owner;
   }

   public void run() {
      MainScreen.instance.switchPanel(57, -1);
   }
}
