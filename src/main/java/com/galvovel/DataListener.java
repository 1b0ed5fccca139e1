package com.galvovel;

import com.a.a.e_2;

/**
 * Callback with two outcomes: a record on success, a message on failure.
 */
public interface DataListener {

    /**
     * Receives the loaded record as e_2.
     */
    void onSuccess(e_2 record);

    void onFail(String error_str);
}
