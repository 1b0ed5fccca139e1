/*
 * Click handler for the gift panel's input box. A click only prints a console line and changes no
 * panel state.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class GiftInputClickListener extends ButtonClickListener {
    final GiftPanel outer;

    GiftInputClickListener(GiftPanel outer) {
        this.outer = outer;
    }

    public void clicked(InputEvent event, float x, float y) {
        System.out.println("输入信息");
    }
}
