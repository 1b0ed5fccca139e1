/*
 * Sends GameData.jsonUpTel to URL_upTel and reports to FHHttp.sl at INDEX_upTel. The listener
 * calls happen on this thread, not on the render thread.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$29 extends Thread {
    FHHttp$29() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 上传电话...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_upTel, GameData.jsonUpTel, FHHttp.INDEX_upTel);
            // The comparison with "500" runs first, so a null reply throws and ends in reportFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_upTel].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 上传电话成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_upTel].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 上传电话失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_upTel);
        }
    }
}
