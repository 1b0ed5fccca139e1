/*
 * Action that opens panel 22 on the main screen; the showcase it holds is not used in run().
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ShowPanelAction implements Runnable {
   final PlaneShowcase owner;

   ShowPanelAction(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   public void run() {
      MainScreen.instance.showPanel(22);
   }
}
