package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$28 extends Thread {
    FHHttp$28() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 保存留言...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_getSaveMessage, GameData.jsonSaveMessage, 41);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[41].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 保存留言成功！" + strHttpPost);
            } else {
                FHHttp.sl[41].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 保存留言失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            if (FHHttp.sl[41] != null) {
                FHHttp.sl[41].onFail("失败");
            }
        }
    }
}
