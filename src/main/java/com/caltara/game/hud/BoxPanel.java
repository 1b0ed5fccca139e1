/*
 * Shows a timed yellow caption for a page number. show stores the page and schedules reset after
 * two seconds. reset clears the flag, cancels pending actions and takes the actor off its parent.
 * isShowing is the flag other code can poll while it waits.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * The banner between two waves of the endless battle: it names the wave about to start (the
 * Difficulty loop index) for two seconds, while RoundPlayer and the spawner wait.
 */
public class BoxPanel extends Actor {
    private int page;
    private boolean showing;

    public void reset() {
        this.showing = false;
        clearActions();
        remove();
    }

    public void show(int page) {
        this.page = page;
        this.showing = true;
        // Cancels an earlier pending reset, so a repeated show gets the full two seconds.
        clearActions();
        addAction(Actions.sequence(Actions.delay(2.0f), Actions.run(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        })));
    }

    public boolean isShowing() {
        return this.showing;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        FontRenderer.setFontColor(255, 255, 0, 255);
        // The page is shown counted from one: page 0 appears as 1.
        FontRenderer.drawMultiLineAligned(batch, "\u7b2c" + (this.page + 1) + "\u6ce2", 240, 420, 0,
                Align.center);
        FontRenderer.setFontColor(255, 255, 255, 255);
    }
}
