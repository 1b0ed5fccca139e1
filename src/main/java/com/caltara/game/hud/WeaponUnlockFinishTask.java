/*
 * Runs once the equipment sprite reaches the player's plane: plays a white particle burst there,
 * sets the scene's state to 6 and calls finish, which unpauses and removes it.
 */
package com.caltara.game.hud;

import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.battle.PlaneGroup;

class WeaponUnlockFinishTask implements Runnable {
    final WeaponUnlockScene scene;

    WeaponUnlockFinishTask(WeaponUnlockScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        EffManager.showParticleEffect(EffType.hdbz_white,
                PlaneGroup.getPlane().getX(),
                PlaneGroup.getPlane().getY(), true);
        scene.state = 6;
        scene.finish();
    }
}
