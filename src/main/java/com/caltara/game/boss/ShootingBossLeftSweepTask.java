/*
 * Runs once the boss reaches x=100: it plays action_5 then looping action_2, switches the weapon
 * on, and sets state4 to 4 so neither onFinished nor sway cuts the 3-second crossing short.
 */
package com.caltara.game.boss;

class ShootingBossLeftSweepTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossLeftSweepTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.skeleton.playSequence("action_5", "action_2", true);
        this.owner.weapon.setEnabled(true);
        this.owner.state4 = 4;
    }
}
