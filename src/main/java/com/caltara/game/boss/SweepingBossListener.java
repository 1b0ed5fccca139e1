/*
 * Passes skeleton callbacks to SweepingBoss: event payloads go to onEvent, and the end of each
 * animation moves the boss's state5 on; start and complete do nothing.
 */
package com.caltara.game.boss;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;

class SweepingBossListener
implements AnimationStateListener {
    final SweepingBoss owner;

    SweepingBossListener(SweepingBoss sweepingBoss) {
        this.owner = sweepingBoss;
    }

    @Override
    public void start(int trackIndex) {
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    @Override
    public void event(int trackIndex, Event event) {
        this.owner.onEvent(event.getInt());
    }

    @Override
    public void end(int trackIndex) {
        String animName;
        // An empty track gives "null", which matches no branch below.
        if (this.owner.skeleton.getTrack(trackIndex) == null) {
            animName = "null";
        } else {
            animName = this.owner.skeleton.getTrack(trackIndex).getAnimation().getName();
        }
        // When action_1 ends the fight restarts: hits count again, state5 1 lets sway choose an
        // action, and the spawner and the plane's boss mode are switched back on.
        if (animName.equals("action_1")) {
            this.owner.setState(1);
            this.owner.battleStarted = true;
            this.owner.state5 = 1;
            BattleStage.instance.spawner.setEnabled(true);
            PlaneGroup.getPlane().setBossMode(true);
        } else if (animName.equals("action_3")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (animName.equals("action_4")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (animName.equals("action_5")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (animName.equals("action_6")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        } else if (animName.equals("action_7")) {
            this.owner.state5 = 4;
            this.owner.stateTimer = 1;
        }
    }
}
