/*
 * A 480 by 138 bar that draws a base image and a mirrored glow whose alpha pulses, and holds a
 * back button (BackButtonTask2) and a start button (BossChallengeListener). startBattle fills the
 * PlayerData singleton from GameData for the chosen boss: bombs, shields, attack, HP, plane, the
 * four equipment slots, level config mode 2, power, stamina, reward gems and the rolled drops.
 * After that it resets PlayerStats and starts loading. init must run before draw, because draw
 * uses the textures that init looks up.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import app.assets.LoadingActor;

public class BattleBottomPanel extends Group implements Disposable {
	private TextureRegion background;
	private TextureRegion flippedDecor;
	private ImageButton startButton;
	private IconButton backButton;
	/**
	 * Direction of the glow pulse: 0 fades the glow out, 1 fades it back in.
	 */
	int animPhase = 0;

	/**
	 * Glow alpha, moved by 0.01 each frame in draw and kept between about 0.2 and 1.0.
	 */
	float alpha = 1.0F;

	/**
	 * Decides the boss rewards and stores them in PlayerData: a weighted drop into box type and
	 * id, a uniformly picked slot into target X and Y, and a first-kill override of the box.
	 */
	private void rollDrops(DataBoss boss, int bossIndex) {

		// MathUtils.random(100) is inclusive, so roll is 0 to 100; with weights {10,20,30,40}, a
		// roll of 25 fails against the running sum 10, passes against 30 and picks slot 1.
		int roll = MathUtils.random(100);
		int weightSum = 0;
		int dropIndex = 0;

		// weighted pick of a drop by the boss's drop percentages
		while(true) {
			// If the roll is never below the running sum (for example a roll of 100 when the
			// weights total 100), no weighted drop is set.
			if (dropIndex >= boss.diaoluo100.length) {
				dropIndex = -1;
				break;
			}

			weightSum += boss.diaoluo100[dropIndex];
			if (roll < weightSum) {
				break;
			}

			++dropIndex;
		}

		if (dropIndex >= 0) {
			int[][] droppedBoxes = GameData.getBoxs(new int[][]{{boss.diaoluoType[dropIndex], boss.diaoluoID[dropIndex]}});
			// getBoxs results with a type above 3 are reduced to type 5, id 0.
			if (droppedBoxes[0][0] > 3) {
				droppedBoxes[0][0] = 5;
				droppedBoxes[0][1] = 0;
			}

			PlayerData.instance.setBoxType(droppedBoxes[0][0]);
			PlayerData.instance.setBoxId(droppedBoxes[0][1]);
		}

		// A second, independent pick that is uniform over all drop slots; it ignores the weights
		// and only feeds setTargetX and setTargetY below.
		dropIndex = MathUtils.random(boss.diaoluoType.length - 1);
		int[][] rewardBoxes = GameData.getBoxs(new int[][]{{boss.diaoluoType[dropIndex], boss.diaoluoID[dropIndex]}});
		if (rewardBoxes[0][0] > 3) {
			rewardBoxes[0][0] = 5;
			rewardBoxes[0][1] = 0;
		}

		// First-kill rule: if the player already owns the guaranteed item, the flag is cleared and
		// the rolled box stays; otherwise the box is replaced by the guaranteed item. If the
		// backpack has no such entry, nothing changes.
		if (GameData.bossFristDown[bossIndex]) {
			DataBeibao mustDrop = GameData.getBeiBaoItemHas(boss.downMustType, boss.downMustId);
			if (mustDrop != null) {
				if (mustDrop.yongyou) {
					GameData.bossFristDown[bossIndex] = false;
				} else {
					PlayerData.instance.setBoxType(boss.downMustType);
					PlayerData.instance.setBoxId(boss.downMustId);
				}
			}
		}

		PlayerData.instance.setTargetX(rewardBoxes[0][0]);
		PlayerData.instance.setTargetY(rewardBoxes[0][1]);
	}

	public void onClose() {
	}

	/**
	 * Prepares a boss fight for bossIndex, which must be a valid index into dataBoss, and for the
	 * currently selected plane.
	 */
	public void startBattle(int bossIndex) {
		PlayerData.instance.reset();
		PlayerData.instance.setBombCount(GameData.getbombNum());
		PlayerData.instance.setShieldCount(GameData.gethudunNum());
		int planeAttack = GameData.getPlaneAllATK();
		int planeHp = GameData.getPlaneAllHp();
		PlayerData.instance.setPlaneAttack(planeAttack);
		PlayerData.instance.setHp(planeHp);
		PlayerData.instance.setStageB(bossIndex);
		PlayerData.instance.setGameMode(2);
		PlayerData.instance.setPlane(GameData.feijiID, 0);

		// Each equipment slot holds an index into dataBeibao, or a negative value when empty,
		// which becomes -1. Slots 1 and 2 feed the guns, and slots 0 and 3 the auxiliaries.
		int slotItemId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1]).id;
		int accessoryId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2]).id;
		PlayerData.instance.setGun(slotItemId, 0);
		PlayerData.instance.setSecondGun(accessoryId);
		int equipAId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0]).id;
		int equipBId = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3]).id;
		PlayerData.instance.setAuxiliary(equipAId);
		PlayerData.instance.setSecondAuxiliary(equipBId);
		LevelConfig.instance.reset();
		// The level config has to be loaded before getSpeed is read for the boss power two lines
		// below.
		LevelConfig.instance.load(2);
		PlayerData.instance.setLives(2);
		PlayerData.instance.setPower((int)(GameData.dataBoss.get(bossIndex).power * LevelConfig.instance.getSpeed()));
		PlayerData.instance.setStamina(GameData.dataBoss.get(bossIndex).tili);
		int rewardLevel = GameData.dataBoss.get(bossIndex).unlockMapID - 1;
		// Gems are 150 percent of the reward of the level before the boss's unlock map, in integer
		// maths; jiangliNum 85 gives 12750 / 100 = 127.
		int rewardAmount = GameData.dataGuanqia.get(rewardLevel).jiangliNum * 150 / 100;
		PlayerData.instance.setRewardGems(rewardAmount);
		this.rollDrops(GameData.dataBoss.get(bossIndex), bossIndex);
		PlayerStats.instance.reset();
		LoadingActor.instance.startLoading(2, 0);
		JalneTorGame.statisticsService.onLevelMy(0, 2, bossIndex);
	}

	/**
	 * Creates textures and buttons only on the first call; every call positions the buttons again
	 * and adds them as children.
	 */
	public void init() {
		this.setSize(480.0F, 138.0F);
		if (this.background == null) {
			this.background = MenuRes.uiAtlas.findRegion("dizuo");
			// The region is copied before flipping, so the shared atlas region keeps its original
			// orientation.
			this.flippedDecor = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			this.flippedDecor.flip(true, false);
		}

		if (this.backButton == null) {
			this.backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
			this.backButton.setAction(new BackButtonTask2(this));
		}

		if (this.startButton == null) {
			this.startButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 1)));
			this.startButton.addListener(new BossChallengeListener(this));
		}

		// The back button sits 8 pixels in from the right edge, and the start button is centred
		// horizontally.
		this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0F, 38.0F);
		this.startButton.setPosition(this.getWidth() / 2.0F - this.startButton.getWidth() / 2.0F, 65.0F);
		this.addActor(this.backButton);
		this.addActor(this.startButton);
	}

	public void dispose() {
	}

	/**
	 * The glow changes by a fixed step per drawn frame and ignores delta time, so the pulse speed
	 * follows the frame rate.
	 */
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		batch.draw(this.background, this.getX(), this.getY());
		batch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
		batch.draw(this.flippedDecor, this.getX() + 480.0F - (float)this.flippedDecor.getRegionWidth(), this.getY());
		// pulse the glow between 0.2 and 1.0 alpha
		if (this.animPhase == 0) {
			// Going from 1.0 down to 0.2 in 0.01 steps takes about 80 frames, and the climb back
			// takes about as many.
			if (this.alpha > 0.2) {
				this.alpha = (float)((double)this.alpha - 0.01D);
			} else {
				this.animPhase = 1;
			}
		} else if (this.alpha < 1.0F) {
			this.alpha = (float)((double)this.alpha + 0.01D);
		} else {
			this.animPhase = 0;
		}

		// The tint is reset so the children are not drawn at the glow's alpha.
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		// Children are drawn last, so the buttons stay above the base and glow.
		super.draw(batch, parentAlpha);
	}
}
