/*
 * Image-based button that can loop through animation frames and draw a region centred on itself.
 * It carries one touch listener, which shrinks the button to 0.9 while pressed and queues an
 * action when released inside it.
 */
package com.message;

import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.jallara.SpineActor;

public class IconButton extends Image {
	TextureRegion frameRegion,centerRegion;
	TextureRegion extraRegion;
	Array extraRegions;
	Array frames;
	boolean pressed = false;
	private final float frameDuration = 0.1f;
	private float elapsed = 0;
	private int frameIndex;
	private SpineActor overlay;

	public IconButton(TextureRegion region) {
		super(new TextureRegionDrawable(region));
		// The centred origin makes the 0.9 press scale shrink the button around its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		frames = null;
	}
	public IconButton(TextureRegion region,TextureRegion center) {
		super(new TextureRegionDrawable(region));
		setOrigin(getWidth() / 2, getHeight() / 2);
		frames = null;
		centerRegion=center;
	}

	public IconButton(Array regions) {
		super(new TextureRegionDrawable((TextureRegion) regions.first()));
		setOrigin(getWidth() / 2, getHeight() / 2);
		frames = regions;
	}

	/**
	 * With no sound, the silent listener is used, and its -1 argument selects
	 * ButtonClickListener's no-sound constructor. Otherwise the given sound plays on press.
	 */
	private void addActionListener(SoundEffect sound, final Runnable action) {
		if (sound == null) {
			addListener(new RunnableTouchListener(this,-1, action));
		} else {
			addListener(new SoundTouchListener(this, sound, action));
		}
	}

	/**
	 * PlainTouchListener uses ButtonClickListener's default constructor, so this variant plays the
	 * standard click sound.
	 */
	private void addActionListener(final Runnable action) {
		addListener(new PlainTouchListener(this, action));
	}

	public void setAction(SoundEffect sound, final Runnable action) {
		// Listeners are cleared first so the button holds only the latest action.
		clearListeners();
		addActionListener(sound, action);
	}

	// 快捷方法
	public void setAction(final Runnable action) {
		clearListeners();
		addActionListener(action);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (frames != null) {
			elapsed += delta;
			// elapsed is reset to 0 instead of having 0.1 subtracted, so leftover time is dropped:
			// with a steady delta of 0.03 s, a frame lasts four ticks, 0.12 s.
			if (elapsed > frameDuration) {
				elapsed = 0;
				frameIndex++;
				if (frameIndex > frames.size - 1) {
					frameIndex = 0;
				}
				frameRegion = (TextureRegion) frames.get(frameIndex);
				((TextureRegionDrawable) getDrawable()).setRegion(frameRegion);
			}
		}

		if (overlay != null) {
			// Placed at the button's position plus its parent's position, which needs a parent.
			overlay.setPosition(getX() + getParent().getX(), getY()
					+ getParent().getY());
			overlay.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (centerRegion!=null){
			// The region is centred on the button and scales about its own centre with the
			// button's scale.
			batch.draw(centerRegion,getX() + getWidth() / 2f-centerRegion.getRegionWidth()/2, getY() + getHeight()/ 2f
					-centerRegion.getRegionHeight()/2,
					centerRegion.getRegionWidth()/2, centerRegion.getRegionHeight()/2,
					centerRegion.getRegionWidth(), centerRegion.getRegionHeight(),
					getScaleX(), getScaleY(), 0);
		}

		if(extraRegions!=null){
			batch.draw(extraRegion, getX(), getY(),
					extraRegion.getRegionWidth() / 2,extraRegion.getRegionHeight() / 2,
					extraRegion.getRegionWidth(), extraRegion.getRegionHeight(),
					getScaleX(), getScaleY(), 0);
		}
		
		if (overlay != null) {
			overlay.draw(batch, parentAlpha);
			// Restores standard alpha blending for whatever the batch draws next.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA,
					GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
