/*
 * Click handler for the second button (treasureButton1): it sets RewardBox.boxType to 0 and opens
 * dataXunbao entry 1, which openTreasure may adjust with a backpack item when that entry is paid
 * in diamonds.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.hud.RewardBox;

class TreasureClickListener1 extends ButtonClickListener {
   final TreasurePanel panel;

   TreasureClickListener1(TreasurePanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      RewardBox.boxType = 0;
      this.panel.openTreasure(1);
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean handled = false;
      // JalneTorGame.isTouchBotton is shared by all four treasure listeners, so this button can't
      // start a press while another one holds it, nor while touchTime_wait is above 0.
      if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
         JalneTorGame.isTouchBotton = true;
         handled = super.touchDown(event, x, y, pointer, button);
      }
      return handled;
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
