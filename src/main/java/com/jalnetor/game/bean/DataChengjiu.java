/*
 * Plain holder of one achievement row with no behaviour; the table values and the player's
 * progress share one object.
 */
package com.jalnetor.game.bean;

/**
 * An achievement row of chengjiu.txt, with the player's progress (jindu) and whether its reward
 * was claimed (lingqu).
 */
public class DataChengjiu {
	public int type;
	public String name;
	public String infor;
	public int xuqiu;
	public int jiangliType;
	public int jiangliID;
	public int jiangliNum;
	public int zhang;
	public int jindu;
	public boolean lingqu;
}
