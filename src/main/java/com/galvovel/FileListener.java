/*
 * StatisticsService.download counts either callback as one finished file.
 */
package com.galvovel;

/**
 * Receives the bytes of a file that FHHttp.downFile fetched, or the failure message.
 */
public interface FileListener {

	void onSuccess(byte[] data);

	void onFail(String msg);
}
