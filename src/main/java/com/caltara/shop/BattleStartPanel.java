/*
 * Builds a 480x138 panel with rank, back and start buttons drawn over a base image and two
 * mirrored glow images whose alpha pulses each frame. init must run before the first draw, because
 * draw uses the regions that init loads; calling init again reuses the existing regions and
 * buttons. The start button's listener calls startBattle, which copies the selected plane's stats
 * and four equipment slots from GameData into PlayerData. It then loads level config 3, applies
 * the effects of four getwujinItemNum counters, and stores a semicolon-separated summary in
 * PlayerData.message.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;

import java.util.Date;

public class BattleStartPanel extends Group implements Disposable {
	private IconButton backButton;
	private IconButton rankButton;
	private ImageButton startButton;
	private TextureRegion bgRegion;
	private TextureRegion glowRegion;
	private TextureRegion glowFlipRegion;

	public void refresh() {

	}

	/**
	 * PlayerData is reset before any setter runs, and LevelConfig is reset and loaded before its
	 * speed is read for the stage value, so every value here comes from this run.
	 */
	final void startBattle() {
		PlayerData.instance.reset();
		PlayerData.instance.setBombCount(GameData.getbombNum());
		PlayerData.instance.setShieldCount(GameData.gethudunNum());
		int planeAllATK = GameData.getPlaneAllATK();
		int planeAllHp = GameData.getPlaneAllHp();
		PlayerData.instance.setPlaneAttack(planeAllATK);
		PlayerData.instance.setHp(planeAllHp);
		PlayerData.instance.setFireIndex(-1);
		PlayerData.instance.setPlane(GameData.feijiID, 0);
		// Equipped item ids and levels per slot; an empty slot gives id -1 and level 0
		int planeId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1] >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1])).id
				: -1;
		int planeLevel = planeId >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1])).lv
				: 0;
		int jewelId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2] >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2])).id
				: -1;
		int jewelLevel = jewelId >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2])).lv
				: 0;
		// Slot 1 feeds setGun and slot 2 feeds setSecondGun, while slots 0 and 3 feed the two
		// auxiliaries below, so slot index and call order don't match.
		PlayerData.instance.setGun(planeId, 0);
		PlayerData.instance.setSecondGun(jewelId);
		int weaponId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0] >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0])).id
				: -1;
		int weaponLevel = weaponId >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0])).lv
				: 0;
		int shipId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3] >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3])).id
				: -1;
		int shipLevel = shipId >= 0
				? ((DataBeibao) GameData.dataBeibao
						.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3])).lv
				: 0;

		PlayerData.instance.setAuxiliary(weaponId);
		PlayerData.instance.setSecondAuxiliary(shipId);
		LevelConfig.instance.reset();
		LevelConfig.instance.load(3);
		PlayerData.instance.setGameMode(3);
		// The first stage entry's power is scaled by the loaded speed and truncated toward zero;
		// for example, power 100 and speed 1.5 give 150.
		PlayerData.instance.setStageC((int) (GameData.dataGuanqia.get(0).power * LevelConfig.instance.getSpeed()));
		PlayerStats.instance.reset();
		// Counters 0 and 1 only set flags and are not spent here, while counters 2 and 3 are each
		// decremented by one when used.
		if (GameData.getwujinItemNum(0) > 0) {
			PlayerStats.instance.setGameOver(true);
		}
		if (GameData.getwujinItemNum(1) > 0) {
			PlayerStats.instance.setPaused(true);
		}
		if (GameData.getwujinItemNum(2) > 0) {
			PlayerStats.instance.addLevel();
			GameData.addwujinItemNum(-1, 2);
		}
		if (GameData.getwujinItemNum(3) > 0) {
			// setStageA gets the full count of counter 3, read before the decrement below.
			PlayerData.instance.setStageA(GameData.getwujinItemNum(3));
			GameData.addwujinItemNum(-1, 3);
		}
		// Summary of the loadout and items used for this run
		PlayerData.instance.message = "" + ("zdl:" + GameData.dataFeiji.get(GameData.feijiID).getPower())
				+ ";" + ("p0:" + (GameData.getwujinItemNum(0) > 0 ? 1 : 0)) + ";"
				+ ("p1:" + (GameData.getwujinItemNum(1) > 0 ? 1 : 0)) + ";"
				+ ("p2:" + (GameData.getwujinItemNum(2) > 0 ? 1 : 0)) + ";"
				+ ("p3:" + (GameData.getwujinItemNum(3) > 0 ? 1 : 0)) + ";" + ("t0:" + GameData.feijiID) + ";"
				+ ("t1:" + weaponId) + ";" + ("t2:" + planeId) + ";" + ("t3:" + jewelId) + ";" + ("t4:" + shipId) + ";"
				+ ("r0:" + GameData.dataFeiji.get(GameData.feijiID).lv) + ";" + ("r1:" + weaponLevel)
				+ ";" + ("r2:" + planeLevel) + ";" + ("r3:" + jewelLevel) + ";" + ("r4:" + shipLevel) + ";"
				+ ("tu:" + GameData.clientid) + ";" + ("d0:" + new Date()) + ";";

	}

	/**
	 * Regions and buttons are created only while their fields are null, so repeat calls only
	 * reposition and re-add the same actors.
	 */
	public void init() {
		setSize(480, 138);
		if (bgRegion == null) {
			bgRegion = MenuRes.uiAtlas.findRegion("dizuo");
			glowRegion = MenuRes.buttonAtlas.findRegion("zuoguang");
			// The glow is flipped on a copy of the region, so glowRegion and the atlas region keep
			// their orientation.
			glowFlipRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			glowFlipRegion.flip(true, false);
		}
		if (backButton == null) {
			backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setAction(new BackClickRunnable(this));
		}
		if (rankButton == null) {
			rankButton = new IconButton(MenuRes.buttonAtlas.findRegion("paihang"));
			rankButton.setAction(new RankClickRunnable(this));
		}
		if (startButton == null) {
			startButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chudong", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chudong", 1)));
			startButton.addListener(new StartButtonListener(this));
		}
		// Rank sits 8 px from the left edge, back sits 8 px from the right edge, and start is
		// centred horizontally at y 65.
		rankButton.setPosition(8, 38);
		backButton.setPosition(getWidth() - backButton.getWidth() - 8, 38);
		startButton.setPosition(getWidth() / 2 - startButton.getWidth() / 2, 65);
		addActor(rankButton);
		addActor(backButton);
		addActor(startButton);
	}

	@Override
	public void dispose() {

	}

	/**
	 * 0 while the glow fades and 1 while it brightens.
	 */
	int pulseState = 0;
	float pulseAlpha = 1;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, 1);
		batch.draw(bgRegion, getX(), getY());

		batch.setColor(1, 1, 1, pulseAlpha);
		batch.draw(glowRegion, getX(), getY());
		// The mirrored glow is right-aligned against the fixed 480 px panel width.
		batch.draw(glowFlipRegion, getX() + 480 - glowFlipRegion.getRegionWidth(), getY());

		// Pulse the glow alpha between 0.2 and 1
		if (pulseState == 0) {
			// The alpha changes by 0.01 per drawn frame, so the pulse speed follows the frame
			// rate; one fade from 1 to about 0.2 takes roughly 80 frames, and the climb back takes
			// about as long.
			if (pulseAlpha > 0.2) {
				pulseAlpha -= 0.01;
			} else {
				pulseState = 1;
			}
		} else {
			if (pulseAlpha < 1) {
				pulseAlpha += 0.01;
			} else {
				pulseState = 0;
			}
		}
		// Opaque colour is restored so the children drawn next aren't tinted by the glow alpha.
		batch.setColor(1, 1, 1, 1);
		// Children are drawn last, so the buttons stay above the base image and glows.
		super.draw(batch, parentAlpha);
	}
}
