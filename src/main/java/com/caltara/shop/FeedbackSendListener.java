/*
 * Handles the feedback send button. It requires JalneTorGame.isNetwork, shows a toast and stops
 * when the input is empty, and otherwise passes the panel's text to the statistics service's
 * onSaveMessage. Presses use the same static isTouchBotton guard as the other buttons.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.main.JalneTorGame;

class FeedbackSendListener extends ButtonClickListener {
    final FeedbackPanel outer;

    FeedbackSendListener(FeedbackPanel outer) {
        this.outer = outer;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (JalneTorGame.isNetwork) {
            // Only the exact empty string is rejected. Whitespace-only text from the desktop
            // dialog, which is not trimmed, passes through.
            if (this.outer.inputText.equals("")) {
                ToastUtil.show("您未输入任何文字，请输入您想留言的内容。");
            } else {
                JalneTorGame.statisticsService.onSaveMessage(this.outer.inputText);
            }
        } else {
            ToastUtil.show("网络连接异常，请重试。");
        }

    }

    /**
     * A press is forwarded only when no guarded button is held and touchTime_wait is zero or
     * below. Forwarding sets the shared flag, which touchUp clears.
     */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean consumed = false;
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            consumed = super.touchDown(event, x, y, pointer, button);
        }

        return consumed;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
