/*
 * Plain growth band that DataItem.growth reads in table order.
 */
package com.jalnetor.game.bean;

/**
 * An equipment growth row of zhuangbeixishu.txt: each level below lvMax adds xishu of the base
 * attribute.
 */
public class DataZhuangbeiXishu {
	public int lvMax;
	public float xishu;
}
