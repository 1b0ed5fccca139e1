/*
 * Close action for SettingsPanel: running it calls MainScreen.switchPanel(5, -1).
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseSettingsAction implements Runnable {
   final SettingsPanel panel;

   CloseSettingsAction(SettingsPanel settingsPanel) {
      this.panel = settingsPanel;
   }

   public void run() {
      MainScreen.instance.switchPanel(5, -1);
   }
}
