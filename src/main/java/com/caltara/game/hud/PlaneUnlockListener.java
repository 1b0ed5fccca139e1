/*
 * Drives the plane try-out reveal from the ring animation: when the track that ends is action_1,
 * it sets the scene's state to 1, fades and raises the plane image, and fades out the ring. The
 * start, complete and event callbacks do nothing.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

class PlaneUnlockListener implements AnimationStateListener {
    final PlaneUnlockScene scene;

    PlaneUnlockListener(PlaneUnlockScene scene) {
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
        String animName = scene.ringButton.getTrack(trackIndex) == null ? "null" : scene.ringButton.getTrack(trackIndex).getAnimation().getName();
        if (animName.equals("action_1")) {
            scene.state = 1;
            scene.planeImage.clearActions();
            scene.planeImage.setColor(1, 1, 1, 0);
            // Centres the image at x 240 and 180 below the 532 line; the 80 upward move that
            // follows leaves it 100 below that line.
            scene.planeImage.setPosition(240 - scene.planeImage.getWidth() / 2f, 532 - scene.planeImage.getHeight() / 2 - 180);
            // Fade-in and rise run together over 0.5 s; the ready task fires only after the rise,
            // setting state 2 so the scene's act shows the toast.
            scene.planeImage.addAction(Actions.parallel(
                    Actions.alpha(1, 0.5f),
                    Actions.sequence(
                            Actions.moveBy(0f, 80f, 0.5f, Interpolation.pow4Out),
                            Actions.run(new PlaneUnlockReadyTask(this)))));
            scene.ringButton.clearActions();
            scene.ringButton.setColor(Color.WHITE);
            scene.ringButton.addAction(Actions.sequence(
                    Actions.alpha(0, 0.5f),
                    Actions.run(new PlaneUnlockHideTask(this))));
            scene.addActor(scene.planeImage);

        }
    }

}
