package com.caltara.game.boss;

class ResumeAttackTask implements Runnable {
    final SweepingBoss boss;

    ResumeAttackTask(SweepingBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      // Same as the retreat finish for ArmedBoss; SweepingBoss keeps the stage in phase and the AI
      // state in state5.
      boss.skeleton.playSequence("action_1", "action_2", true);
      boss.phase = 3;
      boss.state5 = 2;
    }
  }
