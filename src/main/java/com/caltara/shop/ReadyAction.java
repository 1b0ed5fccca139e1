/*
 * Sets the bag panel's dirty flag, only for the row at position 3.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ReadyAction implements Runnable {
    final EquipItemWidget slot;

    ReadyAction(EquipItemWidget widget) {
        this.slot = widget;
    }

    @Override
    public void run() {
        if (this.slot.slotIndex == 3) {
            MainScreen.instance.bagPanel.dirty = true;
        }
    }
}
