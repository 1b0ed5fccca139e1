package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.menu.MainScreen;

class EquipUseListener extends ClickListener {
    final BottomMenu outer;

    EquipUseListener(BottomMenu menu) {
        this.outer = menu;
    }

    /**
     * Opens the challenge dialog on the play panel.
     */
    public void clicked(InputEvent event, float x, float y) {
        MainScreen.instance.playPanel.openChallengeDialog();
    }
}
