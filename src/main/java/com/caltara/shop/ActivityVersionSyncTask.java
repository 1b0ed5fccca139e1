/*
 * Action of the gift panel's message button that copies the server activity version into
 * GameData.activityVer, which hides that panel's red dot, and then shows panel 37.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class ActivityVersionSyncTask implements Runnable {
    final GiftRedeemPanel owner;

    ActivityVersionSyncTask(GiftRedeemPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameData.activityVer=GameData.serviceActivityVer;
        MainScreen.instance.showPanel(37);
    }
}
