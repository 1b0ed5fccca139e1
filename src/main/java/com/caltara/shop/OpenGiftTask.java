/*
 * Runnable used as the gift panel's close action; it asks MainScreen.instance to switch to panel
 * 46 with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class OpenGiftTask implements Runnable {
    final GiftPanel outer;

    OpenGiftTask(GiftPanel outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(46, -1);
    }
}
