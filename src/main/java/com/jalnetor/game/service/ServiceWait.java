/*
 * A full-screen 480x800 "connecting" overlay, kept as one lazily created instance, that brings
 * itself to the front of the game stage every frame. Its flags are static and shared: show does
 * nothing until close has run twice, and only the third and later close calls remove it.
 */
package com.jalnetor.game.service;

import app.font.FontRenderer;

import app.util.ScreenSize;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.GameAssets;

public class ServiceWait extends Group {
	private TextureRegion backgroundRegion;
	 String [] st_txt ={"连接中请稍等","连接中请稍等.","连接中请稍等..","连接中请稍等...","连接中请稍等...."} ;
	 long  showTime =0l;
	 private static boolean isFrist= true ;
	 private static boolean isSecond= true ;
	
	
	private static ServiceWait SWait;
	static public ServiceWait get(){

		if(SWait==null){
		 SWait = new ServiceWait();
		}
		return SWait;
	}

	@Override
	public void act(float delta) {
		if (SWait != null)
			toFront();
		
		super.act(delta);
	}

	public void close() {
		if(isFrist){
			isFrist=false;
		}else if(isSecond){
			isSecond= false;
		}else{
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Nothing of its own is drawn until more than 1000 ms after show; children still draw.
		if(System.currentTimeMillis()-showTime>1000f){
		batch.draw(backgroundRegion,0,0,480,800);
		batch.draw(backgroundRegion,0,0,480,800);
		FontRenderer.setFontColor(255, 255, 255, 255);
		// The frame changes every 15 counter ticks: counter 47 gives 47 / 15 = 3, 3 % 5 = 3, the
		// three-dot text.
		FontRenderer.drawMultiLineAligned(batch, st_txt[ScreenSize.counter/15%st_txt.length], 240, 400, 0, Align.center);
		}
		super.draw(batch, parentAlpha);
	}

	public void show() {
		if(!((!isFrist)&&(!isSecond)))return;
		if (backgroundRegion == null)
			backgroundRegion = GameAssets.publicResAtlas.findRegion("tm");
		setBounds(0, 0, 480, 800);
		JalneTorGame.getGameStage().addActor(this);
		toFront();
		showTime = System.currentTimeMillis();
	}
}
