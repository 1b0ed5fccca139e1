/*
 * Start-button listener that keeps touches from overlapping through JalneTorGame's shared
 * isTouchBotton flag and touchTime_wait counter. A press is accepted only when no button holds the
 * flag and the wait is at or below zero. A release always clears the flag, and a click fills
 * battle state before loading starts.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.assets.LoadingActor;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class StartButtonListener extends ButtonClickListener {
    StartButtonListener(BattleStartPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // startBattle runs first, so PlayerData and LevelConfig are filled before LoadingActor
        // starts with 2 and 0.
        panel.startBattle();
        LoadingActor.instance.startLoading(2, 0);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = false;
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            handled = super.touchDown(event, x, y, pointer, button);
        }
        // A rejected press returns false, so under scene2d rules this listener gets no touchUp or
        // click for that touch.
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }

    final BattleStartPanel panel;
}
