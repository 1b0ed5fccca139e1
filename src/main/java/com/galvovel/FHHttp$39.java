package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$39 extends Thread {
    FHHttp$39() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Request code 9 pairs with listener sl[9]; GameData.jsonMailGet is read at run time, not
        // when the thread is built.
        Log.v("galvovel", "FHHttp-> 邮件收取...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_MAILGet, GameData.jsonMailGet, FHHttp.INDEX_MAILGET);
            // Failure is signalled by "500"; other text goes to the JSON parser, and its errors
            // report failure too.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_MAILGET].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步邮件收取成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_MAILGET].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步邮件收取失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_MAILGET);
        }
    }
}
