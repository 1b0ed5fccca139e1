/*
 * Back action for the ground panel: calls switchPanel on MainScreen.instance with ids 0, 6 and 7
 * in that order, each with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class OpenMenusRunnable implements Runnable {
   final GroundLightPanel owner;

   OpenMenusRunnable(GroundLightPanel owner) {
      this.owner = owner;
   }

   public void run() {
      MainScreen.instance.switchPanel(0, -1);
      MainScreen.instance.switchPanel(6, -1);
      MainScreen.instance.switchPanel(7, -1);
   }
}
