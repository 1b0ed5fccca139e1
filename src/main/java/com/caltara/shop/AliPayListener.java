/*
 * Handles presses on the PaymentDialog button that calls sendZhiFuBao. A shared static flag lets
 * only one guarded button be held at a time, and a release over the button sends the request with
 * the level stored in PaymentDialog.payVipLevel.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class AliPayListener extends ButtonClickListener {
    final PaymentDialog dialog;

    AliPayListener(PaymentDialog parent) {
        dialog = parent;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Refuses the press while another guarded button holds isTouchBotton or while
        // touchTime_wait is positive.
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }
        JalneTorGame.isTouchBotton = true;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The flag is cleared before the over-check, so a release off the button still frees the
        // other buttons.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        // Only a release still over the actor counts, and payType values outside 0 to 7 send
        // nothing.
        if (isOver(event.getListenerActor(), x, y)) {
            switch (PaymentDialog.payType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    JalneTorGame.jalneTor.slistener.sendZhiFuBao(PaymentDialog.payVipLevel);
                    break;
                }
            }

        }
    }

}
