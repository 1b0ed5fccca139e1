/*
 * Posts GameData.jsonFriendEvent to FHHttp.URL_FRIENDEVENT on its own thread and routes the parsed
 * reply, or a failure, to the sl entry at INDEX_FRIENDEVENT.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$41 extends Thread {
    FHHttp$41() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // The "type" lookup runs before the try, so an exception from it ends run without the post
        // and without reaching reportFail.
        Log.v("galvovel", "FHHttp-> 好友事件..." + GameData.jsonFriendEvent.getString("type"));
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_FRIENDEVENT, GameData.jsonFriendEvent, FHHttp.INDEX_FRIENDEVENT);
            // Request code 7 pairs with listener sl[7]; "500" or an exception selects
            // onFail.
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_FRIENDEVENT].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步好友事件成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_FRIENDEVENT].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步好友事件失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_FRIENDEVENT);
        }
    }
}
