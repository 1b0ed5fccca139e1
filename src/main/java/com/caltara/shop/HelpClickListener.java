/*
 * Listener for the dialog's help link. It uses the same global one-press lock as the buy button.
 * clicked opens panel 57 and writes PaymentDialog's static payType and payVipLevel according to
 * SuperGiftDialog.mode.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

/**
 * Help link. It shows panel 57 with the item for the current mode preset in PaymentDialog.
 */
class HelpClickListener extends ButtonClickListener {
    final SuperGiftDialog super_clazz;

    HelpClickListener(SuperGiftDialog superGiftDialog) {
        this.super_clazz = superGiftDialog;
    }


    @Override
    public boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        boolean touchDown = false;
        // This is the same gate as BuyClickListener: the press is ignored while another button
        // holds isTouchBotton or touchTime_wait is still positive.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            touchDown = super.touchDown(inputEvent, f, f2, i, i2);
        }
        return touchDown;
    }

    @Override
    public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        JalneTorGame.isTouchBotton = false;

        super.touchUp(inputEvent, f, f2, i, i2);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The statics are written after showPanel(57) returns. Mode 0 sets payType 5 and level 19.
        // Mode 1 sets only level 30 and leaves payType at whatever value it last held.
        if (this.super_clazz.mode == 0) {

            MainScreen.instance.showPanel(57);
            PaymentDialog.payType = 5;
            PaymentDialog.payVipLevel = 19;
        } else {

            MainScreen.instance.showPanel(57);
            PaymentDialog.payVipLevel = 30;
        }


    }
}
