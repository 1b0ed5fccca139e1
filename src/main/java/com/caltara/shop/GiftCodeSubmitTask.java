/*
 * Action of the confirm button that checks the stored gift code and, if it passes, sends it
 * through statisticsService.onCDK. An empty code, one that GiftCodeValidator.isInvalid flags, or
 * one whose length is not 12 each gets the same invalid-code toast.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.message.DialogHelper.ToastUtil;
import app.util.GiftCodeValidator;

class GiftCodeSubmitTask implements Runnable {
    final GiftRedeemPanel owner;

    GiftCodeSubmitTask(GiftRedeemPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.giftCode.equals("")) {
            ToastUtil.show("对不起，您输入的礼品码无效，请重新输入礼品码。");
        } else if (GiftCodeValidator.isInvalid(owner.giftCode)) {
            ToastUtil.show("对不起，您输入的礼品码无效，请重新输入礼品码。");
        } else if (owner.giftCode.length() != 12) {
            ToastUtil.show("对不起，您输入的礼品码无效，请重新输入礼品码。");
        } else {
            // Example: a 12-character code that passes the validator is sent only while
            // JalneTorGame.isNetwork is true; otherwise a network-error toast is shown.
            if (JalneTorGame.isNetwork) {
                JalneTorGame.statisticsService.onCDK(owner.giftCode);
            } else {
                ToastUtil.show("网络连接异常，请重试。");
            }
        }
    }
}
