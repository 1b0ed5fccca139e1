/*
 * Posts GameData.jsonCDK to FHHttp.URL_CDK on a separate thread and uses INDEX_CDK to route the
 * result to the matching sl entry.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$37 extends Thread {
    FHHttp$37() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 兑换码...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_CDK, GameData.jsonCDK, FHHttp.INDEX_CDK);
            // "500" or a parse or listener exception reports onFail.
            if (!strHttpPost.equals("500")) {
                // Parsing happens before onSuccess is called, and the success log runs only after
                // that callback returns normally.
                FHHttp.sl[FHHttp.INDEX_CDK].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步兑换码成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_CDK].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步兑换码失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_CDK);
        }
    }
}
