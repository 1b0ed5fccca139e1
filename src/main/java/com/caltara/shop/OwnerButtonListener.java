/*
 * Routes a click to ActivityPanel.claimReward. It uses the same isTouchBotton guard as the shop
 * buttons, so no second guarded button reacts while this one is pressed.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class OwnerButtonListener extends ButtonClickListener {
    final ActivityPanel owner;

    OwnerButtonListener(ActivityPanel parent) {
        owner = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.claimReward();
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }
        JalneTorGame.isTouchBotton = true;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Clearing the flag on release is what lets the next press through; touchDown set it only
        // when it accepted the press.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
