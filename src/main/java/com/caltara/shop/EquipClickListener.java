/*
 * Click listener for a bag row; a click asks BagPanel.selectItem to buy the row's entry unless the
 * panel is confirming. Presses share the global isTouchBotton lock with TabListener, so only one
 * such button is held at a time, and none can start while touchTime_wait is positive.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class EquipClickListener extends ButtonClickListener {
    final EquipItemWidget slot;

    EquipClickListener(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!MainScreen.instance.bagPanel.confirming) {
            MainScreen.instance.bagPanel.selectItem(this.slot.beibaoIndex);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = false;
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            // Returning false when locked means this listener gets no touchUp or click for that
            // press.
            handled = super.touchDown(event, x, y, pointer, button);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releasing always clears the lock, even when this press did not set it.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
