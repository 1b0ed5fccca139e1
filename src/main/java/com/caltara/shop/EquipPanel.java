/*
 * Shows a two-line prompt with an equip button wired to EquipConfirmAction and a close button
 * wired to EquipResultAction, both created only once in buildUi. The full-screen background draws
 * only while MainScreen.currentPanelId is 55, the same id that both actions pass to switchPanel.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

/**
 * Prompt offering to equip better gear. Confirming equips everything on the plane PlaneShowcase.selectedIndex.
 * Closing runs the follow-up chosen by pendingAction.
 */
public class EquipPanel extends Group implements Disposable {
	TextureRegion background;
	private IconButton equipButton;
	private IconButton closeButton;
	String[] messages = { "现在有更高品质装备可使用", "是否进行装备？" };
	/**
	 * Read by EquipResultAction, where the values 1 to 4 each pick a branch; it is set back to 0
	 * after every close.
	 */
	public static int pendingAction;

	public void onShow() {
	}

	public void buildUi() {
		setSize(480f, 800f);
		background = MenuRes.buttonAtlas.findRegion("di");
		if (equipButton == null) {
			equipButton = new IconButton(MenuRes.buttonAtlas.findRegion("yijianzhuangbei"));
			equipButton.setAction(SoundEffect.sound_ui_close, new EquipConfirmAction(this));
		}
		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setAction(SoundEffect.sound_ui_close, new EquipResultAction(this));
		}

		closeButton.setPosition(359f, 566f - 68f);
		// Centres the button using the width set above, so setSize must come before this line.
		equipButton.setPosition(getWidth() / 2f - equipButton.getWidth() / 2, 365f);

		addActor(closeButton);
		addActor(equipButton);
	}

	public void onHide() {
	}

	@Override
	public void dispose() {
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		if (MainScreen.currentPanelId == 55) {
			batch.draw(background, 0.0F, 0.0F, 480.0F, 800.0F);
		}
		MenuRes.drawFrameOne(batch, 70f + getX(), 330f + getY(), 340F, 200F + 20F);
		FontRenderer.setFontColor(255, 255, 0, 255);
		// Text is centred on x 240 without adding getX(), while y follows the group, so the two
		// lines sit at 500 and 460 above it.
		FontRenderer.drawScaledMultiLine(1.2f, batch, messages[0], 240f, 552f - 52f + getY(), 0.0F, Align.center);
		FontRenderer.drawScaledMultiLine(1.2f, batch, messages[1], 240f, 512f - 52f + getY(), 0.0F, Align.center);
		super.draw(batch, parentAlpha);
	}
}
