/*
 * Keeps the static tag-and-message shape of Android's Log.v, printed through System.out.
 */
package com.galvovel;

/**
 * The desktop has no Android log: a verbose line goes to the console as "tag: message".
 */
public class Log {

	public static void v(String tag, String msg) {
		System.out.println(tag + ": " + msg);
	}
}
