/*
 * Posts GameData.jsonFriendList to FHHttp.URL_FRIENDLIST on a separate thread and reports the
 * outcome to the sl entry at INDEX_FRIENDLIST.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$42 extends Thread {
    FHHttp$42() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // This runs outside the try, so a failure while reading "type" skips both the post and
        // reportFail.
        Log.v("galvovel", "FHHttp-> 好友列表..." + GameData.jsonFriendList.getString("type"));
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_FRIENDLIST, GameData.jsonFriendList, FHHttp.INDEX_FRIENDLIST);
            // "500" selects onFail; any other reply is parsed and passed to onSuccess.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_FRIENDLIST].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步好友列表成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_FRIENDLIST].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步好友列表失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_FRIENDLIST);
        }
    }
}
