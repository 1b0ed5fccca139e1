/*
 * Posts GameData.jsonCs to FHHttp.URL_CS on its own thread and reports to the listener kept in
 * FHHttp.sl at INDEX_CS, which is called from this thread.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$2 extends Thread {
    FHHttp$2() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 获取参数...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_CS, GameData.jsonCs, FHHttp.INDEX_CS);
            // Only the exact text "500" counts as failure; a null reply throws and reaches
            // reportFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_CS].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 获取参数成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_CS].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 获取参数失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_CS);
        }
    }
}
