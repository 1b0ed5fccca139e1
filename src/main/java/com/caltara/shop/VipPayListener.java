/*
 * Link button handler for VipDialog: it opens panel 57 and stores payType 4 and payVipLevel for
 * the PaymentDialog buttons to read. It uses the same isTouchBotton guard as the other shop
 * listeners.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class VipPayListener extends ButtonClickListener {
    final VipDialog dialog;

    VipPayListener(VipDialog parent) {
        dialog = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainScreen.instance.showPanel(57);
        // The statics are written after showPanel, so they are read on the pay buttons' release,
        // not while the panel opens.
        PaymentDialog.payType = 4;
        // vipLv plus 4, for example 6 at vipLv 2, is the same value VipBuyListener passes to send.
        PaymentDialog.payVipLevel = GameData.vipLv + 4;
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
    }
}
