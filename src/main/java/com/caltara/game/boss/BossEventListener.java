/*
 * Maps Spine animation callbacks onto BossActor state; only track ends and events have any effect.
 */
package com.caltara.game.boss;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;

class BossEventListener implements AnimationStateListener {
    final BossActor actor;

    BossEventListener(BossActor boss) {
        actor = boss;
    }


    @Override
    public void start(int trackIndex) {

    }

    /**
     * The animation still on the ended track is used, or "null" when there is none, which matches
     * no branch. The end of action_1 reactivates the boss, the spawner and boss mode with state 1.
     * The end of any of action_3 to action_6 sets state 4 with stateTimer 1, so the next sway
     * advances the combo.
     */
    @Override
    public void end(int trackIndex) {
        String animName = "null";

        if (actor.skeleton.getTrack(trackIndex) == null) {
            animName = "null";
        } else {
            animName = actor.skeleton.getTrack(trackIndex).getAnimation().getName();
        }


        if (animName.equals("action_1")) {
            actor.setState(1);
            actor.active2 = true;
            actor.state2 = 1;

            BattleStage.instance.spawner.setEnabled(true);
            PlaneGroup.getPlane().setBossMode(true);
        }

        else if (animName.equals("action_3")) {
            actor.state2 = 4;
            actor.stateTimer = 1;
        } else if (animName.equals("action_4")) {
            actor.state2 = 4;
            actor.stateTimer = 1;
        } else if (animName.equals("action_5")) {
            actor.state2 = 4;
            actor.stateTimer = 1;
        } else if (animName.equals("action_6")) {
            actor.state2 = 4;
            actor.stateTimer = 1;
        }
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    /**
     * Passes the event's integer to onAnimationEvent, where 1000 goes to the plane's halo and
     * other ids to the weapon.
     */
    @Override
    public void event(int trackIndex, Event event) {
        actor.onAnimationEvent(event.getInt());

    }


}
