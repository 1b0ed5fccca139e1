/*
 * A full-screen 480×800 offer dialog for one try-on item. showItem loads the item's data,
 * animation and regions and attaches the close, buy and link controls. draw then paints the frame,
 * texts, icons and price under those controls. Call buildLayout before the first showItem, because
 * the buy control is centred using getWidth. Call showItem before the first draw, because the
 * frames, icons and data start out null.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataTryOn;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class TryOnDialog extends Group implements Disposable {
	TextureRegion background;
	NinePatch infoFrame;
	private NinePatch titleFrame;
	private TextureRegion titleImage;
	TextureRegion divider;
	TextureRegion gemIcon;
	TextureRegion gemIconSmall;
	TextureRegion itemIcon;
	SpineActor itemAnim;
	private SpineActor buyAnim;
	/**
	 * Index into GameData.dataTryOn. It and data are set only by showItem and read by draw and
	 * BuyButtonListener.
	 */
	int itemIndex;
	DataTryOn data;
	
	private ImageButton linkButton;
	private IconButton closeButton;

	public void reset() {}

	public void showItem(int index) {
		itemIndex = index;
		data = GameData.dataTryOn.get(itemIndex);
		itemIcon = MenuRes.iconRegions[index][3];
		itemAnim = new SpineActor(MenuRes.zhuangbeiSpine);
		itemAnim.playAnimation("action_3",true);
		itemAnim.setPosition(152, 382);
		addActor(itemAnim);
		
		titleImage = MenuRes.uiAtlas.findRegion("xianshitehui");
		background = MenuRes.buttonAtlas.findRegion("di");
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"),15,15,20,20);
		infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"),9,9,8,8);
		divider = MenuRes.uiAtlas.findRegion("xian",1);
		gemIcon = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
		gemIconSmall = MenuRes.uiAtlas.findRegion("zuanshi1");
		//Close button
		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close1"));
			closeButton.setAction(SoundEffect.sound_ui_close, new CloseDialogTask(this));
			closeButton.setPosition(379,603);
			addActor(closeButton);
		}

		// Created only once, so the animation chosen here from isDrawRMB stays as it was on the
		// first showItem call.
		if (buyAnim == null) {	
			buyAnim = new SpineActor(MenuRes.ansgSpine);
			buyAnim.setSize(160, 49);
			if(JalneTorGame.isDrawRMB){
				buyAnim.playAnimation("action_3",true);
			}else{
				buyAnim.playAnimation("action_8",true);
			}
			buyAnim.addListener(new BuyButtonListener(this));
			// Centred on the dialog: with a width of 480 and the 160-wide actor, x is 240 - 80 =
			// 160.
			buyAnim.setPosition(getWidth()/2f-buyAnim.getWidth()/2f, 200);
			addActor(buyAnim);
		}
		
		if (linkButton == null) {
			linkButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("chaolianjie")),
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("chaolianjie")));
			linkButton.addListener(new LinkButtonListener(this));
		}
		// The link button is attached only when a payment channel flag is set and zhuangbeiType is
		// 0. With both channel flags at 0, it is left in whatever state it already had.
		if(JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0){
			linkButton.setPosition(420-linkButton.getWidth(), 258);
			if(JalneTorGame.zhuangbeiType == 0){
				addActor(linkButton);
			}else{
				linkButton.remove();
			}
		}
	}
	
	public void buildLayout() {
		setSize(480, 800);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float delta) {
		
		batch.setColor(1, 1, 1, 1);
		
		// The backdrop region is stretched over the full 480×800 screen when the dialog runs as
		// panel 58 or in game state 2.
		if(MainScreen.currentPanelId == 58){
			batch.draw(background, 0, 0, 480, 800);
		}
		
		if(JalneTorGame.GAME_state == 2){
			batch.draw(background, 0, 0, 480, 800);
		}

		MenuRes.drawFrameOne(batch, getX()+50, getY() + 220, 380,420);

		titleFrame.draw(batch, getX() + getWidth() / 2f - 140 / 2,
				getY() + 655 - 46, 140, 44);
		batch.draw(titleImage,
				getX() + getWidth() / 2f - titleImage.getRegionWidth() / 2,
				getY() + 655 - 36);
		FontRenderer.setFontColor(255, 255, 0, 255);
		FontRenderer.drawScaledMultiLine(1.5f, batch, data.st_topTxt, 240,580, 0,
				Align.center);
		FontRenderer.drawMultiLineAligned(batch, "机会仅此一次，取消不再弹出！",
				240, 330, 0, Align.center);
		FontRenderer.setFontColor(255, 255, 255, 255);
		FontRenderer.drawMultiLineAligned(batch, data.st_infoTxt, 240,
				530, 0, Align.center);
		
		infoFrame.draw(batch, 95, 375, 290, 75);
		batch.draw(divider, 240-divider.getRegionWidth()/2, 450);
		batch.draw(divider, 240-divider.getRegionWidth()/2, 375);
		FontRenderer.setFontColor(255, 255, 0, 255);
		FontRenderer.drawScaledMultiLine(1.2f, batch, "买                送", 114, 425, 0,
				Align.left);
		batch.draw(itemIcon, 155,385);
		batch.draw(gemIcon, 265,388);
		FontRenderer.setFontColor(255, 255, 255, 255);
		FontRenderer.drawScaledMultiLine(1.2f, batch, "x" + data.gemNum, 330, 425, 0,
				Align.left);
		
		// goumaiType 0 shows the money label, and only when isDrawRMB is set. Any other value
		// shows the gem price from the same dataItem row, id*4+3, that BuyButtonListener charges.
		if (JalneTorGame.goumaiType == 0) {
			if(JalneTorGame.isDrawRMB){
				FontRenderer.setFontColor(1, 133, 161, 255);
				FontRenderer.drawScaledMultiLine(0.8f, batch, "￥8.00元", 405+getX(), 250+getY(), 0,
						Align.right);
			}
		} else {
			batch.draw(gemIconSmall, 210, 170);
			FontRenderer.setFontColor(255, 255, 255, 255);
			FontRenderer.drawMultiLineAligned(batch, ""+GameData.dataItem.get(data.id*4+3).zuanshijiage, 240, 188, 0,
					Align.left);
		}
		
		super.draw(batch, delta);
	}

	
}
