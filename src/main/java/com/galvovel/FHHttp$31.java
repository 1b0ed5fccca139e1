/*
 * Posts GameData.jsonHistoryRank to URL_historyRank on a separate thread and passes the outcome to
 * the listener at INDEX_historyRank of FHHttp.sl.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$31 extends Thread {
    FHHttp$31() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 历史排行...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_historyRank, GameData.jsonHistoryRank, FHHttp.INDEX_historyRank);
            // Only the literal "500" means failure; otherwise the reply is parsed as JSON, and a
            // parse error sends it to reportFail instead of onSuccess.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_historyRank].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 历史排行成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_historyRank].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 历史排行失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_historyRank);
        }
    }
}
