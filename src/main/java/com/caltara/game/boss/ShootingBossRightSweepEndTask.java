/*
 * Runs once the right sweep reaches x=100 and sets state4 to 1, ending the sweep's state 4.
 */
package com.caltara.game.boss;

class ShootingBossRightSweepEndTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossRightSweepEndTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.state4 = 1;
    }
}
