/*
 * Thread for the name change: GameData.jsonChangeName goes to URL_ChangeName, and the listener at
 * INDEX_ChangeName of FHHttp.sl hears the outcome on this same thread.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$24 extends Thread {
    FHHttp$24() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 修改昵称...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_ChangeName, GameData.jsonChangeName, FHHttp.INDEX_ChangeName);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_ChangeName].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 修改昵称成功！" + strHttpPost);
            } else {
                // The listener is called before the log line, so a listener that throws skips the
                // log and ends in reportFail.
                FHHttp.sl[FHHttp.INDEX_ChangeName].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 修改昵称失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_ChangeName);
        }
    }
}
