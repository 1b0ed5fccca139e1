package com.caltara.game.boss;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;

/**
 * Listener for SweepingBoss; each attack animation end moves on one step of the sequence.
 */
class SweepingBossListener
implements AnimationStateListener {
    final SweepingBoss owner;

    SweepingBossListener(SweepingBoss sweepingBoss) {
        this.owner = sweepingBoss;
    }

    @Override
    public void start(int n) {
    }

    @Override
    public void complete(int n, int n2) {
    }

    @Override
    public void event(int n, Event event) {
        this.owner.onEvent(event.getInt());
    }

    @Override
    public void end(int n) {
        String string;
        // An empty track gives "null", which matches no case and changes nothing.
        if (this.owner.skeleton.getTrack(n) == null) {
            string = "null";
        } else {
            string = this.owner.skeleton.getTrack(n).getAnimation().getName();
        }
        // End of the start animation: fight on, spawns on, plane locked, state 1.
        if (string.equals("action_1")) {
            this.owner.setState(1);
            this.owner.battleStarted = true;
            this.owner.state5 = 1;
            BattleStage.instance.spawner.setEnabled(true);
            PlaneGroup.getPlane().setBossMode(true);
        } else if (string.equals("action_3")) {
            // Every step animation leads to state 4 with a one-frame timer, so loadStats runs on
            // the next sway.
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (string.equals("action_4")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (string.equals("action_5")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (string.equals("action_6")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (string.equals("action_7")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        }
    }
}
