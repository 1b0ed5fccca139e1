/*
 * Action body for UnlockScreenManager.scheduleDelayedPanel: after the delay it pauses the game,
 * shows the guide panel and adds it to the manager.
 */
package com.caltara.game.hud;

import com.caltara.game.GameScreen;

class UnlockScreenDelayTask implements Runnable {
    final UnlockScreenManager manager;

    UnlockScreenDelayTask(UnlockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        GameScreen.paused = true;
        manager.guidePanel.show();
        manager.addActor(manager.guidePanel);
    }
}
