/*
 * Maps Spine animation callbacks onto Boss2Actor state; only track ends and events have any
 * effect.
 */
package com.caltara.game.boss;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.battle.PlaneGroup;

class Boss2EventListener implements AnimationStateListener {
    final Boss2Actor actor;

    Boss2EventListener(Boss2Actor BossActor) {
        actor = BossActor;
    }


    @Override
    public void start(int trackIndex) {

    }

    /**
     * The animation still on the ended track is used, or "null" when there is none, which matches
     * no branch. The end of action_1 reactivates the boss, the spawner and boss mode with state 1.
     * The ends of action_3 to action_5 ask sway for another stance, and action_6 sends it to state
     * 2 for a move.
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
            actor.active3 = true;
            actor.state3 = 1;

            BattleStage.instance.spawner.setEnabled(true);
            PlaneGroup.getPlane().setBossMode(true);
        }

        else if (animName.equals("action_3")) {
            actor.state3 = 1;

        } else if (animName.equals("action_4")) {
            actor.state3 = 1;

        } else if (animName.equals("action_5")) {
            actor.state3 = 1;
        } else if (animName.equals("action_6")) {
            actor.state3 = 2;
        }
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    /**
     * Passes the event's integer to the boss, which uses it as a weapon pattern id.
     */
    @Override
    public void event(int trackIndex, Event event) {
        actor.onAnimationEvent(event.getInt());

    }


}
