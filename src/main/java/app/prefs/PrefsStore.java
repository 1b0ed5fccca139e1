/*
 * Static wrappers around one libGDX Preferences store, opened when the class first loads, so
 * Gdx.app must exist by then. Puts change only the in-memory values until flush writes them out.
 */
package app.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PrefsStore {
	private static Preferences prefs;
	
	static
	{
		// All methods below read and write this single named store.
		prefs = Gdx.app.getPreferences("StormPlaneX2");
	}
	
	public static void putFloat(String key, float value)
	{
		prefs.putFloat(key, value);
	}
	
	public static void putInt(String key, int value)
	{
		prefs.putInteger(key, value);
	}
	
	public static void putLong(String key, long value)
	{
		prefs.putLong(key, value);
	}
	
	public static void putString(String key, String value)
	{
		prefs.putString(key, value);
	}
	
	public static void putBoolean(String key, boolean value)
	{
		prefs.putBoolean(key, value);
	}
	
	public static void flush()
	{
		prefs.flush();
	}
	
	/**
	 * Each getter returns its default argument when the key has no stored value.
	 */
	public static float getFloat(String key, float defaultValue)
	{
		return prefs.getFloat(key, defaultValue);
	}
	
	public static int getInt(String key, int defaultValue)
	{
		return prefs.getInteger(key, defaultValue);
	}
	
	public static long getLong(String key, long defaultValue)
	{
		return prefs.getLong(key, defaultValue);
	}
	
	public static String getString(String key, String defaultValue)
	{
		return prefs.getString(key, defaultValue);
	}
	
	public static boolean getBoolean(String key, boolean defaultValue)
	{
		return prefs.getBoolean(key, defaultValue);
	}
}
