/*
 * Handles touches on the super-gift dialog's Spine buy button. touchDown and touchUp swap the
 * button between its pressed and idle animations under a global one-press lock. clicked chooses
 * the purchase route from the dialog's mode and JalneTorGame.goumaiType: mode 0 sends request 19,
 * and mode 1 either spends diamonds locally or sends request 30 after recording which menu it came
 * from.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;

class BuyClickListener extends ButtonClickListener {
    final SuperGiftDialog super_clazz;

    BuyClickListener(SuperGiftDialog superGiftDialog) {
        this.super_clazz = superGiftDialog;
    }


    @Override
    public boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        boolean touchDown = false;
        // The shared JalneTorGame.isTouchBotton flag lets only one button hold a press at a time,
        // and touchTime_wait must be zero or less; otherwise false is returned and the press is
        // ignored.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;

            // isDrawRMB selects the animation pair: action_1 pressed and action_0 idle when set,
            // action_3 and action_2 otherwise. SuperGiftDialog.buildView uses the same idle names.
            if (JalneTorGame.isDrawRMB) {
                this.super_clazz.buyButton.playAnimation("action_1", true);
            } else {
                this.super_clazz.buyButton.playAnimation("action_3", true);
            }
            touchDown = super.touchDown(inputEvent, f, f2, i, i2);
        }
        return touchDown;
    }

    @Override
    public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        // The lock is released on every touchUp, including after a press that touchDown ignored.
        JalneTorGame.isTouchBotton = false;

        if (JalneTorGame.isDrawRMB) {
            this.super_clazz.buyButton.playAnimation("action_0", true);
        } else {
            this.super_clazz.buyButton.playAnimation("action_2", true);
        }

        super.touchUp(inputEvent, f, f2, i, i2);
    }


    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        if (this.super_clazz.mode == 0) {
            JalneTorGame.jalneTor.slistener.send(19);
        } else {
            if (JalneTorGame.goumaiType > 0) {
                // Example: with 500 diamonds and diamondPrice 450, 450 are deducted and 50 remain.
                // With 400, nothing is deducted and the not-enough-diamonds dialog opens for 450.
                if (GameData.getZuanShi() >= this.super_clazz.diamondPrice) {
                    GameData.addZuanShi(-this.super_clazz.diamondPrice);
                    // GAME_state 2 is the in-game case and goes to onWinRewardGranted; any other
                    // state uses claimAllPlanes and its menu-side refresh.
                    if (JalneTorGame.GAME_state == 2) {

                        this.super_clazz.onWinRewardGranted();
                    } else {
                        this.super_clazz.claimAllPlanes();
                    }
                    ToastUtil.show("恭喜您!购买成功!");
                } else {
                    if (JalneTorGame.GAME_state == 2) {
                        GameData.openZuanshibuzu_InGame(this.super_clazz.diamondPrice, null, null);
                    } else {
                        GameData.openZuanshibuzu(this.super_clazz.diamondPrice);
                    }
                }


            } else {
                if (JalneTorGame.GAME_state == 2) {
                    // sendMenuType is set before send(30) so that the value, 1 in game or 0
                    // otherwise, is already in place when the request goes out.
                    SendFinish.sendMenuType = 1;
                } else {
                    SendFinish.sendMenuType = 0;
                }
                JalneTorGame.jalneTor.slistener.send(30);

            }
        }
    }
}
