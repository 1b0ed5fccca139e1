/*
 * Posts the value of GameData.getJsonBaseData() to FHHttp.URL_BASEDATA on a separate thread,
 * stores the reply back through GameData.setJsonBaseData, and then notifies the sl entry at
 * INDEX_BASEDATA.
 */
package com.galvovel;

class FHHttp$46 extends Thread {
    FHHttp$46() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 同步基本数据...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_BASEDATA, GameData.getJsonBaseData(), FHHttp.INDEX_BASEDATA);
            if (!strHttpPost.equals("500")) {
                GameData.setJsonBaseData(strHttpPost);
                // onSuccess receives what the getter returns after the set, not the raw reply
                // string, so the set has to come first.
                FHHttp.sl[FHHttp.INDEX_BASEDATA].onSuccess(GameData.getJsonBaseData());
                Log.v("galvovel", "FHHTTP-> 同步基本数据成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_BASEDATA].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步基本数据失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_BASEDATA);
        }
    }
}
