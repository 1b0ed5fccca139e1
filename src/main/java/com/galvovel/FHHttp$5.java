/*
 * Posts a fresh JsonMap with no entries to FHHttp.URL_RELINE on its own thread and passes the
 * parsed reply, or a failure, to the sl entry at INDEX_RELINE.
 */
package com.galvovel;

import com.json.lib.JsonMap;
import com.json.lib.JsonParser;

class FHHttp$5 extends Thread {
    FHHttp$5() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp->呼吸...");
        try {
            // A new JsonMap is built for each run, and no GameData field is put into it here.
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_RELINE, new JsonMap(), FHHttp.INDEX_RELINE);
            // "500" selects onFail; other replies are parsed, and a parse error selects onFail too.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_RELINE].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 呼吸成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_RELINE].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 呼吸失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_RELINE);
        }
    }
}
