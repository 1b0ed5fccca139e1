/*
 * Sends GameData.jsonActivityInfo to URL_ACTIVITYINFO on a new thread. The result goes to slot
 * INDEX_ACTIVITYINFO of FHHttp.sl, whose listener is called here, not on the render thread.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$21 extends Thread {
    FHHttp$21() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 活动信息...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_ACTIVITYINFO, GameData.jsonActivityInfo, FHHttp.INDEX_ACTIVITYINFO);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_ACTIVITYINFO].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 活动信息成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_ACTIVITYINFO].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 活动信息失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // Post errors, JSON parse errors and exceptions thrown by the listener itself all end
            // here.
            FHHttp.reportFail(FHHttp.INDEX_ACTIVITYINFO);
        }
    }
}
