/*
 * Plain holder of one growth band; DataFeiji.growth reads xishu for hp and cost, and attXishu for
 * attack.
 */
package com.jalnetor.game.bean;

/**
 * A plane growth row of feijixishu.txt: each level below lvMax adds xishu of the base hp and
 * attXishu of the base attack.
 */
public class DataFeijiXishu {
	public int lvMax;
	public float xishu;
	public float attXishu;
}
