/*
 * Derives every plane stat on demand. Hp, attack and upgrade cost scale the base values by the
 * growth summed over feijixishu.txt. The equipment in zhuangbeiID is resolved through
 * GameData.dataBeibao, and the xishu.txt weights turn the result into a fighting power. Nothing is
 * cached, so every call rescans the growth table and the backpack.
 */
package com.jalnetor.game.bean;

/**
 * A plane row of feiji.txt (id is the row index) with the player's state of it: owned (yongyou),
 * level and the backpack indexes in its four slots (0 armour, 1 wingman, 2 missile, 3 chip; -1
 * empty).
 */
public class DataFeiji {
	public int id;
	public String name;
	public int hp;
	public int att;
	public int shengjifeiyong;
	public int lvMax;
	public int jinbiMax;
	public String infor;
	public int jinbijiage;
	public int zuanshijiage;
	public int RMB;
	public boolean yongyou;
	public int lv;
	/**
	 * A value of 0 or more is an index into GameData.dataBeibao, not an item id.
	 */
	public int[] zhuangbeiID = { -1, -1, -1, -1 };

	/**
	 * The plane's own hp at level lv: the base hp plus xishu of it for each level below lv
	 * (feijixishu.txt).
	 */
	public int getHp(int lv) {
		// Worked: base hp 100 at level 2, with one row of xishu 0.5, gives 100 * (1 + 1.0) = 200;
		// level 0 always gives the base.
		return (int) (hp * (1 + growth(lv, false)));
	}

	public int getAtt(int lv) {
		return (int) (att * (1 + growth(lv, true)));
	}

	/**
	 * The coins to raise the plane from level lv to lv+1: shengjifeiyong grown like the hp, at
	 * most jinbiMax.
	 */
	public int getJinbishengji(int lv) {
		// The cost grows by the hp column xishu, not attXishu: shengjifeiyong 500 at level 2 with
		// xishu 0.5 gives 1000, or jinbiMax if that is lower.
		return Math.min(jinbiMax, (int) (shengjifeiyong * (1 + growth(lv, false))));
	}

	/**
	 * The fighting power of the plane alone at its level: hp and attack weighted by xishu.txt
	 * rows 0 and 1.
	 */
	public int getPowerFeiji() {
		return (int) (getHp(lv) * powerXishu(0) + getAtt(lv) * powerXishu(1));
	}

	/**
	 * The fighting power with the equipment: hp (with the armour), attack, wingman and missile
	 * attack, each with the chip's bonus, weighted by xishu.txt rows 0 to 3.
	 */
	public int getPower() {
		// The armour's flat attribute is added to hp, but the chip percent comes from the plane's
		// own hp only, not from the armour's share.
		int hp = getHp(lv) + slotShuxing(0) + getXinpianPower(0);
		int att = getAtt(lv) + getXinpianPower(1);
		int liaoji = slotShuxing(1) + getXinpianPower(2);
		int daodan = slotShuxing(2) + getXinpianPower(3);
		return (int) (hp * powerXishu(0) + att * powerXishu(1) + liaoji * powerXishu(2) + daodan
				* powerXishu(3));
	}

	/**
	 * What the chip adds to attribute shuxingType (0 hp, 1 attack, 2 wingman, 3 missile): its
	 * percent of the plane's own hp or attack, or of the wingman's or missile's attribute. 0 when
	 * no chip of that attribute is worn.
	 */
	public int getXinpianPower(int shuxingType) {
		int base = 0;
		switch (shuxingType) {
		case 0:
			base = getHp(lv);
			break;
		case 1:
			base = getAtt(lv);
			break;
		case 2:
			base = slotShuxing(1);
			break;
		case 3:
			base = slotShuxing(2);
			break;
		default:
			break;
		}
		// Dividing by 100f keeps the fraction until the cast: a 15 percent chip on attack 300 adds
		// 45.
		return (int) (chipShuxing(shuxingType) / 100f * base);
	}

	/**
	 * The percent a worn stage-score chip (attribute 4) adds to the stage score.
	 */
	public int getFeiji_addMapScore() {
		return chipShuxing(4);
	}

	/**
	 * The percent a worn stage-coin chip (attribute 5) adds to the stage's coin reward.
	 */
	public int getFeiji_addMapMoney() {
		return chipShuxing(5);
	}

	private int slotShuxing(int slot) {
		if (zhuangbeiID[slot] < 0)
			return 0;
		DataBeibao beibao = GameData.dataBeibao.get(zhuangbeiID[slot]);
		return beibao.getShuxing(beibao.lv);
	}

	private int chipShuxing(int shuxingType) {
		if (zhuangbeiID[3] < 0)
			return 0;
		DataBeibao chip = GameData.dataBeibao.get(zhuangbeiID[3]);
		// There is only one chip slot, so at most one attribute gets a bonus; a chip that raises
		// another attribute gives 0 here.
		return chip.getItem().shuxingType == shuxingType ? chip.getShuxing(chip.lv) : 0;
	}

	/**
	 * The xishu.txt row that weighs attribute shuxingType in the fighting power.
	 */
	static float powerXishu(int shuxingType) {
		// The cast expects the xishu list to hold boxed floats, indexed directly by attribute
		// number.
		return (Float) GameData.dataXishu.get(shuxingType);
	}

	/**
	 * Sums the growth of levels 0..lv-1. A feijixishu.txt row holds for the levels below its lvMax
	 * that no earlier row holds for; the last row holds for the levels past every lvMax.
	 */
	private static float growth(int lv, boolean att) {
		float sum = 0;
		for (int l = 0; l < lv; l++) {
			DataFeijiXishu row = null;
			for (int i = 0; i < GameData.dataFeijiXishu.size; i++) {
				row = (DataFeijiXishu) GameData.dataFeijiXishu.get(i);
				// The inner loop stops at the first row whose lvMax exceeds l; when none does, row
				// is left at the last row, which then holds for every higher level.
				if (l < row.lvMax)
					break;
			}
			sum += att ? row.attXishu : row.xishu;
		}
		return sum;
	}
}
