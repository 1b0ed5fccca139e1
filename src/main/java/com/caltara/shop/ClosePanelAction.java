/*
 * Action for the item info panel's close button; it calls switchPanel(47, -1), and 47 is the same
 * id that ItemInfoPanel.draw checks for.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ClosePanelAction implements Runnable {
   final ItemInfoPanel owner;

   ClosePanelAction(ItemInfoPanel panel) {
      this.owner = panel;
   }

   public void run() {
      MainScreen.instance.switchPanel(47, -1);
   }
}
