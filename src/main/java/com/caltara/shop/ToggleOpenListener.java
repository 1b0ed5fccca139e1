package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

/**
 * Expands or collapses a bag row by flipping its entry's open flag and rebuilding the list. The
 * flip is skipped while the panel is confirming or at tutorial step 10. Unlike the other row
 * listeners it ignores the isTouchBotton lock and only waits for touchTime_wait.
 */
class ToggleOpenListener extends ButtonClickListener {
    final EquipItemWidget slot;

    ToggleOpenListener(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!MainScreen.instance.bagPanel.confirming && TutorialOverlay.step != 10) {
            this.slot.beibaoData.open = !this.slot.beibaoData.open;
            // The list is rebuilt from the data, so the new open state takes effect through fresh
            // widgets.
            MainScreen.instance.bagPanel.rebuildList();
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = false;
        if (JalneTorGame.touchTime_wait <= 0) {
            handled = super.touchDown(event, x, y, pointer, button);
        }
        return handled;
    }
}
