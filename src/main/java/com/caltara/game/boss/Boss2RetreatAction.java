/*
 * Runs after the return glide: starts the action_1/action_2 sequence, enters phase 3, sets state 2
 * and re-enables the weapon.
 */
package com.caltara.game.boss;

class Boss2RetreatAction implements Runnable {
    final Boss2Actor actor;


    Boss2RetreatAction(Boss2Actor BossActor) {
        actor = BossActor;
    }

    @Override
    public void run() {
        actor.skeleton.playSequence("action_1", "action_2", true);
        actor.phase = 3;
        actor.state3 = 2;

        actor.weapon.setEnabled(true);

    }
}
