/*
 * Gates a libGDX click listener on the shared JalneTorGame.isTouchBotton flag. When a click lands
 * while the static PurchaseDialog.shopType is 4, it logs statistics events 30 and 20, switches
 * MainScreen to panel 52 and shows panel 22. touchDown claims the flag and touchUp releases it, so
 * only one listener using that flag handles a press at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class PowerBoostListener extends ClickListener {
    final PurchaseDialog owner;

    PowerBoostListener(PurchaseDialog purchaseDialog) {
        owner = purchaseDialog;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        // shopType is read at click time rather than when the listener was made, so every other
        // type makes the click do nothing.
        if (PurchaseDialog.shopType == 4) {
            JalneTorGame.statisticsService.onEvent(30, null);
            JalneTorGame.statisticsService.onEvent(20, null);
            MainScreen.instance.switchPanel(52, -1);
            MainScreen.instance.showPanel(22);
        }
    }

    @Override
    public boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        boolean handled = false;
        // The press is taken only when no other gated button holds the flag and touchTime_wait has
        // run down to zero or below; otherwise false is returned, ClickListener never records the
        // press, and clicked cannot fire.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            handled = super.touchDown(inputEvent, x, y, pointer, button);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
