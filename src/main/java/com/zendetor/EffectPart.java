/*
 * One reusable effect whose mode selects its behavior. Mode 0 steps through texture frames at a
 * fixed point, mode 1 runs a copied SpineActor, and mode 2 steps frames drawn at a particle's
 * position. playFrames sets mode 0 and playSkeleton sets mode 1. update advances the effect and
 * clears active when it is done, and draw shows nothing once active is false.
 */
package com.zendetor;

import app.util.ScreenSize;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.particle.ParticleLive;
import com.jallara.SpineActor;

class EffectPart
{
	protected boolean active;
	private Array frames;
	private TextureRegion currentFrame;
	private float posX;
	private float posY;
	private int frameIndex;
	SpineActor skeleton;
	private int countdown;
	private ParticleLive particle;
	
	private int mode;

	public void update(float delta)
	{
		if (active)
		{
			switch (mode)
			{
				case 0: // frame by frame
					if (ScreenSize.counter % 2 == 0)
					{
						// Frames advance on even counter ticks only. With 3 frames, indexes 0, 1
						// and 2 are shown on three ticks, and the fourth tick clamps the index to
						// 2 and deactivates the part.
						if (frameIndex > frames.size - 1)
						{
							frameIndex = frames.size - 1;
							active = false;
						}
						else
						{
							currentFrame = (TextureRegion) frames.get(frameIndex);
							frameIndex++;
						}
					}
					break;
				case 1: // skeleton animation
					skeleton.act(delta);
					// countdown counts update calls, not time. After 10 updates the skeleton
					// switches to action_1 and then loops action_2.
					if (countdown > 0)
					{
						countdown--;
						if (countdown == 0)
						{
							skeleton.playSequence("action_1", "action_2", true);
						}
					}
					break;
				case 2: // frame by frame, drawn at the particle
					if (ScreenSize.counter % 2 == 0)
					{
						if (frameIndex > frames.size - 1)
						{
							frameIndex = frames.size - 1;
							active = false;
						}
						else
						{
							currentFrame = (TextureRegion) frames.get(frameIndex);
							frameIndex++;
						}
					}
					break;
			}
		}
	}

	public void draw(Batch batch, float delta)
	{
		if (active)
		{
			switch (mode)
			{
				case 0:
					// Region sizes are ints, so /2 truncates: a 33-pixel-wide frame is shifted
					// left 16 to center it on posX.
					batch.draw(currentFrame, posX - currentFrame.getRegionWidth() / 2, posY - currentFrame.getRegionHeight() / 2);
					break;
				case 1:
					skeleton.draw(batch, delta);
					break;
				case 2:
					batch.draw(currentFrame, particle.x - currentFrame.getRegionWidth() / 2, particle.y - currentFrame.getRegionHeight() / 2);
					break;
			}
		}
	}

	public void playFrames(Array frames, float x, float y)
	{
		this.frames = frames;
		posX = x;
		posY = y;
		active = true;
		frameIndex = 0;
		currentFrame = (TextureRegion) this.frames.first();
		mode = 0;
	}
	
	public void playSkeleton(SpineActor source, float x, float y)
	{
		posX = x;
		posY = y;
		active = true;
		mode = 1;
		
		// Each call builds a fresh SpineActor and listener, so a reused part never keeps the
		// previous skeleton or its listener.
		skeleton = new SpineActor(source);
		countdown = 10;
		skeleton.setPosition(x, y);
		skeleton.playAnimation("action_0", true);
        skeleton.addAnimationListener(new EffectEventListener(this));
	}
}
