/*
 * Runs a PurchaseDialog button. A press is taken only when no other button holds the shared
 * JalneTorGame.isTouchBotton flag and touchTime_wait is not positive. A release that ends over the
 * button acts on the static PurchaseDialog.shopType: types 0 to 2 open panel 57 and pass it a pay
 * type and code, and type 3 logs an event and then shows either a prompt or a toast.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;

class BuyButtonListener3 extends ButtonClickListener {
    final PurchaseDialog owner;

    BuyButtonListener3(PurchaseDialog x) {
        this.owner = x;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Refusing the press leaves the shared flag alone, so a second finger, or a press during
        // the wait, never claims it.
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }
        JalneTorGame.isTouchBotton = true;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Cleared before the position check, so the flag is released even when the finger slides
        // off the button.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y)) {
            switch (PurchaseDialog.shopType) {
                case 0:
                    // A level below the number of dataVip entries means a higher VIP level exists.
                    // In that case the prompt replaces the payment panel, unless the owner is
                    // waiting to refresh.
                    if (GameData.vipLv < GameData.dataVip.size && !this.owner.needRefresh) {
                        this.owner.showVipPrompt();
                        return;
                    }
                    MainScreen.instance.showPanel(57);
                    PaymentDialog.payType = 3;
                    PaymentDialog.payVipLevel = 15;
                    return;
                case 1:
                    SendFinish.sendMenuType = 1;
                    MainScreen.instance.showPanel(57);
                    PaymentDialog.payType = 0;
                    // The pay code of ShopButtonListener's SMS purchase: payIndex 0 gives 11 and
                    // payIndex 3 gives 14.
                    PaymentDialog.payVipLevel = PurchaseDialog.payIndex + 11;
                    return;
                case 2:
                    SendFinish.sendMenuType = 1;
                    MainScreen.instance.showPanel(57);
                    PaymentDialog.payType = 1;
                    // Same scheme with base 7, so payIndex 0 gives code 7.
                    PaymentDialog.payVipLevel = PurchaseDialog.payIndex + 7;
                    return;
                case 3:
                    this.owner.logShopEvent();
                    if (GameData.vipLv < GameData.dataVip.size) {
                        this.owner.showVipPrompt();
                        return;
                    } else {
                        DialogHelper.ToastUtil.show("vip\u7b49\u7ea7\u5df2\u6ee1");
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
