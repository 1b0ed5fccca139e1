/*
 * Handles taps on the settings panel's about button: a click opens panel 20 through MainScreen.
 * Presses share the static JalneTorGame.isTouchBotton flag with other buttons, so only one press
 * is tracked at a time until a touch-up clears it.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class AboutButtonListener extends ButtonClickListener {
   final SettingsPanel panel;

   AboutButtonListener(SettingsPanel settingsPanel) {
      this.panel = settingsPanel;
   }

   public void clicked(InputEvent event, float x, float y) {
      MainScreen.instance.showPanel(20);
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean result = false;
      // While another button holds the flag, the press returns false and the parent handler is
      // never called.
      if (!JalneTorGame.isTouchBotton) {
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
