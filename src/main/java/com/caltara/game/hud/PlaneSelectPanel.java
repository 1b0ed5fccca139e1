/*
 * Shows a one-shot Spine warning animation centred on the screen for two seconds, with a warning
 * sound, then resets itself. The reset clears the flag, the actions and the children and takes the
 * panel off its parent. isShowing and isOpen report the same flag.
 */
package com.caltara.game.hud;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.caltara.assets.GameResources;
import com.jallara.SpineActor;

/**
 * The warning that opens a phase of the level script: kind 0 a boss, 1 the timed phase, 2 the
 * stone rows, 4 the black/white phase. While it shows, RoundPlayer and the spawners hold back.
 */
public class PlaneSelectPanel extends Group {
    private SpineActor warning;
    private boolean showing;

    public void reset() {
        this.showing = false;
        clearActions();
        clearChildren();
        remove();
    }

    public void show(int kind) {
        this.showing = true;
        // Each show makes a new SpineActor, which replaces the previous one as the only child.
        this.warning = new SpineActor(GameResources.warningAnim);
        this.warning.setPosition(240, 400);
        // Kinds above 2 share action_2, so kind 4 plays the same animation as kind 2.
        this.warning.playAnimation("action_" + Math.min(kind, 2), false);
        clearChildren();
        addActor(this.warning);
        AudioManager.playSound(SoundEffect.s_yujing);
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

    public boolean isOpen() {
        return this.showing;
    }
}
