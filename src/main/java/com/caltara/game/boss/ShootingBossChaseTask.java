/*
 * Runs at the end of a phase-1 glide and sets state4 to 1, so the next sway call switches the
 * weapon back on.
 */
package com.caltara.game.boss;

class ShootingBossChaseTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossChaseTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.state4 = 1;
    }
}
