/*
 * Shows the selected plane, GameData.feijiID: a ship effect with three looping Spine rings under
 * it, icon rows with numbers and bars for hp, attack and equipped slots 1 and 2, a power total and
 * the plane's name image. reset must come before load, since only reset creates ship, and load
 * must come before act or draw, which use the rings and regions that load sets up. Each act keeps
 * the effect and rings aligned with the panel's x and eases the ring speeds according to
 * ship.isEffectFinished(); draw reads GameData afresh every frame.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.b.stage.EffectGroup;
import com.jallara.SpineActor;
import app.font.FontRenderer;

/**
 * 飞机状态面板
 */
public class PlaneStatusPanel extends Group implements Disposable {
	private NinePatch frame;
	private TextureRegion[] nameImages;
	private TextureRegion powerIcon, hpIcon, attIcon, auxIcon, missileIcon;
	EffectGroup ship;

	// 能量条
	private NinePatch barFrame;
	private TextureRegion barFill;
	private SpineActor glowLarge, glowMedium, glowSmall;

	/**
	 * Creates the effect group on the first call only and re-inits it on every call.
	 */
	public void reset() {
		if (ship == null)
			ship = new EffectGroup();
		ship.init();
	}

	@Override
	public void act(float delta) {
		ship.setEffectPosition(240 + getX(), 200);
		super.act(delta);
		// The rings are never added as children, so this class advances them here and draws them
		// in draw.
		glowLarge.act(delta);
		glowMedium.act(delta);
		glowSmall.act(delta);
		updateAnimation();
	}

	public void load() {
		GameData.initShuxing(GameData.feijiID);

		setSize(480, 450);

		// 飞机场景
		ship.reattachEffect();
		ship.setEffectPosition(240, 200);
		ship.setEffectId(210);
		ship.setClipBounds(28, 35, 424, 420);
		ship.setEffectEnabled(false);

		// 飞机名字边框
		frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15,
				15, 20, 20);
		// One name region per entry of GameData.dataFeiji, so draw can index it with feijiID.
		nameImages = new TextureRegion[GameData.dataFeiji.size];
		for (int i = 0; i < nameImages.length; i++)
			nameImages[i] = MenuRes.uiAtlas.findRegion("name", i);
		powerIcon = MenuRes.uiAtlas.findRegion("zhandouli");
		hpIcon = MenuRes.uiAtlas.findRegion("zhanjishengming");
		attIcon = MenuRes.uiAtlas.findRegion("zhanjigongji");
		auxIcon = MenuRes.uiAtlas.findRegion("liaojigongji");
		missileIcon = MenuRes.uiAtlas.findRegion("daodangongji");
		// 能量条边框
		barFrame = new NinePatch(MenuRes.uiAtlas.findRegion("jdt", 0), 2, 2, 4,
				4);
		barFill = MenuRes.uiAtlas.findRegion("jdt", 1);
		addActor(ship);
		// 法阵圆
		if (glowLarge == null) {
			glowLarge = new SpineActor(MenuRes.yuanSpine);
			glowLarge.setPosition(240, 340);
			glowLarge.playAnimation("action_0", true);
			// On each ring the y scale is about a third of x. The starting time scales 1.0, 0.6
			// and 0.3 equal the glowMin values, so the rings idle at minimum speed.
			glowLarge.setScaleX(0.97f);
			glowLarge.setScaleY(0.30f);
			glowLarge.setSkeletonColor(new Color(1.0f, 1.0f, 1.0f, 0.6f));
			glowLarge.setTimeScale(1.0f);;
			glowMedium = new SpineActor(MenuRes.yuanSpine);
			glowMedium.setPosition(240, 340);
			glowMedium.playAnimation("action_1", true);
			glowMedium.setScaleX(0.6f);
			glowMedium.setScaleY(0.20f);
			glowMedium.setSkeletonColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
			glowMedium.setTimeScale(0.6f);
			glowSmall = new SpineActor(MenuRes.yuanSpine);
			glowSmall.setPosition(240, 340);
			glowSmall.playAnimation("action_0", true);
			glowSmall.setScaleX(0.45f);
			glowSmall.setScaleY(0.15f);
			glowSmall.setSkeletonColor(new Color(1.0f, 1.0f, 1.0f, 0.3f));
			glowSmall.setTimeScale(0.3f);
		}
	}

	public void resetClipRect() {

		// Same rectangle as setClipBounds in load; this also turns on the effect that load leaves
		// off.
		ship.addEffect(28, 35, 424, 420);
		ship.setEffectEnabled(true);

	}

	int barPercent = 0;

	@Override
	public void dispose() {

	}

	// 动画变量
	int equipCount = 0;
	/**
	 * bobOffset sweeps from 0 to about -10 in 0.1 steps; bobOffsetLow moves the other way at half
	 * the rate, spanning 0 to about 5.
	 */
	private float bobOffset = 0;
	private float bobOffsetLow = 0;
	private boolean bobUp = true;

	// 法阵参数
	private float glowMinLarge = 1.0f;
	private float glowMaxLarge = 30f;
	private float glowMinMedium = 0.6f;
	private float glowMaxMedium = 20f;
	private float glowMinSmall = 0.3f;
	private float glowMaxSmall = 10f;

	/**
	 * Steps are fixed per call and ignore delta; one bob cycle takes about 200 calls, 101 down and
	 * about as many back up.
	 */
	private void updateAnimation() {
		if (bobUp) {
			bobOffset -= 0.1f;
			bobOffsetLow += 0.05f;
			if (bobOffset < -10)
				bobUp = !bobUp;
		} else {
			bobOffset += 0.1f;
			bobOffsetLow -= 0.05f;
			if (bobOffset > 0)
				bobUp = !bobUp;
		}

		// 法阵动画
		if (ship.isEffectFinished()) { // 变身状态
			// Speeds ramp toward their caps by a fixed step per act (0.1, 0.06, 0.03) and fall
			// back the same way otherwise. The large ring needs about 290 calls to climb from 1.0
			// to 30.
			if (glowLarge.getAnimationState().getTimeScale() < glowMaxLarge) {
				glowLarge.setTimeScale(glowLarge.getAnimationState().getTimeScale() + 0.1f);
			}
			if (glowMedium.getAnimationState().getTimeScale() < glowMaxMedium) {
				glowMedium.setTimeScale(glowMedium.getAnimationState().getTimeScale() + 0.06f);
			}
			if (glowSmall.getAnimationState().getTimeScale() < glowMaxSmall) {
				glowSmall.setTimeScale(glowSmall.getAnimationState().getTimeScale() + 0.03f);
			}

		} else {
			if (glowLarge.getAnimationState().getTimeScale() > glowMinLarge) {
				glowLarge
						.setTimeScale(glowLarge.getAnimationState().getTimeScale() - 0.1f);
			}
			if (glowMedium.getAnimationState().getTimeScale() > glowMinMedium) {
				glowMedium.setTimeScale(glowMedium.getAnimationState().getTimeScale() - 0.06f);
			}
			if (glowSmall.getAnimationState().getTimeScale() > glowMinSmall) {
				glowSmall.setTimeScale(glowSmall.getAnimationState().getTimeScale() - 0.03f);
			}
		}
		// The medium ring bobs down with bobOffset and the small ring, placed 20 lower, bobs up
		// with bobOffsetLow, so the two move in opposite directions.
		glowLarge.setPosition(getX() + 240, 340);
		glowMedium.setPosition(getX() + 240, 340 + bobOffset);
		glowSmall.setPosition(getX() + 240, 320 + bobOffsetLow);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float alpha = parentAlpha;

		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		MenuRes.drawFrameTwo(batch, 0 + getX() + 7, 0 + getY() + 20, 466, 450);

		FontRenderer.setFontColor(255, 255, 255, alpha);

		// 战机生命
		batch.draw(hpIcon, getX() + 35, getY() + 485 - 72);
		// A zhuangbeiID entry of -1 or less means an empty slot. Otherwise the item's getShuxing
		// at its own lv, taken from GameData.dataBeibao, is added to the plane's hp.
		if (GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0] > -1) {
			int hp = GameData.dataFeiji.get(GameData.feijiID)
					.getHp(GameData.dataFeiji.get(GameData.feijiID).lv)
					+ GameData.dataBeibao
							.get(GameData.dataFeiji
									.get(GameData.feijiID).zhuangbeiID[0]).getShuxing(
											GameData.dataBeibao.get(GameData.dataFeiji
											.get(GameData.feijiID).zhuangbeiID[0]).lv);

			FontRenderer.drawMultiLineSmall(batch,
					"" + (GameData.dataFeiji.get(GameData.feijiID).getXinpianPower(0) + hp),
					getX() + 100, getY() + 485 + 18 - 72, 0, Align.left);
		} else {
			int hp = GameData.dataFeiji
					.get(GameData.feijiID).getHp(GameData.dataFeiji
							.get(GameData.feijiID).lv);

			FontRenderer.drawMultiLineSmall(batch,
					"" + (GameData.dataFeiji.get(GameData.feijiID).getXinpianPower(0) + hp),
					getX() + 100, getY() + 485 + 18 - 72, 0, Align.left);
		}
		// 生命条
		barPercent = GameData.planeHpMax * 100 / GameData.allHpMax;
		barFrame.draw(batch, getX() + 40, getY() + 477 - 72, barPercent, 8);
		barFill.setRegionWidth(GameData.hp * (barPercent - 2) / GameData.planeHpMax);
		batch.draw(barFill, getX() + 41, getY() + 478 - 72);

		// 战机攻击
		batch.draw(attIcon, getX() + 35, getY() + 455 - 72);
		int att = GameData.dataFeiji.get(GameData.feijiID).getAtt(GameData.dataFeiji
				.get(GameData.feijiID).lv);
		FontRenderer.drawMultiLineSmall(batch,
				"" + (GameData.dataFeiji.get(GameData.feijiID).getXinpianPower(1) + att),
				getX() + 100, getY() + 455 + 18 - 72, 0, Align.left);
		// 攻击条
		barPercent = GameData.planeAttMax * 100 / GameData.allAttMax;
		barFrame.draw(batch, getX() + 40, getY() + 447 - 72, barPercent, 8);
		barFill.setRegionWidth(GameData.att * (barPercent - 2) / GameData.planeAttMax);
		batch.draw(barFill, getX() + 41, getY() + 448 - 72);

		equipCount = 0;
		// 疗机攻击
		if (GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1] > -1) {
			batch.draw(auxIcon, getX() + 35, getY() + 425 - 72);
			int shuxing = GameData.dataBeibao.get(GameData.dataFeiji
					.get(GameData.feijiID).zhuangbeiID[1])
					.getShuxing(GameData.dataBeibao.get(GameData.dataFeiji
							.get(GameData.feijiID).zhuangbeiID[1]).lv);
			FontRenderer.drawMultiLineSmall(batch,
					"" + (GameData.dataFeiji.get(GameData.feijiID).getXinpianPower(2) + shuxing),
					getX() + 100, getY() + 425 + 18 - 72, 0, Align.left);
			// 疗机条
			barPercent = GameData.planeLiaojiMax * 100 / GameData.allLiaojiMax;
			barFrame.draw(batch, getX() + 40, getY() + 417 - 72, barPercent, 8);
			barFill.setRegionWidth(GameData.liaoji * (barPercent - 2)
					/ GameData.planeLiaojiMax);
			batch.draw(barFill, getX() + 41, getY() + 418 - 72);
			equipCount++;
		}

		// 导弹攻击
		if (GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2] > -1) {
			batch.draw(missileIcon, getX() + 35, getY() + 395 - 72);
			int shuxing = GameData.dataBeibao.get(GameData.dataFeiji
					.get(GameData.feijiID).zhuangbeiID[2])
					.getShuxing(GameData.dataBeibao.get(GameData.dataFeiji
							.get(GameData.feijiID).zhuangbeiID[2]).lv);
			FontRenderer.drawMultiLineSmall(batch,
					"" + (GameData.dataFeiji.get(GameData.feijiID).getXinpianPower(3) + shuxing),
					getX() + 100, getY() + 395 + 18 - 72, 0, Align.left);
			// 导弹条
			barPercent = GameData.planeDaodanMax * 100 / GameData.allDaodanMax;

			// The slot 2 bar drops 30 pixels from the slot 1 row for each drawn slot. It therefore
			// sits in the slot 1 row when slot 1 is empty, while its icon and number stay on the
			// slot 2 row.
			barFrame.draw(batch, getX() + 40, getY() + 417
					- equipCount * 30 - 72, barPercent, 8);
			barFill.setRegionWidth(GameData.daodan * (barPercent - 2)
					/ GameData.planeDaodanMax);
			batch.draw(barFill, getX() + 41, getY() + 418 - equipCount * 30
					- 72);
		}

		// 战斗力
		batch.draw(powerIcon, getX() + 27, getY() + 30);
		FontRenderer.setFontColor(255, 255, 255, 255);
		FontRenderer.drawMultiLineAligned(batch,
				"" + GameData.dataFeiji.get(GameData.feijiID).getPower(),
				getX() + 85, getY() + 50, 0, Align.left);

		// Rings go after the stats and before the children, so the children, ship included, are
		// drawn over them; the name frame and image are drawn last, on top.
		glowLarge.draw(batch, parentAlpha);
		glowMedium.draw(batch, parentAlpha);
		glowSmall.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
		frame.draw(batch, getX() + getWidth() / 2 - 60, getY() + 485 - 44, 120,
				44);
		batch.draw(nameImages[GameData.feijiID], getX() + getWidth()
				/ 2 - nameImages[GameData.feijiID].getRegionWidth() / 2, getY()
				+ 485 - 37);
	}
}
