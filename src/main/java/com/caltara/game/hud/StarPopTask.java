/*
 * Runnable that plays the star-rating sound when a star's pop-in action ends; it reads nothing
 * from its WinMenu.
 */
package com.caltara.game.hud;

import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * End of one star's pop-in on the win screen.
 */
class StarPopTask implements Runnable {
    final WinMenu owner;

    StarPopTask(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AudioManager.playSound(SoundEffect.sound_ui_success_star_rate);
    }
}
