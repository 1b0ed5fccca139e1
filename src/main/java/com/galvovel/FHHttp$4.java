/*
 * Posts GameData.jsonActivityVer to FHHttp.URL_ACTIVITYVER on a separate thread and reports to the
 * sl entry at INDEX_ACTIVITYVER: parsed JSON on success, onFail on "500", and reportFail on any
 * exception.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$4 extends Thread {
    FHHttp$4() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp->活动版本获取...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_ACTIVITYVER, GameData.jsonActivityVer, FHHttp.INDEX_ACTIVITYVER);
            // The literal "500" or any exception after the post counts as failure.
            if (!strHttpPost.equals("500")) {
                // If onSuccess throws, reportFail still runs for this index after the callback.
                FHHttp.sl[FHHttp.INDEX_ACTIVITYVER].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 活动版本获取成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_ACTIVITYVER].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 活动版本获取失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_ACTIVITYVER);
        }
    }
}
