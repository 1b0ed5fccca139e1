/*
 * Handles clicks on the two equip hint buttons of PurchaseDialog. Index 0 calls the level panel's
 * showRecommendPlane unless getFeijiAll passes for the current stage, and any other index calls
 * showRecommendEquip unless getZhuangbeiAll passes. Presses go through the same isTouchBotton gate
 * as PowerBoostListener.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import app.audio.SoundEffect;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class ShopBuyListener extends ButtonClickListener {
    final PurchaseDialog owner;
    /**
     * Slot index given by PurchaseDialog.buildUi, 0 or 1.
     */
    private final int index;

    ShopBuyListener(PurchaseDialog purchaseDialog, SoundEffect soundEffect, int slot) {
        super(soundEffect);
        owner = purchaseDialog;
        index = slot;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        if (index == 0) {
            if (!GameData.getFeijiAll(MainScreen.instance.levelPanel.stageIndex)) {
                MainScreen.instance.levelPanel.showRecommendPlane();
            }
        } else if (!GameData.getZhuangbeiAll(MainScreen.instance.levelPanel.stageIndex)) {
            MainScreen.instance.levelPanel.showRecommendEquip();
        }
    }

    @Override
    public boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        boolean handled = false;
        // The press is accepted only when no other gated button holds the flag and touchTime_wait
        // is 0 or less; returning false keeps clicked from firing.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            handled = super.touchDown(inputEvent, x, y, pointer, button);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Cleared on every release so the next gated button can take a press.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
