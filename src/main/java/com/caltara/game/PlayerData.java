/*
 * Holds one mutable set of battle values for the current player, reached through the static
 * instance and filled in by setters before and during a battle. Most members are plain get/set
 * pairs. reset gives each instance field its start value, using -1 for the target position, target
 * index, the four stage values, the slot ids and the box fields. A few members derive values or
 * read fields under other names: setPower compares a value with a plane's power and stores a
 * ratio, getPlanePower looks up the plane by planeId, and getEnergyMax returns blackWhiteValue.
 */
package com.caltara.game;

import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.data.FightPower;

/**
 * 玩家数据
 * 存储战斗相关状态：战机属性、位置、武器、子弹等
 */
public class PlayerData {
	public static PlayerData instance = new PlayerData();
	public int state;
	/**
	 * Stored by reference, and getFrameData returns that same array, so callers share it and can
	 * change it.
	 */
	private int[][] frameData;
	private boolean isShooting;
	private int lives;
	private boolean isInvincible;
	private boolean isBombing;
	private int bombTimer;
	private int planeAttack;
	private int slowTimer;
	private int powerLevel;
	private int graze;
	private boolean endless;
	private boolean isPowerUp;
	private int killCount;
	private int lastFireIndex;
	private int ammo;
	private int spread;
	private boolean isHit;
	private int fireCounter;
	private boolean isShielded;
	private int targetIndex;
	private int fireDelay;
	private int bombCount;
	private int dropCount;
	private int chainCount;
	private int newLifeCount;
	private int maxLives;
	private int power;
	private int scoreBonus;
	private int speedBonus;
	private int fireBonus;
	private int bombBonus;
	private int shieldBonus;
	public int hitCount;
	public int missCount;
	/**
	 * Derived by setPower; reset puts it back to 1.0.
	 */
	public float powerRatio;
	public boolean canUpgrade;
	public boolean isFrozen;
	public int stageA;
	public int stageB;
	public int stageC;
	public int stageD;
	public boolean isGrazing;
	public int gameMode;
	public int grazeRate;
	public int grazeCount;
	public String message;
	public int phase;
	public int counterR;
	public int counterS;
	private int planeId;
	private int planeLevel;
	private int planeX;
	private int planeY;
	private int planeAngle;
	private int targetX;
	private int targetY;

	/**
	 * Sets only five fields. The rest keep Java defaults (0, false, null) or their declared -1
	 * until reset runs, so maxLives and lives are both 0 before the first reset.
	 */
	public PlayerData() {
		state = 0;
		message = "";
		phase = 0;
		counterR = 0;
		counterS = 0;
	}

	public int getState() {
		return state;
	}

	public void setPlaneAttack(int attack) {
		planeAttack = attack;
	}

	public int getScoreBonus() {
		return scoreBonus;
	}

	public void setSlowTimer(int timer) {
		slowTimer = timer;
	}

	public int getSpeedBonus() {
		return speedBonus;
	}

	public int getFireBonus() {
		return fireBonus;
	}

	public int getBombBonus() {
		return bombBonus;
	}

	public int getShieldBonus() {
		return shieldBonus;
	}

	public int getPowerLevel() {
		return powerLevel;
	}

	public int getGraze() {
		return graze;
	}

	/**
	 * 获取当前战机的战力值
	 */
	public int getPlanePower() {
		// Looks up the plane by the planeId stored by setPlane. setPower reads GameData.feijiID
		// instead, and the two are separate values.
		return (GameData.dataFeiji.get(planeId)).getPower();
	}

	public boolean isBombing() {
		return isBombing;
	}

	public int getBombTimer() {
		return bombTimer;
	}

	public int getPlaneAttack() {
		return planeAttack;
	}

	public int getSlowTimer() {
		return slowTimer;
	}

	/**
	 * 重置所有数据
	 */
	public void reset() {
		// The -1 start values for targetX, targetY, targetIndex and stageA to stageD differ from
		// the 0 used for most other ints. lives restarts at 1 and powerRatio at 1.0.
		planeId = 0;
		planeLevel = 0;
		planeX = 0;
		planeY = 0;
		planeAngle = 0;
		targetX = -1;
		targetY = -1;
		endless = false;
		lastFireIndex = 0;
		ammo = 0;
		spread = 0;
		isHit = false;
		fireCounter = 0;
		targetIndex = -1;
		fireDelay = 0;
		dropCount = 0;
		chainCount = 0;
		newLifeCount = 0;
		bombCount = 0;
		hitCount = 0;
		missCount = 0;
		// The life cap comes from the global JalneTorGame.newLifeCount at reset time, not from a
		// constant.
		maxLives = JalneTorGame.newLifeCount;
		power = 0;
		powerRatio = 1.0F;
		canUpgrade = true;
		isFrozen = false;
		stageA = -1;
		stageB = -1;
		stageC = -1;
		stageD = -1;
		isPowerUp = false;
		isShielded = false;
		isGrazing = false;
		gameMode = 0;
		grazeRate = 0;
		grazeCount = 0;
		killCount = 0;
		state = 0;
		scoreBonus = 0;
		speedBonus = 0;
		fireBonus = 0;
		bombBonus = 0;
		shieldBonus = 0;
		powerLevel = 0;
		graze = 0;
		frameData = null;
		isShooting = false;
		isInvincible = false;
		lives = 1;
		message = "";
		phase = 0;
		counterR = 0;
		counterS = 0;
		isBombing = false;
		bombTimer = 0;
		planeAttack = 0;
		slowTimer = 0;
		// These fields are declared lower in the class with the same -1 initialisers for the ids,
		// so a new instance and a reset one agree on them.
		petId = -1;
		petLevel = 0;
		wingId = -1;
		mengchongId = -1;
		bigTailId = -1;
		hp = 0;
		shieldCount = 0;
		blackWhiteMode = false;
		blackWhiteFinale = false;
		blackWhiteValue = 0;
		energy = 0;
		hasReward = false;
		rewardNum = 0;
		targetScore = 0;
		targetHp = 0;
		staminaCost = 0;
		goal = 0;
		scoreType = 0;
		challengeFlag = false;
		elite = false;
		tryOn = false;
		tryOnId = 0;
		tryOnType = 0;
		mapIndex = 0;
		boxType = -1;
		boxId = -1;
		isHasWinMessage = false;
	}

	/**
	 * -1 is a sentinel meaning the endless battle. It leaves lastFireIndex at its previous value,
	 * so the last valid index survives it.
	 */
	public void setFireIndex(int index) {
		if (index == -1) {
			endless = true;
		} else {
			lastFireIndex = index;
			endless = false;
		}
	}

	public void setPlane(int planeId, int level) {
		this.planeId = planeId;
		this.planeLevel = level;
	}

	public void setFrozen(boolean frozen) {
		isFrozen = frozen;
	}

	public void setFrameData(int[][] data) {
		frameData = data;
	}

	public int getPlaneId() {
		return planeId;
	}

	public void setMaxLives(int max) {
		maxLives = max;
	}

	public void setPlanePosition(int x, int y) {
		planeX = x;
		planeY = y;
	}

	public void setPowerUp(boolean powerUp) {
		isPowerUp = powerUp;
	}

	public int getPlaneX() {
		return planeX;
	}

	public void setFireDelay(int delay) {
		fireDelay = delay;
	}

	public void setGrazing(boolean grazing) {
		isGrazing = grazing;
	}

	public int getTargetX() {
		return targetX;
	}

	public void setTargetX(int x) {
		targetX = x;
	}

	public void setShooting(boolean shooting) {
		isShooting = shooting;
	}

	public int getTargetY() {
		return targetY;
	}

	public void setTargetY(int y) {
		targetY = y;
	}

	public void setInvincible(boolean invincible) {
		isInvincible = invincible;
	}

	public int getPlaneAngle() {
		return planeAngle;
	}

	public void setPlaneAngle(int angle) {
		planeAngle = angle;
	}

	public void setBombing(boolean bombing) {
		isBombing = bombing;
	}

	public void setNewLifeCount(int count) {
		newLifeCount = count;
	}

	public boolean isEndless() {
		return endless;
	}

	public int getLastFireIndex() {
		return lastFireIndex;
	}

	public void setBombCount(int count) {
		bombCount = count;
	}

	public int getMaxLives() {
		return maxLives;
	}

	/**
	 * 更新能量并计算比例与可升级标记
	 */
	public void setPower(int value) {
		int diff = value - ((DataFeiji) GameData.dataFeiji
				.get(GameData.feijiID)).getPower();
		// Both the ratio and the comparison below use the power of the plane GameData.feijiID, not
		// planeId.
		int ratio = FightPower.getPower(
				GameData.dataFeiji.get(GameData.feijiID).getPower(), value);

		// Equal power counts as upgradable: with a plane power of 500, a value of 500 gives true
		// and 501 gives false.
		if (GameData.dataFeiji.get(GameData.feijiID).getPower() >= value) {
			canUpgrade = true;
		} else {
			canUpgrade = false;
		}

		// FightPower's integer result is treated as hundredths, so 85 becomes 0.85. The division
		// is done in float, so no rounding happens here.
		powerRatio = (ratio / 100.0F);

		// power is stored last, after canUpgrade and powerRatio have been derived from the
		// incoming value.
		power = value;
	}

	public int getNewLifeCount() {
		return newLifeCount;
	}

	public void setStageA(int val) {
		stageA = val;
	}

	public int getPower() {
		return power;
	}

	public void setStageC(int val) {
		stageC = val;
	}

	public float getPowerRatio() {
		return powerRatio;
	}

	public void setStageD(int val) {
		stageD = val;
	}

	public boolean canUpgrade() {
		return canUpgrade;
	}

	public void setStageB(int val) {
		stageB = val;
	}

	public void setGameMode(int mode) {
		gameMode = mode;
	}

	public boolean isFrozen() {
		return isFrozen;
	}

	public int getStageA() {
		return stageA;
	}

	public void setGrazeRate(int rate) {
		grazeRate = rate;
	}

	public int getStageC() {
		return stageC;
	}

	public void setGrazeCount(int count) {
		grazeCount = count;
	}

	public int getStageD() {
		return stageD;
	}

	public void setLives(int count) {
		lives = count;
	}

	public int getStageB() {
		return stageB;
	}

	public void setState(int newState) {
		state = newState;
	}

	public void setScoreBonus(int bonus) {
		scoreBonus = bonus;
	}

	public boolean isPowerUp() {
		return isPowerUp;
	}

	public int getGameMode() {
		return gameMode;
	}

	public void setSpeedBonus(int bonus) {
		speedBonus = bonus;
	}

	public int getGrazeRate() {
		return grazeRate;
	}

	public void setFireBonus(int bonus) {
		fireBonus = bonus;
	}

	public int getGrazeCount() {
		return grazeCount;
	}

	public void setBombBonus(int bonus) {
		bombBonus = bonus;
	}

	public void setShieldBonus(int bonus) {
		shieldBonus = bonus;
	}

	public int[][] getFrameData() {
		return frameData;
	}

	public int getLives() {
		return lives;
	}

	public void setPowerLevel(int level) {
		powerLevel = level;
	}

	public void setGraze(int value) {
		graze = value;
	}

	public boolean isShooting() {
		return isShooting;
	}

	public void setBombTimer(int timer) {
		bombTimer = timer;
	}

	public boolean isInvincible() {
		return isInvincible;
	}

	// Plane equipment ids per slot (-1 empty): wingman, missile, armour, chip.
	private int petId = -1;
	private int petLevel;
	private int wingId = -1;
	private int mengchongId = -1;
	private int bigTailId = -1;
	private int hp;
	private int shieldCount;
	private boolean blackWhiteMode;
	private boolean blackWhiteFinale;
	private int blackWhiteValue;
	private int energy;
	private boolean hasReward;
	private int rewardNum;
	private int targetScore;
	private int targetHp;
	private int staminaCost;
	private int goal;
	private int scoreType;
	private boolean challengeFlag;
	private boolean elite;
	private boolean tryOn;
	private int tryOnId;
	private int tryOnType;
	private int mapIndex;
	private int boxType = -1;
	private int boxId = -1;
	public boolean isHasWinMessage;

	public void setGun(int id, int level) {
		// petId and petLevel are set together; the other three slot setters take only an id.
		petId = id;
		petLevel = level;
	}

	public void setSecondGun(int id) {
		wingId = id;
	}

	public void setAuxiliary(int id) {
		mengchongId = id;
	}

	public void setSecondAuxiliary(int id) {
		bigTailId = id;
	}

	public int getPetId() {
		return petId;
	}

	public int getWingId() {
		return wingId;
	}

	public int getMengchongId() {
		return mengchongId;
	}

	public int getBigTailId() {
		return bigTailId;
	}

	public void setHp(int value) {
		hp = value;
	}

	/**
	 * Returns hp as stored by setHp; reset sets it to 0.
	 */
	public int getBaseHp() {
		return hp;
	}

	public void setShieldCount(int count) {
		shieldCount = count;
	}

	/**
	 * The black/white stretch of a stage runs between its start and end spawn rows.
	 */
	public void setBossActive(boolean active) {
		blackWhiteMode = active;
	}

	public boolean isBlackWhiteMode() {
		return blackWhiteMode;
	}

	public void setBlackWhiteFinale(boolean finale) {
		blackWhiteFinale = finale;
	}

	/**
	 * Returns the finale flag stored by setBlackWhiteFinale.
	 */
	public boolean isBattleOver() {
		return blackWhiteFinale;
	}

	public boolean hasBlackWhiteValue() {
		// True only for a positive value; 0 and negative values both give false.
		return blackWhiteValue > 0;
	}

	public void setBlackWhiteValue(int value) {
		blackWhiteValue = value;
	}

	/** The energy bar fills once per black/white boss step. */
	public int getEnergyMax() {
		// Reads the same field as hasBlackWhiteValue, so a maximum of 0 goes with
		// hasBlackWhiteValue returning false.
		return blackWhiteValue;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int value) {
		energy = value;
	}

	public void setHasReward(boolean has) {
		hasReward = has;
	}

	public boolean hasRewardItems() {
		return hasReward;
	}

	public void setRewardGems(int num) {
		// Stored in rewardNum and read back by getRewardNum.
		rewardNum = num;
	}

	public int getRewardNum() {
		return rewardNum;
	}

	public void setTargetScore(int score) {
		targetScore = score;
	}

	public int getTargetScore() {
		return targetScore;
	}

	public void setHpGoal(int value) {
		// Stored in targetHp and read back by getTargetHp.
		targetHp = value;
	}

	public int getTargetHp() {
		return targetHp;
	}

	public void setStamina(int value) {
		staminaCost = value;
	}

	public int getStaminaCost() {
		return staminaCost;
	}

	public void setGoal(int value) {
		goal = value;
	}

	public void setScoreType(int type) {
		scoreType = type;
	}

	public void setChallengeFlag(boolean flag) {
		challengeFlag = flag;
	}

	public void setElite(boolean value) {
		elite = value;
	}

	public void setTryOn(boolean value) {
		tryOn = value;
	}

	public boolean isTryOn() {
		return tryOn;
	}

	public void setTryOnId(int id) {
		tryOnId = id;
	}

	public int getTryOnId() {
		return tryOnId;
	}

	public void setTryOnType(int type) {
		tryOnType = type;
	}

	public int getTryOnType() {
		return tryOnType;
	}

	/** A trial stage plays its own map file, map<id>.txt. */
	public void setTryOnMapId(int id) {
		// Stored in mapIndex and read back by getMapIndex; reset sets it to 0.
		mapIndex = id;
	}

	public int getMapIndex() {
		return mapIndex;
	}

	public void setBoxType(int type) {
		boxType = type;
	}

	public void setBoxId(int id) {
		boxId = id;
	}

	public int getBoxDropsLeft() {
		// Box drops are kept in dropCount, which reset sets to 0.
		return dropCount;
	}

	public void setBoxDropsLeft(int count) {
		dropCount = count;
	}

	/**
	 * The endless battle, which BattleStartPanel marks with setFireIndex(-1) (GameScreen skips the
	 * map's totals for it): its waves come from Difficulty as they are played.
	 */
	public boolean isAutoStart() {
		// Reads the same endless flag as isEndless, so setFireIndex(-1) makes both return true.
		return endless;
	}

	/** A bomber drops a box only while the box pickup's buff is not already on. */
	public boolean canDropBox() {
		// Returns the opposite of the flag set by setPowerUp. reset clears that flag, so this
		// returns true right after a reset.
		return !isPowerUp;
	}
}
