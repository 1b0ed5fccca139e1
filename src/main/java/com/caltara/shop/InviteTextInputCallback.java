/*
 * Desktop counterpart of InviteInputCallback: stores the text as typed, without trimming, so
 * surrounding spaces count toward the 8-character check; cancelling changes nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.Input.TextInputListener;

class InviteTextInputCallback implements TextInputListener {

    final InviteInputListener inputListener;

    InviteTextInputCallback(InviteInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void canceled() {
    }

    @Override
    public void input(String text) {
        inputListener.dialog.inviteCode = text;
    }

}
