/*
 * Builds a player plane as a scene2d Group that owns its Spine model, arrow and fireball models,
 * bullet, missile and effect layers, particle helpers and a BattleState. initialize creates or
 * reuses each helper and resets it. configure then loads the model, picks the special or the
 * normal renderer and registers the animation listeners. resetAll wires the renderers to this
 * actor and to the bullet and missile layers. Each frame act advances renderers, battle position,
 * bullet hit tests and particles, and draw paints the layers in a fixed order; weapon calls go to
 * whichever renderer useSpecial selects, plus the shadow renderer and missile ring.
 */
package com.caltara.game.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.jallara.SpineActor;
import com.e.missile.EffectLayer;
import com.engine.actor.weapon.missile.MissileGroup;
import com.engine.actor.weapon.missile.MissileRing;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.game.particle.ParticleLive;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.caltara.assets.GameAssets;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.battle.state.BattleState;
import com.caltara.game.battle.state.ComboEffectState;
import com.caltara.game.battle.state.HitEffectState;
import com.caltara.game.battle.state.PositionCalculator;
import com.caltara.game.bullet.Bullet;
import com.caltara.game.bullet.BulletManager;
import com.caltara.game.bullet.SkillAnimator;
import com.caltara.game.bullet.SpriteAnimator;
import com.caltara.game.bullet.TransformAnimator;
import com.caltara.game.data.BulletData;
import com.caltara.game.enemy.BattleStage;
import app.util.GeometryUtil;
import app.util.ScreenSize;

/**
 * 战机实体 - 负责渲染和逻辑处理
 */
public class PetActor extends Group implements Disposable
{
	/**
	 * Package-visible so the animation listener can read its tracks; configure creates a new one
	 * each call.
	 */
	SpineActor planeSpine;
	private SpineActor fxLeft;
	private SpineActor fxRight;
	private SpineActor skillAnim;

	/**
	 * Degrees, raised by 5 each frame in updateParticles and wrapped into the 0 to 360 range.
	 */
	private float orbitAngle;
    /**
     * Shifts only the plane model and health bar; hitBounds and the drawn frame region ignore it.
     */
    private int offsetY;
    private boolean ready;
    /**
     * While set, act stops advancing the renderers unless manual control is on; configure clears
     * it.
     */
    private boolean frozen;

	/**
	 * Fixed 200 by 300 box whose centre act moves 150 units above the actor; it is the area handed
	 * to applySlash.
	 */
	private Rectangle hitBounds;
	public BulletManager sparkles;
	public MissileGroup trails;
	public EffectLayer halo;
	private Array regions;
	public ShieldGlow shield;
	public ParticleLive centerLive;
	/**
	 * Two helpers kept on opposite sides of a 50-unit circle; they are initialised only when first
	 * created.
	 */
	private ParticleLive[] orbiters;
	private ParticleLive glowLive;
	public ParticleLive anchorLive;
	private PlaneSideEffect healthBar;
	private SkillAnimator shadowRenderer;
	private HitEffectState hitEffectState;
	private ComboEffectState comboEffectState;
	private ParticleEffect primaryEffect;
	private ParticleEffect secondaryEffect;

	private TransformAnimator normalRenderer;
	private SpriteAnimator specialRenderer;
	/**
	 * Set in configure from BulletData.typeIds and read by every method that forwards to a
	 * renderer.
	 */
	private boolean useSpecial;

	private MissileRing missileRing;
	/**
	 * Package-visible so both listeners can read and set its flags.
	 */
	BattleState battle;
    private PositionCalculator positionCalc;

	private AtlasRegion frameRegion;

	/**
	 * Each helper is created only when missing and then reset, so repeat calls reuse the same
	 * objects; this must run before configure, which uses healthBar, battle and the renderers
	 * without null checks.
	 */
	public void initialize()
	{
		if (this.healthBar == null)
		{
			this.healthBar = new PlaneSideEffect();
		}
		this.healthBar.initPositions();

		if (hitEffectState == null)
		{
			hitEffectState = new HitEffectState();
		}
		hitEffectState.setup(-1, 0);

		if (comboEffectState == null)
		{
			comboEffectState = new ComboEffectState();
		}
		comboEffectState.setup(-1, 0);

		if (normalRenderer == null)
		{
			normalRenderer = new TransformAnimator();
		}
		normalRenderer.reset();

		if (shadowRenderer == null)
		{
			shadowRenderer = new SkillAnimator();
		}
		shadowRenderer.reset();

		if (missileRing == null)
		{
			missileRing = new MissileRing();
		}
		missileRing.reset();

		if (battle == null)
		{
			battle = new BattleState();
		}
		battle.attach(this);

		if (positionCalc == null)
		{
			positionCalc = new PositionCalculator();
		}

		if (sparkles == null)
		{
			sparkles = new BulletManager();
		}
		sparkles.initialize();

		if (trails == null)
		{
			trails = new MissileGroup();
		}
		trails.ensureList();

		if (halo == null)
		{
			halo = new EffectLayer();
		}
		halo.initialize();

		if (specialRenderer == null)
		{
			specialRenderer = new SpriteAnimator();
		}
		specialRenderer.reset();

		if (shield == null)
		{
			shield = new ShieldGlow(this);
		}

		if (centerLive == null)
		{
			centerLive = new ParticleLive();
		}
		centerLive.init(getX(), getY(), true);

		if (orbiters == null)
		{
			orbiters = new ParticleLive[2];
			for (int i = 0; i < 2; i++)
			{
				orbiters[i] = new ParticleLive();
				orbiters[i].init(getX(), getY(), false);
			}
		}

		if (glowLive == null)
		{
			glowLive = new ParticleLive();
		}
		glowLive.init(getX(), getY(), false);

		if (anchorLive == null)
		{
			anchorLive = new ParticleLive();
		}
		anchorLive.init(getX(), getY(), false);

		if (this.hitBounds == null)
		{
			this.hitBounds = new Rectangle();
		}

		// Only the size matters here; act recentres the box every frame.
		this.hitBounds.set(0f, 0f, 200f, 300f);
		this.ready = false;
	}

	public void setOffsetY(int y)
	{
		this.offsetY = y;
	}

	/**
	 * comboEffectLevel and comboEffectVersion set comboEffectState, comboLevel and comboVersion
	 * set hitEffectState, hitEffectVersion and hitEffectLevel go to the missile ring, and
	 * hitEffectStage goes to positionCalc and the shadow renderer.
	 */
	public void configure(int planeId, int typeId, int level, int hitEffectStage, int hitEffectVersion,
			int hitEffectLevel, int comboEffectLevel, int comboEffectVersion, int comboLevel, int comboVersion)
	{
		regions = GameAssets.playerCollAtlas.findRegions("p0");
		// Only the first frame; act cycles through the rest.
		frameRegion = (AtlasRegion) regions.first();

		planeSpine = new SpineActor(GameAssets.planeSpines.get(planeId));

		// 加载方向指示动画
		fxLeft = new SpineActor(GameAssets.jiantouSpine);
		fxLeft.playAnimation("action_3", true);

		fxRight = new SpineActor(GameAssets.jiantouSpine);
		fxRight.playAnimation("action_4", true);

		this.planeSpine.playAnimation("action_0", true);
		// Copies the group's scale at this point; later changes come through setScale.
		this.planeSpine.setScale(getScaleX());
        this.planeSpine.setShadowVisible(false, 40f, -50f, 0.3f);
        this.frozen = false;

		// 初始化normal渲染器
		normalRenderer.setActionPlayer(this.planeSpine);

		// 加载底座动画
        this.healthBar.showAnimation(level);
        if (this.healthBar.isVisible())
        {
            this.healthBar.setScale(getScaleX(), getScaleY());
            this.healthBar.updateScale();
            // The shadow renderer only receives the health bar's animation when the bar is
            // visible.
            shadowRenderer.setActionPlayer(this.healthBar.animation);
        }

		// 重设定渲染器
        useSpecial = false;
	    battle.setup(planeId, typeId);
		positionCalc.setup(level, hitEffectStage);

        // 加载渲染器
        int effectiveStage = battle.getStage();
        // A type id of zero or more selects the special renderer, which also drives the plane
        // model; a negative one keeps the normal renderer bound above.
        if ((Integer) BulletData.typeIds.get(planeId) >= 0) {
            specialRenderer.setSkill(planeId, typeId, effectiveStage);
            specialRenderer.setActionPlayer(planeSpine);
            useSpecial = true;
        } else {
            normalRenderer.setSkill(planeId, typeId, effectiveStage);
        }

	    // Both use the stage read back from battle after setup rather than a parameter.
	    shadowRenderer.play(level, hitEffectStage, effectiveStage);
	    missileRing.init(hitEffectVersion, hitEffectLevel, effectiveStage);
		// 加载粒子效果
		comboEffectState.setup(comboEffectLevel, comboEffectVersion);
		hitEffectState.setup(comboLevel, comboVersion);

        // 加载组合粒子效果
        applyQualityEffects(comboEffectLevel, comboLevel);

		resetState();
		// Renderers start shown; the animation listener hides them while an attack animation runs.
		setRenderersVisible(true);

		// 火球特效
		skillAnim = new SpineActor(GameAssets.p3fireSpine);

		// ===== 注册动画事件监听器 =====
		bindListeners();

    }

	/**
	 * Names action_1 and action_3 make the animation listener hide and later restore the
	 * renderers.
	 */
	public void playAnimation(String name) {
		this.planeSpine.playAnimation(name, true);
	}

	/**
	 * When true, act updates renderers during tutorials and while frozen, draw skips the shield
	 * plane layer, and the listeners skip their state checks; resetAll clears it.
	 */
	boolean manualControl = false;

	public void setManualControl(boolean bu)
	{
		manualControl = bu;
	}

	// ===== 碰撞检测 =====

	public boolean collidesWith(Rectangle playerArea)
	{
		// Tests battle.bounds, not hitBounds or battle.hitArea.
		if (battle.invincible) return false;
		return battle.bounds.overlaps(playerArea);
	}

    @Override
	public void act(float delta)
	{
		// Renderer and position updates need the actor alive, the game unpaused and no recovery in
		// progress.
		if (!battle.isDead() && !GameScreen.paused && !battle.isRecovering())
		{
			// 更新normal渲染器
			if (manualControl)
			{
				if (useSpecial)
					specialRenderer.update(getX(), getY());
				else
					normalRenderer.update(getX(), getY());
				shadowRenderer.update(getX(), getY());
				missileRing.update(getX(), getY());
			}
			else if (TutorialLayer.getInstance().isTutorialActive() || frozen)
			{
				// 教程中或冻结时，不更新
			}
			else
			{
				if (useSpecial)
					specialRenderer.update(getX(), getY());
				else
					normalRenderer.update(getX(), getY());
				shadowRenderer.update(getX(), getY());
				missileRing.update(getX(), getY());
			}
			battle.updatePosition(getX(), getY());
		}

		// Sits outside that guard, so recovery also proceeds while paused.
		if (battle.isRecovering())
		{
			battle.recover();
		}

		// 子弹命中判定
		attackTargets();
		// These layers advance every frame, even when the actor is dead or the game is paused.
		sparkles.act(delta);
		trails.act(delta);
		halo.act(delta);

		hitBounds.setCenter(getX(), getY() + 150f);

		planeSpine.setPosition(getX(), getY() + offsetY);
		planeSpine.act(delta);

		healthBar.setPosition(getX(), getY() + offsetY);
		healthBar.act(delta);

		// The fireball model exists for every plane but only moves and animates at skill level 3.
		if (battle.getSkillLevel() == 3)
		{
			skillAnim.setPosition(planeSpine.getX(), planeSpine.getY());
			skillAnim.act(delta);
		}

        // Changes frame every 5 counter ticks and wraps over the region count: with 4 regions,
        // counter 23 gives 23 / 5 = 4, and 4 % 4 = 0, the first frame.
        frameRegion = (AtlasRegion) regions.get(ScreenSize.counter / 5 % regions.size);

      // 更新粒子效果
        updateParticles(delta);
		super.act(delta);
	}

    /**
     * Each renderer and the missile ring gets this actor as its scene or player, the normal and
     * shadow renderers get sparkles as their effect layer, and the ring uses trails. Default
     * particle effects are created here; applyQualityEffects may replace them.
     */
    public void resetAll()
    {
        shield.dispose();

        // 重置血条
        healthBar.reset();
        sparkles.loadResources();
        trails.init();
        halo.dispose();

        normalRenderer.dispose();
        normalRenderer.setScene(this);

        specialRenderer.dispose();
        specialRenderer.setScene(this);

        shadowRenderer.dispose();
        shadowRenderer.setScene(this);

        missileRing.stop();
        missileRing.setPlayer(this);

        normalRenderer.setEffectLayer(sparkles);
        shadowRenderer.setEffectLayer(sparkles);
        missileRing.setGroup(trails);

        manualControl = false;
        primaryEffect = new ParticleEffect(GameAssets.hujia3Effect);
        secondaryEffect = new ParticleEffect(GameAssets.xinpian0Effect);
    }

	/**
	 * Only at skill level 3: type 0 plays action_0 and type 1 plays action_1 on the fireball
	 * model; other types do nothing.
	 */
	public void playSkill(int skillType)
	{
		if (battle.getSkillLevel() == 3)
		{
			switch (skillType)
			{
			case 0:
				skillAnim.playAnimation("action_0", false);
				break;
			case 1:
				skillAnim.playAnimation("action_1", false);
				break;
			}
		}
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public boolean isNear(Rectangle rect)
	{
		// Near means the rectangle's centre lies within 120 plus half its width: a 40-wide
		// rectangle centred 130 away gives 130 < 140, so it is near.
		return Vector2.len(rect.x + rect.width / 2f - this.getX(), rect.y + rect.height / 2f - this.getY()) < 120f
				+ rect.width / 2f;
	}

    /**
     * Needs planeSpine and healthBar, so it only works after initialize and configure.
     */
    @Override
	public void setScale(float scale)
	{
		super.setScale(scale);
		planeSpine.setScale(scale);

        if (this.healthBar.isVisible())
        {
            this.healthBar.setScale(scale, scale);
            this.healthBar.updateScale();
        }
	}

	/**
	 * Stage 3 or more jumps the active and shadow renderers to their end and maxes the ring; lower
	 * values advance each by one step per call.
	 */
	public void setStage(int shadowStage)
	{
		if (useSpecial)
		{
			if (shadowStage >= 3)
			{
				specialRenderer.skipToEnd();
				shadowRenderer.skipToEnd();
				missileRing.maxOut();
			}
			else
			{
				specialRenderer.nextFrame();
				shadowRenderer.nextFrame();
				missileRing.upgrade();
			}
		}
		else
		{
			if (shadowStage >= 3)
			{
				normalRenderer.skipToEnd();
				shadowRenderer.skipToEnd();
				missileRing.maxOut();
			}
			else
			{
				normalRenderer.nextFrame();
				shadowRenderer.nextFrame();
				missileRing.upgrade();
			}
		}
	}

	public void setFrozen(boolean b)
	{
		this.frozen = b;
	}

	@Override
	public void dispose(){}

	/**
	 * Draws the bullet, missile and effect layers even when dead, then the shield plane layer,
	 * model, frame region, tutorial arrows, health bar, halo, bullets, fireball and particle
	 * effects in that order.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		sparkles.draw(batch, parentAlpha);
		trails.draw(batch, parentAlpha);
		halo.draw(batch, parentAlpha);

		if (battle.isDead()) return;

		if (!manualControl)
		{
			// 护盾特效层
			shield.drawPlane(batch, parentAlpha);
		}

		// 绘制无敌界
		if (battle.invincible)
		{
			// Shown for 5 of every 10 ticks: counter 23 gives 3, drawn; counter 27 gives 7,
			// hidden.
			if (ScreenSize.counter % 10 < 5)
			{
				planeSpine.draw(batch, parentAlpha);
				// Integer halves centre the frame on the actor, 2 units lower.
				batch.draw(this.frameRegion, this.getX() - this.frameRegion.getRegionWidth() / 2,
				           this.getY() - this.frameRegion.getRegionHeight() / 2 - 2);
			}
		}
		else
		{
			planeSpine.draw(batch, parentAlpha);
			batch.draw(this.frameRegion, this.getX() - this.frameRegion.getRegionWidth() / 2,
			           this.getY() - this.frameRegion.getRegionHeight() / 2 - 2);
		}

		if (fxRight != null)
		{
			// Arrows appear only at tutorial step 11 before the tutorial is finished, and they are
			// advanced here with the frame delta because act never touches them.
			if(!TutorialLayer.tutorialFinished && TutorialLayer.getInstance().getStep() == 11)
			{
				fxLeft.setPosition(getX() - 102, getY() - 30);
				fxLeft.draw(batch, parentAlpha);
				float actdelta = Gdx.app.getGraphics().getDeltaTime();
				fxLeft.act(actdelta);

				fxRight.setPosition(getX() + 20, getY() - 30);
				fxRight.draw(batch, parentAlpha);
				fxRight.act(Gdx.app.getGraphics().getDeltaTime());
			}
		}
        this.healthBar.draw(batch, parentAlpha);
		shield.drawHalo(batch, parentAlpha);
		this.sparkles.drawBullets(batch, parentAlpha);

		if (battle.getSkillLevel() == 3) skillAnim.draw(batch, parentAlpha);

		EffManager.drawUp(batch, parentAlpha);
		// 绘制组合粒子特效
		drawEffects(batch);
	}
	
	public int getOffsetY()
	{
		return offsetY;
	}

	/**
	 * The animation listener calls this when attack animations start and end.
	 */
	public void setRenderersVisible(boolean bu)
	{
		if (useSpecial)
		{
			specialRenderer.setVisible(bu);
			shadowRenderer.setVisible(bu);
			missileRing.setActive(bu);
		}
		else
		{
			normalRenderer.setVisible(bu);
			shadowRenderer.setVisible(bu);
			missileRing.setActive(bu);
		}
	}

	public boolean isReady()
	{
		return ready;
	}

	/**
	 * Effects and battle state are cleared before the active renderer, shadow frames and missile
	 * ring reload.
	 */
	public void beginBattle()
	{
		clearEffects();
		battle.reset();

		if (useSpecial)
		{
			specialRenderer.reloadSprite();
			shadowRenderer.reloadFrames();
			missileRing.load();
		}
		else
		{
			normalRenderer.reloadFrames();
			shadowRenderer.reloadFrames();
			missileRing.load();
		}
	}

	/**
	 * Steps the active and shadow renderers back one frame and downgrades the ring, the reverse of
	 * setStage's lower branch.
	 */
	public void pauseRenderers()
	{
		if (useSpecial)
		{
			specialRenderer.previousFrame();
			shadowRenderer.previousFrame();
			missileRing.downgrade();
		}
		else
		{
			normalRenderer.previousFrame();
			shadowRenderer.previousFrame();
			missileRing.downgrade();
		}
	}

	/**
	 * Restarts both renderers and drops the missile ring's level.
	 */
	public void resumeRenderers()
	{
		if (useSpecial)
		{
			specialRenderer.restart();
			shadowRenderer.restart();
			missileRing.clearLevel();
		}
		else
		{
			normalRenderer.restart();
			shadowRenderer.restart();
			missileRing.clearLevel();
		}
	}

	public void clearEffects()
	{
		sparkles.killAllBullets();
		sparkles.stopAllEffects();
		trails.reset();
		halo.clearEffects();
		halo.clearMissiles();
	}

	public void stopSparkles()
	{
		sparkles.killAllBullets();
	}

	/**
	 * Calls despawnAllBullets, whereas stopSparkles calls killAllBullets.
	 */
	public void startSparkles()
	{
		sparkles.despawnAllBullets();
	}

    public BattleState getBattleState()
	{
		return battle;
	}

	/**
	 * Asks whichever renderer useSpecial selects whether it is holding.
	 */
	public boolean canAttack()
	{
		return useSpecial ? specialRenderer.isHolding() : normalRenderer.isHolding();
	}

	// ===== 回合控制方法 =====

    public void startTurn()
	{
		battle.startTurn();
	}

    public void endTurn()
	{
		battle.endTurn();
	}

    // ===== 攻击逻辑 =====

	private void attackTargets()
	{
		// Invincibility skips every test, so bullets neither hit nor get removed here.
		if (battle.invincible) return;

		Array<Bullet> bullets = this.sparkles.bullets;

		for (Bullet bullet : bullets)
		{
			// Only flipped bullets are tested against the plane.
			if (bullet.flipped)
			{
				if (battle.isShielded())
				{
					// With a shield up, any flipped bullet within 100 units is removed and shows a
					// zdjz effect instead of dealing damage.
					boolean hit = Vector2.len(bullet.positionX - this.getX(), bullet.positionY - this.getY()) < 100;
					if (hit)
					{
						bullet.deactivate();
						EffManager.showParticleEffect(EffType.zdjz, bullet.positionX, bullet.positionY, true);
					}
				}
				else
				{
					boolean hit = bullet.collidesWith(battle.hitArea);
					if (hit)
					{
						// Once the battle is over, hits are blocked rather than taken, but the
						// bullet is still removed.
						if (!PlayerData.instance.isBattleOver())
						{
							battle.takeHit(bullet);
						}
						else
						{
							battle.blockHit(bullet);
						}
						bullet.deactivate();
					}
				}
			}
		}
	}

    // ===== 组合技能处理 =====

	void onHitEvent(int damage)
	{
		// Only an event value of exactly 100 triggers applySlash with hitBounds and the current
		// stage.
		if (damage == 100)
		{
			BattleStage.instance.applySlash(this.hitBounds, battle.getStage());
		}
	}

    private void resetState()
    {
    }

    /**
     * Example: at orbitAngle 30, orbiter 0 sits at 30 degrees and orbiter 1 at 210, both 50 units
     * out, and the angle then becomes 35.
     */
    private void updateParticles(float delta)
    {
        centerLive.set(getX(), getY());

		for (int i = 0; i < 2; i++)
        {
            float degree = orbitAngle + i * 180;
            float xx = GeometryUtil.xComponent(degree, 50);
            float yy = GeometryUtil.yComponent(degree, 50);

			orbiters[i].set(xx + getX(), yy + getY());
        }

        orbitAngle += 5;
		// At 355 the angle becomes 360, then 0.
		orbitAngle = orbitAngle % 360;

        if (comboEffectState.getLevel() >= 0)
        {
            glowLive.set(getX(), getY());
        }
		anchorLive.set(getX(), getY());

        if (hitEffectState.getLevel() >= 0)
        {
            // The primary effect follows orbiter 0, not the actor's centre.
            primaryEffect.update(delta);
			primaryEffect.setPosition(orbiters[0].x, orbiters[0].y);

        }

        if (comboEffectState.getLevel() >= 0)
        {
            secondaryEffect.update(delta);
            secondaryEffect.setPosition(getX(), getY());
        }
    }

    /**
     * 根据装备品质加载组合粒子效果
     */
    private void applyQualityEffects(int comboStage, int hitStage)
    {
        // Effects come from the pinzhi of entries 15 and 3 in GameData.dataBeibao; a pinzhi
        // outside 0 to 3 keeps the previous effect. When hitStage is 0 or more, secondaryEffect is
        // reset to the level-0 effect before the combo branch may replace it.
        if (hitStage >= 0)
        {
            // 主要特效
            int hitPinzhi = GameData.dataBeibao.get(15).getItem().pinzhi;
            switch (hitPinzhi)
            {
            case 0:
                primaryEffect = new ParticleEffect(GameAssets.hujia0Effect);
                break;
            case 1:
                primaryEffect = new ParticleEffect(GameAssets.hujia1Effect);
                break;
            case 2:
                primaryEffect = new ParticleEffect(GameAssets.hujia2Effect);
                break;
            case 3:
                primaryEffect = new ParticleEffect(GameAssets.hujia3Effect);
                break;
            }

            secondaryEffect = new ParticleEffect(GameAssets.xinpian0Effect);

        }

        if (comboStage >= 0)
        {
            // 组合特效
            int pinzhi = GameData.dataBeibao.get(3).getItem().pinzhi;// 组合
            switch (pinzhi)
            {
            case 0:
                secondaryEffect = new ParticleEffect(GameAssets.xinpian0Effect);
                break;
            case 1:
                secondaryEffect = new ParticleEffect(GameAssets.xinpian1Effect);
                break;
            case 2:
                secondaryEffect = new ParticleEffect(GameAssets.xinpian2Effect);
                break;
            case 3:
                secondaryEffect = new ParticleEffect(GameAssets.xinpian3Effect);
                break;
            }
        }
    }

    /**
     * 绘制组合粒子特效
     */
    private void drawEffects(Batch batch)
    {
        // Same level checks as updateParticles, so an effect is only drawn when it is also
        // updated.
        if (hitEffectState.getLevel() >= 0)
        {
            primaryEffect.draw(batch);
        }
        // 组合特效
        if (comboEffectState.getLevel() >= 0)
        {
            secondaryEffect.draw(batch);
        }
    }

	// ===== 动画事件监听器 =====

	private void bindListeners()
	{
		// The skill listener is attached only if manual control is off and skill level is 3 when
		// configure runs; later changes neither add nor remove it.
		planeSpine.addAnimationListener(new AnimationEventListener(this));
		if (!manualControl && battle.getSkillLevel() == 3)
		{
			skillAnim.addAnimationListener(new SkillEventListener(this));
		}
	}

	/** The wing missiles: the weapon RoundPlayer reloads between entries. */
	public MissileRing getWeapon()
	{
		return missileRing;
	}

	/** A boss's death blasts shake the screen a little each. */
	public void flashScreen()
	{
		GameScreen.instance.startShake(4);
	}

	public boolean isManualControl()
	{
		return manualControl;
	}

	// During a boss's entry and exit the plane keeps firing but enemy spawners hold back.
	private boolean bossMode;

	/**
	 * Only stored here; isBossMode exposes it to other code.
	 */
	public void setBossMode(boolean b)
	{
		this.bossMode = b;
	}

	public boolean isBossMode()
	{
		return bossMode;
	}
}
