/*
 * Finds its own item.txt row by scanning GameData.dataItem for a matching type and id, then
 * derives the attribute and the fighting power at any level from that row.
 */
package com.jalnetor.game.bean;

/**
 * A backpack entry: the item of type and id, whether the player owns it (yongyou), its level, and
 * the plane that wears it (zhuangbei, feijiID).
 */
public class DataBeibao {
	public int type;
	public int id;
	public int lv;
	public boolean yongyou;
	public boolean zhuangbei;
	public int feijiID;
	public boolean open;
	public int isNew;
	public boolean xuanzhong;

	/**
	 * The item.txt row of this entry's type and id, or null when the table has none.
	 */
	public DataItem getItem() {
		// The scan runs on every call, and the first row with both type and id equal wins, so a
		// later duplicate pair is never reached.
		for (int i = 0; i < GameData.dataItem.size; i++) {
			DataItem item = GameData.dataItem.get(i);
			if (item.type == type && item.id == id) {
				return item;
			}
		}
		return null;
	}

	public int getShuxing(int lv) {
		return getItem().getShuxing(lv);
	}

	/**
	 * The fighting power of the item at level lv: its attribute weighted by the xishu.txt row of
	 * the attribute it raises.
	 */
	public int getPower(int lv) {
		// The weighted value is truncated by the int cast: attribute 7 with weight 1.5 gives 10.5,
		// returned as 10.
		return (int) (getShuxing(lv) * DataFeiji.powerXishu(getItem().shuxingType));
	}
}
