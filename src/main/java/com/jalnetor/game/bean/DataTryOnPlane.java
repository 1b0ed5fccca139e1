/*
 * Plain holder of one plane try-out row: DataTryOn's fields without its gem count and texts.
 */
package com.jalnetor.game.bean;

/**
 * A plane try-out row of tryonplane.txt.
 */
public class DataTryOnPlane {
	public int id;
	public int tryOnMapID;
	public int lv;
	public int newMapID;
}
