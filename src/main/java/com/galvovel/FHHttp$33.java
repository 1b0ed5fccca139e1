/*
 * Posts GameData.jsonNoticeInfo to FHHttp.URL_NOTICEINFO on a separate thread; the same
 * INDEX_NOTICEINFO is the index passed to httpPost, selects the sl entry that gets the result, and
 * is handed to reportFail.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$33 extends Thread {
    FHHttp$33() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 公告信息...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_NOTICEINFO, GameData.jsonNoticeInfo, FHHttp.INDEX_NOTICEINFO);
            // A "500" reply or a parse error in the success path reports onFail.
            if (!strHttpPost.equals("500")) {
                // If onSuccess itself throws, the catch still calls reportFail for this index
                // after the success callback has run.
                FHHttp.sl[FHHttp.INDEX_NOTICEINFO].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 同步 公告信息成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_NOTICEINFO].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 同步 公告信息失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            FHHttp.reportFail(FHHttp.INDEX_NOTICEINFO);
        }
    }
}
