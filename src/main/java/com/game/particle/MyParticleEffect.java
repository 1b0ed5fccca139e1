/*
 * A particle effect copy that can follow a ParticleLive's position, and once that is no longer
 * live, lets its emitters finish so MyEff can recycle it.
 */
package com.game.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class MyParticleEffect extends ParticleEffect{
	MyParticleEffect(ParticleEffect effect){
		super(effect);
	}

	public ParticleLive pLife;
	private boolean ismove=true;
	public boolean isDrawUp=false;
	public void actPosition(){
		if(pLife!=null)
		{
			if(ismove)
			{
				setPosition(pLife.x, pLife.y);
			}
			if(!pLife.isLive)
			{
				allowCompletion();
			}
		}
	}
	public void init(ParticleLive pLife,boolean ismove,boolean isDrawUp) {
		this.pLife=pLife;
		this.ismove=ismove;
		this.isDrawUp=isDrawUp;
		setPosition(pLife.x,pLife.y);
	}
	@Override
	public void reset() {
		super.reset();
		// isDrawUp is left unchanged here; both MyEff add paths set it again after reset.
		ismove=false;
		pLife=null;
	}
	public void setDrawUp(boolean isDrawUp) {
		this.isDrawUp=isDrawUp;
	}
}
