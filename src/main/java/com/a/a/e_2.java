package com.a.a;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A JSON object over fastjson's JSONObject: a puts a value, e reads an int, g a string (a nested
 * object or array as its JSON text); the statics parse JSON text to a bean or a list of beans.
 */
public class e_2 extends JSONObject {

	public e_2() {
	}

	e_2(Map<String, Object> map) {
		super(map);
	}

	public void a(String key, Object value) {
		put(key, value);
	}

	public int e(String key) {
		return getIntValue(key);
	}

	public String g(String key) {
		return getString(key);
	}

	public static <T> T a(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	public static <T> List<T> b(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}
}
