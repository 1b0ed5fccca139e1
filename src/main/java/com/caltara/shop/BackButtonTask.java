/*
 * Action of the banner's back button that calls switchPanel with -1 as the second argument for 0,
 * 35 and 36, in that order.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class BackButtonTask implements Runnable {
    final AnimatedBanner owner;

    BackButtonTask(AnimatedBanner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(0, -1);
        MainScreen.instance.switchPanel(35, -1);
        MainScreen.instance.switchPanel(36, -1);
    }
}
