/*
 * Draws two overlays centred on the shared plane: a spinning shield halo while the owner's battle
 * state has shield time left, and, in black-white mode, a spinning black or white plane image
 * chosen by the HUD mode. Each draw call advances its own rotation, so spin speed follows the
 * frame rate.
 */
package com.caltara.game.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.caltara.assets.GameResources;
import com.caltara.game.PlayerData;
import com.caltara.game.hud.GameHud;

public class ShieldGlow {
	private PetActor owner;

	private float spinAngle;
	private float haloAngle;
	private float haloScale;
	private boolean blinkOn;
	private float flashScale;
	
	private int lastSkin;
	
	private TextureRegion blackRegion;
	private TextureRegion whiteRegion;
	private TextureRegion currentRegion;
	
	ShieldGlow(PetActor owner){
		this.haloScale = 1;
		blinkOn = true;
		flashScale = 1;
		this.owner = owner;
	}
	
	public void dispose(){
	}
	
	public void drawHalo(Batch batch, float parentAlpha){

		if(this.owner.getBattleState().shieldTime > 0){
			if(!this.owner.getBattleState().shieldPermanent){
				// blink during the last 120 ticks
				if(this.owner.getBattleState().shieldTime < 120){
					if(this.owner.getBattleState().shieldTime%10==0){
						blinkOn = !blinkOn;
					}
				}else{
					blinkOn = true;
				}
			}else{
				blinkOn = true;
			}
			if(blinkOn){
				batch.draw(GameResources.hudunRegion, 
						PlaneGroup.getPlane().getX()-GameResources.hudunRegion.getRegionWidth()/2,
						PlaneGroup.getPlane().getY()-GameResources.hudunRegion.getRegionHeight()/2,
						GameResources.hudunRegion.getRegionWidth()/2, GameResources.hudunRegion.getRegionHeight()/2, 
						GameResources.hudunRegion.getRegionWidth(), GameResources.hudunRegion.getRegionHeight(), 1, 1,haloAngle);
				haloAngle += 5;
				haloAngle %= 360;
			}
		}
	}
	
	
	public void drawPlane(Batch batch, float parentAlpha){
		if(PlayerData.instance.isBlackWhiteMode()){
			if(blackRegion == null){
				blackRegion = GameResources.uiAtlas.findRegion("plane-black");
				whiteRegion = GameResources.uiAtlas.findRegion("plane-white");
			}
			// A mode change starts a flash: scale jumps to 3 and shrinks by 0.03 per draw,
			// reaching 1 after about 67 draws.
			if(lastSkin != GameHud.mode){
				lastSkin = GameHud.mode;
				flashScale = 3;
			}

			// Any other mode keeps the region chosen last.
			if(GameHud.mode == 1){
				currentRegion = blackRegion;
			}else if(GameHud.mode == 2){
				currentRegion = whiteRegion;
			}
			if(flashScale > 1){
				flashScale -= 0.03;
				if(flashScale < 1)
					flashScale = 1;
			}
			batch.draw(this.currentRegion, 
					PlaneGroup.getPlane().getX()-this.currentRegion.getRegionWidth()/2,
					PlaneGroup.getPlane().getY()-this.currentRegion.getRegionHeight()/2,
					this.currentRegion.getRegionWidth()/2, this.currentRegion.getRegionHeight()/2, 
					this.currentRegion.getRegionWidth(), this.currentRegion.getRegionHeight(), flashScale, flashScale,spinAngle);
			spinAngle += 2;
			spinAngle %= 360;
		}
	}
}
