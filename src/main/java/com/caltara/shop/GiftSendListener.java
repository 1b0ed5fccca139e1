/*
 * Handles the gift panel's send button. When JalneTorGame.isNetwork is set, it reports the
 * player's id, cast to int, and the panel's rewardId to the statistics service; without a network
 * it does nothing. Presses go through the same static isTouchBotton guard as the other buttons.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

class GiftSendListener extends ButtonClickListener {
    final GiftPanel outer;

    GiftSendListener(GiftPanel outer) {
        this.outer = outer;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (JalneTorGame.isNetwork) {
            // The cast to int drops any part of GameData.id beyond the int range.
            JalneTorGame.statisticsService.onCreateJiang((int) GameData.id, this.outer.rewardId);
        }

    }

    /**
     * A press reaches the base listener only when no guarded button is held and touchTime_wait is
     * zero or below; touchUp clears the shared flag.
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
