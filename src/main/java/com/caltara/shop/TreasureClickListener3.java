/*
 * Click handler for the fourth button (treasureButton3): it sets RewardBox.boxType to 1 and opens
 * dataXunbao entry 3, which openTreasure may adjust with a backpack item when that entry is paid
 * in diamonds.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.hud.RewardBox;

class TreasureClickListener3 extends ButtonClickListener {
   final TreasurePanel panel;

   TreasureClickListener3(TreasurePanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      RewardBox.boxType = 1;
      this.panel.openTreasure(3);
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean handled = false;
      // The flag set here stays set until touchUp runs, which blocks presses on the other three
      // treasure buttons in the meantime.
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
