/*
 * Click listener for a main-menu button that sets GameData.isChuangguan to true and then calls
 * switchPanel for 2, 1 and 0 with 13 as the second argument. It uses the same shared
 * one-press-at-a-time touch gate as the other button listeners.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;
import com.caltara.menu.MainScreen;

class ChapterClearListener extends ButtonClickListener {
    final MainMenuPanel owner;

    ChapterClearListener(MainMenuPanel owner) {
        this.owner = owner;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The flag is set first, so it is already true when the panel switches run.
        GameData.isChuangguan = true;

        MainScreen.instance.switchPanel(  2 ,  13);
        MainScreen.instance.switchPanel(  1 ,  13);
        MainScreen.instance.switchPanel(  0 ,  13);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A press is accepted only while no gated button is held and touchTime_wait is zero or
        // below.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            return super.touchDown(event, x, y, pointer, button);
        } else {
            return false;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Clears the shared flag on release so later presses are accepted.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);

    }
}
