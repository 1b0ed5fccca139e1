/*
 * Static pass-throughs to fastjson: parseList maps JSON array text to typed elements, and toJson
 * serializes any object.
 */
package com.common.json;

import java.util.List;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to a list and back, over fastjson.
 */
public class JsonUtil {

	public static <T> List<T> parseList(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}

	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}
}
