/*
 * Runs at the end of a phase-3 hover move and sets state4 to 1 so sway picks the next action.
 */
package com.caltara.game.boss;

class ShootingBossHoverTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossHoverTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.state4 = 1;
    }
}
