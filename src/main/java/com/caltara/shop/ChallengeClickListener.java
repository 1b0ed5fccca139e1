/*
 * Handles taps on a challenge card. When challenge attempts remain, it may advance the tutorial,
 * starts the battle and starts loading. With no attempts left and a VIP level below the dataVip
 * size, it opens purchase panel 52 instead; otherwise it shows a toast. touchDown and touchUp
 * share JalneTorGame.isTouchBotton with the other listeners so only one button is pressed at a
 * time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;
import app.assets.LoadingActor;
import com.jalnetor.game.tutorial.TutorialOverlay;

class ChallengeClickListener extends ButtonClickListener {
   final ChallengeCard card;

   ChallengeClickListener( ChallengeCard card ) {
      this.card = card;
   }

   public void clicked( InputEvent event, float x, float y ) {
      // The dialog listener is set on every click, before the branch, whatever the outcome.
      MainScreen.instance.challengeDialog.setListener( card );
      if ( GameData.getTiaozhanNum() > 0 ) {
         if ( TutorialOverlay.step == 19 ) {
            TutorialOverlay.getInstance().nextStep();
            // Saves straight after the tutorial step advances so the progress is kept.
            SaveManager.instance.saveGame();
         }

         card.startBattle();
         LoadingActor.instance.startLoading( 2, 0 );
      }
      else if ( GameData.vipLv < GameData.dataVip.size ) {
         // shopType is set before the panel is shown so the panel can read it.
         PurchaseDialog.shopType = 3;
         MainScreen.instance.showPanel( 52 );
      }
      else {
         DialogHelper.ToastUtil.show( "挑战次数不足，无法挑战，请等待明日更新恢复。" );
      }

   }

   public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
      // Refuses the press while another button holds the shared flag or touchTime_wait is still
      // positive; otherwise it claims the flag and returns the superclass result.
      return !JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0 ? ( ( JalneTorGame.isTouchBotton = true ) && super.touchDown( event, x, y, pointer, button ) ) : false;
   }

   public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {
      JalneTorGame.isTouchBotton = false;
      super.touchUp( event, x, y, pointer, button );
   }
}
