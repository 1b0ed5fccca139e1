/*
 * PhoneData.getSharedPreferences checks this field before it uses the activity.
 */
package com.galvovel;

import android.app.Activity;

/**
 * The Android activity the client runs in. Nothing sets it on the desktop, so it stays null and
 * FHHttp takes its desktop transport.
 */
public class FHUnit {

	public static Activity FHActivity;
}
