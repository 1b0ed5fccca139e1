/*
 * Draws the owning DigitGroup's value with its digit frames and host alignment, passing 0, 0 as
 * position; fields are read every draw, so setValue applies next frame.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.util.NumberDrawer;

class NumberDrawActor extends Actor {
    final DigitGroup owner;

    NumberDrawActor(DigitGroup owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        NumberDrawer.drawNumber(batch, owner.digits, owner.value, 0f, 0f, owner.host);
        super.draw(batch, alpha);
    }
}
