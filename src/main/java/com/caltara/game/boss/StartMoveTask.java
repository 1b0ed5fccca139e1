/*
 * Runs when the entry move ends. It records the arrival point as the anchor for swaying and
 * retreating, activates the boss in state 1 and accepts damage from then on.
 */
package com.caltara.game.boss;

import com.caltara.game.battle.PlaneGroup;

class StartMoveTask implements Runnable {
    final ArmedBoss boss;

    StartMoveTask(ArmedBoss boss) {
      this.boss = boss;
    }

    @Override
    public void run() {
      boss.offsetX = boss.getX();
      boss.baseY = boss.getY();
      PlaneGroup.getPlane().setBossMode(true);
      boss.setState(1);
      boss.skeleton.playAnimation("action_0", true);
      boss.subPhase = 1;
      boss.moving = true;
    }
  }
