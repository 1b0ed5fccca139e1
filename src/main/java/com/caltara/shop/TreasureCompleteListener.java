/*
 * Callback that TreasurePanel.initUi hands to its RewardBox; because onComplete is empty, the box
 * finishing triggers nothing.
 */
package com.caltara.shop;

import com.caltara.game.hud.UnlockCallback;

class TreasureCompleteListener implements UnlockCallback {
   final TreasurePanel panel;

   TreasureCompleteListener(TreasurePanel panel) {
      this.panel = panel;
   }

   @Override
   public void onComplete() {
   }
}
