/*
 * Close action for the backpack panel: asks MainScreen.instance to switchPanel(18, -1).
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseBackpackRunnable implements Runnable {
   final BackpackPanel owner;

   CloseBackpackRunnable(BackpackPanel owner) {
      this.owner = owner;
   }

   public void run() {
      MainScreen.instance.switchPanel(18, -1);
   }
}
