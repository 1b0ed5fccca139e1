/*
 * Plain holder of one stage row with no behaviour; the table values and the player's results on
 * that stage share one object.
 */
package com.jalnetor.game.bean;

/**
 * A stage row of guanqia.txt; xingji, tongguanJindu, tongguanCount and tongguanHp are the player's
 * results on it.
 */
public class DataGuanqia {
	public int zhang;
	public int guan;
	public String name;
	public String infor;
	public int tili;
	public int power;
	public int boss;
	public int x;
	public int y;
	public int jiangliNum;
	public int tongguanCountMax;
	public int tongguanHpMax;
	public int zuanshiNum;
	public int xingji;
	public int tongguanJindu;
	public int tongguanCount;
	public int tongguanHp;
}
