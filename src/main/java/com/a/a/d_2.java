package com.a.a;

import com.alibaba.fastjson.JSONException;

/**
 * The JSON exception, unchecked as fastjson's.
 */
public class d_2 extends JSONException {
}
