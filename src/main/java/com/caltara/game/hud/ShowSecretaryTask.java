/*
 * Runnable for LoseMenu's delayed step: touches are enabled on the lose menu first, then the plane
 * unlock panel opens.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * One second after a lost stage: the plane offer opens and the lose screen takes touches again.
 */
class ShowSecretaryTask implements Runnable {
    final LoseMenu owner;

    ShowSecretaryTask(LoseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setTouchable(Touchable.enabled);
        owner.showPlaneUnlockPanel();
    }
}
