package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$23 extends Thread {
    FHHttp$23() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 上传分数...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_UPLOADSCORE, GameData.jsonUploadScore, 15);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[15].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 上传分数成功！" + strHttpPost);
            } else {
                FHHttp.sl[15].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 上传分数失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            if (FHHttp.sl[15] != null) {
                FHHttp.sl[15].onFail("失败");
            }
        }
    }
}
