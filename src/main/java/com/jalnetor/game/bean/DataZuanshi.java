/*
 * Plain holder of one diamond pack row, with the same fields as DataJinbi.
 */
package com.jalnetor.game.bean;

/**
 * A diamond pack row of zuanshi.txt (one price) or zuanshi2.txt (two prices).
 */
public class DataZuanshi {
	public String name;
	public String[] infor;
	public int[] num;
	public float[] jiage;
	public int[] rexiao;
}
