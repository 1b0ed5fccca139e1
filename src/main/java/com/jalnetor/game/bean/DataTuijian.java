/*
 * Plain holder of one recommendation row, keyed by guanqiaID, with no behaviour.
 */
package com.jalnetor.game.bean;

/**
 * The plane (type1, id1, lv1) and equipment (type2, id2, lv2) tuijian.txt recommends for a stage.
 */
public class DataTuijian {
	public int guanqiaID;
	public int type1;
	public int id1;
	public int lv1;
	public int type2;
	public int id2;
	public int lv2;
}
