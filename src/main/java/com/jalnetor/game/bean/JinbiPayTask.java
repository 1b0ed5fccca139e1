/*
 * Given a required amount num, picks a payment tier code and acts on it in one of two ways: it
 * opens panel 56 with PaymentDialog's static payType and payVipLevel set, or it passes the code to
 * JalneTorGame.jalneTor.slistener.send. All its inputs and outputs are static state on
 * JalneTorGame, SendFinish, PaymentDialog and GameData, so that state must be loaded before run is
 * called. Nothing happens unless goumaiType is 0. close15 then selects either a fixed code or, for
 * value 2, a code derived from how far num exceeds the current balance.
 */
package com.jalnetor.game.bean;

import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;
import com.caltara.shop.PaymentDialog;

class JinbiPayTask implements Runnable {
    /**
     * Target amount; the balance is subtracted from it to get the shortfall that the tier
     * thresholds are tested against.
     */
    private final float num;

    JinbiPayTask(float num) {
        this.num = num;
    }

    @Override
    public void run() {
        if (JalneTorGame.goumaiType == 0) {
            // Written before either route is chosen, so any later reader of sendMenuType sees 100
            // whether the panel opened or a code was sent.
            SendFinish.sendMenuType = 100;
            if (JalneTorGame.goumaiType == 0 && JalneTorGame.openDuanxin == 0
                    && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)) {
                // 切换支付微信/支付宝
                MainScreen.instance.showPanel(56);
                PaymentDialog.payType = 0;
                if (JalneTorGame.close15 == 0) {
                    PaymentDialog.payVipLevel = 13;
                } else if (JalneTorGame.close15 == 1) {
                    PaymentDialog.payVipLevel = 14;
                } else if (JalneTorGame.close15 == 2) {
                    // The shortfall here is num minus GameData.getZuanShi(). Above the threshold
                    // at entry 1 of dataJinbi, it goes straight to 14 without the loop.
                    if (num - GameData.getZuanShi() > GameData.dataJinbi
                            .get(1).num[0]) {
                        PaymentDialog.payVipLevel = 14;
                    } else {
                        for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                            if (num - GameData.getZuanShi() < GameData.dataJinbi
                                    .get(i).num[0]) {
                                // With i walking down from size-1, the first entry whose threshold
                                // exceeds the shortfall wins: with four entries, i=3 gives 11 and
                                // i=0 gives 14. If no entry matches, payVipLevel keeps its
                                // previous value.
                                PaymentDialog.payVipLevel = 3 - i + 11;
                                break;
                            }
                        }
                    }
                } else if (JalneTorGame.close15 == 3) {
                    PaymentDialog.payVipLevel = 12;
                }
            } else {
                // Uses the same close15 choices, but the code is sent instead of stored. For
                // close15 0 the code also depends on the shortfall against GameData.getJinBi().
                if (JalneTorGame.close15 == 0) {
                    if (num - GameData.getJinBi() > GameData.dataJinbi.get(1).num[0]) {
                        JalneTorGame.jalneTor.slistener.send(14);
                    } else {
                        JalneTorGame.jalneTor.slistener.send(13);
                    }
                } else if (JalneTorGame.close15 == 1) {
                    JalneTorGame.jalneTor.slistener.send(14);
                } else if (JalneTorGame.close15 == 2) {
                    if (num - GameData.getJinBi() > GameData.dataJinbi
                            .get(1).num[0]) {
                        JalneTorGame.jalneTor.slistener.send(14);
                    } else {
                        for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                            if (num - GameData.getJinBi() < GameData.dataJinbi
                                    .get(i).num[0]) {
                                JalneTorGame.jalneTor.slistener.send(3 - i + 11);
                                break;
                            }
                        }
                    }
                } else if (JalneTorGame.close15 == 3) {
                    JalneTorGame.jalneTor.slistener.send(12);
                }

            }
        }
    }
}
