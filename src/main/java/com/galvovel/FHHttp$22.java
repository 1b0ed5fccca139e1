/*
 * Worker thread for the activity group request: it posts GameData.jsonActivityInfo_Go to
 * URL_ACTIVITYINFO_GO and answers through FHHttp.sl[INDEX_ACTIVITYINFO_GO].
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$22 extends Thread {
    FHHttp$22() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 活动分组...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_ACTIVITYINFO_GO, GameData.jsonActivityInfo_Go, FHHttp.INDEX_ACTIVITYINFO_GO);
            // Any reply except the literal "500" is parsed as JSON, passed to onSuccess and then
            // logged; a reply that fails to parse goes to reportFail instead.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_ACTIVITYINFO_GO].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 活动分组成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_ACTIVITYINFO_GO].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 活动分组失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_ACTIVITYINFO_GO);
        }
    }
}
