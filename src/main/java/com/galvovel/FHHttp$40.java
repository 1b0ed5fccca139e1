/*
 * Posts GameData.jsonMailList to FHHttp.URL_MAILLIST on its own thread and passes the parsed
 * reply, or a failure, to the sl entry at INDEX_MAILLIST.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$40 extends Thread {
    FHHttp$40() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 邮件列表...");
        try {
            // A null reply makes the equals check throw; the catch then reports through reportFail
            // rather than by calling onFail directly.
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_MAILLIST, GameData.jsonMailList, FHHttp.INDEX_MAILLIST);
            // The "500" sentinel or a parse error reports onFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_MAILLIST].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步邮件列表成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_MAILLIST].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步邮件列表失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_MAILLIST);
        }
    }
}
