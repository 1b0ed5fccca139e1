/*
 * Runs when a bomber's entry move ends: plays action_1 then action_2, sets a 60-frame attack
 * cooldown and stores the arrival point as the sway centre.
 */
package com.caltara.game.enemy;

class ActivateRunnable implements Runnable
{
    final EnemyBomber owner;

    ActivateRunnable(EnemyBomber bomber)
    {
        this.owner = bomber;
    }

    @Override
    public void run()
    {
        this.owner.spineActor.playSequence("action_1", "action_2", true);
        this.owner.attackCooldown = 60;
        this.owner.offsetX = this.owner.getX();
        this.owner.offsetY = this.owner.getY();
    }
}
