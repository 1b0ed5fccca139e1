package com.galvovel;

import com.alibaba.fastjson.JSONObject;

/**
 * Callback with two outcomes: a record on success, a message on failure.
 */
public interface DataListener {

    /**
     * Receives the loaded record as JSONObject.
     */
    void onSuccess(JSONObject record);

    void onFail(String error_str);
}
