/*
 * Flips the music setting by passing the negation of AudioManager.musicEnabled to setMusicEnabled,
 * then calls saveGame so the new value is saved.
 */
package com.caltara.shop;

import app.audio.AudioManager;
import app.prefs.SaveManager;

class MusicToggleAction implements Runnable {
   final SettingsPanel panel;

   MusicToggleAction(SettingsPanel settingsPanel) {
      this.panel = settingsPanel;
   }

   public void run() {
      AudioManager.setMusicEnabled(!AudioManager.musicEnabled);
      SaveManager.instance.saveGame();
   }
}
