/*
 * Main-menu action that calls MainScreen.instance.switchPanel for 0, 1 and 2, in that order, with
 * 3 as the second argument.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ActionRunnable implements Runnable {
    final MainMenuPanel owner;

    ActionRunnable(MainMenuPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainScreen.instance.switchPanel(  0 ,   3);
        MainScreen.instance.switchPanel(  1 ,   3);
        MainScreen.instance.switchPanel(  2 ,   3);
    }
}
