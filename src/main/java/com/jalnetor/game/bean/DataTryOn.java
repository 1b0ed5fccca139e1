/*
 * Plain holder of one equipment try-out row with no behaviour; the two st_ strings hold its texts.
 */
package com.jalnetor.game.bean;

/**
 * An equipment try-out row of tryon.txt.
 */
public class DataTryOn {
	public int id;
	public int tryOnMapID;
	public int lv;
	public int newMapID;
	public int gemNum;
	public String st_topTxt;
	public String st_infoTxt;
}
