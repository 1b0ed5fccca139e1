/*
 * Shows the reward panel. It draws a banner image, the current aircraft's power, and a two-column
 * grid of items with their owned counts, names, descriptions and prices, each with a buy button.
 * initLayout loads the regions and creates four buttons. loadGoPic supplies the banner texture,
 * and both must run before draw. A button's BuyItemListener calls back into addWujinItem with its
 * slot index, so the grid slot, the button and the entry in GameData.dataZhengbasaiItem share one
 * index.
 */
package com.caltara.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.assets.LoadingActor;
import app.font.FontRenderer;
import com.caltara.assets.MenuRes;

public class RewardItemPanel extends Group implements Disposable {

	private NinePatch panelFrame;

	private NinePatch titleFrame;

	private TextureRegion rewardIcon;
	/**
	 * Four regions are loaded; draw uses only index 2.
	 */
	private TextureRegion[] activityIcons;
	/**
	 * Indexed by item slot in draw, so dataZhengbasaiItem must hold at most four entries.
	 */
	private TextureRegion[] zhengbaIcons;
	private TextureRegion goIcon;

	private TextureRegion equipFrame;

	private TextureRegion countFrame;
	private TextureRegion goldIcon;

	private TextureRegion diamondIcon;

	private ImageButton[] buyButtons;

	private String currentPic = "";

	public void onShow() {

	}

	/**
	 * Grants one unit of item id; BuyItemListener calls this after taking payment.
	 */
	public void addWujinItem(int id) {
		GameData.addwujinItemNum(1, id);

	}

	public void initLayout() {
		setSize(480, 542);

		activityIcons = new TextureRegion[4];
		for (int i = 0; i < activityIcons.length; i++) {
			activityIcons[i] = MenuRes.uiAtlas.findRegion("hdxq", i);
		}
		zhengbaIcons = new TextureRegion[4];
		for (int i = 0; i < zhengbaIcons.length; i++) {
			zhengbaIcons[i] = MenuRes.uiAtlas.findRegion("zhengbasaiIcon", i);
		}
		// The nine-patch keeps 30 px at the left and right and 40 px at the top and bottom
		// unscaled.
		panelFrame = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 0), 30, 30, 40, 40);
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);

		rewardIcon = MenuRes.uiAtlas.findRegion("huodongjiangli");

		equipFrame = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 0);
		countFrame = MenuRes.uiAtlas.findRegion("shuliangkuang");
		goldIcon = MenuRes.uiAtlas.findRegion("jinbi1");
		diamondIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
		buyButtons = new ImageButton[4];
		for (int i = 0; i < buyButtons.length; i++) {
			// isDrawRMB picks between two button art sets; frames 2 and 3 are the up and pressed
			// images.
			if (JalneTorGame.isDrawRMB) {
				buyButtons[i] = new ImageButton(
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 2)),
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 3)));
			} else {
				buyButtons[i] = new ImageButton(
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumaihuoqu", 2)),
						new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumaihuoqu", 3)));
			}
			buyButtons[i].addListener(new BuyItemListener(this, i));

			// The slot column is i % 2 and the row is i / 2, with columns 212 px apart and rows
			// 105 px lower each time. For example, i = 3 gives a button at (342, 25).
			buyButtons[i].setPosition((i % 2) * 212 + 130, 130 - (i / 2) * 105);
			addActor(buyButtons[i]);
		}

	}

	public void loadGoPic() {
		// The first call loads only the bundled image and leaves currentPic unchanged, so a later
		// call reloads once the server's picture name differs from it.
		if (goIcon == null) {

			Texture goIconTexture = new Texture(LoadingActor.loadPixmapInternal("Caltara2/activitygo.png"));
			goIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			goIcon = new TextureRegion(goIconTexture);
		} else {
			if (!currentPic.equals(GameData.sv_huodong_go.getPic())) {
				currentPic = GameData.sv_huodong_go.getPic();

				System.out.println("GameData.sv_huodong_go.getPic() =" + GameData.sv_huodong_go.getPic());
				Texture goIconTexture;
				// A downloaded copy in local storage is used when it exists.
				if (Gdx.files.local("Caltara2/" + GameData.sv_huodong_go.getPic()).exists()) {
					goIconTexture = new Texture(LoadingActor.loadPixmapLocal("Caltara2/" + GameData.sv_huodong_go.getPic()));

				} else {
					// Fall back to the bundled image when the downloaded one is missing.
					LoadingActor.loadAsset("Caltara2/", "activitygo.png", Texture.class);
					// finishAllLoading blocks until the queued asset is ready, so getAsset returns
					// a loaded texture.
					LoadingActor.instance.finishAllLoading();
					goIconTexture = (Texture) LoadingActor.getAsset("Caltara2/", "activitygo.png");
				}
				goIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				goIcon = new TextureRegion(goIconTexture);
			}
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.setColor(1f, 1f, 1f, 1);
		MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 565);
		// The title box spans x + 180 to x + 300 and sits at y + 522, centred on the 480 px width.
		titleFrame.draw(batch, getX() + getWidth() / 2 - 60, getY() + 557 + 23 - 44 - 14, 120, 44);
		batch.draw(rewardIcon, getX() + getWidth() / 2 - rewardIcon.getRegionWidth() / 2,
				getY() + 557 + 23 - 37 - 14);

		panelFrame.draw(batch, 30 + getX(), 230 + getY(), 420, 290);
		
		batch.draw(goIcon,  getX() + getWidth() / 2  -goIcon.getRegionWidth() / 2, getY()+270
				);

		// The icon is at x + 270; the power number is drawn to its right at x + 367.
		batch.draw(activityIcons[2], 50 + getX() + 220, 238 + getY() - 0);
	

		FontRenderer.setFontColor(0, 255, 0, 255);
		FontRenderer.drawMultiLineAligned(batch,
				"" + GameData.dataFeiji.get(GameData.feijiID).getPower(), 147
						+ getX() + 220, getY() + 258 - 0, 0, Align.left);

		FontRenderer.setFontColor(255, 255, 255, 255);
		// Frames, icons and texts are drawn before super.draw, so the buy buttons appear on top of
		// them.
		for (int i = 0; i < GameData.dataZhengbasaiItem.size; i++) {
			panelFrame.draw(batch, getX() + 30 + (i % 2) * 212,
					getY() + 125 - (i / 2) * 105, 208, 95);

			batch.draw(equipFrame, getX() + 40 + (i % 2) * 212, getY()
					+ 150 - (i / 2) * 105);

			batch.draw(zhengbaIcons[i], getX() + 43 + (i % 2) * 212, getY()
					+ 153 - (i / 2) * 105);
			batch.draw(countFrame, getX() + 90 + (i % 2) * 212, getY()
					+ 147 - (i / 2) * 105);

			FontRenderer.drawMultiLineSmall(batch,
					"" + GameData.getwujinItemNum(i),
					getX() + 100 + (i % 2) * 212,
					getY() + 162 - (i / 2) * 105, 0, Align.center);

			FontRenderer.drawMultiLineSmall(
					batch,
					GameData.dataZhengbasaiItem.get(i).name,
					getX() + 40 + (i % 2) * 212
							+ equipFrame.getRegionWidth() / 2,
					getY() + 145 - (i / 2) * 105, 0, Align.center);

			// Descriptions wrap at 130 px, centred in each slot.
			FontRenderer.drawWrappedSmallAligned(
					batch,
					GameData.dataZhengbasaiItem.get(i).infor,
					getX() + 105 + (i % 2) * 212,
					getY() + 212 - (i / 2) * 105, 130,
					Align.center);

		}
		// Drawing prices after the children lets the currency icons and amounts overlay the buy
		// buttons, which start at x + 130.
		super.draw(batch, parentAlpha);

		batch.setColor(1f, 1f, 1f, parentAlpha);

		FontRenderer.setFontColor(109, 25, 23, 255);

		// Price of each item, in gold or diamonds
		for (int i = 0; i < GameData.dataZhengbasaiItem.size; i++) {
			// The same test as BuyItemListener, so the price shown is the one charged. Icons are
			// scaled to 0.8 of their size.
			if (GameData.dataZhengbasaiItem.get(i).jinbiNum > 0) {
				batch.draw(goldIcon, getX() + 110 + 27 + (i % 2) * 212,
						getY() + 110 + 23 - (i / 2) * 105,
						goldIcon.getRegionWidth() * 0.8f,
						goldIcon.getRegionHeight() * 0.8f);
				FontRenderer.drawMultiLineSmall(batch,
						"X"+GameData.dataZhengbasaiItem.get(i).jinbiNum,
						getX() + 110 + 67 + (i % 2) * 212,
						getY() + 110 + 40 - (i / 2) * 105, 0, Align.center);
			} else {
				batch.draw(diamondIcon, getX() + 110 + 27 + (i % 2) * 212,
						getY() + 110 + 23 - (i / 2) * 105,
						diamondIcon.getRegionWidth() * 0.8f,
						diamondIcon.getRegionHeight() * 0.8f);
				
				FontRenderer.drawMultiLineSmall(batch,
						"X"+GameData.dataZhengbasaiItem.get(i).zuanshiNum,
						getX() + 110 + 67 + (i % 2) * 212,
						getY() + 110 + 40 - (i / 2) * 105, 0, Align.center);
			}

		}
		

	}

}
