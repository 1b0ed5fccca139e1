/*
 * Draws the stamina purchase dialog on a 480×800 group and owns its two buttons: the buy button,
 * whose listener performs the purchase, and a close button that runs ResumeTask. buildLayout must
 * run before the first draw, because draw reads the regions and buyButton it sets. Each frame,
 * draw paints the frame and title and the purchases left from GameData.pubTili. It then draws the
 * buttons through super.draw, and last the diamond icon and price on top of the buy button.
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
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class BuyStaminaDialog extends Group implements Disposable {

	private NinePatch titleFrame;
	private TextureRegion titleImage;
	private TextureRegion buyStaminaLabel;
	private ImageButton buyButton;
	private IconButton closeButton;

	/**
	 * Pixels the icon and price drop while the buy button is pressed; recomputed every frame in
	 * draw.
	 */
	int pressOffset;

	TextureRegion background;
	TextureRegion diamondIcon;

	public void onShow() {
	}

	public void buildLayout() {
		setSize(480, 800);

		// Regions are looked up again on each call, while both buttons are created once and kept.
		background = MenuRes.buttonAtlas.findRegion("di");
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleImage = MenuRes.uiAtlas.findRegion("biaoti_tili");
		buyStaminaLabel = MenuRes.uiAtlas.findRegion("goumaitili");
		diamondIcon = MenuRes.uiAtlas.findRegion("zuanshi1");

		if (buyButton == null) {
			// The button art depends on JalneTorGame.isDrawRMB. It is chosen once, when the button is
			// first built.
			if (JalneTorGame.isDrawRMB) {
				buyButton = new ImageButton(
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 0)),
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 1)));
			} else {
				buyButton = new ImageButton(
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumaihuoqu", 0)),
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumaihuoqu", 1)));
			}
			buyButton.addListener(new BuyStaminaButtonListener(this));
		}

		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setAction(SoundEffect.sound_ui_close, new ResumeTask(this));
		}

		closeButton.setPosition(329, 498);
		// Centred horizontally: with the 480 width, the button's midpoint sits at x 240.
		buyButton.setPosition(getWidth() / 2 - buyButton.getWidth() / 2, 315);

		// addActor on a child already in this group moves it instead of adding a second copy, so
		// repeated buildLayout calls still leave one of each button.
		addActor(closeButton);
		addActor(buyButton);

	}


	public void onHide() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, 1f);
		// The full-screen backdrop is painted only while panel 8 is current.
		if (MainScreen.currentPanelId == 8) {
			batch.draw(background, 0, 0, 480, 800);
		}
		MenuRes.drawFrameOne(batch, getX()+100, getY()+330, 280, 220);
		// The title frame is 120 wide and centred at x 240, with its bottom at 550 - 46 + 15 =
		// 519; the title image sits 5 px higher, at 524.
		titleFrame.draw(batch, getX() + getWidth() / 2 - 60, getY() + 550 - 46 + 15, 120, 44);
		batch.draw(titleImage,
				getX() + getWidth() / 2 - titleImage.getRegionWidth() / 2, getY() + 550 - 41 + 15);

		batch.draw(buyStaminaLabel,
				getX() + getWidth() / 2 - buyStaminaLabel.getRegionWidth() / 2,
				getY() + 408);
		FontRenderer.setFontColor(255, 255, 255, 255);
		FontRenderer.drawMultiLineAligned(batch, "" + GameData.pubTili,
				getX() + 310, getY() + 429, 0, Align.center);
		// The buttons are drawn here, so the icon and price below land on top of the buy button.
		super.draw(batch, parentAlpha);
		if (buyButton.isPressed()) {
			pressOffset = 3;
		} else {
			pressOffset = 0;
		}
		batch.draw(diamondIcon,
				getX() + getWidth() / 2 - 20,
				getY() + 336 - (pressOffset));
		FontRenderer.drawMultiLineAligned(batch, "" + GameData.tiliJiage,
				getX() + getWidth() / 2 + 10, getY() + 356 - (pressOffset),
				0, Align.left);
	}


}
