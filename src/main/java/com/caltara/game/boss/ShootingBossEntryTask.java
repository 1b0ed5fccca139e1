package com.caltara.game.boss;

import com.caltara.game.battle.PlaneGroup;

/**
 * Runs after the entry glide; the point where it ends becomes the home that the phase change
 * returns to.
 */
class ShootingBossEntryTask
implements Runnable {
    final ShootingBoss owner;

    ShootingBossEntryTask(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
    }

    @Override
    public void run() {
        // offsetX and baseY must be set before phase 2 reads them as the return target.
        this.owner.offsetX = this.owner.getX();
        this.owner.baseY = this.owner.getY();
        PlaneGroup.getPlane().setLocked(true);
        this.owner.setState(1);
        this.owner.skeleton.playAnimation("action_0", true);
        this.owner.phase = 1;
        this.owner.battleStarted = true;
    }
}
