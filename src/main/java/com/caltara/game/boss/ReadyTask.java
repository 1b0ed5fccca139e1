/*
 * Ends a random move: phase 1 lets sway choose the next attack.
 */
package com.caltara.game.boss;

class ReadyTask implements Runnable {
    final ArmedBoss boss;

    ReadyTask(ArmedBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      boss.phase = 1;
    }
  }
