/*
 * Posts GameData.jsonUploadScore to URL_UPLOADSCORE on this thread and tells the listener at
 * INDEX_UPLOADSCORE of FHHttp.sl. The body is read when run begins, so GameData must hold it by
 * then.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$23 extends Thread {
    FHHttp$23() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 上传分数...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_UPLOADSCORE, GameData.jsonUploadScore, FHHttp.INDEX_UPLOADSCORE);
            // The failure case passes a fixed message to onFail rather than the reply text.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_UPLOADSCORE].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 上传分数成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_UPLOADSCORE].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 上传分数失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_UPLOADSCORE);
        }
    }
}
