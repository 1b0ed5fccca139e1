package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;
import com.caltara.menu.MainScreen;

/**
 * Opens panel 44, using the same single-press guard as the other buttons.
 */
class NoticeButtonListener extends ButtonClickListener {
    final NoticePanel owner;

    NoticeButtonListener(NoticePanel owner) {
        this.owner = owner;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainScreen.instance.switchPanel(44, 0);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Rejects a touch while another button holds the shared flag or the cooldown is running.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            return super.touchDown(event, x, y, pointer, button);
        } else {
            return false;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);

    }
}
