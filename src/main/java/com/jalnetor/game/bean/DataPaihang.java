/*
 * Plain ranking row; only uid has a default, so the ints start at 0 and nickName at null until
 * they are filled.
 */
package com.jalnetor.game.bean;

/**
 * A ranking row: a placeholder made by GameData.init, a saved row, or one of the server's "ranks"
 * list.
 */
public class DataPaihang {
	public int rankMax;
	public String nickName;
	public int score;
	public int feijiID;
	public int vipLv;
	/** Empty on placeholder and saved rows (the save keeps no uid); the rank rows compare it with GameData.uid. */
	public String uid = "";

	public String getUid() {
		return uid;
	}
}
