/*
 * Plain holder of one coin pack row; jiage is float, so prices may have fractions.
 */
package com.jalnetor.game.bean;

/**
 * A coin pack row of jinbi.txt or jinbi2.txt, two prices each.
 */
public class DataJinbi {
	public String name;
	public String[] infor;
	public int[] num;
	public float[] jiage;
	public int[] rexiao;
}
