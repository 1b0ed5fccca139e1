/*
 * Posts GameData.jsonPurchaseAndReward to FHHttp.URL_PURCHASEANDREWARD on its own thread; the
 * reply is only logged, and a failure, whether a "500" reply or a thrown exception, reaches no
 * callback.
 */
package com.galvovel;

class FHHttp$45 extends Thread {
    FHHttp$45() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 虚拟资源...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_PURCHASEANDREWARD, GameData.jsonPurchaseAndReward, FHHttp.INDEX_PURCHASEANDREWARD);
            if (!strHttpPost.equals("500")) {
                Log.v("galvovel", "FHHTTP-> 同步消耗虚拟资源成功！" + strHttpPost);
            } else {
                Log.v("galvovel", "FHHTTP-> 同步消耗虚拟资源失败！" + strHttpPost);
            }
        } catch (Exception unused) {
        }
    }
}
