/*
 * Sends GameData.jsonHeroTeam to URL_HeroTeam from a separate thread and reports to the listener
 * at INDEX_HeroTeam in FHHttp.sl.
 */
package com.galvovel;

import com.json.lib.JsonParser;

class FHHttp$25 extends Thread {
    FHHttp$25() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 英雄连...");
        try {
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_HeroTeam, GameData.jsonHeroTeam, FHHttp.INDEX_HeroTeam);
            if (!strHttpPost.equals("500")) {
                FHHttp.sl[FHHttp.INDEX_HeroTeam].onSuccess(JsonParser.parse(strHttpPost));
                Log.v("galvovel", "FHHTTP-> 英雄连成功！" + strHttpPost);
            } else {
                FHHttp.sl[FHHttp.INDEX_HeroTeam].onFail("失败");
                Log.v("galvovel", "FHHTTP-> 英雄连失败！" + strHttpPost);
            }
        } catch (Exception unused) {
            // Any exception, whether from the post, from parsing the reply as JSON or from the
            // listener, is handed to reportFail with this index.
            FHHttp.reportFail(FHHttp.INDEX_HeroTeam);
        }
    }
}
