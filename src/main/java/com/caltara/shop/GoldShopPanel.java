/*
 * Shows a 480x800 scene2d panel that lists gold packs in a scroll pane. The panel has a row of
 * tabs when openWeixin or openZhifubao is set, and otherwise a pair of mirrored coin images for
 * switching pages. buildUi must run first, because it creates the tabs, coins, scroll pane and
 * close button that showPayOptions, refreshGoldList and draw then use. GoldTabListener updates
 * selectedPay and pendingPay. applyPayType turns selectedPay into GameData.zhifu, and
 * refreshGoldList reads that value to pick which pack list fills the table.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;

import java.lang.reflect.Array;

public class GoldShopPanel extends Group implements Disposable {
	TextureRegion background;
	ScrollPane scrollPane;
	/**
	 * Page flag read by draw and the page listeners, either 0 or 1; it becomes 1 when the last tab
	 * is selected or after paging back.
	 */
	public int showingBack;
	Image leftCoin;
	Image leftCoinAlt;
	Image rightCoin;
	Image rightCoinAlt;
	/**
	 * Four regions drawn over the coin images; showingBack decides which two appear.
	 */
	TextureRegion[] goldIcons;
	ImageButton[] payButtons;
	/**
	 * Indexed [tab][state]: state 0 is an unselected tab's label, and state 1 is the label drawn
	 * on the selected or pressed tab.
	 */
	TextureRegion[][] payLabels;
	TextureRegion ruleRegion;
	/**
	 * Index of the committed tab; its button is kept out of the group, and draw paints ruleRegion
	 * in its place.
	 */
	int selectedPay;
	/**
	 * Tab under a touch that has not been released yet; otherwise it equals selectedPay.
	 */
	int pendingPay;
	private IconButton closeButton;
	private NinePatch titleFrame;
	private TextureRegion titleRegion;
	private GoldPackItem callback;

	/**
	 * Detaches the pane from its parent before swapping the widget, so callers must add it back,
	 * as refreshGoldList does; with resetScroll the view returns to the top-left.
	 */
	private void setScrollContent(Actor actor, boolean resetScroll) {
		scrollPane.clearChildren();
		scrollPane.remove();
		if (resetScroll) {
			scrollPane.setScrollPercentY(0.0F);
			scrollPane.setScrollPercentX(0.0F);
			scrollPane.updateVisualScroll();
		}

		scrollPane.setWidget(actor);
	}

	// Maps the selected payment tab to GameData.zhifu, depending on which payment channels are enabled
	final void applyPayType() {
		if (JalneTorGame.openWeixin > 0 && JalneTorGame.openZhifubao > 0) {
			switch (selectedPay) {
			case 0:
			// With both flags on there are four tabs, and tabs 0 and 3 both give zhifu 0.
			case 3:
				GameData.zhifu = 0;
				break;
			case 1:
				GameData.zhifu = 1;
				break;
			case 2:
				GameData.zhifu = 2;
			}
		} else if (JalneTorGame.openWeixin > 0) {
			switch (selectedPay) {
			// With one flag on there are three tabs; here tab 1 maps to 1, and in the branch below
			// it maps to 2.
			case 0:
			case 2:
				GameData.zhifu = 0;
				break;
			case 1:
				GameData.zhifu = 1;
			}
		} else if (JalneTorGame.openZhifubao > 0) {
			switch (selectedPay) {
			case 0:
			case 2:
				GameData.zhifu = 0;
				break;
			case 1:
				GameData.zhifu = 2;
			}
		}
	}

	public void onDismiss() {
	}

	/**
	 * Removes every tab button and re-adds all but index skip, so draw can render the selected tab
	 * itself; a skip outside the range re-adds them all.
	 */
	public void rebuildPayButtons(int skip) {
		for (int i = 0; i < payButtons.length; i++)
			payButtons[i].remove();

		for (int i = 0; i < payButtons.length; i++)
			if (i != skip)
				addActor(payButtons[i]);

	}

	public void setCallback(GoldPackItem callback) {
		this.callback = callback;
	}

	public void buildUi() {
		if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
			ruleRegion = MenuRes.buttonAtlas.findRegion("guizeButton", 3);

			// Tabs are built only once; later calls keep these arrays even if the flags change.
			if (payButtons == null) {
				if (JalneTorGame.openWeixin > 0 && JalneTorGame.openZhifubao > 0) {
					payButtons = new ImageButton[4];
					int[] size = new int[] { 4, 2 };
					payLabels = (TextureRegion[][]) Array.newInstance(TextureRegion.class, size);

					// Rows 0–3 take zhifuStr 0–3 as normal labels and 4–7 as highlighted ones,
					// e.g. tab 2 gets 2 and 6.
					for (int row = 0; row < payLabels.length; row++) {
						payLabels[row][0] = MenuRes.uiAtlas.findRegion("zhifuStr", row);
						payLabels[row][1] = MenuRes.uiAtlas.findRegion("zhifuStr", row + 4);
					}
				} else {
					payButtons = new ImageButton[3];
					int[] size = new int[] { 3, 2 };
					payLabels = (TextureRegion[][]) Array.newInstance(TextureRegion.class, size);
					payLabels[0][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 0);
					payLabels[0][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 4);
					payLabels[2][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 3);
					payLabels[2][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 7);
					// The middle tab's labels depend on which single flag is set: 1 and 5 for
					// openWeixin, 2 and 6 otherwise.
					if (JalneTorGame.openWeixin > 0) {
						payLabels[1][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 1);
						payLabels[1][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 5);
					} else {
						payLabels[1][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 2);
						payLabels[1][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 6);
					}
				}
				for (int i = 0; i < payButtons.length; i++) {
					payButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 3)));
					payButtons[i].addListener(new GoldTabListener(this, i));
					// Buttons sit side by side from x=60 at y=550; draw places the labels with the
					// same formula.
					payButtons[i].setPosition(60 + i * payButtons[i].getWidth(), 550);
				}

			}

		}

		if (scrollPane == null)
			scrollPane = new ScrollPane((Actor) null, MenuRes.uiSkin);

		// Size is set before the coins are placed, because the right coin's x is computed from
		// getWidth().
		setSize(480, 800);
		background = MenuRes.buttonAtlas.findRegion("di");
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleRegion = MenuRes.uiAtlas.findRegion("biaoti_jinbi");
		goldIcons = new TextureRegion[4];

		for (int i = 0; i < goldIcons.length; i++) {
			goldIcons[i] = MenuRes.uiAtlas.findRegion("goumaijinbi", i);
		}

		// Coin images exist only when both flags are 0, and they are built once.
		if (leftCoin == null && JalneTorGame.openWeixin == 0 && JalneTorGame.openZhifubao == 0) {
			leftCoin = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 0));
			leftCoin.setPosition(55, 545);
			leftCoinAlt = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 1));
			leftCoinAlt.setPosition(55, 545);

			rightCoin = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 0));
			// Flipping around the centre keeps the mirrored coin in place, ending 55 pixels from
			// the right edge at x = 480 - 55 - width.
			rightCoin.setOrigin(rightCoin.getWidth() / 2, rightCoin.getHeight() / 2);
			rightCoin.setScaleX(-1);
			rightCoin.setPosition(getWidth() - 55 - rightCoin.getWidth(), 545);

			rightCoinAlt = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 1));
			rightCoinAlt.setOrigin(rightCoinAlt.getWidth() / 2, rightCoinAlt.getHeight() / 2);
			rightCoinAlt.setScaleX(-1);
			rightCoinAlt.setPosition(getWidth() - 55 - rightCoinAlt.getWidth(), 545);

			leftCoin.addListener(new PageForwardListener(this));
			leftCoinAlt.addListener(new LeftCoinIdleListener(this));
			rightCoin.addListener(new PageBackListener(this));
			rightCoinAlt.addListener(new RightCoinIdleListener(this));
		}

		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setAction(SoundEffect.sound_ui_close, new GiftBoxCheckTask(this));
		}

		// The pane stays out until refreshGoldList adds it back with content.
		removeActor(scrollPane);
		closeButton.setPosition(384, 598);
		addActor(closeButton);
	}

	public void buyGold(int index) {
		System.out.println("JinBi.setSMS_buyOK_forOnlyAdd()");
		(new GoldPackItem(index)).grantFirstGold();
	}

	public void refreshGoldList() {
		removeActor(scrollPane);
		Table table = new Table(MenuRes.uiSkin);
		if (GameData.zhifu == 0) {
			// With goumaiType set and tab 0 selected, the first two dataJinbi entries are skipped;
			// a size of 6 yields packs 2 to 5.
			if ((JalneTorGame.goumaiType > 0) && (selectedPay == 0)) {
				for (int i = 2; i < GameData.dataJinbi.size; i++) {
					table.add(new GoldPackItem(i));
					table.row();
				}
			} else {
				for (int i = 0; i < GameData.dataJinbi.size; i++) {
					table.add(new GoldPackItem(i));
					table.row();
				}
			}
		} else {
			// Any nonzero zhifu lists dataJinbi1, still indexing GoldPackItem from 0.
			for (int i = 0; i < GameData.dataJinbi1.size; i++) {
				table.add(new GoldPackItem(i));
				table.row();
			}
		}

		table.row();
		table.top();
		table.left();
		table.layout();
		setScrollContent(table, true);
		// Size and position are applied after setScrollContent has removed the pane and before it
		// is added back.
		scrollPane.setSize(370, 365);
		scrollPane.setPosition(55, 185);
		addActor(scrollPane);
	}

	public void showPayOptions() {
		showingBack = 0;
		// Starts on the tab whose index equals the chosen zhifu: 1 when openWeixin is set, else 2.
		// With both flags set this is tab 1 of 4, which applyPayType maps back to zhifu 1.
		if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
			if (JalneTorGame.openWeixin > 0) {
				GameData.zhifu = 1;
			} else if (JalneTorGame.openZhifubao > 0) {
				GameData.zhifu = 2;
			}

			selectedPay = GameData.zhifu;
			if (selectedPay == payButtons.length - 1) {
				showingBack = 1;
			} else {
				showingBack = 0;
			}

			pendingPay = selectedPay;
			rebuildPayButtons(selectedPay);
			applyPayType();
		} else {
			// Without tabs the panel starts on page 0, showing leftCoinAlt and rightCoin.
			addActor(leftCoinAlt);
			addActor(rightCoin);
		}

		refreshGoldList();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float alpha) {
		batch.setColor(1, 1, 1, 1);
		// The full background is drawn only when the main screen's current panel id is 9.
		if (MainScreen.currentPanelId == 9) {
			batch.draw(background, 0, 0, 480, 800);
		}

		MenuRes.drawFrameOne(batch, (getX() + 45), (getY() + 165), 390, 485);
		// The title frame is 120 wide and centred, so x = 240 - 60 = 180 on a 480-wide panel.
		titleFrame.draw(batch, (getX() + getWidth() / 2.0f - 120 / 2), (getY() + 645 - 26), 120, 44);
		batch.draw(titleRegion, (getX() + getWidth() / 2.0f - (titleRegion.getRegionWidth() / 2)), (getY() + 645 - 21));

		// Children are drawn before the tab labels, so the labels appear on top of the buttons.
		super.draw(batch, alpha);
		batch.setColor(1, 1, 1, 1);

		// Payment tabs: the pressed or selected tab shows its highlighted label
		if (payButtons != null) {
			for (int i = 0; i < payButtons.length; i++) {
				// A different tab that is being held shows its highlighted label; ruleRegion is
				// skipped because the button's own pressed image is visible.
				if ((i == pendingPay) && (pendingPay != selectedPay) && payButtons[i].isPressed()) {
					// The label is centred on the ruleRegion width and raised 13 pixels, while
					// normal labels sit 16 pixels up.
					batch.draw(payLabels[i][1], (getX() + 60 + i * payButtons[i].getWidth() + ruleRegion.getRegionWidth() / 2 - payLabels[i][1].getRegionWidth() / 2), (getY() + 550 + (13)));
				} else if (i == selectedPay) {
					batch.draw(ruleRegion, (getX() + 60 + i * payButtons[i].getWidth()), (getY() + 550));
					batch.draw(payLabels[i][1], (getX() + 60 + i * payButtons[i].getWidth() + ruleRegion.getRegionWidth() / 2 - payLabels[i][1].getRegionWidth() / 2), (getY() + 550 + (13)));
				} else {
					batch.draw(payLabels[i][0], (getX() + 60 + i * payButtons[i].getWidth() + ruleRegion.getRegionWidth() / 2 - payLabels[i][0].getRegionWidth() / 2), (getY() + 550 + (16)));
				}
			}
		} else if (showingBack == 0) {
			// In coin mode the icons are centred on the coin images: page 0 shows icons 1 and 2,
			// and page 1 shows icons 0 and 3.
			batch.draw(goldIcons[1], (leftCoin.getX() + leftCoin.getWidth() / 2 - goldIcons[1].getRegionWidth() / 2), (leftCoin.getY() + leftCoin.getHeight() / 2 - goldIcons[1].getRegionHeight() / 2));
			batch.draw(goldIcons[2], (rightCoin.getX() + (rightCoin.getWidth() / 2) - goldIcons[3].getRegionWidth() / 2), (rightCoin.getY() + (rightCoin.getHeight() / 2) - goldIcons[3].getRegionHeight() / 2));
		} else {
			batch.draw(goldIcons[0], (leftCoin.getX() + leftCoin.getWidth() / 2 - goldIcons[1].getRegionWidth() / 2), (leftCoin.getY() + leftCoin.getHeight() / 2 - goldIcons[1].getRegionHeight() / 2));
			batch.draw(goldIcons[3], (rightCoin.getX() + (rightCoin.getWidth() / 2) - goldIcons[2].getRegionWidth() / 2), (rightCoin.getY() + (rightCoin.getHeight() / 2) - goldIcons[2].getRegionHeight() / 2));
		}

	}

	public void fireFinished() {
		// Does nothing until setCallback has supplied a GoldPackItem.
		if (callback != null) {
			callback.grantGold();
		}

	}
}
