/*
 * Ends the retreat: plays action_1 then action_2, enters the third stage and waits in phase 2
 * before moving.
 */
package com.caltara.game.boss;

class RetreatDoneTask implements Runnable {
    final ArmedBoss boss;

    RetreatDoneTask(ArmedBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      boss.skeleton.playSequence("action_1", "action_2", true);
      boss.subPhase = 3;
      boss.phase = 2;
    }
  }
