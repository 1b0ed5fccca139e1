/*
 * Button listener that, on a release over itself, opens MainScreen panel 57 and sets
 * PaymentDialog's static payType to 7 and payVipLevel to 23. Presses are gated by the shared
 * isTouchBotton flag, which touchUp clears first.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class NavSevenListener extends ButtonClickListener {
    final LootPopup panel;

    NavSevenListener(LootPopup panel) {
        this.panel = panel;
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
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        // isOver checks that the pointer was released inside the actor, so dragging off the button
        // before letting go does nothing.
        if (isOver(event.getListenerActor(), x, y)) {
            MainScreen.instance.showPanel(57);
            PaymentDialog.payType = 7;
            PaymentDialog.payVipLevel = 23;
        }
    }
}
