/*
 * Posts GameData.jsonSaveMessage to URL_getSaveMessage on its own thread. Its listener slot is
 * INDEX_saveESQMessage, so the index name and the URL name differ.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$28 extends Thread {
    FHHttp$28() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 保存留言...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_getSaveMessage, GameData.jsonSaveMessage, FHHttp.INDEX_saveESQMessage);
            // A reply other than "500" is parsed as JSON and handed to onSuccess; parse or network
            // errors reach reportFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_saveESQMessage].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 保存留言成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_saveESQMessage].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 保存留言失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_saveESQMessage);
        }
    }
}
