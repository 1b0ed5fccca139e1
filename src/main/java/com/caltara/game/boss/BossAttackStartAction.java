/*
 * Runs after the return glide: starts the action_1/action_2 sequence, enters phase 3 and sets
 * state 2 for a move.
 */
package com.caltara.game.boss;

class BossAttackStartAction implements Runnable {
    final BossActor actor;


    BossAttackStartAction(BossActor BossActor) {
        actor = BossActor;
    }

    @Override
    public void run() {
        actor.skeleton.playSequence("action_1", "action_2", true);


        actor.phase = 3;
        actor.state2 = 2;
    }
}
