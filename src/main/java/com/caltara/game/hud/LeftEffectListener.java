package com.caltara.game.hud;

import com.d.b.o;
import com.d.b.u;

import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * Listens to the win banner: when its opening part (action_0, _4 or _6) ends, the fanfare plays.
 */
class LeftEffectListener implements o {
    final WinMenu owner;

    LeftEffectListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void a(int trackIndex) {
    }

    @Override
    public void b(int trackIndex) {
        String name = owner.leftEffect.getTrack(trackIndex) == null ? "null"
                : owner.leftEffect.getTrack(trackIndex).a().b();
        if (name.equals("action_0") || name.equals("action_4") || name.equals("action_6")) {
            AudioManager.playSound(SoundEffect.sound_ui_score_count);
        }
    }

    @Override
    public void a(int trackIndex, int loopCount) {
    }

    @Override
    public void a(int trackIndex, u event) {
    }
}
