/*
 * Runs when the centre attack reaches x=240: it sets state4 to 0 so sway idles through the
 * 3-second delay, and adds a halo effect 50 units below the boss.
 */
package com.caltara.game.boss;

import com.caltara.game.battle.PlaneGroup;

class ShootingBossEndAttackTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossEndAttackTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        this.owner.state4 = 0;
        PlaneGroup.getPlane().halo.addEffect(8, 100, this.owner.getX(), this.owner.getY() - 50.0f);
    }
}
