/*
 * Sends GameData.getJsonGameUpData() to FHHttp.URL_GameUpData on its own thread, writes the reply
 * back with GameData.setJsonGameUpData, and then notifies the sl entry at INDEX_GameUpData.
 */
package com.galvovel;

class FHHttp$47 extends Thread {
    FHHttp$47() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 同步基本存档数据...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_GameUpData, GameData.getJsonGameUpData(), FHHttp.INDEX_GameUpData);
            if (!strHttpPost.equals("500")) {
                // If the setter throws, onSuccess is never called and the catch calls reportFail
                // instead.
                GameData.setJsonGameUpData(strHttpPost);
                FHHttp.sl[FHHttp.INDEX_GameUpData].onSuccess(GameData.getJsonGameUpData());
                Log.v("galvovel", "FHHTTP-> 同步基本数据成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_GameUpData].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步基本数据失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_GameUpData);
        }
    }
}
