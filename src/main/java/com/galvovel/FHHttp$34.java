/*
 * Posts GameData.jsonUserInfo to FHHttp.URL_USERINFO when the thread runs and passes the reply,
 * parsed by JsonParser, to the sl entry at INDEX_USERINFO; a "500" reply or any exception counts
 * as failure.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$34 extends Thread {
    FHHttp$34() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 用户信息...");
        try {
            // A null return here makes equals throw NullPointerException, which the catch turns
            // into a reportFail call.
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_USERINFO, GameData.jsonUserInfo, FHHttp.INDEX_USERINFO);
            // "500" or an exception means failure; a missing listener slot gets no callback.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_USERINFO].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步 用户信息成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_USERINFO].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步 用户信息失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_USERINFO);
        }
    }
}
