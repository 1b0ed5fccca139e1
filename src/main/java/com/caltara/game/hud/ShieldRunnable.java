/*
 * Lets the shield button work only outside black/white mode and after the tutorial is finished.
 * Until the shield lesson is done, it also needs tutorial step 4002 or later, where step 4002
 * advances, or GameData.getGuanqia of at least 2.
 */
package com.caltara.game.hud;

import com.jalnetor.game.bean.GameData;
import com.caltara.game.PlayerData;
import com.jalnetor.game.tutorial.TutorialLayer;

class ShieldRunnable implements Runnable {
   final GameHud hud;

   ShieldRunnable(GameHud hud) {
      this.hud = hud;
   }

   @Override
   public void run() {
      if (!PlayerData.instance.isBlackWhiteMode() && TutorialLayer.tutorialFinished) {
         if (!TutorialLayer.huDunLessonDone) {
            if (TutorialLayer.getInstance().getStep() > 4002) {
               this.hud.useShield();
            } else if (TutorialLayer.getInstance().isStep(4002)) {
               this.hud.useShield();
               TutorialLayer.getInstance().nextStep();
            } else if (GameData.getGuanqia() >= 2) {
               this.hud.useShield();
            }
         } else {
            this.hud.useShield();
         }

      }
   }
}
