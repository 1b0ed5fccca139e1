/*
 * StatisticsService's constructor fills uid, the game and channel ids, the version, the OS name
 * and the model. The remaining fields start as null, and carrier starts as 0.
 */
package com.galvovel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device and install ids sent with the requests, filled by the platform at the start.
 * carrier: 0 unknown; the code treats 2 and 3 as particular operators.
 */
public class PhoneData {

	public static String uid;
	public static String gameUid;
	public static String channelUid;
	public static String gameVer;
	public static int carrier;
	public static String iccid;
	public static String imei;
	public static String imsi;
	public static String osVersion;
	public static String model;
	public static String mac;
	public static String ip;
	public static String androidid;
	public static String brand;

	/**
	 * The activity's preferences of that name; null without an activity (the desktop), and the
	 * callers then keep their values in memory only.
	 */
	public static SharedPreferences getSharedPreferences(String name) {
		// Checking the activity first keeps a desktop run from throwing; callers must handle the
		// null return.
		if (FHUnit.FHActivity == null) {
			return null;
		}
		return FHUnit.FHActivity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
