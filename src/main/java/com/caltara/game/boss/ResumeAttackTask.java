package com.caltara.game.boss;

class ResumeAttackTask implements Runnable {
    final SweepingBoss boss;

    ResumeAttackTask(SweepingBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      // Same as the retreat finish for ArmedBoss, but applied to SweepingBoss fields.
      boss.skeleton.playSequence("action_1", "action_2", true);
      boss.subPhase = 3;
      boss.phase = 2;
    }
  }
