/*
 * Runs when a launch slide ends and sets phase 1 so the missile begins flight.
 */
package com.engine.actor.weapon.missile;

class PhaseResetTask implements Runnable {
    final Missile missile;

    PhaseResetTask(Missile missile) {
        this.missile = missile;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.missile.setPhase(1);
    }
}
