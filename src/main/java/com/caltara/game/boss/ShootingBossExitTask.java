/*
 * Runs when the retreat home ends: it plays action_1 then looping action_2, enters phase 3 with
 * state4 at 2, and switches the weapon off until the listener restarts the fight.
 */
package com.caltara.game.boss;

class ShootingBossExitTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossExitTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.skeleton.playSequence("action_1", "action_2", true);
        this.owner.phase = 3;
        this.owner.state4 = 2;
        this.owner.weapon.setEnabled(false);
    }
}
