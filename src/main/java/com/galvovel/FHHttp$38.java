/*
 * Posts GameData.jsonFeedback to FHHttp.URL_FEEDBACK on its own thread, then calls onSuccess with
 * the parsed reply, or onFail with a fixed message, on the sl entry at INDEX_FEEDBACK.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$38 extends Thread {
    FHHttp$38() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 玩家反馈...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_FEEDBACK, GameData.jsonFeedback, FHHttp.INDEX_FEEDBACK);
            // The exact "500" string or any thrown exception triggers onFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_FEEDBACK].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步玩家反馈成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_FEEDBACK].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步玩家反馈失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // reportFail gets the same index as the post and the sl lookup, so all three refer to
            // one request slot.
            FHHttp.reportFail(FHHttp.INDEX_FEEDBACK);
        }
    }
}
