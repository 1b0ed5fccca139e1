/*
 * Clicking the menu button opens the pause menu while the plane is alive. During the tutorial it
 * is also blocked at steps 14 and 17, the steps where BombRunnable treats bomb clicks specially.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.game.battle.PlaneGroup;
import com.jalnetor.game.tutorial.TutorialLayer;
import control.GameController;

class SkillClickListener extends ClickListener {
   final GameHud hud;

   SkillClickListener(GameHud hud) {
      this.hud = hud;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if ((TutorialLayer.tutorialFinished || !TutorialLayer.getInstance().isStep(14) && !TutorialLayer.getInstance().isStep(17)) && !PlaneGroup.getPlane().getBattleState().isDead()) {
         GameController.showPauseMenu();
      }

   }
}
