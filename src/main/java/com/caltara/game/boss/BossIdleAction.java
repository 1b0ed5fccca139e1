/*
 * Runs when a move glide ends, setting state 1 so sway picks the next action.
 */
package com.caltara.game.boss;

class BossIdleAction implements Runnable {
    final BossActor actor;

    BossIdleAction(BossActor BossActor) {
        actor = BossActor;
    }

    @Override
    public void run() {
        actor.state2 = 1;

    }
}
