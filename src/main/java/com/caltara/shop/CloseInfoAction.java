/*
 * Close action for ChallengeInfoPanel: running it calls MainScreen.switchPanel with 31 and -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseInfoAction implements Runnable {
   final ChallengeInfoPanel panel;

   CloseInfoAction(ChallengeInfoPanel challengeInfoPanel) {
      this.panel = challengeInfoPanel;
   }

   public void run() {
      MainScreen.instance.switchPanel(31, -1);
   }
}
