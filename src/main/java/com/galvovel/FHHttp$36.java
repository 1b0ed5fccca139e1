/*
 * Posts GameData.jsonMyRank to FHHttp.URL_MyRank on its own thread and hands the parsed reply to
 * the sl entry at INDEX_MyRank; failures go to onFail or, if anything throws, to
 * FHHttp.reportFail.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$36 extends Thread {
    FHHttp$36() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 我的排行列表...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_MyRank, GameData.jsonMyRank, FHHttp.INDEX_MyRank);
            // The literal "500" is failure; other bodies are parsed, and a parse error is failure too.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_MyRank].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步 我的排行列表成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_MyRank].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步 我的排行列表失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // A null reply from httpPost, or an exception thrown by onSuccess or onFail, also ends
            // up here.
            FHHttp.reportFail(FHHttp.INDEX_MyRank);
        }
    }
}
