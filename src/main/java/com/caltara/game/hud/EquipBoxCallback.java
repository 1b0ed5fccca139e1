/*
 * A close callback whose only effect is playing the UI close sound.
 */
package com.caltara.game.hud;

import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * Closing the equipment box offered after a won try-on stage; the win screen goes on counting.
 */
class EquipBoxCallback implements Runnable {
    final WinMenu owner;

    EquipBoxCallback(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AudioManager.playSound(SoundEffect.sound_ui_close);
    }
}
