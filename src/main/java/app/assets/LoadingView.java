/*
 * Draws a 480 by 800 background and a progress bar whose frame opens from the centre and whose
 * fill follows setProgress. A small state machine in act drives it. loadAssets queues both
 * textures and createContent fetches them back, so createContent belongs after the loads have
 * finished. start moves animState from 0 to 1, act then steps it 1 to 2 to 3 once per STEP_TIME,
 * and finish moves 3 to 4. finished turns true STEP_TIME after that.
 */
package app.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The loading screen that LoadingActor draws: a background and a progress bar. The bar comes in in
 * two steps (animState 1 its frame, 2 its fill), stays while the load runs (3) and leaves after
 * finish() (4); then finished is set.
 */
public class LoadingView extends Actor {
	/**
	 * Seconds that each opening or closing step lasts; act times the steps with it and draw
	 * divides by it to get the open factor.
	 */
	private static final float STEP_TIME = 0.15f;
	private static final float BAR_X = 60, BAR_Y = 160, BAR_W = 360, BAR_H = 24, BORDER = 4;

	boolean ready;
	boolean finished;
	int animState;
	private float stateTime;
	private float progress;
	private Texture background;
	private Texture bar;

	void loadAssets() {
		LoadingActor.loadAsset("pres/", "loading.png", Texture.class);
		LoadingActor.loadAsset("pres/", "loadingbar.png", Texture.class);
	}

	void createContent() {
		background = (Texture) LoadingActor.getAsset("pres/", "loading.png");
		bar = (Texture) LoadingActor.getAsset("pres/", "loadingbar.png");
		setBounds(0, 0, 480, 800);
	}

	void reset() {
		animState = 0;
		stateTime = 0;
		ready = false;
		finished = false;
	}

	void start() {
		animState = 1;
		stateTime = 0;
		ready = true;
	}

	void setProgress(float progress) {
		this.progress = progress;
	}

	/**
	 * Only a bar that is fully shown (state 3) can close, so a finish during the opening steps
	 * does nothing.
	 */
	void finish() {
		if (animState == 3) {
			animState = 4;
			stateTime = 0;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if ((animState == 1 || animState == 2) && stateTime >= STEP_TIME) {
			animState++;
			stateTime = 0;
		} else if (animState == 4 && stateTime >= STEP_TIME)
			finished = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		float alpha = c.a * parentAlpha;
		batch.setColor(1, 1, 1, alpha);
		batch.draw(background, 0, 0, 480, 800);
		// the bar opens from the middle on the way in and closes on the way out
		float open = animState == 1 ? stateTime / STEP_TIME
				: animState == 4 ? Math.max(0, 1 - stateTime / STEP_TIME) : animState == 0 ? 0 : 1;
		// Halfway through state 1 (stateTime 0.075) open is 0.5, so w is (360 + 8) * 0.5 = 184,
		// drawn from x 148 and so centred on 240.
		float w = (BAR_W + 2 * BORDER) * open;
		batch.setColor(0.2f, 0.2f, 0.3f, alpha);
		batch.draw(bar, 240 - w / 2, BAR_Y - BORDER, w, BAR_H + 2 * BORDER);
		// The fill appears only from state 2 on and is scaled by open as well, so in state 4 it
		// shrinks together with the frame.
		if (animState >= 2) {
			batch.setColor(1, 1, 1, alpha);
			batch.draw(bar, BAR_X, BAR_Y, BAR_W * progress * open, BAR_H);
		}
		batch.setColor(Color.WHITE);
	}
}
