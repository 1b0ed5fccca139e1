/*
 * Click handler for the panel's first button (treasureButton0): it sets RewardBox.boxType to 0,
 * opens dataXunbao entry 0 through TreasurePanel.openTreasure, and advances the tutorial when it
 * is at step 23. Touches are gated by a flag that all four treasure listeners share.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.hud.RewardBox;

class TreasureClickListener0 extends ButtonClickListener {
   final TreasurePanel panel;

   TreasureClickListener0(TreasurePanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      RewardBox.boxType = 0;
      this.panel.openTreasure(0);
      // This check runs after openTreasure, so the step-23 check inside openTreasure still applies
      // to this click.
      if(TutorialOverlay.step == 23) {
         TutorialOverlay.getInstance().nextStep();
      }

   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean handled = false;
      // A press starts only when no other button holds the shared isTouchBotton flag and
      // touchTime_wait has run out; touchUp clears the flag again.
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
