/*
 * Runs after the entry glide: saves the position as the later return point, enables boss mode,
 * plays action_0, and sets phase 1 and active2 so hits count.
 */
package com.caltara.game.boss;

import com.caltara.game.battle.PlaneGroup;

class BossEnterAction implements Runnable {
    final BossActor actor;

    BossEnterAction(BossActor mBossActor) {
        actor = mBossActor;
    }

    @Override
    public void run() {
        actor.offsetX = actor.getX();
        actor.baseY = actor.getY();

        PlaneGroup.getPlane().setBossMode(true);
        actor.setState(1);
        actor.skeleton.playAnimation("action_0", true);

        actor.phase = 1;
        actor.active2 = true;
    }
}
