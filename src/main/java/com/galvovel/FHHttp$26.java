package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$26 extends Thread {
    FHHttp$26() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 领取奖励...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_getJiang, GameData.jsonGetJiang, 39);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[39].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 领取奖励成功！" + strHttpPost);
            } else {
                FHHttp.sl[39].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 领取奖励失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            if (FHHttp.sl[39] != null) {
                FHHttp.sl[39].onFail("失败");
            }
        }
    }
}
