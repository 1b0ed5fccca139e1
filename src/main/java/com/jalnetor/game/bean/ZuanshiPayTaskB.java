/*
 * Applies the same tier selection as ZuanshiPayTask: fixed codes 9, 10 and 8 for close15 0, 1 and
 * 3, or a code derived from the shortfall num minus GameData.getZuanShi() for close15 2. The only
 * difference is that the dialog route opens panel 56 on MainScreen.instance instead of going
 * through UnlockScreenManager. The dialog route needs goumaiType and openDuanxin at 0 and a
 * positive openWeixin or openZhifubao. Otherwise the code is passed to
 * JalneTorGame.jalneTor.slistener.send.
 */
package com.jalnetor.game.bean;

import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;
import com.caltara.shop.PaymentDialog;

class ZuanshiPayTaskB implements Runnable {
    private final float num;

    ZuanshiPayTaskB(float num) {
        this.num = num;
    }

    @Override
    public void run() {
        // Written first on both routes, before any branch is taken.
        SendFinish.sendMenuType = 100;
        if (JalneTorGame.goumaiType == 0 && JalneTorGame.openDuanxin == 0
                && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)) {
            // 切换支付微信/支付宝
            MainScreen.instance.showPanel(56);
            PaymentDialog.payType = 1;
            if (JalneTorGame.close15 == 0) {
                PaymentDialog.payVipLevel = 9;
            } else if (JalneTorGame.close15 == 1) {
                PaymentDialog.payVipLevel = 10;
            } else if (JalneTorGame.close15 == 2) {
                if (num - GameData.getZuanShi() > GameData.dataZuanshi
                        .get(1).num[0]) {
                    PaymentDialog.payVipLevel = 10;
                } else {
                    for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                        if (num - GameData.getZuanShi() < GameData.dataZuanshi
                                .get(i).num[0]) {
                            // Example with entries at indices 0 to 3: the loop starts at i=3
                            // (level 7) and stops at the first threshold above the shortfall, and
                            // i=0 would yield 10.
                            PaymentDialog.payVipLevel = 3 - i + 7;
                            break;
                        }
                    }
                }
            } else if (JalneTorGame.close15 == 3) {
                PaymentDialog.payVipLevel = 8;
            }
        } else {
            // On this route a close15 value outside 0 to 3 sends nothing and leaves PaymentDialog
            // untouched.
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
