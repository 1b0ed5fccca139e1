/*
 * Plain field holder for one boss row; it has no behaviour, so all its values come from whoever
 * fills it.
 */
package com.jalnetor.game.bean;

/**
 * A boss row of boss.txt: its stamina cost, power, the stage that unlocks it and its four drops.
 */
public class DataBoss {
	public int id;
	public int tili;
	public int power;
	public int unlockMapID;
	public int[] diaoluoType;
	public int[] diaoluoID;
	public int[] diaoluo100;
	public int downMustType;
	public int downMustId;
}
