/*
 * Posts GameData.jsonCharge to FHHttp.URL_CHARGE on a separate thread and only logs the reply; no
 * sl entry is called and any exception is swallowed, so this thread delivers no result to the rest
 * of the program.
 */
package com.galvovel;

class FHHttp$44 extends Thread {
    FHHttp$44() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 人民币资源...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_CHARGE, GameData.jsonCharge, FHHttp.INDEX_CHARGE);
            if (!strHttpPost.equals("500")) {
                Log.v("galvovel", "FHHTTP-> 同步人民币资源成功！" + strHttpPost);
            } else {
                Log.v("galvovel", "FHHTTP-> 同步人民币资源失败！" + strHttpPost);
            }
        } catch (Exception unused) {
        }
    }
}
