/*
 * Click listener for a main-menu button that calls MainScreen.instance.switchPanel for 0, 1 and 2
 * with 11 as the second argument. Its touch handlers share the static JalneTorGame.isTouchBotton
 * flag with the other button listeners, so only one gated button press is accepted at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;
import com.caltara.menu.MainScreen;

class ActionButtonListener extends ButtonClickListener {
    final MainMenuPanel owner;

    ActionButtonListener(MainMenuPanel owner) {
        this.owner = owner;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // All three switches run before the superclass click handling.
        MainScreen.instance.switchPanel(  0 ,  11);
        MainScreen.instance.switchPanel(  1 ,  11);
        MainScreen.instance.switchPanel(  2 ,  11);
        super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A press is accepted only while no other gated button holds the shared flag and
        // touchTime_wait has run down to zero or below; otherwise false declines the touch.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            return super.touchDown(event, x, y, pointer, button);
        } else {
            return false;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releasing clears the shared flag so the next press on any gated button can be accepted.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);

    }
}
