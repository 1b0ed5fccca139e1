/*
 * Checks the typed invite code when the send button is clicked. If it passes, the listener hands
 * the player's id and the parsed code to statisticsService.onCreateJiang. The checks run in order:
 * network, not the player's own id, exactly 8 characters, parses as an int. The first failure
 * shows a toast and stops.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

class InviteButtonListener extends ButtonClickListener {

    final InviteDialog dialog;

    InviteButtonListener(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (JalneTorGame.isNetwork) {
            // Compared as text against the player's id, before the length check.
            if (dialog.inviteCode.equals(GameData.id + "")) {
                ToastUtil.show("自己的邀请码只能作为邀请好友使用，自己无法使用。");
            } else {
                if (dialog.inviteCode.length() != 8) {
                    ToastUtil.show("对不起，您输入的邀请码无效，请输入正确的邀请码。");
                } else {
                    int id;
                    try {
                        // Eight characters may still fail to parse, as with letters; a leading
                        // sign does parse, so "-1234567" is accepted as a negative number.
                        id = Integer.parseInt(dialog.inviteCode);
                    } catch (Exception e) {
                        ToastUtil.show("对不起，您输入的邀请码无效，请输入正确的邀请码。");
                        return;
                    }
                    JalneTorGame.statisticsService.onCreateJiang((int) GameData.id, id);
                }
            }
        } else {
            ToastUtil.show("网络连接异常,请重试!");
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Same shared touch guard as the other button listeners: one held button at a time.
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }

        JalneTorGame.isTouchBotton = true;
        boolean super_touchDown = super.touchDown(event, x, y, pointer, button);
        return super_touchDown;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
