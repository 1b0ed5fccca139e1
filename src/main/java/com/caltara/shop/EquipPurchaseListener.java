package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.menu.MainScreen;

class EquipPurchaseListener extends ClickListener {
    final BottomMenu outer;

    EquipPurchaseListener(BottomMenu menu) {
        this.outer = menu;
    }

    /**
     * Shows panel 13, then switches to panels 0 and 2 in that order.
     */
    public void clicked(InputEvent event, float x, float y) {
        MainScreen.instance.showPanel(13);
        MainScreen.instance.switchPanel(0, 25);
        MainScreen.instance.switchPanel(2, 25);

    }
}
