/*
 * Takes text from the libGDX desktop text dialog and passes it unchanged, without trimming, to the
 * feedback panel's setInputText.
 */
package com.caltara.shop;

import com.badlogic.gdx.Input.TextInputListener;

class DesktopInputListener implements TextInputListener {
    final FeedbackInputListener outer;

    DesktopInputListener(FeedbackInputListener outer) {
        this.outer = outer;
    }

    public void input(String text) {
        this.outer.outer.setInputText(text);
    }

    public void canceled() {
    }
}
