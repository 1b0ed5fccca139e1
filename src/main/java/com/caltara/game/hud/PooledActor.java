/*
 * An actor that carries a particle trail from one point to another. setup restarts the trail and
 * moves the actor there in half a second with accelerating easing, then hides it. act keeps the
 * trail on the actor every frame. setup must run before the first act or draw, because both use
 * the trail.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.caltara.assets.GameAssets;

/**
 * One energy point of the black/white mode: it flies from the plane to the HUD's energy bar and
 * hides itself there, so ActorPoolGroup hands it back to the pool.
 */
public class PooledActor extends Actor {
    private ParticleEffect trail;

    public void setup(float fromX, float fromY, float toX, float toY) {
        // The effect is made once and reset on each reuse, so a pooled actor keeps a single trail.
        if (this.trail == null) {
            this.trail = new ParticleEffect(GameAssets.heibaiDianEffect);
        }
        this.trail.reset();
        clearActions();
        setPosition(fromX, fromY);
        setVisible(true);
        addAction(Actions.sequence(Actions.moveTo(toX, toY, 0.5f, Interpolation.pow2In),
                Actions.visible(false)));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.trail.setPosition(getX(), getY());
        this.trail.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.trail.draw(batch);
    }
}
