/*
 * Posts GameData.jsonBuy to FHHttp.URL_BUY on a separate thread and reports the parsed reply, or a
 * failure, to the sl entry at INDEX_BUY.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$6 extends Thread {
    FHHttp$6() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp->购买...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_BUY, GameData.jsonBuy, FHHttp.INDEX_BUY);
            // The literal "500" or an exception means failure; both report onFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_BUY].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 购买成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_BUY].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 购买失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // Runs after any exception, including one thrown by onSuccess, so a failure report can
            // follow a success callback.
            FHHttp.reportFail(FHHttp.INDEX_BUY);
            Log.v("galvovel", "FHHTTP-> 购买失败！");
        }
    }
}
