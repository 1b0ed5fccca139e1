package com.caltara.game.boss;

class IdleTask implements Runnable {
    final SweepingBoss boss;

    IdleTask(SweepingBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      // Hands control back to AI state 1 once the move ends; the stage in phase stays.
      boss.state5 = 1;
    }
  }
