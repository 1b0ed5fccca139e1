package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$24 extends Thread {
    FHHttp$24() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 修改昵称...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_ChangeName, GameData.jsonChangeName, 34);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[34].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 修改昵称成功！" + strHttpPost);
            } else {
                FHHttp.sl[34].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 修改昵称失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            if (FHHttp.sl[34] != null) {
                FHHttp.sl[34].onFail("失败");
            }
        }
    }
}
