package com.caltara.game.boss;

class IdleTask implements Runnable {
    final SweepingBoss boss;

    IdleTask(SweepingBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      // Hands control back to phase 1 once the move ends.
      boss.phase = 1;
    }
  }
