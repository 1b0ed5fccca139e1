/*
 * A clipped story panel: a Group that holds its own SpineActor copy of a shared skeleton plus an
 * optional typewriter caption child. The skeleton is not a child; the panel acts and draws it
 * itself and keeps its position equal to the group's, so slide actions carry it along.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jallara.SpineActor;
import com.d.b.AnimationStateListener;

class StoryPanel extends Group {

    TypewriterText caption;
    boolean paused = false;
    SpineActor animation;

    StoryPanel(SpineActor source, int x, int y, int width, int height) {
        animation = new SpineActor(source);
        setBounds(x, y, width, height);
        animation.setPosition(x, y);
    }

    public void clearCaption() {
        if (caption != null) {
            caption.remove();
        }
    }

    public void setCueListener(AnimationStateListener listener) {
        animation.addAnimationListener(listener);
    }

    public void showCaption(String text, float x, float y, float width) {
        caption = new TypewriterText(this, text, x, y, width);
        addActor(caption);
    }

    public void playAnimation(String anim1, String anim2, boolean loop) {
        animation.playSequence(anim1, anim2, loop);
    }

    public void playAnimation(String name, boolean loop) {
        animation.playAnimation(name, loop);
    }

    @Override
    public void act(float delta) {
        // The slides move the panel with setX and moveBy, which bypass the setPosition override,
        // so the position is copied here on every frame.
        animation.setPosition(getX(), getY());
        // While paused is true the skeleton holds its current frame, but the caption child still
        // acts.
        if (!paused)
            animation.act(delta);
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Flushing first keeps sprites queued outside the panel from being cut by its clip
        // rectangle. Flushing again before clipEnd renders the panel's own sprites while the clip
        // is active. Nothing draws when the clip area is empty.
        batch.flush();
        if (clipBegin()) {
            animation.draw(batch, alpha);
            super.draw(batch, alpha);
            batch.flush();
            clipEnd();
        }
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        animation.setPosition(x, y);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        animation.setScale(scale);
    }
}
