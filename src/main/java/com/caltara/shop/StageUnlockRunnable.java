package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class StageUnlockRunnable implements Runnable {
     final BottomMenu outer;

     StageUnlockRunnable(BottomMenu menu) {
        this.outer = menu;
     }

     /**
      * Opens the arena only when the current level is unlocked, refreshing the list before
      * switching to panels 24 and 25.
      */
     public void run() {
        if(GameData.levelData.get(GameData.currentLevel).unlocked) {
           MainScreen.instance.arenaPanel.updateArenaList();
           MainScreen.instance.switchPanel(24, 25);
           MainScreen.instance.switchPanel(25, 25);
        }

     }
  }
