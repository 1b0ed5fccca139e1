/*
 * Handles taps on the settings help button: a click opens panel 19. Presses share the static
 * JalneTorGame.isTouchBotton flag with other buttons, so only one is tracked until touch-up clears
 * it.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class HelpButtonListener extends ButtonClickListener {
   final SettingsPanel panel;

   HelpButtonListener(SettingsPanel settingsPanel) {
      this.panel = settingsPanel;
   }

   public void clicked(InputEvent event, float x, float y) {
      MainScreen.instance.showPanel(19);
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean result = false;
      // A press is also refused while touchTime_wait is above 0. Either refusal returns false
      // without calling the parent.
      if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
         JalneTorGame.isTouchBotton = true;
         result = super.touchDown(event, x, y, pointer, button);
      }
      return result;
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
