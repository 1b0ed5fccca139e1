/*
 * Turns reply text into a fastjson JSONObject through one static call.
 */
package com.json.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Parses a server reply to the JSON object the listeners take.
 */
public class JsonParser {

	public static JSONObject parse(String text) {
		return JSON.parseObject(text);
	}
}
