/*
 * Models one vertical laser beam anchored at a target position. start loads its config and frames,
 * and update animates it, refreshes the beam length against an enemy and re-arms its hit flag.
 * draw stretches the body frame over that length and adds head and end caps. After each update,
 * EffectLayer reads isPending, hitTarget and getDamage to apply a hit, then calls clearPending.
 * The beam lives in state 0, fades in state 1 once a non-looping sequence ends, and sets alive
 * false when the fade finishes.
 */
package com.e.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.caltara.assets.GameAssets;
import com.caltara.game.data.LaserData;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.enemy.Enemy;

public class Missile {

	
	TextureRegion drawRegion;
	
	float x;
	float y;
	private int damage;
	private boolean pending;
	private boolean active;
	public boolean alive;
	private int frameCounter;
	private Array frames;
	private Array trailFrames;
	private Array fadeFrames;
	private TextureRegion frame;
	private TextureRegion trailFrame;
	private TextureRegion fadeFrame;
	private Vector2 target;
	int frameIndex = 0;
	int trailIndex = 0;
	int fadeIndex = 0;
	private float alpha = 1f;
	private int state = 0;
	private int stateTimer;
	private float drawX = 0;
	private float drawY = 0;
	private int width = 0;
	private int height = 0;
	public EffectConfig config;

	// Beam length: up to the centre of the targeted enemy, or 800 when there is none.
	private void updateHeight(){
		if(BattleStage.instance == null){
			height = 800;
		}else if(BattleStage.instance.isAllCleared()){
			height = 800;
		}else if(config.side==0){
			this.hitTarget = BattleStage.instance.findTargetBelow(this.x, this.drawY);
			if(this.hitTarget == null){
				height = 800;
			}else{
				// The length runs from drawY to the enemy's vertical centre. For example, bounds y
				// 600 and height 80 with drawY 300 give 340, and an enemy centre at or below drawY
				// clamps the length to 1.
				height = (int)this.hitTarget.getBounds().y + (int)this.hitTarget.getBounds().height / 2 - (int)this.drawY;
				if(height<1)
					height =1;
			}
		}else{
			height = 800;
		}
	}
	
	/**
	 * Only a pending missile restarts the counter, so a second call does not delay the next hit.
	 */
	public void clearPending(){
		if(pending){
			pending = false;
			frameCounter = 0;
		}
	}
	
	public void update(float deltaTime) {
		if (active && alive) {
			switch (state) {
			case 0:
				frameIndex++;
				if(config.loop){
					if (frameIndex > config.frameSequence.length - 1)
						frameIndex = 0;
				}else{
					if (frameIndex > config.frameSequence.length - 1){
						frameIndex = config.frameSequence.length - 1;
						state = 1;
					}
				}
					
				frame = (TextureRegion) frames.get(config.frameSequence[frameIndex]);
				if(config.headId>=0){
					this.trailIndex++;
					if(this.trailIndex > this.trailFrames.size - 1){
						this.trailIndex = 0;
					}
					this.trailFrame = (TextureRegion) this.trailFrames.get(this.trailIndex);
				}
				
				// After a hit, pending returns once frameCounter exceeds hitInterval - 1, that is,
				// on the hitInterval-th update. With hitInterval 5 the beam can hit every fifth
				// update.
				if (!pending) {
					frameCounter++;
					if (frameCounter > config.hitInterval - 1){
						pending = true;
					}
				}
				break;
			case 1:
				stateTimer++;
				// Alpha starts dropping on the fourth update in state 1, by 0.1 per update, until
				// it falls below zero. The missile is then marked dead for EffectLayer to free.
				if(stateTimer>3){
					alpha -= 0.1f;
					if (alpha < 0) {
						alpha = 0;
						alive = false;
						state = 2;
					}
				}
				
				break;
			default:
				break;
			}
			this.updateHeight();
		}
		// This runs even when the missile is inactive or dead, copying the target vector with y
		// raised by 20.
		if(this.config.followTarget){
			x = this.target.x;
			y = this.target.y+20;
			this.drawX = x - this.frame.getRegionWidth() / 2;
			this.drawY = y;
		}
	}

	public void start(int type, int level, Vector2 target) {
		this.target = target;
		this.config = (EffectConfig) LaserData.lasers.get(type);
		this.state = 0;
		this.stateTimer = 0;
		this.frameCounter = 0;
		// Because it starts pending, the beam can hit on its first update, once updateHeight finds
		// a target.
		this.pending = true;
		this.alpha = 1;
		this.x = target.x;
		this.y = target.y;
		
		// Integer arithmetic scales by level per thousand: damage 250 at level 1200 gives 300, and
		// any remainder is dropped.
		this.damage = this.config.damage * level / 1000;
		
		this.frameIndex = 0;
		this.trailIndex = 0;
		this.fadeIndex = 0;
		this.alive = true;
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
			this.trailFrame = (TextureRegion) trailFrames.first();
		
		if(this.config.endId!=-1)
			this.fadeFrame = (TextureRegion) fadeFrames.first();
		
		this.drawX = x - this.frame.getRegionWidth() / 2;
		this.drawY = y;
		
		this.width = this.frame.getRegionWidth();
		this.height = 800;
		
		this.drawRegion = new TextureRegion();
	}

	public void draw(Batch batch, float parentAlpha) {
		if(active && alive){
			
			
			batch.setColor(1f, 1f, 1f, this.alpha);
			
			
			
			this.drawRegion.setRegion(this.frame, 0, 0, this.frame.getRegionWidth(), this.frame.getRegionHeight()); 
			
			
			// The body is drawn at twice its frame width and stretched to the current beam height
			// from drawY. The end cap sits at y + height.
			batch.draw(this.drawRegion, this.x - this.frame.getRegionWidth(), this.drawY, this.width*2, this.height);
			
			if(this.trailFrame != null){
				batch.draw(this.trailFrame, this.x-this.trailFrame.getRegionWidth(), this.y - this.trailFrame.getRegionHeight(), this.trailFrame.getRegionWidth()*2, this.trailFrame.getRegionHeight()*2);
			}
			if(this.fadeFrame!=null){
				batch.draw(this.fadeFrame, this.x - this.fadeFrame.getRegionWidth(), this.y + this.height - this.fadeFrame.getRegionHeight(), this.fadeFrame.getRegionWidth()*2, this.fadeFrame.getRegionHeight()*2);
			}
			
			batch.setColor(1, 1, 1, 1);
		}
	}

	public void setActive(boolean b) {
		active = b;
	}

	public boolean overlaps(Rectangle rectangle) {
		if(!active)
			return false;
		if(this.state != 0)
			return false;
		// A hit counts only while active and in state 0, with x strictly inside the rectangle
		// horizontally and drawY below its bottom edge.
		return x > rectangle.x && x < rectangle.x + rectangle.width
				&& drawY < rectangle.y;
	}

	public boolean isPending() {
		return pending;
	}

	public int getDamage() {
		return damage;
	}

	public float getX() {
		return x;
	}
	
	public Enemy hitTarget = null;
}
