/*
 * Drives the equipment try-out reveal from the action button animation: when the track that ends
 * is action_1, it sets the scene's state to 1, fades and raises the equipment sprite, and fades
 * out the button. The start, complete and event callbacks do nothing.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

class WeaponUnlockListener implements AnimationStateListener {
    final WeaponUnlockScene scene;

    WeaponUnlockListener(WeaponUnlockScene scene) {
        this.scene = scene;
    }

    @Override
    public void start(int trackIndex) {

    }

    @Override
    public void complete(int trackIndex, int id) {

    }

    @Override
    public void event(int trackIndex, Event event) {

    }

    @Override
    public void end(int trackIndex) {
        // A missing track yields the text "null", which matches no animation name, so the reveal
        // is skipped instead of throwing.
        String animName = scene.actionButton.getTrack(trackIndex) == null ? "null" : scene.actionButton.getTrack(trackIndex).getAnimation().getName();
        if (animName.equals("action_1")) {
            scene.state = 1;
            scene.weaponSprite.clearActions();
            scene.weaponSprite.setColor(1, 1, 1, 0);
            // Region sizes are ints, so halves truncate: a 75-wide region gives x 240 - 37 = 203;
            // y starts 180 below the 532 line and ends 100 below after the rise.
            scene.weaponSprite
                    .setPosition(
                            240 - scene.weaponRegion.getRegionWidth() / 2,
                            532 - scene.weaponRegion.getRegionHeight() / 2 - 180);
            // Fade-in and rise run together over 0.5 s; the ready task fires only after the rise,
            // setting state 2 so the scene's act shows the toast.
            scene.weaponSprite.addAction(Actions.parallel(
                    Actions.alpha(1, 0.5f),
                    Actions.sequence(
                            Actions.moveBy(0, 80, 0.5f, Interpolation.pow4Out),
                            Actions.run(new WeaponUnlockReadyTask(this)))));
            scene.actionButton.clearActions();
            scene.actionButton.setColor(Color.WHITE);
            scene.actionButton.addAction(Actions.sequence(
                    Actions.alpha(0, 0.5f),
                    Actions.run(new WeaponUnlockHideTask(this))));
            // The sprite joins the scene only here, after action_1 ends.
            scene.addActor(scene.weaponSprite);

        }
    }

}
