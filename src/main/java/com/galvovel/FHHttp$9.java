/*
 * Posts GameData.jsonUsePro to FHHttp.URL_USEPRO on a separate thread and reports the parsed
 * reply, or a failure, to the sl entry at INDEX_USEPRO.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$9 extends Thread {
    FHHttp$9() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp->使用道具...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_USEPRO, GameData.jsonUsePro, FHHttp.INDEX_USEPRO);
            // The literal "500" or any exception during the post or parse is reported as failure.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_USEPRO].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 使用道具成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_USEPRO].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 使用道具失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // reportFail and a plain failure log both run here; the log leaves out the reply
            // because the exception may come before any reply exists.
            FHHttp.reportFail(FHHttp.INDEX_USEPRO);
            Log.v("galvovel", "FHHTTP-> 使用道具失败！");
        }
    }
}
