/*
 * Posts GameData.jsonTopList to FHHttp.URL_TOPLIST on its own thread and reports the outcome to
 * the sl entry at INDEX_TOPLIST.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$35 extends Thread {
    FHHttp$35() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 排行列表...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_TOPLIST, GameData.jsonTopList, FHHttp.INDEX_TOPLIST);
            // Only the exact text "500" selects onFail; any other reply goes to JsonParser, and an
            // exception from parsing falls through to reportFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_TOPLIST].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步 排行列表成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_TOPLIST].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步 排行列表失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_TOPLIST);
        }
    }
}
