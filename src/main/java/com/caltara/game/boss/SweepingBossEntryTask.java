package com.caltara.game.boss;

import com.caltara.game.battle.PlaneGroup;

/**
 * Runs when the entry glide ends; it sets the home point that the phase-2 glide goes back to.
 */
class SweepingBossEntryTask
implements Runnable {
    final SweepingBoss owner;

    SweepingBossEntryTask(SweepingBoss sweepingBoss) {
        this.owner = sweepingBoss;
    }

    @Override
    public void run() {
        // Must be set before any hit can start phase 2, since the glide home reads these values.
        this.owner.offsetX = this.owner.getX();
        this.owner.baseY = this.owner.getY();
        PlaneGroup.getPlane().setLocked(true);
        this.owner.setState(1);
        this.owner.skeleton.playAnimation("action_0", true);
        this.owner.phase = 1;
        this.owner.battleStarted = true;
    }
}
