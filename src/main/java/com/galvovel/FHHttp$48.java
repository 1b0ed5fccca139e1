/*
 * Builds a JsonMap of device and game identifiers read from PhoneData and posts it to
 * FHHttp.URL_REG on a separate thread. The reply is only logged: no sl entry is called, and any
 * exception, whether from building the map or from the post, is swallowed.
 */
package com.galvovel;

import com.json.lib.JsonMap;

class FHHttp$48 extends Thread {
    FHHttp$48() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Log.v("galvovel", "FHHttp-> 注册用户...");
        JsonMap params = new JsonMap();
        // The map is filled inside the try, so a failing put skips the post entirely.
        try {
            params.put("gameUid", PhoneData.gameUid);
            params.put("channelUid", PhoneData.channelUid);
            params.put("gameVer", PhoneData.gameVer);
            params.put("iccid", PhoneData.iccid);
            params.put("imei", PhoneData.imei);
            params.put("imsi", PhoneData.imsi);
            // carrier is boxed with Integer.valueOf before it is put into the map.
            params.put("carrier", Integer.valueOf(PhoneData.carrier));
            params.put("osVersion", PhoneData.osVersion);
            params.put("model", PhoneData.model);
            params.put("mac", PhoneData.mac);
            params.put("ip", PhoneData.ip);
            params.put("androidid", PhoneData.androidid);
            params.put("brand", PhoneData.brand);
            params.put("uid", PhoneData.uid);
            Log.v("galvovel", "FHHTTP-> 注册json = " + params.toString());
            String strHttpPost = FHHttp.httpPost(FHHttp.URL_REG, params, FHHttp.INDEX_REG);
            if (!strHttpPost.equals("500")) {
                Log.v("galvovel", "FHHTTP-> 注册返回成功！" + strHttpPost);
            } else {
                Log.v("galvovel", "FHHTTP-> 注册返回失败！" + strHttpPost);
            }
        } catch (Exception unused) {
        }
    }
}
