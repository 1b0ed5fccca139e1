/*
 * Shows a 480x800 gift pack offer with a title, a gift image, a price, particles, and close, buy
 * and link buttons. show() reloads the regions and resets the particles on every call, but builds
 * each button only once. The buy listener ends in finishPurchase from the menu or in finishTryOn
 * when GAME_state is 2. Both mark four equipment IDs as bought, refresh planePanel and save. The
 * listeners and CloseDialogTask2 read this class's package-private fields directly.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.message.IconButton;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.game.PlayerData;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.prefs.SaveManager;

public class GiftPackDialog extends Group implements Disposable {
	TextureRegion backgroundRegion;
	/**
	 * Charged by BuyButtonListener2; the shortfall dialogs also receive it.
	 */
	int diamondCost = 450;
	private ImageButton linkButton;
	private TextureRegion priceRegion;
	/**
	 * -1 means nothing is pending. CloseDialogTask2 reads pendingId and pendingSub, then resets
	 * both.
	 */
	public int pendingId = -1;
	public int pendingSub = -1;
	/**
	 * Both callbacks are cleared by show() and resetLayout(), so setCallbacks must be called after
	 * show().
	 */
	Runnable onClose;
	private IconButton closeButton;
	private TextureRegion titleRegion;
	private NinePatch frame;
	TextureRegion giftRegion;
	private Runnable onBuy;
	TextureRegion recommendRegion;
	SpineActor buyButton;
	ParticleEffect particles;

	public void reset()
	{
	}
	public void setCallbacks(Runnable onBuy, Runnable onClose) {
		this.onBuy = onBuy;
		this.onClose = onClose;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// particles is created in show(), so show() must run before the first act or draw.
		this.particles.update(delta);
		
	}
	public void resetLayout() {
		setSize(480, 800);
		onClose=null;
		onBuy = null;
	}

	public void show() {
		onClose=null;
		onBuy = null;
		this.titleRegion = MenuRes.uiAtlas.findRegion("zhuangbeilibao");
		this.giftRegion = MenuRes.buttonAtlas.findRegion("libao2");
		// jiage4 goes with a positive goumaiType and jiage6 with zero, matching the two click
		// paths in BuyButtonListener2.
		if(JalneTorGame.goumaiType>0)
		{
			this.priceRegion = MenuRes.uiAtlas.findRegion("jiage4");
		}
		else
		{
			this.priceRegion = MenuRes.uiAtlas.findRegion("jiage6");
		}
		if(particles==null )
			particles = new ParticleEffect(GameAssets.plightEffect);
		particles.reset();
		this.recommendRegion = MenuRes.buttonAtlas.findRegion("tuijiandi");
		this.backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
		// The border widths are 15 left, 15 right, 20 top and 20 bottom. The patch is rebuilt on
		// every show.
		this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		// Created once; later shows keep the same actor at 419,638.
		if (this.closeButton == null) {
			this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
			this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseDialogTask2(this));
			this.closeButton.setPosition(419.0f, 638.0f);
			addActor(this.closeButton);
		}
		if (this.buyButton == null) {
			this.buyButton = new SpineActor(MenuRes.vjdlbSpine);
			if (JalneTorGame.isDrawRMB)
				this.buyButton.playAnimation("action_0", true);
			else
				this.buyButton.playAnimation("action_2", true);
			this.buyButton.addListener(new BuyButtonListener2(this));
			this.buyButton.setSize(160.0f, 49.0f);
			addActor(this.buyButton);
		}
		// Re-centred on each show: at width 480 and button width 160, x = 240 - 80 = 160.
		this.buyButton.setPosition(getWidth() / 2.0f - this.buyButton.getWidth() / 2.0f, 150.0f);
		if(this.linkButton==null)
		{
			linkButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie1")),new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie1")));
			linkButton.addListener(new LinkButtonListener2(this));
			// This check runs only on the first show, because linkButton is built only once. The
			// button is added only when openWeixin or openZhifubao is positive and goumaiType is
			// 0.
			if(JalneTorGame.openWeixin>0||JalneTorGame.openZhifubao>0)
			{
				this.linkButton.setPosition(460-linkButton.getWidth(),190);
				if(JalneTorGame.goumaiType==0)
					this.addActor(linkButton);
			}
		}
	}

	public void finishPurchase() {
		// equipment IDs 3, 7, 11 and 15
		for(int i = 0; i < 4; i++)
		{
			GameData.setBuyZhuangbeiID(3+i*4, 0);
			GameData.buyZhuangbei(false);
		}
		// Runs after all four IDs are marked, so the hints and view reflect the full set.
		MainScreen.instance.planePanel.updateEquipHints();
		MainScreen.instance.planePanel.refreshView();
		if (JalneTorGame.GAME_state == 2) {
			remove();
		} else {
			MainScreen.instance.switchPanel(60, -1);
			MainScreen.instance.bagPanel.rebuildList();
			MainScreen.instance.homePanel.updateReward();
		}
		// These two removals run in both states, and the save comes last so it records everything
		// above.
		MainScreen.instance.planePanel.thirdEffect.remove();
		MainScreen.instance.boxPanel.zhuangBeiButton.remove();
		SaveManager.instance.saveGame();
	}
	public void dispose() {
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		FontRenderer.setFontColor(255.0f, 255.0f, 255, 255);
		if (MainScreen.currentPanelId == 60) {
			// The full-screen backdrop is drawn when the menu is on panel 60 or the game is in
			// state 2.
			batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		if (JalneTorGame.GAME_state == 2) {
			batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		MenuRes.drawFrameOne(batch, getX() + 10.0f, getY() + 220.0f - 50.0f, 460.0f, 520.0f);
		// The frame bottom lands at getY()+50+655-46 = getY()+659 and the title at
		// getY()+655-36+46+1 = getY()+666, which puts the title 7 units up inside the 44-high
		// frame.
		this.frame.draw(batch, getX() + getWidth() / 2.0f - 70.0f, 50.0f+getY() + 655.0f - 46.0f, 140.0f, 44.0f);
		batch.draw(this.titleRegion, getX() + getWidth() / 2.0f - this.titleRegion.getRegionWidth() / 2, getY() + 655.0f - 36.0f +46+1);
		batch.draw(this.giftRegion, getX() + getWidth() / 2.0f - this.giftRegion.getRegionWidth() / 2, getY() + 236.0f);
		// The price is centred, shifted 10 to the right and drawn 10 below the gift image.
		batch.draw(this.priceRegion, getX() + getWidth() / 2.0f - this.priceRegion.getRegionWidth() / 2+10, getY() + 226.0f);
		this.particles.draw(batch);
		// The position is fixed at 240,430 rather than taken from getX/getY. It is set after
		// drawing, so it applies from the next frame on.
		this.particles.setPosition(240, 430);
		super.draw(batch, parentAlpha);
	}

	public void finishTryOn() {
		
		for(int i = 0; i < 4; i++)
		{
			GameData.setBuyZhuangbeiID(3+i*4, 0);
			GameData.buyZhuangbei(false);
		}
		MainScreen.instance.planePanel.updateEquipHints();
		MainScreen.instance.planePanel.refreshView();
		// pendingMode 1 shows the unlock panel only when the active try-on has no uses left.
		// pendingMode -1 folds the lose screen's item panel again.
		if (UnlockScreenManager.instance.pendingMode == 1){
			if (PlayerData.instance.isTryOn()) {
				if (PlayerData.instance.getTryOnType() == 0) {
                    // The try-on slot at getTryOnId is cleared before the unlock dialog opens.
                    GameData.isOpenTryOn[PlayerData.instance.getTryOnId()]=false;
					UnlockScreenManager.instance.showPlaneUnlockDialog();
				}
			}
		}
		else if(UnlockScreenManager.instance.pendingMode == -1)
		{
			UnlockScreenManager.instance.loseMenu.resetItemPanel();
		}
		// The dialog is removed here whatever the pendingMode, and the save follows.
		this.remove();
		SaveManager.instance.saveGame();
	}
}
