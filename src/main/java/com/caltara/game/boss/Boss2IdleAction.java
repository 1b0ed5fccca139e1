/*
 * Runs when a move glide ends, setting state 1 so sway picks the next action.
 */
package com.caltara.game.boss;

class Boss2IdleAction implements Runnable {
    final Boss2Actor actor;

    Boss2IdleAction(Boss2Actor boss) {
        actor = boss;
    }

    @Override
    public void run() {
        actor.state3 = 1;

    }
}
