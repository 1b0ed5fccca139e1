/*
 * Shows the details of one item picked by type and id. setItem finds the item in GameData.dataItem
 * and adds a quality animation, initLayout fetches the frame art and the close button, and draw
 * paints frames, icon and text from the found item before drawing child actors on top. setItem
 * must have found an item before draw runs, because draw reads item fields without a check.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class ItemInfoPanel2 extends Group implements Disposable {
	TextureRegion background;
	private IconButton closeButton;
	private NinePatch titleFrame;
	private TextureRegion equipTitle;
	private NinePatch infoFrame;
	private TextureRegion nameFrame;
	private TextureRegion attrFrame;
	private TextureRegion lineTop;
	private TextureRegion lineBottom;

	private SpineActor itemEffect;

	private DataItem item;

	public void reset() {}

	/**
	 * Linear scan of GameData.dataItem that keeps the first entry whose type and id both match;
	 * with no match, item stays null and no animation is added.
	 */
	public void setItem(int type, int id) {
		this.item = null;
		for (int i = 0; i < GameData.dataItem.size; i++) {
			if ((type == GameData.dataItem.get(i).type)
					&& (id == GameData.dataItem.get(i).id)) {
				this.item = GameData.dataItem.get(i);
				break;
			}
		}
		if (this.item != null) {
			itemEffect = new SpineActor(MenuRes.zhuangbeiSpine);
			// The animation name comes from the item's pinzhi, so pinzhi 2 plays the looping
			// action_2 track; it sits at 110,520, the same corner the icon box uses in draw.
			itemEffect.playAnimation("action_" + item.pinzhi, true);
			itemEffect.setPosition(110, 520);
			addActor(itemEffect);
		}
	}

	public void initLayout() {
		setSize(480, 800);
		background = MenuRes.buttonAtlas.findRegion("di");
		this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		this.equipTitle = MenuRes.uiAtlas.findRegion("biaoti_zhuangbei");
		this.infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
		this.nameFrame = MenuRes.uiAtlas.findRegion("nameKuang");
		this.attrFrame = MenuRes.uiAtlas.findRegion("shuxingKuang");
		this.lineTop = MenuRes.uiAtlas.findRegion("xian", 0);
		this.lineBottom = MenuRes.uiAtlas.findRegion("xian", 1);

		// The close button is created once, but it is repositioned and added as a child on every
		// initLayout call.
		if (this.closeButton == null) {
			this.closeButton = new IconButton(
					MenuRes.buttonAtlas.findRegion("close"));
			this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseItemPanelAction(
					this));
		}
		this.closeButton.setPosition(349, 598);
		addActor(this.closeButton);
	}

	public void dispose() {}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		FontRenderer.setFontColor(255, 255, 255, 255);
		// The full-screen backdrop is drawn at the stage origin only while panel 23 is current;
		// otherwise the panel paints over whatever lies beneath it.
		if (MainScreen.currentPanelId == 23) {
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
		}
		MenuRes.drawFrameOne(batch, getX() + 80, getY() + 300,
				getWidth() - 160, 350);
		// The main frame spans y 300 to 650, so the title frame at 650 - 46 + 15 = 619 overlaps
		// its top edge.
		this.titleFrame.draw(batch, getX() + getWidth() / 2 - 60,
				getY() + 650 - 46 + 15, 120, 44.0F);
		batch.draw(this.equipTitle,
				getX() + getWidth() / 2 - this.equipTitle.getRegionWidth()
						/ 2, getY() + 650 - 39 + 15);
		// The icon is centred on the point 31 units in from 110,520, subtracting half the region
		// width on both axes.
		batch.draw(MenuRes.iconRegions[this.item.type][this.item.id],
				getX() + 110 + 31
						- MenuRes.iconRegions[this.item.type][this.item.id]
								.getRegionWidth() / 2,
				getY()
						+ 520
						+ 31
						- MenuRes.iconRegions[this.item.type][this.item.id]
								.getRegionWidth() / 2);
		batch.draw(this.nameFrame,
				getX() + getWidth() / 2 - this.nameFrame.getRegionWidth() / 2,
				getY() + 560);
		FontRenderer.drawMultiLineAligned(batch, this.item.name, getX()
				+ getWidth() / 2, getY() + 579, 0.0F,
				Align.center);
		batch.draw(this.lineTop,
				getX() + getWidth() / 2 - this.lineTop.getRegionWidth() / 2,
				getY() + 525);
		batch.draw(this.attrFrame, getX() + getWidth() / 2 - 50,
				getY() + 480);

		this.infoFrame.draw(batch, getX() + 105, getY() + 350,
				getWidth() - 210, 100);
		batch.draw(this.lineBottom,
				getX() + getWidth() / 2 - this.lineBottom.getRegionWidth() / 2,
				getY() + 450);
		batch.draw(this.lineBottom,
				getX() + getWidth() / 2 - this.lineBottom.getRegionWidth() / 2,
				getY() + 350);
		FontRenderer.setFontColor(0.0F, 126.0F, 219.0F, 255.0F);
		// The level always reads 1 against lvMax; for example, an lvMax of 10 shows Lv:1/10.
		FontRenderer
				.drawMultiLineAligned(batch, "Lv:1/" + this.item.lvMax,
						getX() + getWidth() / 2, getY() + 543, 0.0F,
						Align.center);
		// Type 3 items label the row with their type name; other types use the attribute name
		// followed by a full-width colon.
		if (this.item.type == 3) {
			FontRenderer.drawMultiLineAligned(batch, GameData.itemStrType[this.item.type],
					getX() + getWidth() / 2 - 50, getY() + 500, 0.0F,
					Align.right);
		} else {
			FontRenderer.drawMultiLineAligned(batch,
					new StringBuilder(String.valueOf(GameData.itemStr[this.item.shuxingType]))
							.append("：").toString(), getX() + getWidth()
							/ 2 - 50, getY() + 500, 0.0F,
					Align.right);
		}
		// Types below 3 show the bare value from getShuxing(0); type 3 and above show the
		// attribute name with a plus and a percent sign, such as name+5%.
		if (this.item.type < 3) {
			FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
			FontRenderer.drawMultiLineSmall(batch,
					new StringBuilder().append(this.item.getShuxing(0)).toString(),
					getX() + getWidth() / 2 + 22, getY() + 500, 0.0F,
					Align.center);
		} else {
			FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
			FontRenderer.drawMultiLineSmall(batch,
					new StringBuilder(String.valueOf(GameData.itemStr[this.item.shuxingType]))
							.append("+").append(this.item.getShuxing(0))
							.append("%").toString(),
					getX() + getWidth() / 2 + 22, getY() + 500, 0.0F,
					Align.center);
		}
		FontRenderer.setFontColor(0.0F, 126.0F, 219.0F, 255.0F);
		FontRenderer.drawWrappedSmall(batch, this.item.infor, getX() + 115,
				getY() + 445, getWidth() - 230);
		// Children are drawn last, so the close button and quality animation appear above the
		// frames and text.
		super.draw(batch, parentAlpha);
	}
}
