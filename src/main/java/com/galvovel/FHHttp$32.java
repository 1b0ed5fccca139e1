/*
 * Posts GameData.jsonCreateJiang to FHHttp.URL_CreateJiang on its own thread and routes the reply
 * to the sl entry at INDEX_CreateJiang: parsed JSON goes to onSuccess, and the reply "500" goes to
 * onFail.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$32 extends Thread {
    FHHttp$32() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 新手奖励...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_CreateJiang, GameData.jsonCreateJiang, FHHttp.INDEX_CreateJiang);
            // A null reply makes equals throw and lands in the catch, as does a parse error or an
            // exception from onSuccess.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_CreateJiang].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 新手奖励成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_CreateJiang].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 新手奖励失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_CreateJiang);
        }
    }
}
