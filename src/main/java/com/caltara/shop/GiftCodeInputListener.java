/*
 * Listener on the gift panel's code box that opens a text editor prefilled with the current code.
 * Off desktop the editor comes from the statistics service and its result arrives in
 * GiftCodeStatsInputListener. On desktop the editor is the libGDX text input dialog and its result
 * arrives in GiftCodeTextInputListener. Both callbacks write straight into the panel's giftCode
 * field.
 */
package com.caltara.shop;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;

class GiftCodeInputListener extends ButtonClickListener {
    final GiftRedeemPanel owner;

    GiftCodeInputListener(GiftRedeemPanel owner) {
        this.owner = owner;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The choice depends only on the application type that libGDX reports at click time.
        if (Gdx.app.getType() != ApplicationType.Desktop) {
            JalneTorGame.statisticsService.onOpenInput("请输入礼品码", owner.giftCode,
                    12,
                    1,
                    new GiftCodeStatsInputListener(this));
        } else {
            // The empty final argument leaves the dialog without a hint.
            Gdx.input.getTextInput(new GiftCodeTextInputListener(this), "请输入", owner.giftCode, "");
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The shared touch gate rejects a press while another gated button is held or while
        // touchTime_wait is still positive.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            return super.touchDown(event, x, y, pointer, button);
        } else {
            return false;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Clears the shared flag on release.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);

    }
}
