package com.json.lib;

import com.alibaba.fastjson.JSONObject;

/**
 * A request body built with put; it is a fastjson JSONObject.
 */
public class JsonMap extends JSONObject {
}
