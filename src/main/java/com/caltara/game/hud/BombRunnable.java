/*
 * Lets the bomb button fire only while the plane is alive and PlaneGroup.planeReady is false.
 * During the tutorial it also limits bombs to certain steps, and at step 14 it advances the
 * tutorial.
 */
package com.caltara.game.hud;

import com.caltara.game.battle.PlaneGroup;
import com.jalnetor.game.tutorial.TutorialLayer;

class BombRunnable implements Runnable {
   final GameHud hud;

   BombRunnable(GameHud hud) {
      this.hud = hud;
   }

   @Override
   public void run() {
      if (!PlaneGroup.getPlane().getBattleState().isDead()) {
         if (!PlaneGroup.planeReady) {
            if (!TutorialLayer.tutorialFinished) {
               // The step > 14 check runs before the step-14 branch calls nextStep, so a single
               // click calls useBomb at most once.
               if (TutorialLayer.getInstance().getStep() > 14 && !TutorialLayer.getInstance().isStep(17)) {
                  this.hud.useBomb();
               }

               if (TutorialLayer.getInstance().isStep(14)) {
                  this.hud.useBomb();
                  TutorialLayer.getInstance().nextStep();
               }
            } else {
               this.hud.useBomb();
            }

         }
      }
   }
}
