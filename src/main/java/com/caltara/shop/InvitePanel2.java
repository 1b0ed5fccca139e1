/*
 * Builds a 480 by 542 invite panel. buildUi loads the regions, adds two buttons that open panels
 * 49 and 50, creates the scroll pane once and fills it through refreshList. The list holds one
 * InviteRankRow for each GameData.dataYingxionglian entry. setSelectedItem stores a row, and
 * confirmSelection then asks that row to claim its reward. draw paints the frame, the title, the
 * bars and a fixed reward row before the children.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import app.font.FontRenderer;

public class InvitePanel2 extends Group implements Disposable {
	private InviteRankRow selectedItem;
	private TextureRegion[] rewardIcons;
	/**
	 * Created only once in buildUi and reused; refreshList detaches it and adds it back with new
	 * content.
	 */
	ScrollPane listScroll;
	IconButton inviteFriendButton;
	IconButton inviteCodeButton;
	int[] rewardCounts = new int[] { 2_000, 40, 5, 3, 1 };
	private NinePatch titleFrame;
	private TextureRegion titleRegion;
	private TextureRegion[] titleLabels;
	private NinePatch progressBarTop;
	private NinePatch progressBarBottom;
	private NinePatch frameBackground;

	/**
	 * Detaches the pane and swaps its widget; with resetScroll it first jumps to the top-left, and
	 * updateVisualScroll makes the shown position move there at once instead of easing from the
	 * old one.
	 */
	private void setListContent(Actor content, boolean resetScroll) {
		this.listScroll.clearChildren();
		this.listScroll.remove();
		if (resetScroll) {
			this.listScroll.setScrollPercentY(0.0F);
			this.listScroll.setScrollPercentX(0.0F);
			this.listScroll.updateVisualScroll();
		}
		this.listScroll.setWidget(content);
	}

	public void onShow() {
	}

	public void setSelectedItem(InviteRankRow item) {
		this.selectedItem = item;
	}

	/**
	 * Needs listScroll to exist, which buildUi ensures before calling it; an empty
	 * dataYingxionglian gives an empty table.
	 */
	public void refreshList() {
		removeActor(this.listScroll);
		Table table = new Table(MenuRes.uiSkin);
		for (int i = 0; i < GameData.dataYingxionglian.size; i++) {
			table.add(new InviteRankRow(i));
			table.row();
		}
		table.row();
		// Keeps rows at the top-left, so a short list starts at the top of the pane.
		table.top();
		table.left();
		table.layout();
		setListContent(table, true);
		// The pane covers x 25 to 455 and y 145 to 400 of the group.
		this.listScroll.setSize(430f, 255f);
		this.listScroll.setPosition(25f, 145f);
		addActor(this.listScroll);
	}

	public void confirmSelection() {
		// Does nothing until setSelectedItem has stored a row.
		if (this.selectedItem != null)
			this.selectedItem.claimReward();
	}

	public void buildUi() {
		setSize(480f, 542f);
		titleLabels = new TextureRegion[3];
		for (int i = 0; i < titleLabels.length; i++) {
			titleLabels[i] = MenuRes.uiAtlas.findRegion("yingxionglianStr", i);
		}
		frameBackground = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleRegion = MenuRes.uiAtlas.findRegion("biaoti_yingxionglian");

		rewardIcons = new TextureRegion[5];
		rewardIcons[0] = MenuRes.uiAtlas.findRegion("chengjiujinbi");
		rewardIcons[1] = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
		rewardIcons[2] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
		rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
		rewardIcons[4] = MenuRes.uiAtlas.findRegion("juanzhouda");

		progressBarTop = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 12, 13);
		progressBarBottom = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 25, 0);
		// Uses the same tiao region as progressBarTop, but with other split sizes and a vertical
		// scale of -1.
		progressBarBottom.scale(1.0F, -1.0F);

		if (inviteFriendButton == null) {
			inviteFriendButton = new IconButton(MenuRes.buttonAtlas.findRegion("yaoqinghaoyou"));
			inviteFriendButton.setAction(new InviteFriendAction(this));
		}

		if (inviteCodeButton == null) {
			inviteCodeButton = new IconButton(MenuRes.buttonAtlas.findRegion("yaoqingma"));
			inviteCodeButton.setAction(new InviteCodeAction(this));
		}

		// Both buttons sit at y 465, and the invite code button ends at x 440.
		inviteFriendButton.setPosition(40f, 207f + 258f);
		inviteCodeButton.setPosition(440f - inviteCodeButton.getWidth(), 207f + 258f);
		addActor(inviteFriendButton);
		addActor(inviteCodeButton);

		if (listScroll == null) {
			listScroll = new ScrollPane(null, MenuRes.uiSkin);
		}
		refreshList();
	}

	@Override
	public void dispose() {
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		FontRenderer.setFontColor(255, 255, 255, 255);
		MenuRes.drawFrameTwo(batch, 7.0F + getX(), getY(), 466.0F, 565.0F);
		// The 170-wide title frame spans x 155 to 325, with its bottom at y 522.
		titleFrame.draw(batch, getX() + getWidth() / 2 - 170 / 2, 557.0F + 23.0F + getY() - 44.0F - 14.0F, 170.0F, 44.0F);
		batch.draw(titleRegion, getX() + getWidth() / 2 - titleRegion.getRegionWidth() / 2, 557.0F + 23.0F + getY() - 37.0F - 14.0F);

		batch.draw(titleLabels[0], 30f + getX(), 406F + getY());
		batch.draw(titleLabels[1], 180f + getX(), 406F + getY());
		progressBarTop.draw(batch, 13.0F + getX(), 385.0F + getY(), getWidth() - 26f, 25F);
		progressBarBottom.draw(batch, 13.0F + getX(), 110.0F + getY(), getWidth() - 26f, 25F);
		frameBackground.draw(batch, 30f + getX(), 15f + getY(), 420f, 112F);

		for (int i = 0; i < rewardIcons.length; i++) {
			// Icons sit 79 pixels apart starting at x 55 and are centred on y 64, and each count
			// prints 30 pixels to the right at y 44.
			batch.draw(rewardIcons[i], 55f + getX() + i * 79, 64.0F + getY() - rewardIcons[i].getRegionHeight() / 2);
			FontRenderer.drawMultiLineAligned(batch, "x" + rewardCounts[i], 30 + 55f + getX() + i * 79, 44.0F + getY(), 0.0F, Align.left);
		}

		batch.draw(titleLabels[2], getX() + getWidth() / 2 - titleLabels[2].getRegionWidth() / 2, 94f + getY());

		super.draw(batch, parentAlpha);
	}

	public void logInviteEvent() {
		// Reports event 32 with no extra data to the statistics service.
		JalneTorGame.statisticsService.onEvent(32, null);
	}
}
