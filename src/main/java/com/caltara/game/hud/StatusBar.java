/*
 * Draws one number in a framed box: either a plain count or a seconds countdown rounded up from
 * frames. The value and mode are static, so gameplay code sets them through showScore or
 * showCountdown without holding the actor. init must fetch the frame before build or draw use it.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.assets.GameResources;
import app.font.FontRenderer;

/**
 * The HUD box under the score: the waves still to come in a challenge, or the countdown of the
 * timed phase (Spawner type 5), whichever was set last.
 */
public class StatusBar extends Actor {
	/**
	 * -1 means nothing to show, and draw returns before touching the frame.
	 */
	private static int value = -1;
	private static boolean countdown;
	private TextureRegion frame;

	public StatusBar() {
	}

	public void init() {
		frame = GameResources.uiAAtlas.findRegion("ui-hpk");
	}

	public void reset() {
		value = -1;
		countdown = false;
	}

	/** Sizes the box to its frame, at the position set before. */
	public void build() {
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	/** Shows a plain count (waves left). */
	public static void showScore(int count) {
		value = count;
		countdown = false;
	}

	/** Shows the time left of the timed phase; frames at 60 per second. */
	public static void showCountdown(int frames) {
		value = frames;
		countdown = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (value < 0) {
			return;
		}
		batch.draw(frame, getX(), getY());
		// Frames round up to whole seconds: 61 frames shows 2s, 60 shows 1s and 0 shows 0s.
		String text = countdown ? (value + 59) / 60 + "s" : String.valueOf(value);
		FontRenderer.drawText(batch, text, getX() + 10, getY() + getHeight());
	}
}
