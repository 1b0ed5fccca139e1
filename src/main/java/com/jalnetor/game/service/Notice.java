/*
 * Holds a notice's text, id, game uid and the raw pic and type strings, and splits those two
 * strings on semicolons on demand.
 */
package com.jalnetor.game.service;

import com.galvovel.Log;

public class Notice {

	private String context;
	private String gameUid;
	private Long id;
	private String pic;
	private String type;
	public String[] typeList;
	public String[] picList;

	public String getContext() {
		return context;
	}

	public String getGameUid() {
		return gameUid;
	}

	public Long getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	/**
	 * Returns null when pic is null. Otherwise it splits again on each call, so "a;b" gives two
	 * items and "a;;" gives one, because String.split drops trailing empty strings.
	 */
	public String[] getPicList() {
		String[] st = null;
		if (pic != null) {
			try {
				st = pic.split(";");
			} catch (Exception e) {
				Log.v("Notice", "pic " + e.toString());
			}
		}
		return st;
	}

	public String getType() {
		return type;
	}

	/**
	 * Follows the same rule for type. A caught exception is only logged, and null is returned.
	 */
	public String[] getTypeList() {
		String[] st = null;
		if (type != null) {
			try {
				st = type.split(";");
			} catch (Exception e) {
				Log.v("Notice", "type " + e.toString());
			}
		}
		return st;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setGameUid(String gameUid) {
		this.gameUid = gameUid;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setType(String type) {
		this.type = type;
	}

}
