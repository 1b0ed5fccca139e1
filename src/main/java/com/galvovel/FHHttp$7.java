/*
 * Posts GameData.jsonGetChat to FHHttp.URL_GETCHAT on its own thread and passes the parsed reply,
 * or a failure, to the sl entry at INDEX_GETCHAT.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$7 extends Thread {
    FHHttp$7() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp->获取发言...");
        try {
            // A null reply makes equals throw, so it takes the catch path as well.
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_GETCHAT, GameData.jsonGetChat, FHHttp.INDEX_GETCHAT);
            // "500" is failure; other bodies are parsed as JSON, and a parse error is failure too.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_GETCHAT].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 获取发言成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_GETCHAT].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 获取发言失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // Reached after a post, parse or callback error; this failure log has no reply text to
            // include.
            FHHttp.reportFail(FHHttp.INDEX_GETCHAT);
            Log.v("galvovel", "FHHTTP-> 获取发言失败！");
        }
    }
}
