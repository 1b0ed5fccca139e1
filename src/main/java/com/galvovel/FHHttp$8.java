/*
 * Posts GameData.jsonUpChat to FHHttp.URL_UPCHAT on its own thread and routes the reply to the sl
 * entry at INDEX_UPCHAT through onSuccess or onFail.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$8 extends Thread {
    FHHttp$8() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp->发言...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_UPCHAT, GameData.jsonUpChat, FHHttp.INDEX_UPCHAT);
            // A "500" reply triggers onFail; parse or network exceptions are caught and also
            // reported through onFail.
            if (!strHttpPost.equals("500")) {
                // onSuccess is called before the log, so a callback that throws skips the success
                // log and ends in reportFail.
                FHHttp.sl[FHHttp.INDEX_UPCHAT].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 发言成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_UPCHAT].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 发言失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_UPCHAT);
        }
    }
}
