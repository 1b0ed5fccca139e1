/*
 * Posts GameData.jsonMisson to FHHttp.URL_MISSON on its own thread and keeps the raw reply in
 * GameData.missonid; no sl entry is called, and exceptions are dropped.
 */
package com.galvovel;

class FHHttp$43 extends Thread {
    FHHttp$43() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 闯关...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_MISSON, GameData.jsonMisson, FHHttp.INDEX_MISSON);
            if (!strHttpPost.equals("500")) {
                // Only the first non-"500" reply is stored; once missonid is set, later replies
                // are logged but leave it unchanged.
                if (GameData.missonid == null) {
                    GameData.missonid = strHttpPost;
                }
                Log.v("galvovel", "FHHTTP-> 同步闯关成功！" + strHttpPost);
                return;
            }
            Log.v("galvovel", "FHHTTP-> 同步闯关失败！" + strHttpPost);
        } catch (Exception unused) {
        }
    }
}
