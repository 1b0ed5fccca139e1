/*
 * One 370x87 row in the gold shop list. The constructor picks the row's DataJinbi from dataJinbi
 * or dataJinbi1 by GameData.zhifu, then builds a spine buy button wired to PayClickListener. The
 * row stays undrawn until its fifth act, then slides in from the right after a delay based on its
 * slot. grantGold and grantFirstGold add the row's num amount as JinBi and save.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.message.DialogHelper;
import app.font.FontRenderer;
import app.prefs.SaveManager;

public class GoldPackItem extends Group implements Disposable 
{
	/**
	 * Read at construction, so MainScreen.instance and its goldShopPanel must exist first.
	 * buyIndex picks the entry in num, infor and rexiao.
	 */
	int buyIndex = MainScreen.instance.goldShopPanel.showingBack;
	
	TextureRegion icon;
	NinePatch background;
	TextureRegion iconFrame;
	DataJinbi data;
	int slotIndex;
	TextureRegion rexiaoRegion;
	int frameCount;
	SpineActor buyButton;
	int textHeight;
	public GoldPackItem(int index) { this.slotIndex = index;
		if(GameData.zhifu==0)
		{
			this.data = GameData.dataJinbi.get(this.slotIndex);
			// The icon index counts down with the slot: slot 0 gives "buy0-3" and slot 3 gives
			// "buy0-0". In the other branch, slot 0 gives "buy0-5".
			icon = MenuRes.uiAtlas.findRegion("buy0-"+(3-this.slotIndex)); 
		}
		else
		{
			this.data = GameData.dataJinbi1.get(this.slotIndex);
			icon = MenuRes.uiAtlas.findRegion("buy0-"+(5-this.slotIndex)); 
		}
		
		background = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang",0),32,32,42,43);
		iconFrame = MenuRes.uiAtlas.findRegion("chengjiukuang",-1);
		rexiaoRegion = MenuRes.uiAtlas.findRegion("rexiao");
		if (buyButton == null) {
			buyButton = new SpineActor(MenuRes.ansgSpine);
			buyButton.setSize(62, 39);
			// Only buyIndex 0 chooses by isDrawRMB, between action_0 and action_7; every other
			// index uses action_10.
			if(buyIndex==0)
			{
				if(JalneTorGame.isDrawRMB)
					buyButton.playAnimation("action_0", true);
				else
					buyButton.playAnimation("action_7", true);
			}
			else
			{
				buyButton.playAnimation("action_10", true);
			}
			buyButton.addListener(new PayClickListener(this));
		}
		buyButton.setPosition(300, 25);
		addActor(buyButton);
		
		this.setSize(370, 87);
		// The line count of the text wrapped at width 200. draw raises the text by textHeight/2
		// using integer division, so 3 lines shift it by 1.
		textHeight = FontRenderer.countWrappedLines(data.infor[buyIndex], 200);
	}
	
	@Override
	public void act(float delta) 
	{
		// At frame 4 the row moves off-screen to x 480. At frame 5 it starts the slide: slot 3
		// waits 3 x 0.05 = 0.15 s, then moves -480 over 0.2 s to end at x 0.
		frameCount++;
		if(frameCount==4)
		{
			setX(480);
		}
		else if(frameCount==5)
		{
			setX(480);
			addAction(Actions.sequence(Actions.delay(slotIndex * 0.05f), Actions.moveBy(-480.0f, 0.0f,  0.2f, Interpolation.pow5Out), Actions.run(new EmptyAction(this))));
		}
		super.act(delta);
	}
	
    public void grantGold() 
    {
    	// grantGold uses the showing entry buyIndex and clears MainScreen.hasPendingReward;
    	// grantFirstGold always uses entry 0 and leaves that flag alone.
    	GameData.addJinBi(this.data.num[buyIndex]);
        DialogHelper.ToastUtil.show("购买成功");
        MainScreen.hasPendingReward = false;
        SaveManager.instance.saveGame();
    }
    public void grantFirstGold() 
	{
		GameData.addJinBi(this.data.num[0]);
	    DialogHelper.ToastUtil.show("购买成功");
	    SaveManager.instance.saveGame();
	}
	@Override
	public void dispose() {
		
	}
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.setColor(1,1,1,1);
		FontRenderer.setFontColor(255, 255, 255, 255);
		// Before frame 5 neither the row nor its buy button is drawn, which hides it during the
		// off-screen setup.
		if(frameCount>=5)
		{
			background.draw(batch, getX(),getY(),getWidth(),85);
			batch.draw(iconFrame, getX()+10, getY()+11);
			batch.draw(icon, getX()+10+iconFrame.getRegionWidth()/2-icon.getRegionWidth()/2, getY()+11+iconFrame.getRegionHeight()/2-icon.getRegionHeight()/2);
			if(GameData.zhifu==0)
			{
				if(data.rexiao[buyIndex]>0)
					batch.draw(rexiaoRegion, getX()+2, getY()+43);
				FontRenderer.drawWrappedAligned(batch, data.infor[buyIndex], getX()+80, getY()+60+textHeight/2, 200, Align.left);
			}
			else
			{
				// Here the entry is zhifu - 1, so a zhifu of 2 reads index 1.
				if(data.rexiao[GameData.zhifu-1]>0)
					batch.draw(rexiaoRegion, getX()+2, getY()+43);
				FontRenderer.drawWrappedAligned(batch, data.infor[GameData.zhifu-1], getX()+80, getY()+60+textHeight/2, 200, Align.left);
			}
			
			super.draw(batch, parentAlpha);
		}
	}
}
