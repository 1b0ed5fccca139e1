/*
 * Desktop text-input callback that stores the entered text untrimmed as the gift panel's code;
 * cancelling leaves the previous code unchanged.
 */
package com.caltara.shop;

import com.badlogic.gdx.Input.TextInputListener;

class GiftCodeTextInputListener implements TextInputListener {
    final GiftCodeInputListener owner;

    GiftCodeTextInputListener(GiftCodeInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void canceled() {        //    监听取消

    }

    @Override
    public void input(String text) {       //监听输入，text：是输入的内容
        owner.owner.giftCode = text;
    }
}
