/*
 * Works out an item's attribute and upgrade cost at any level as the base value times one plus the
 * growth summed over zhuangbeixishu.txt. DataBeibao and DataFeiji reach it through getShuxing for
 * carried and worn items.
 */
package com.jalnetor.game.bean;

/**
 * An equipment row of item.txt. type is the slot (0 armour, 1 wingman, 2 missile, 3 chip) and
 * shuxingType the attribute it raises, an index of GameData.itemStr; chip values are percent.
 */
public class DataItem {
	public int type;
	public int id;
	public String name;
	public int pinzhi;
	public int shuxingType;
	public int shuxingNum;
	public int shengjifeiyong;
	public int lvMax;
	public int jinbiMax;
	public String infor;
	public String diaoluoInfor;
	public int RMB;
	public int zuanshijiage;

	/**
	 * The attribute at level lv: the base shuxingNum plus its share of growth for each level below
	 * lv (zhuangbeixishu.txt).
	 */
	public int getShuxing(int lv) {
		// Worked: shuxingNum 40 at level 3, with one row of xishu 0.5 and lvMax above 2, sums 1.5,
		// so 40 * 2.5 = 100.
		return (int) (shuxingNum * (1 + growth(lv)));
	}

	/**
	 * The coins to raise the item from level lv to lv+1: shengjifeiyong grown like the attribute,
	 * at most jinbiMax.
	 */
	public int getJinbishengji(int lv) {
		// The same growth raises the cost, so cost and attribute grow in step until jinbiMax caps
		// the cost.
		return Math.min(jinbiMax, (int) (shengjifeiyong * (1 + growth(lv))));
	}

	/**
	 * Sums the growth of levels 0..lv-1. A zhuangbeixishu.txt row holds for the levels below its
	 * lvMax that no earlier row holds for; the last row holds for the levels past every lvMax.
	 */
	static float growth(int lv) {
		float sum = 0;
		for (int l = 0; l < lv; l++) {
			DataZhuangbeiXishu row = null;
			for (int i = 0; i < GameData.dataZhuangbeiXishu.size; i++) {
				row = (DataZhuangbeiXishu) GameData.dataZhuangbeiXishu.get(i);
				if (l < row.lvMax)
					break;
			}
			sum += row.xishu;
		}
		return sum;
	}
}
