/*
 * Given a required amount num, chooses a tier code and either opens the payment dialog through
 * UnlockScreenManager, with PaymentDialog.payType 1 and payVipLevel set, or sends the code through
 * JalneTorGame.jalneTor.slistener. Unlike JinbiPayTask, the body has no goumaiType gate around it.
 * The dialog route needs goumaiType and openDuanxin at 0 and a positive openWeixin or
 * openZhifubao. close15 values 0, 1 and 3 map to fixed codes 9, 10 and 8, and value 2 derives the
 * code from the shortfall.
 */
package com.jalnetor.game.bean;

import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.shop.PaymentDialog;

class ZuanshiPayTask implements Runnable {
    private final float num;

    ZuanshiPayTask(float num) {
        this.num = num;
    }

    @Override
    public void run() {
        SendFinish.sendMenuType = 100;
        if (JalneTorGame.goumaiType == 0 && JalneTorGame.openDuanxin == 0
                && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)) {
            // 切换支付微信/支付宝
            UnlockScreenManager.instance.showPaymentDialog();
            PaymentDialog.payType = 1;
            if (JalneTorGame.close15 == 0) {
                PaymentDialog.payVipLevel = 9;
            } else if (JalneTorGame.close15 == 1) {
                PaymentDialog.payVipLevel = 10;
            } else if (JalneTorGame.close15 == 2) {
                // The shortfall is num minus GameData.getZuanShi(). Above the threshold in entry 1
                // of dataZuanshi it takes 10 outright.
                if (num - GameData.getZuanShi() > GameData.dataZuanshi
                        .get(1).num[0]) {
                    PaymentDialog.payVipLevel = 10;
                } else {
                    for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                        if (num - GameData.getZuanShi() < GameData.dataZuanshi
                                .get(i).num[0]) {
                            // The first entry from the end whose threshold exceeds the shortfall
                            // sets the level, so i=3 gives 7 and i=1 gives 9. With no match the
                            // level is left unchanged.
                            PaymentDialog.payVipLevel = 3 - i + 7;
                            break;
                        }
                    }
                }
            } else if (JalneTorGame.close15 == 3) {
                PaymentDialog.payVipLevel = 8;
            }
        } else {
            // Without the dialog, the same codes go straight to slistener.send, using the same
            // shortfall rule for close15 2. A close15 outside 0 to 3 sends nothing.
            if (JalneTorGame.close15 == 0) {
                JalneTorGame.jalneTor.slistener.send(9);
            } else if (JalneTorGame.close15 == 1) {
                JalneTorGame.jalneTor.slistener.send(10);
            } else if (JalneTorGame.close15 == 2) {
                if (num - GameData.getZuanShi() > GameData.dataZuanshi
                        .get(1).num[0]) {
                    JalneTorGame.jalneTor.slistener.send(10);
                } else {
                    for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                        if (num - GameData.getZuanShi() < GameData.dataZuanshi
                                .get(i).num[0]) {
                            JalneTorGame.jalneTor.slistener.send(3 - i + 7);
                            break;
                        }
                    }
                }
            } else if (JalneTorGame.close15 == 3) {
                JalneTorGame.jalneTor.slistener.send(8);
            }
        }
    }
}
