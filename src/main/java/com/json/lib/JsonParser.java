package com.json.lib;

import com.a.a.a_2;
import com.a.a.e_2;

/**
 * Parses a server reply to the JSON object the listeners take.
 */
public class JsonParser {

	public static e_2 parse(String text) {
		return a_2.b(text);
	}
}
