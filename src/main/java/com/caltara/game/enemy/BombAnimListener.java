package com.caltara.game.enemy;

import com.d.b.o;
import com.d.b.u;

/**
 * Listens to the bomber's Spine animations; the end of "action_1" starts the combat state and
 * restarts the bullet pattern.
 */
class BombAnimListener implements o
{
    final EnemyBomber owner;

    BombAnimListener(EnemyBomber bomber)
    {
        this.owner = bomber;
    }

    @Override
    public void a(int trackIndex)
    {
    }

    @Override
    public void b(int trackIndex)
    {
        // An empty track is treated as the name "null" so that equals() has a string to compare.
        String animationName = this.owner.spineActor.getTrack(trackIndex) == null ? "null" : this.owner.spineActor.getTrack(trackIndex).a().b();
        if (animationName.equals("action_1"))
        {
            this.owner.setState(1);
            this.owner.bulletSpawner.reset();
        }
    }

    @Override
    public void a(int trackIndex, u event)
    {
    }

    @Override
    public void a(int trackIndex, int loopCount)
    {
    }
}
