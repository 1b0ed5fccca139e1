/*
 * Passes skeleton animation callbacks to ShootingBoss. Event payloads go to onEvent to start
 * weapon patterns, and the end of an animation moves state4 on according to the animation's name;
 * start and complete do nothing. When action_1 ends, which follows the exit task, the fight
 * restarts: hits count again, the enemy spawner is switched on and the plane's boss mode is turned
 * back on.
 */
package com.caltara.game.boss;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;

class ShootingBossListener
implements AnimationStateListener {
    final ShootingBoss owner;

    ShootingBossListener(ShootingBoss shootingBoss) {
        this.owner = shootingBoss;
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

    /**
     * Runs when the animation on the track ends; an empty track gives "null", which matches no case.
     */
    @Override
    public void end(int trackIndex) {
        String animName;
        if (this.owner.skeleton.getTrack(trackIndex) == null) {
            animName = "null";
        } else {
            animName = this.owner.skeleton.getTrack(trackIndex).getAnimation().getName();
        }
        if (animName.equals("action_1")) {
            this.owner.setState(1);
            this.owner.battleStarted = true;
            this.owner.state4 = 1;
            BattleStage.instance.spawner.setEnabled(true);
            PlaneGroup.getPlane().setBossMode(true);
        } else if (animName.equals("action_3")) {
            // action_3 comes from handleAction cases 0 and 1; when it ends, state goes back to 1
            // so sway picks another action.
            this.owner.state4 = 1;
        } else if (!animName.equals("action_4") && !animName.equals("action_5")) {
            // action_6 and action_7 end in state 2, which sends the boss to a new target.
            if (animName.equals("action_6")) {
                this.owner.state4 = 2;
            } else if (animName.equals("action_7")) {
                this.owner.state4 = 2;
            }
        }
    }
}
