package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$2 extends Thread {
    FHHttp$2() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 获取参数...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_CS, GameData.jsonCs, 47);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[47].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 获取参数成功！" + strHttpPost);
            } else {
                FHHttp.sl[47].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 获取参数失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            if (FHHttp.sl[47] != null) {
                FHHttp.sl[47].onFail("失败");
            }
        }
    }
}
