/*
 * Runnable used as the feedback panel's close action; it asks MainScreen.instance to switch to
 * panel 37 with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class OpenFeedbackTask implements Runnable {
    final FeedbackPanel outer;

    OpenFeedbackTask(FeedbackPanel outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(37, -1);
    }
}
