package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * fastjson's JSON statics: b parses JSON text to an e_2 (null for empty text), a writes an object
 * as JSON text.
 */
public class a_2 {

	public static e_2 b(String text) {
		JSONObject object = JSON.parseObject(text);
		return object == null ? null : new e_2(object);
	}

	public static String a(Object object) {
		return JSON.toJSONString(object);
	}
}
