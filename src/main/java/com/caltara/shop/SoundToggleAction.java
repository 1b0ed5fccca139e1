/*
 * Flips the sound-effects setting by passing the negation of AudioManager.soundEnabled to
 * setSoundEnabled, then calls saveGame so the new value is saved.
 */
package com.caltara.shop;

import app.audio.AudioManager;
import app.prefs.SaveManager;

class SoundToggleAction implements Runnable {
   final SettingsPanel panel;

   SoundToggleAction(SettingsPanel settingsPanel) {
      this.panel = settingsPanel;
   }

   public void run() {
      AudioManager.setSoundEnabled(!AudioManager.soundEnabled);
      SaveManager.instance.saveGame();
   }
}
