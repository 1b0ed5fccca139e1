/*
 * Three no-argument progress callbacks plus one failure message; no payload is passed.
 */
package com.galvovel;

/**
 * Told by FHHttp when a request is queued, when an answer has come and when it failed.
 */
public interface HttpListener {

	void onStart();

	void onCom();

	void onFail(String msg);
}
