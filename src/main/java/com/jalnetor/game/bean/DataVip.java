/*
 * Plain holder with no behaviour; a level's two prices sit as ints beside its perk arrays.
 */
package com.jalnetor.game.bean;

/**
 * A VIP level row of vip.txt: its perk ids, amounts and texts, and its prices.
 */
public class DataVip {
	public int[] id;
	public String[] infor;
	public int[] num;
	public int rmbjiage;
	public int zuanshijiage;
}
