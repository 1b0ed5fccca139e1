/*
 * Listens to a bomber's Spine animation tracks and reacts only when a track ends. If the ending
 * track was playing action_1, the bomber switches to its active state 1 and its bullet spawner is
 * reset, so from then on it can take damage and fire; the other callbacks do nothing.
 */
package com.caltara.game.enemy;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

class BombAnimListener implements AnimationStateListener
{
    final EnemyBomber owner;

    BombAnimListener(EnemyBomber bomber)
    {
        this.owner = bomber;
    }

    @Override
    public void start(int trackIndex)
    {
    }

    @Override
    public void end(int trackIndex)
    {
        // A cleared track gives the name "null", which never matches, so the end of an empty track
        // changes nothing.
        String animationName = this.owner.spineActor.getTrack(trackIndex) == null ? "null" : this.owner.spineActor.getTrack(trackIndex).getAnimation().getName();
        if (animationName.equals("action_1"))
        {
            this.owner.setState(1);
            this.owner.bulletSpawner.reset();
        }
    }

    @Override
    public void event(int trackIndex, Event event)
    {
    }

    @Override
    public void complete(int trackIndex, int loopCount)
    {
    }
}
