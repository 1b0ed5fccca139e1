/*
 * Plays one configured laser effect at a fixed point as a small state machine. State 0 plays trail
 * frames, state 1 plays the body frame sequence and is the only state that can hit, state 2 fades
 * out, and state 3 ends with active false. start loads the config and frame arrays from the laser
 * tables by type, and must run before update, draw or overlaps. Each update advances one step, and
 * EffectLayer frees the sprite to its pool once active is false.
 */
package com.e.missile;

import app.util.ScreenSize;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.caltara.assets.GameAssets;
import com.caltara.game.data.LaserData;

public class EffectSprite {
	private float x;
	private float y;
	private TextureRegion frame;
	private TextureRegion trailFrame;
	private TextureRegion fadeFrame;
	private float alpha;
	private int level;
	public boolean active;
	private Vector2 target;
	private Array frames;
	private Array trailFrames;
	private Array fadeFrames;
	int frameIndex = 0;
	int spareB = 0;
	int spareC = 0;

	private int state = 0;
	private boolean looping;
	private int frameCount;
	private int spareO = 0;
	private int trailIndex = 0;
	private EffectConfig config;
	public int getLevel() {
		return level;
	}

	public void update(float deltaTime) {
		if (active) {
			switch (state) {
			case 0:
				// With an end id, the trail advances one frame on every third value of
				// ScreenSize.counter, and wrapping past its last frame moves to state 1. Without
				// an end id, state 1 begins on the next update.
				if(this.config.endId!=-1){
					if(ScreenSize.counter%3==0){
						this.trailIndex++;
						if(this.trailIndex > this.trailFrames.size - 1){
							this.trailIndex = 0;
							state = 1;
						}
						this.trailFrame = (TextureRegion) this.trailFrames.get(this.trailIndex);
					}
				}else{
					state = 1;
				}
				break;
			case 1:
				frameIndex++;
				// At the end of frameSequence the last frame is held and the fade starts. For a
				// sequence of length 4, indices 0 to 3 are shown and state 2 begins on the update
				// that would reach index 4.
				if (frameIndex > config.frameSequence.length - 1){
					frameIndex = config.frameSequence.length - 1;
					state = 2;
				}
					
				frame = (TextureRegion) frames.get(config.frameSequence[frameIndex]);
				if(config.headId!=-1){
					this.trailIndex++;
					if(this.trailIndex > this.trailFrames.size - 1){
						this.trailIndex = 0;
					}
					this.trailFrame = (TextureRegion) this.trailFrames.get(this.trailIndex);
				}
				if (!looping) {
					frameCount++;
					if (frameCount > config.hitInterval - 1){
						looping = true;
					}
				}
				break;
			case 2:
				// Alpha drops by 0.1 per update, ending the sprite after about ten updates.
				alpha -= 0.1f;
				if (alpha <= 0) {
					alpha = 0;
					state = 3;
					active = false;
				}
				break;

			}
			
			if(config.followTarget){
				this.x = this.target.x;
				this.y = this.target.y;
			}
		}
	}

	/**
	 * The hit box is fixed at start from the first body frame and does not move afterwards.
	 */
	Rectangle bounds;

	public void start(int type, int level, float x, float y) {
		this.target = null;
		this.config = (EffectConfig) LaserData.lasers.get(type);
		this.state = 0;
		this.spareO = 0;
		this.frameCount = 0;
		this.looping = true;
		this.alpha = 1;
		this.x = x;
		this.y = y;
		this.level = level;
		this.frameIndex = 0;
		this.spareB = 0;
		this.spareC = 0;
		this.active = true;
		this.frames = (Array) GameAssets.laserRegions.get(this.config.bodyId);
		
		this.trailFrames = null;
		if(this.config.headId!=-1){
			this.trailFrames = (Array) GameAssets.laserHeadRegions.get(this.config.headId);
		}
		
		this.fadeFrames = null;
		if(this.config.endId!=-1){
			this.fadeFrames = (Array) GameAssets.laserEndRegions.get(this.config.endId);
		}
		
		this.frame =null;
		this.trailFrame = null;
		this.fadeFrame = null;
		this.frame = (TextureRegion) frames.get(this.config.frameSequence[0]);
		
		
		if(this.config.headId!=-1)
			this.trailFrame = (TextureRegion) trailFrames.get(0);
		
		if(this.config.endId!=-1)
			this.fadeFrame = (TextureRegion) fadeFrames.first();
		
		if (bounds == null)
			bounds = new Rectangle();
		// The box is centred horizontally on x and extends two frame heights below y, matching the
		// state 1 drawing rectangle. A 32 by 16 frame at (100, 200) gives x 68, y 168, width 64,
		// height 32.
		bounds.set(x-this.frame.getRegionWidth(), y-this.frame.getRegionHeight()*2, this.frame.getRegionWidth()*2, this.frame.getRegionHeight()*2);
		state = 0;
		alpha = 1;
	}

	public void draw(Batch batch, float parentAlpha) {
		if(active){
			switch(state){
			case 0:
				batch.draw(this.trailFrame, this.x-this.trailFrame.getRegionWidth(), this.y - this.trailFrame.getRegionHeight(), this.trailFrame.getRegionWidth()*2, this.trailFrame.getRegionHeight()*2);
				break;
			case 1:
	            batch.draw(this.frame, this.x-this.frame.getRegionWidth(), this.y-this.frame.getRegionHeight()*2, this.frame.getRegionWidth()*2, this.frame.getRegionHeight()*2);
				break;
			case 2:
				// The fading frame is drawn at a constant 0.1 alpha, then the colour is reset to
				// opaque so later draws are unaffected.
				batch.setColor(1, 1, 1, .1f);
	            batch.draw(this.frame, this.x-this.frame.getRegionWidth(), this.y-this.frame.getRegionHeight()*2, this.frame.getRegionWidth()*2, this.frame.getRegionHeight()*2);
	            batch.setColor(1, 1, 1, 1f);
				break;
			}
		}
	}
	
	public boolean overlaps(Rectangle rectangle) {
		if(state == 1)
			return bounds.overlaps(rectangle);
		return false;
	}
}
