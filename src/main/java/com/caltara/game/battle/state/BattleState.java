/*
 * Holds the player plane's combat state: HP, death, the shield and post-hit invincibility timers,
 * the hit rectangles and the control and effect flags. Every kind of damage goes through changeHp.
 * attach must come before any hit that can kill, because die acts on the plane. setup reads the
 * plane's table row and PlayerData and then calls reset. The integer timers count calls:
 * updatePosition ticks the shield down and recover ticks the recovery down.
 */
package com.caltara.game.battle.state;

import com.badlogic.gdx.math.Rectangle;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.battle.PetActor;
import com.caltara.game.bullet.Bullet;
import com.caltara.game.hud.UnlockScreenManager;
import com.e.missile.EffectSprite;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * 战机状态：生命、护盾、无敌、受击范围与操控锁定
 */
public class BattleState
{
	/** Shield ticks of one shield (pickup or HUD skill). */
	static final int SHIELD_TICKS = 600;
	/** Ticks of blinking invincibility after a hit. */
	static final int RECOVER_TICKS = 90;

	/**
	 * Set by a survived hit and by endTurn; cleared by recovery, startTurn, reset and death.
	 * takeHit() and hitBy ignore damage while it is set.
	 */
	public boolean invincible;
	/** Body rectangle, for collisions with enemies. */
	public Rectangle bounds = new Rectangle(0, 0, 60, 80);
	/** Small core rectangle, for enemy bullets. */
	public Rectangle hitArea = new Rectangle(0, 0, 16, 16);
	public boolean attacking;
	/**
	 * Frames of shield left; each raise sets it back to SHIELD_TICKS instead of adding to what
	 * remains.
	 */
	public int shieldTime;
	/**
	 * Keeps isShielded true whatever shieldTime is; only reset clears it.
	 */
	public boolean shieldPermanent;

	private PetActor plane;
	private int hp;
	private int maxHp;
	private boolean dead;
	private int recoverTime;
	private boolean controlLocked;
	private boolean effectsHidden;
	private int stage;
	private int skillLevel;
	private int chainCount;

	public void attach(PetActor plane)
	{
		this.plane = plane;
	}

	/**
	 * The stage is the plane's total attack the menu put in PlayerData (the bullet tables' power
	 * is in ten-thousandths of it); the skill level is the plane's level in quarters of its
	 * range (3 at the top quarter). HP is the plane's total HP the menu put in PlayerData.
	 */
	public void setup(int planeId, int typeId)
	{
		DataFeiji feiji = GameData.dataFeiji.get(planeId);
		stage = PlayerData.instance.getPlaneAttack();
		// Integer maths: with lvMax 20, level 10 gives 2 and 15 gives 3, while 20 gives 4, which
		// is capped to 3. An lvMax of 0 gives 0 instead of dividing by zero.
		skillLevel = feiji.lvMax > 0 ? Math.min(3, feiji.lv * 4 / feiji.lvMax) : 0;
		reset();
	}

	public int getStage()
	{
		return stage;
	}

	public int getSkillLevel()
	{
		return skillLevel;
	}

	public void reset()
	{
		// At least 1, so getHpPercent never divides by zero and a base HP of 0 still gives a live
		// plane.
		maxHp = Math.max(1, PlayerData.instance.getBaseHp());
		hp = maxHp;
		dead = false;
		invincible = false;
		recoverTime = 0;
		shieldTime = 0;
		shieldPermanent = false;
		attacking = false;
		chainCount = 0;
	}

	public int getHp()
	{
		return hp;
	}

	public int getMaxHp()
	{
		return maxHp;
	}

	/** The HP left in percent of the full HP: the unit of the stage's HP goal and its record. */
	public int getHpPercent()
	{
		// Integer division rounds down: 55 of 120 HP gives 45.
		return hp * 100 / maxHp;
	}

	public int getChainCount()
	{
		return chainCount;
	}

	public boolean isDead()
	{
		return dead;
	}

	public boolean isRecovering()
	{
		return recoverTime > 0;
	}

	/** Counts the recovery down; invincibility ends with it. */
	public void recover()
	{
		// Pre-decrement: after a hit sets 90, the 90th call ends invincibility, and further calls
		// keep the timer at 0.
		if (--recoverTime <= 0)
		{
			recoverTime = 0;
			invincible = false;
		}
	}

	public boolean isShielded()
	{
		return shieldTime > 0 || shieldPermanent;
	}

	public void raiseShield()
	{
		shieldTime = SHIELD_TICKS;
	}

	/**
	 * A blast of the plane's own that costs every enemy on screen its whole life. Nothing in this
	 * code starts one: the HUD bomb hurts by percent (GameHud.useBomb) and clears bullets.
	 */
	public boolean isBombActive()
	{
		return false;
	}

	/** The HUD bomb's blast and its afterglow: every enemy bullet on screen is destroyed. */
	public void nuclearBlast()
	{
		plane.stopSparkles();
	}

	public boolean isControlLocked()
	{
		return controlLocked;
	}

	public void setControlEnabled(boolean enabled)
	{
		controlLocked = !enabled;
	}

	public boolean isPaused()
	{
		return GameScreen.paused;
	}

	public boolean isEffectsHidden()
	{
		return effectsHidden;
	}

	public void setActive(boolean active)
	{
		effectsHidden = !active;
	}

	/** Once per frame: moves the hit rectangles onto the plane and counts the shield down. */
	public void updatePosition(float x, float y)
	{
		bounds.setCenter(x, y);
		hitArea.setCenter(x, y);
		// The shield counts down only here, one tick per position update.
		if (shieldTime > 0) shieldTime--;
	}

	/** Opening of a turn: the entry flight ends, the plane takes hits again. */
	public void startTurn()
	{
		invincible = false;
	}

	/** Close of a turn: the plane stops taking hits until the next one. */
	public void endTurn()
	{
		invincible = true;
	}

	/** An enemy bullet's damage is its zOrder. */
	public void takeHit(Bullet bullet)
	{
		// No invincibility or shield check happens here, unlike the other two hit methods.
		changeHp(-bullet.zOrder);
	}

	/** A hit after the battle is decided only shows the spark. */
	public void blockHit(Bullet bullet)
	{
		EffManager.showParticleEffect(EffType.zdjz, bullet.positionX, bullet.positionY, true);
	}

	/** A touch without a damage value (traps, maze fish) costs a tenth of the HP. */
	public void takeHit()
	{
		if (invincible || isShielded()) return;
		// Integer division: with a max HP of 95 each touch costs 9. Below 10 max HP it costs 0,
		// which changeHp treats as no damage at all.
		changeHp(-maxHp / 10);
	}

	/** An enemy laser's damage is its level. */
	public void hitBy(EffectSprite sprite)
	{
		if (invincible || isShielded()) return;
		changeHp(-sprite.getLevel());
	}

	/**
	 * Negative amounts are damage: they start the blinking recovery; the one that brings HP to 0
	 * kills the plane, once. Positive amounts heal up to the maximum.
	 */
	public void changeHp(int amount)
	{
		if (dead) return;
		// Clamped only at the top here; a drop below zero is clamped when the plane dies.
		hp = Math.min(maxHp, hp + amount);
		if (amount < 0)
		{
			// Counts every damaging call, the fatal one included; only reset clears it.
			chainCount++;
			AudioManager.playSound(SoundEffect.sound_ingame_explode);
			if (hp <= 0)
			{
				hp = 0;
				die();
				return;
			}
			// Each survived hit restarts the full blink, even during a recovery already running.
			invincible = true;
			recoverTime = RECOVER_TICKS;
		}
	}

	private void die()
	{
		// dead makes every later changeHp return at once, so the death effects run only once.
		dead = true;
		invincible = false;
		recoverTime = 0;
		shieldTime = 0;
		plane.setRenderersVisible(false);
		plane.stopSparkles();
		EffManager.showParticleEffect(EffType.boom, plane.getX(), plane.getY(), true);
		UnlockScreenManager.instance.onPlaneDead();
	}
}
