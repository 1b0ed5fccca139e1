/*
 * Holds one static array of price labels that callers read by price level, so the order of its
 * entries must not change.
 */
package com.jalnetor.main;

/**
 * The price texts shown beside the real-money offers, by price level: ShopPanelGroup draws 0 for
 * stamina and 0, 5, 1, 2 for the packs of payIndex 0-3 (largest first), PlaneShowcase 4 for the
 * gratitude pack. The platform's own texts are not known: these are placeholders.
 */
public class talkindata {
	/**
	 * Six entries, levels 0 to 5; an index outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] jiage = { "￥30.00元", "￥10.00元", "￥6.00元", "￥15.00元", "￥6.00元", "￥20.00元" };
}
