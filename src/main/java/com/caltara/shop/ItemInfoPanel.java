/*
 * Shows one item's picture, name and description in a framed 480-by-800 panel with a close button.
 * setItem(type, index) picks the region, name and text according to the item type, and draw()
 * places them at fixed offsets. Both build() and setItem() must run before the first draw: draw
 * uses the frames, title icon and divider loaded by build, and the itemRegion set by setItem. The
 * close button runs ClosePanelAction.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.message.IconButton;
import com.jallara.SpineActor;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class ItemInfoPanel extends Group implements Disposable {
	/**
	 * Full-screen backdrop; draw() paints it only while panel 47 is the current panel.
	 */
	TextureRegion background;

	TextureRegion itemRegion;
	/**
	 * Size at which itemRegion is drawn: the region's own size for most types, and a fixed 60 for
	 * type 8.
	 */
	int itemWidth;
	int itemHeight;

	String itemName;
	String itemInfo;

	private IconButton closeButton;
	private NinePatch titleFrame;
	private TextureRegion titleIcon;
	private NinePatch infoFrame;
	private SpineActor animation;
	private TextureRegion divider;

	/**
	 * For types below 4, it scans dataItem for a matching type and id and returns that name, or
	 * null if none matches. Type 4 reads dataItemInfo row 1 for index 0 and row 2 for any other
	 * index. Type 5 reads row 0. Any other type returns null.
	 */
	private String getItemName(int itemType, int itemIndex) {
		if (itemType < 4) {
			for (DataItem item : GameData.dataItem) {
				if (item.type == itemType && item.id == itemIndex) {
					return item.name;
				}
			}
		} else if (itemType == 4) {
			if (itemIndex == 0)
				return GameData.dataItemInfo.get(1)[0];
			else {
				return GameData.dataItemInfo.get(2)[0];
			}
		} else if (itemType == 5) {
			return GameData.dataItemInfo.get(0)[0];
		}

		return null;
	}

	/**
	 * Uses the same branches as getItemName but returns infor for types below 4; for types 4 and 5
	 * it returns the same column 0 that getItemName returns.
	 */
	private String getItemInfo(int itemType, int itemIndex) {
		if (itemType < 4) {
			for (DataItem item : GameData.dataItem) {
				if (item.type == itemType && item.id == itemIndex) {
					return item.infor;
				}
			}
		} else if (itemType == 4) {
			if (itemIndex == 0)
				return GameData.dataItemInfo.get(1)[0];
			else {
				return GameData.dataItemInfo.get(2)[0];
			}
		} else if (itemType == 5) {
			return GameData.dataItemInfo.get(0)[0];
		}

		return null;
	}

	public void onShow() {
	}

	/**
	 * Every branch sets all four fields, itemRegion, itemName, itemInfo and the drawn size, so no
	 * values from a previous item survive.
	 */
	public void setItem(int itemType, int itemIndex) {
		if (itemType == 4) {
			// For type 4, index 0 takes name and text from row 2 and any other index from row 1,
			// each with column 0 as name and column 1 as text.
			if (itemIndex == 0) {
				itemRegion = MenuRes.uiAtlas.findRegion("chengjiubaohu");
				itemName = GameData.dataItemInfo.get(2)[0];
				itemInfo = GameData.dataItemInfo.get(2)[1];
			} else {
				itemRegion = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
				itemName = GameData.dataItemInfo.get(1)[0];
				itemInfo = GameData.dataItemInfo.get(1)[1];
			}
			itemWidth = itemRegion.getRegionWidth();
			itemHeight = itemRegion.getRegionHeight();
		}else if(itemType == 5) {
			itemRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
			itemName = GameData.dataItemInfo.get(0)[0];
			itemInfo = GameData.dataItemInfo.get(0)[1];
			itemWidth = itemRegion.getRegionWidth();
			itemHeight = itemRegion.getRegionHeight();
		} else if(itemType == 6){
			// Types 6 and 7 build the region name from a prefix plus the index; for example, type
			// 6 with index 3 loads "jb3". The text comes from getItemRes.
			itemRegion = MenuRes.uiAtlas.findRegion("jb"+itemIndex);
			itemName = GameData.getItemRes(itemType, itemIndex).name;
			itemInfo = GameData.getItemRes(itemType, itemIndex).txt;
			itemWidth = itemRegion.getRegionWidth();
			itemHeight = itemRegion.getRegionHeight();
		} else if(itemType == 7){
			itemRegion = MenuRes.uiAtlas.findRegion("zs"+itemIndex);
			itemName = GameData.getItemRes(itemType, itemIndex).name;
			itemInfo = GameData.getItemRes(itemType, itemIndex).txt;
			itemWidth = itemRegion.getRegionWidth();
			itemHeight = itemRegion.getRegionHeight();
		} else if(itemType == 8){
			// Type 8 uses the indexed "fj" region with the plane's own name and infor text.
			itemRegion = MenuRes.uiAtlas.findRegion("fj",itemIndex);
			itemName = GameData.dataFeiji.get(itemIndex).name;
			itemInfo = GameData.dataFeiji.get(itemIndex).infor;
			// Plane icons are drawn at 60 by 60 whatever the region size.
			itemWidth = 60;
			itemHeight = 60;
		} else {
			// Any other type indexes iconRegions[type][index], so both values must be within that
			// table; the name and text may come back null from the helpers.
			itemRegion = MenuRes.iconRegions[itemType][itemIndex];
			itemName = getItemName(itemType, itemIndex);
			itemInfo = getItemInfo(itemType, itemIndex);

			itemWidth = itemRegion.getRegionWidth();
			itemHeight = itemRegion.getRegionHeight();
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void build() {
		setSize(480, 800);
		background = MenuRes.buttonAtlas.findRegion("di");
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"),
				15, 15, 20, 20);
		titleIcon = MenuRes.uiAtlas.findRegion("biaoti_daoju");
		infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9,
				8, 8);
		divider = MenuRes.uiAtlas.findRegion("xian", 1);

		// The Spine actor is created once; the animation restart and addActor below run on every
		// build.
		if (animation == null)
			animation = new SpineActor(MenuRes.zhuangbeiSpine);
		animation.playAnimation("action_1", true);
		animation.setPosition(141, 496);
		addActor(animation);

		if (closeButton == null) {
			closeButton = new IconButton(
					MenuRes.buttonAtlas.findRegion("close"));
			// sound_ui_close is passed together with the close action.
			closeButton.setAction(SoundEffect.sound_ui_close,
					new ClosePanelAction(this));
		}

		closeButton.setPosition(369, 598);
		addActor(closeButton);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch colour and font colour are reset to opaque white before anything is drawn.
		batch.setColor(1, 1, 1, 1);
		FontRenderer.setFontColor(255, 255, 255, 255);

		// Drawn at absolute 0,0 and 480 by 800, not offset by getX/getY.
		if (MainScreen.currentPanelId == 47)
			batch.draw(background, 0, 0, 480, 800);

		// The main frame sits 60 in from each side and 300 up, and is 350 tall.
		MenuRes.drawFrameOne(batch, getX() + 60, getY() + 300,
				getWidth() - 120, 350);
		// The 120-wide title frame is centred: x = getX() + 240 - 60, and y offset 650 - 46 + 15 =
		// 619.
		titleFrame.draw(
				batch,
				getX() + getWidth() / 2 - 120 / 2,
				getY() + 650 - 46 + 15, 120, 44);
		batch.draw(titleIcon,
				getX() + getWidth() / 2 - titleIcon.getRegionWidth() / 2,
				getY() + 650 - 39 + 15);

		// The picture is centred on x offset 140 + 36 - 35 + 31 = 172 and y offset 520 + 21 - 45 +
		// 31 = 527; for example, a 60-wide icon starts at getX() + 142.
		batch.draw(itemRegion, getX() + 140 + 36 - 35 + 31 - itemWidth / 2,
				getY() + 520 + 21 - 45 + 31 - itemHeight / 2, itemWidth,
				itemHeight);
		// The name is left-aligned at x offset 225 and y offset 535, to the right of the picture.
		FontRenderer.drawMultiLineAligned(batch, itemName, getX() + 225,
				getY() + 535, 0, Align.left);

		// The info frame spans x 95 to 385 (width 480 - 190) and y 350 to 450, with one divider at
		// each of those two heights.
		infoFrame.draw(batch, getX() + 95, getY() + 350, getWidth() - 190, 100);
		batch.draw(divider,
				getX() + getWidth() / 2 - divider.getRegionWidth() / 2,
				getY() + 450);
		batch.draw(divider,
				getX() + getWidth() / 2 - divider.getRegionWidth() / 2, getY()
						+ 350);
		// The description wraps within 270 units (480 - 210), starting at 105 in and 445 up,
		// inside the info frame.
		FontRenderer.drawWrappedSmall(batch, itemInfo, getX() + 105, getY()
				+ 445, getWidth() - 210);

		// Children are drawn last, so the animation and close button appear over the frames.
		super.draw(batch, parentAlpha);
	}
}
