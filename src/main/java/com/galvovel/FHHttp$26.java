/*
 * Posts GameData.jsonGetJiang to URL_getJiang off the calling thread. The listener at
 * FHHttp.sl[INDEX_getJiang] gets the parsed reply or a failure message on this thread.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$26 extends Thread {
    FHHttp$26() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 领取奖励...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_getJiang, GameData.jsonGetJiang, FHHttp.INDEX_getJiang);
            // Failure is only the exact reply text "500"; an empty reply still goes to the parser.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_getJiang].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 领取奖励成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_getJiang].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 领取奖励失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_getJiang);
        }
    }
}
