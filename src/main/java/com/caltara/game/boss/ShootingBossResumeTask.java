/*
 * Runs after the centre attack's 3-second delay and sets state4 to 2 so sway picks a new target.
 */
package com.caltara.game.boss;

class ShootingBossResumeTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossResumeTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.state4 = 2;
    }
}
