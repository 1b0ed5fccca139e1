/*
 * Holds the menu's shared graphics as static fields and loads them in two phases. loadBaseAssets
 * reads config tables, builds a small Skin and four bitmap fonts at once, and queues every texture
 * and atlas with LoadingActor. Once loading has finished, loadAllAssets fetches the same folder
 * and file pairs back, cuts nine-patches, flipped glow corners and icon regions, and builds Spine
 * actors from each atlas and its JSON. The drawFrame methods paint framed boxes from these
 * patches, two of them with fading corner glows whose alpha lives in static fields and moves one
 * step per call.
 */
package com.caltara.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.jallara.SpineActor;
import com.caltara.game.data.CheatCodeData;
import com.caltara.game.data.LevelConfig;
import com.caltara.game.data.MapDownData;
import com.caltara.game.data.MapTypeData;
import com.caltara.game.data.WaveLoader;
import app.assets.LoadingActor;
import app.font.FontRenderer;
import app.util.TextUtil;

public class MenuRes {

	/**
	 * Allocated with three slots in loadBaseAssets and filled in loadAllAssets; the slots stay
	 * null until then.
	 */
	public static Texture[] recommendTextures;
	/**
	 * Built in loadAllAssets and null until then, so no drawFrame method may run before it.
	 */
	private static NinePatch smallCornerPatch;
	private static NinePatch mediumCornerPatch;
	private static NinePatch largeCornerPatch;
	private static NinePatch backgroundPatch;
	/**
	 * Four corners made from one atlas region: the top-left is the region itself and the other
	 * three are flipped copies.
	 */
	private static TextureRegion glowTopLeft, glowTopRight, glowBottomLeft,
			glowBottomRight;
	/**
	 * Same four-corner set from the second glow region, used by drawFrameTwo.
	 */
	private static TextureRegion glow1TopLeft, glow1TopRight, glow1BottomLeft,
			glow1BottomRight;
	/**
	 * Built in loadBaseAssets, so it is ready before the queued assets finish loading.
	 */
	public static Skin uiSkin;
	public static Texture mapBackground;
	public static TextureAtlas uiAtlas;
	public static TextureAtlas buttonAtlas;
	public static BitmapFont guanqiaFont;
	public static BitmapFont huangFont;
	public static BitmapFont lanFont;
	public static BitmapFont hongFont;
	/**
	 * Cell [i][j] is the atlas region named icon plus i with index j; for example [2][3] is icon2
	 * at index 3.
	 */
	public static TextureRegion[][] iconRegions;
	public static TextureRegion rankingTexture;
	public static SpineActor yuanSpine;
	public static SpineActor xuanzeSpine;
	public static SpineActor skeletonSpine;
	public static SpineActor cjdlbSpine;
	public static SpineActor xunbaoSpine;
	public static SpineActor vipSpine;
	public static SpineActor winboxSpine;
	public static SpineActor winbox1Spine;
	public static SpineActor zhuangbeiSpine;
	public static SpineActor feijiSpine;
	public static SpineActor sjzjSpine;
	public static SpineActor sjzbSpine;
	public static SpineActor vjdlbSpine;
	public static SpineActor goumaiSpine;
	public static SpineActor ljcySpine;
	public static SpineActor cqbxSpine;
	public static SpineActor ansgSpine;
	/**
	 * One actor per spine_menuback0 to spine_menuback3 atlas in menuground/.
	 */
	public static SpineActor[] menuBackSpines;

	public static void loadBaseAssets() {

		// These config tables load synchronously, before any asset is queued.
		WaveLoader.loadAll();// 怪物波数配置表
		MapTypeData.load();// 关卡分类配置表
		LevelConfig.INSTANCE.loadAll();// 主线配置表

		uiSkin = new Skin();
		LabelStyle redStyle = new LabelStyle(FontRenderer.getFont(), Color.RED);
		LabelStyle blackStyle = new LabelStyle(FontRenderer.getFont(),
				Color.BLACK);
		LabelStyle whiteStyle = new LabelStyle(FontRenderer.getFont(),
				Color.WHITE);
		// All five drawables are null, so a scroll pane using the default style draws no
		// background and no scroll bars.
		ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle(null, null, null,
				null, null);
		uiSkin.add("default", scrollPaneStyle);
		uiSkin.add("red", redStyle);
		uiSkin.add("black", blackStyle);
		uiSkin.add("white", whiteStyle);
		// loadAsset only queues; each folder and file pair must match a later getAsset call in
		// loadAllAssets exactly.
		LoadingActor.loadAsset("menu/", "lishipaihang.png", Texture.class);//历史排行
		LoadingActor
				.loadAsset("game/map/", "changjing0.jpg", Texture.class);//关卡1游戏背景
		// The array is created here because loadAllAssets reads its length; calling loadAllAssets
		// first would throw a NullPointerException.
		recommendTextures = new Texture[3];
		// File names are 1-based: i from 0 to 2 queues tuijian_1.jpg to tuijian_3.jpg.
		for (int i = 0; i < recommendTextures.length; i++) {
			LoadingActor.loadAsset("menu/", "tuijian_" + (i + 1) + ".jpg",
					Texture.class);
		}
		LoadingActor.loadAsset("menu/", "ui.pack", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "button.pack", TextureAtlas.class);

		// Fonts load right away from internal files instead of going through the queue.
		guanqiaFont = new BitmapFont(Gdx.files.internal("menu/guanqiaNum.fnt"));
		huangFont = new BitmapFont(Gdx.files.internal("menu/huangNum.fnt"));
		lanFont = new BitmapFont(Gdx.files.internal("menu/lanNum.fnt"));
		hongFont = new BitmapFont(Gdx.files.internal("menu/hongNum.fnt"));

		// Linear filtering smooths the glyph textures when the fonts are drawn scaled.
		guanqiaFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		huangFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lanFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hongFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		LoadingActor.loadAsset("menu/", "yuan.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "xuanze.atlas", TextureAtlas.class);//选择基地弹窗
		LoadingActor.loadAsset("menu/", "skeleton.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "cjdlb.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "xunbao.atlas", TextureAtlas.class);//寻宝弹窗
		LoadingActor.loadAsset("menu/", "vip.atlas", TextureAtlas.class);//vip弹窗
		LoadingActor.loadAsset("game/ui/", "winbox.atlas", TextureAtlas.class);//赢了对话框
		LoadingActor.loadAsset("game/ui/", "winbox1.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "shengji0.atlas", TextureAtlas.class);//升级对话框
		LoadingActor.loadAsset("menu/", "zhizunvip.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "ziyuan.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "zhuangbeikuang.atlas", TextureAtlas.class);//装备框
		LoadingActor.loadAsset("menu/", "feiji.atlas", TextureAtlas.class);//飞机图片
		LoadingActor.loadAsset("menu/", "new.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "vjdlb-gm.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("game/ui/", "ui-sjzj.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("game/ui/", "ui-sjzb.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "goumaiziyuan.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "ljcy.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "cqbx.atlas", TextureAtlas.class);
		LoadingActor.loadAsset("menu/", "ansg.atlas", TextureAtlas.class);
		// The count of 4 must match the loop in loadAllAssets that builds menuBackSpines from
		// these atlases.
		for (int i = 0; i < 4; i++) {
			LoadingActor.loadAsset("menuground/", "spine_menuback" + i + ".atlas", TextureAtlas.class);
		}
	}

	/**
	 * State 0 fades alpha down and 1 fades it up; the top pair drives drawFrameOne and the bottom
	 * pair drives drawFrameTwo.
	 */
	private static int topPulseState = 0;
	private static float topPulseAlpha = 1.0f;
	private static int bottomPulseState = 0;
	private static float bottomPulseAlpha = 1.0f;
	private static int thirdPulseState = 0;
	private static float thirdPulseAlpha = 1.0f;

	/**
	 * Draws the small frame stretched to w by h at x, y, then its four glow corners at the pulsing
	 * alpha, moving the pulse one step. The 74-pixel side borders and 68-pixel top and bottom stay
	 * fixed, so a 300 by 200 frame stretches only its middle 152 by 64. Glows sit 5 in from the
	 * left, 23 in from the right, 11 up from the bottom and 46 down from the top.
	 */
	public static void drawFrameOne(Batch batch, float x, float y, float w,
			float h) {
		// Resets the tint so the patch draws opaque whatever color the batch held before.
		batch.setColor(1, 1, 1, 1);
		smallCornerPatch
				.draw(batch, x, y, w, h);

		batch.setColor(255 / 255.0f, 255 / 255.0f, 255 / 255.0f, topPulseAlpha);
		batch.draw(glowTopLeft,
				x + 5, y + h - 46);
		batch.draw(glowTopRight,
				x + w - 23,
				y + h - 46);
		batch.draw(glowBottomLeft,
				x + 5, y + 11);
		batch.draw(glowBottomRight,
				x + w - 23,
				y + 11);
		// The step is per call, not per elapsed time, so the pulse speed follows how often this is
		// drawn. From 1.0 alpha falls by 0.02 about 40 times to near 0.2; the call that finds it
		// at or below 0.2 only flips the state, and it climbs back the same way, about 80 calls
		// per cycle.
		if (topPulseState == 0) {
			if (topPulseAlpha > 0.2) {
				// The compound assignment narrows the double result back to float, so rounding can
				// leave alpha slightly past 0.2 or 1.
				topPulseAlpha -= 0.02d;
			} else {
				topPulseState = 1;
			}
		} else {
			if (topPulseAlpha < 1) {
				topPulseAlpha += 0.02d;
			} else {
				topPulseState = 0;
			}
		}
		// Restores full opacity so later draws on the shared batch are not faded.
		batch.setColor(255 / 255.0f, 255 / 255.0f, 255 / 255.0f, 1);
	}

	/**
	 * Fetches the assets queued by loadBaseAssets and builds the patches, glow regions, icons and
	 * Spine actors. It must run only after loading has finished; backgroundPatch (the tutorial
	 * frame) is cut from uiAtlas like the other frames.
	 */
	public static void loadAllAssets() {
		// These tables load here, after the queue, unlike the ones in loadBaseAssets.
		CheatCodeData.load();// 游戏升级对应的金币钻石配置表
		MapDownData.load();// 下载地图配置表
		rankingTexture = new TextureRegion((Texture) LoadingActor.getAsset(
				"menu/", "lishipaihang.png"));
		// Linear filtering is set on the texture behind the region.
		rankingTexture.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		mapBackground = (Texture) LoadingActor.getAsset("game/map/",
				"changjing0.jpg");
		for (int i = 0; i < recommendTextures.length; i++) {
			recommendTextures[i] = (Texture) LoadingActor.getAsset("menu/",
					"tuijian_" + (i + 1) + ".jpg");
			recommendTextures[i].setFilter(TextureFilter.Linear,
					TextureFilter.Linear);
		}
		uiAtlas = (TextureAtlas) LoadingActor.getAsset("menu/", "ui.pack");
		buttonAtlas = (TextureAtlas) LoadingActor.getAsset("menu/",
				"button.pack");

		// Arguments are the left, right, top and bottom border sizes in pixels; the corners keep
		// their size while the middle stretches.
		smallCornerPatch = new NinePatch(uiAtlas.findRegion("kuang"), 74, 74,
				68, 68);
		mediumCornerPatch = new NinePatch(uiAtlas.findRegion("kuang1"), 104,
				104, 112, 112);
		largeCornerPatch = new NinePatch(uiAtlas.findRegion("kuang2"), 140,
				140, 100, 100);
		backgroundPatch = new NinePatch(uiAtlas.findRegion("bgk1-9"), 104, 104, 112,
				112);
		// The top-left uses the atlas region itself, while the other three are copies, so flipping
		// them leaves the region in the atlas unflipped.
		glowTopLeft = uiAtlas.findRegion("kuangguang");
		glowTopRight = new TextureRegion(uiAtlas.findRegion("kuangguang"));
		glowTopRight.flip(true, false);
		glowBottomLeft = new TextureRegion(uiAtlas.findRegion("kuangguang"));
		glowBottomLeft.flip(false, true);
		glowBottomRight = new TextureRegion(uiAtlas.findRegion("kuangguang"));
		glowBottomRight.flip(true, true);

		glow1TopLeft = uiAtlas.findRegion("kuang1guang");
		glow1TopRight = new TextureRegion(uiAtlas.findRegion("kuang1guang"));
		glow1TopRight.flip(true, false);
		glow1BottomLeft = new TextureRegion(uiAtlas.findRegion("kuang1guang"));
		glow1BottomLeft.flip(false, true);
		glow1BottomRight = new TextureRegion(uiAtlas.findRegion("kuang1guang"));
		glow1BottomRight.flip(true, true);

		// Four rows of four; a missing name or index leaves that cell null.
		iconRegions = new TextureRegion[4][4];
		for (int i = 0; i < iconRegions.length; i++) {
			for (int j = 0; j < iconRegions[i].length; j++) {
				iconRegions[i][j] = buttonAtlas.findRegion("icon" + i, j);
			}
		}
		// One null check guards this whole group: if yuanSpine already exists, none of the nine
		// actors in the block is rebuilt, so they are created together.
		if (yuanSpine == null) {
			TextureAtlas atlasx = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "yuan.atlas");
			// The JSON is read as text and trimmed of surrounding whitespace before SpineActor
			// receives it.
			String jsonStringx = TextUtil.readTextFile("menu/yuan.json").trim();
			yuanSpine = new SpineActor(atlasx, jsonStringx, 1.0f);

			TextureAtlas atlasxz = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "xuanze.atlas");
			String jsonStringxz = TextUtil.readTextFile("menu/xuanze.json")
					.trim();
			xuanzeSpine = new SpineActor(atlasxz, jsonStringxz, 1.0f);

			TextureAtlas atlasxx = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "skeleton.atlas");
			String jsonStringxx = TextUtil.readTextFile("menu/skeleton.json")
					.trim();
			skeletonSpine = new SpineActor(atlasxx, jsonStringxx, 1.0f);

			TextureAtlas atlasxb = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "xunbao.atlas");
			String jsonStringxb = TextUtil.readTextFile("menu/xunbao.json")
					.trim();
			xunbaoSpine = new SpineActor(atlasxb, jsonStringxb, 1.0f);

			TextureAtlas atlasvip = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "vip.atlas");
			String jsonStringvip = TextUtil.readTextFile("menu/vip.json")
					.trim();
			vipSpine = new SpineActor(atlasvip, jsonStringvip, 1.0f);

			TextureAtlas atlaswinbox = (TextureAtlas) LoadingActor.getAsset(
					"game/ui/", "winbox.atlas");
			String jsonStringxwinbox = TextUtil
					.readTextFile("game/ui/winbox.json").trim();
			winboxSpine = new SpineActor(atlaswinbox, jsonStringxwinbox, 1.0f);

			TextureAtlas atlaswinbox1 = (TextureAtlas) LoadingActor.getAsset(
					"game/ui/", "winbox1.atlas");
			String jsonStringxwinbox1 = TextUtil
					.readTextFile("game/ui/winbox1.json").trim();
			winbox1Spine = new SpineActor(atlaswinbox1, jsonStringxwinbox1,
					1.0f);

			TextureAtlas atlaszhuangbei = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "zhuangbeikuang.atlas");
			String jsonStringzhaungbei = TextUtil.readTextFile(
					"menu/zhuangbeikuang.json").trim();
			zhuangbeiSpine = new SpineActor(atlaszhuangbei, jsonStringzhaungbei, 1.0f);
			
			TextureAtlas atlasfeiji = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "feiji.atlas");
			String jsonStringfeiji = TextUtil.readTextFile(
					"menu/feiji.json").trim();
			feijiSpine = new SpineActor(atlasfeiji , jsonStringfeiji, 1.0f);
		}

		// From here each actor has its own null guard, so a repeated call builds only the ones
		// still missing.
		if (sjzjSpine == null) {// 升级战机框
			TextureAtlas atlassjzj = (TextureAtlas) LoadingActor.getAsset(
					"game/ui/", "ui-sjzj.atlas");
			String jsonStringzjzj = TextUtil
					.readTextFile("game/ui/ui-sjzj.json").trim();
			sjzjSpine = new SpineActor(atlassjzj, jsonStringzjzj, 1.0f);
		}
		if (sjzbSpine == null) {
			TextureAtlas atlassjzb = (TextureAtlas) LoadingActor.getAsset(
					"game/ui/", "ui-sjzb.atlas");
			String jsonStringzjzb = TextUtil
					.readTextFile("game/ui/ui-sjzb.json").trim();
			sjzbSpine = new SpineActor(atlassjzb, jsonStringzjzb, 1.0f);
		}
		if (vjdlbSpine == null) {
			TextureAtlas atlasvjdlb = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "vjdlb-gm.atlas");
			String jsonStringvjdlb = TextUtil.readTextFile(
					"menu/vjdlb-gm.json").trim();
			vjdlbSpine = new SpineActor(atlasvjdlb, jsonStringvjdlb, 1.0f);
		}
		if (cjdlbSpine == null) {
			TextureAtlas atlascjdlb = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "cjdlb.atlas");
			String jsonStringcjdlb = TextUtil.readTextFile("menu/cjdlb.json")
					.trim();
			cjdlbSpine = new SpineActor(atlascjdlb, jsonStringcjdlb, 1.0f);
		}
		if (goumaiSpine == null) {
			TextureAtlas atlasgoumai = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "goumaiziyuan.atlas");
			String jsonStringgoumai = TextUtil.readTextFile(
					"menu/goumaiziyuan.json").trim();
			goumaiSpine = new SpineActor(atlasgoumai, jsonStringgoumai, 1.0f);
		}
		if (ljcySpine == null) {
			TextureAtlas atlasljcy = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "ljcy.atlas");
			String jsonStringljcy = TextUtil.readTextFile("menu/ljcy.json")
					.trim();
			ljcySpine = new SpineActor(atlasljcy, jsonStringljcy, 1.0f);
		}
		if (cqbxSpine == null) {
			TextureAtlas atlascqbx = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "cqbx.atlas");
			String jsonStringcqbx = TextUtil.readTextFile("menu/cqbx.json")
					.trim();
			cqbxSpine = new SpineActor(atlascqbx, jsonStringcqbx, 1.0f);
		}
		if(ansgSpine == null){
			TextureAtlas atlas = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "ansg.atlas");
			String jsonString = TextUtil.readTextFile("menu/ansg.json")
					.trim();
			ansgSpine = new SpineActor(atlas, jsonString, 1.0f);
		}
		// Folder, file names and count match the loop that queued these atlases in loadBaseAssets.
		if(menuBackSpines == null){
			menuBackSpines = new SpineActor[4];
			for (int i = 0; i < 4; i++) {
				TextureAtlas atlas = (TextureAtlas) LoadingActor.getAsset(
						"menuground/", "spine_menuback"+i+".atlas");
				String jsonString = TextUtil.readTextFile("menuground/spine_menuback"+i+".json")
						.trim();
				menuBackSpines[i] = new SpineActor(atlas, jsonString, 1.0f);
			}
		}
	}

	/**
	 * Same steps as drawFrameOne with the medium patch and the second glow set, whose corners sit
	 * 5 in from the left, 19 in from the right, 26 up from the bottom and 61 down from the top.
	 * Its pulse runs on bottomPulseState and bottomPulseAlpha, so the two frames fade on their
	 * own, each stepping once per call to its own method.
	 */
	public static void drawFrameTwo(Batch batch, float x, float y, float w,
			float h) {
		batch.setColor(1, 1, 1, 1);
		mediumCornerPatch
				.draw(batch, x, y, w, h);
		batch.setColor(255 / 255.0f, 255 / 255.0f, 255 / 255.0f, bottomPulseAlpha);
		batch.draw(glow1TopLeft,
				x + 5, y + h - 61);
		batch.draw(glow1TopRight, x + w - 19,
				y + h - 61);
		batch.draw(glow1BottomLeft,
				x + 5, y + 26);
		batch.draw(glow1BottomRight,
				x + w - 19, y + 26);
		if (bottomPulseState == 0) {
			if (bottomPulseAlpha > 0.2) {
				bottomPulseAlpha -= 0.02d;
			} else {
				bottomPulseState = 1;
			}
		} else {
			if (bottomPulseAlpha < 1) {
				bottomPulseAlpha += 0.02d;
			} else {
				bottomPulseState = 0;
			}
		}
		batch.setColor(255 / 255.0f, 255 / 255.0f, 255 / 255.0f, 1);
	}

	/**
	 * Draws only the large patch, with 140-pixel side borders and 100-pixel top and bottom, and no
	 * glow or pulse; the batch tint is left at opaque white.
	 */
	public static void drawFrameThree(Batch batch, float x, float y, float w, float h){
		batch.setColor(1, 1, 1, 1);
		largeCornerPatch.draw(batch, x, y, w, h);
	}
	public static void dispose() {
		System.out.println("MenuRes.dispose()----");
	}

}
