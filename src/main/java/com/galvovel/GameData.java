/*
 * Builds and holds the JSON request bodies that a game client exchanges with its server, and
 * caches the base data the server returns. Each on... method replaces one static field with a
 * fresh JSONObject, returns whether building succeeded, and leaves the body in that field for
 * other classes in the package to read. Most of them start the body with the player's "uid" and
 * "gameUid" from PhoneData through addPriKey. Base data comes in through setJsonBaseData or
 * isOkOfBaseData, is persisted in the "data" SharedPreferences and is restored by initData.
 * Purchase and charge builders also append records to a ';'-separated log in strCheat, which is
 * persisted, attached to parsed base data and reset when fresh base data arrives.
 */
package com.galvovel;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * All members are static, so the class is used without instances and every caller shares the same
 * fields.
 */
public class GameData {

	/**
	 * Holds either the request built by onUpdataVer or, after setJsonUpDataVer, the server's
	 * parsed reply with ids added; whichever ran last is what readers see.
	 */
	protected static JSONObject jsonUpDataVer = null;
	/**
	 * Private cache of the server's base data: reads go through getBaseData or getJsonBaseData,
	 * writes through initData, isOkOfBaseData and setJsonBaseData.
	 */
	private static JSONObject jsonBaseData = null;
	/**
	 * Each JSONObject field here and below holds the body last built by its on... method, stays
	 * null until that method first runs, and is replaced on every later call.
	 */
	protected static JSONObject jsonPurchaseAndReward = null;
	protected static JSONObject jsonCharge = null;
	protected static JSONObject jsonMisson = null;
	protected static JSONObject jsonFriendList = null;
	protected static JSONObject jsonFriendEvent = null;
	protected static JSONObject jsonMailList = null;
	protected static JSONObject jsonMailGet = null;
	protected static JSONObject jsonFeedback = null;
	protected static JSONObject jsonCDK = null;
	protected static JSONObject jsonTopList = null;
	protected static JSONObject jsonUserInfo = null;
	protected static JSONObject jsonNoticeInfo = null;
	protected static JSONObject jsonUploadScore = null;
	protected static JSONObject jsonActivityInfo = null;
	protected static JSONObject jsonActivityVer = null;
	protected static JSONObject jsonActivityInfo_Go = null;
	protected static JSONObject jsonUpdateInfo = null;
	
	protected static JSONObject jsonPlayerInfo = null;
	protected static JSONObject jsonGetInfo = null;
	protected static JSONObject jsonIconInfo = null;
	protected static JSONObject jsonAddRank = null;
	protected static JSONObject jsonChange = null;
	protected static JSONObject jsonLogin = null;
	protected static JSONObject jsonTaskChage = null;
	
	protected static JSONObject jsonTaskGet = null;
	protected static JSONObject jsonHonourChange = null;
	protected static JSONObject jsonGetMoney = null;
	protected static JSONObject jsonUsePro = null;
	protected static JSONObject jsonUpChat = null;
	protected static JSONObject jsonGetChat = null;
	protected static JSONObject jsonBuy = null;
	protected static JSONObject jsonChangeName = null;
	protected static JSONObject jsonMyRank = null;
	protected static JSONObject jsonGameUpData = null;
	protected static JSONObject jsonHeroTeam = null;
	protected static JSONObject jsonCreateJiang = null;
	protected static JSONObject jsonGetJiang = null;
	protected static JSONObject jsonGetESQMessage = null;
	protected static JSONObject jsonSaveMessage = null;
	protected static JSONObject jsonHistoryRank = null;
	protected static JSONObject jsonCheckMyJiang = null;
	protected static JSONObject jsonSuperBox = null;
	protected static JSONObject jsonUpTel = null;
	protected static JSONObject jsonCs = null;
	
	
	/**
	 * Id sent with mission requests; onMission clears it on a start state and refuses every other
	 * state while it is null.
	 */
	protected static String missonid = null;
	
	/**
	 * The ';'-separated purchase and charge log, restored from and saved to the "strCheat"
	 * preference; it stays null until initData or addCheat assigns it.
	 */
	private static String strCheat = null;
	
	
	
	// Appends a record to the ';'-separated cheat log and persists it
	private static void addCheat(String cheat){
		// Null and empty both count as an empty log, so the first record gets no leading
		// separator: a log "a" plus record "b" becomes "a;b", while an empty log plus "b" is just
		// "b".
		if(strCheat==null || strCheat.length() == 0){
			strCheat = cheat;
		}else{
			strCheat += ";"+cheat;
		}
		// Without preferences the record is kept only in the static field and is gone when the
		// process ends.
		SharedPreferences sp = PhoneData.getSharedPreferences("data");
		if(sp != null){
			SharedPreferences.Editor ed = sp.edit();
			ed.putString("strCheat", strCheat);
			// commit writes synchronously on the calling thread; its boolean result is not
			// checked.
			ed.commit();
		}
	}
	
	/**
	 * Every request that calls this gets the "uid" and "gameUid" keys before its own fields. A JSONException
	 * here is only printed, so the caller still returns true and the request goes out without
	 * those ids.
	 */
	private static void addPriKey(JSONObject json){
		try {
			json.put("uid", PhoneData.uid);
			json.put("gameUid", PhoneData.gameUid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" both when nothing is loaded and when the lookup throws JSONException, so callers cannot
	 * tell a missing key from an empty value.
	 */
	public static String getBaseData(String key){
		String re = "";
		// Until initData or a server reply has loaded data, every key reads as "".
		if(jsonBaseData == null){
			return re;
		}
		try {
			// A found value is turned into text with toString, so a stored number 5 comes back as
			// "5".
			re = jsonBaseData.get(key).toString();
		} catch (JSONException e) {
		}
		return re;
	}
	
	/**
	 * Returns the cached object itself, so any change a caller makes to it changes the cache as
	 * well.
	 */
	protected static JSONObject getJsonBaseData(){
		return jsonBaseData;
	}

	protected static JSONObject getJsonGameUpData(){
		return jsonGameUpData;
	}
	
	protected static void initData(){
		SharedPreferences sp = PhoneData.getSharedPreferences("data");
		if(sp != null){
			// An absent "baseData" entry yields "", which skips parsing and leaves jsonBaseData as
			// it was.
			String str = sp.getString("baseData", "");
			// The current strCheat is the default, so a missing preference keeps the in-memory log
			// instead of clearing it.
			strCheat = sp.getString("strCheat", strCheat);
			Log.v("galvovel", "GameData->baseData-->"+str);
			// Any parse failure is swallowed, leaving the earlier jsonBaseData in place.
			try {
				if(str.length() > 0){
					jsonBaseData = JSON.parseObject(str);
				}
			} catch (Exception e1) {
			}
			System.out.println("GameData.initData()");
		}
	}
	
	/**
	 * Parses base data given as a string, adds the ids and the current log under "cheat", and
	 * installs the result; unlike setJsonBaseData it persists nothing and keeps the log. Null or
	 * unparsable input returns false and keeps the old jsonBaseData.
	 */
	protected static boolean isOkOfBaseData(String str){
		Log.v("galvovel","GameData->isOkOfBaseData-->start"+(jsonBaseData == null));
		if(str != null){
			try {
				JSONObject j = JSON.parseObject(str);
				addPriKey(j);
				j.put("cheat", strCheat);
				// Assigned only after every step above succeeded, so a failure never leaves a
				// half-built object in the cache.
				jsonBaseData = j;
				return true;
			} catch (Exception e) {
				Log.v("galvovel","GameData->isOkOfBaseData-->No JSONObject");
				return false;
			}
		}
		return false;
	}

	/**
	 * Same steps as isOkOfBaseData, but the result goes to jsonGameUpData.
	 */
	protected static boolean isOkOfGameUpData(String str){
		Log.v("galvovel","GameData->isOkOfGameUpData-->start"+(jsonGameUpData == null));
		if(str != null){
			try {
				JSONObject j = JSON.parseObject(str);
				addPriKey(j);
				j.put("cheat", strCheat);
				jsonGameUpData = j;
				return true;
			} catch (Exception e) {
				Log.v("galvovel","GameData->isOkOfGameUpData-->No JSONObject");
				return false;
			}
		}
		return false;
	}
	
	protected static boolean onActivityInfo(int ver, String channel,String apkVer,String chaVer){
		Log.v("galvovel","GameData->onActivityInfo-->start");
		try {
			// The request builders below share one pattern. The field is replaced with a new JSONObject,
			// ids are added, then the call's own fields. If a later step throws JSONException, the field
			// keeps the partly filled object and the method returns false.
			jsonActivityInfo = null;
			jsonActivityInfo = new JSONObject();
			addPriKey(jsonActivityInfo);
			jsonActivityInfo.put("ver", ver);
			jsonActivityInfo.put("channel", channel);
			jsonActivityInfo.put("apkVer", apkVer);
			jsonActivityInfo.put("chaVer", chaVer);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onActivityInfo-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Power and activity id are sent exactly as the caller passes them.
	 */
	protected static boolean onActivityInfo_Go(int power, int activityId){
		Log.v("galvovel","GameData->onActivityInfo_go-->start");
		try {
			jsonActivityInfo_Go = null;
			jsonActivityInfo_Go = new JSONObject();
			addPriKey(jsonActivityInfo_Go);
			jsonActivityInfo_Go.put("power", power);
			jsonActivityInfo_Go.put("activityId", activityId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->jsonActivityInfo_Go-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onActivityVer(String channel,String apkVer){
		Log.v("galvovel","GameData->onActivityVer-->start");
		try {
			jsonActivityVer = null;
			jsonActivityVer = new JSONObject();
			addPriKey(jsonActivityVer);
			jsonActivityVer.put("channel", channel);
			jsonActivityVer.put("apkVer", apkVer);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onActivityVer-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onAddRank(String index){
		Log.v("galvovel","GameData->onAddRank-->start"+index);
		try {
			jsonAddRank = null;
			jsonAddRank = new JSONObject();
			addPriKey(jsonAddRank);
			jsonAddRank.put("index", index);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onAddRank-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The id goes out under the key "index", the same key onAddRank uses for its string value.
	 */
	protected static boolean onBuy(int id){
		Log.v("galvovel","GameData->onBuy-->start");
		try {
			jsonBuy = null;
			jsonBuy = new JSONObject();
			addPriKey(jsonBuy);
			jsonBuy.put("index", id);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onBuy-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onCDK(String cdKey) {
		Log.v("galvovel","GameData->onCDK-->start"+cdKey);
		try {
			jsonCDK = null;
			jsonCDK = new JSONObject();
			addPriKey(jsonCDK);
			jsonCDK.put("cdKey", cdKey);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onCDK-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Both values are sent as strings under "index" and "value".
	 */
	protected static boolean onChange(String index,String value){
		Log.v("galvovel","GameData->onChange-->start"+index+"|"+value);
		try {
			jsonChange = null;
			jsonChange = new JSONObject();
			addPriKey(jsonChange);
			jsonChange.put("index", index);
			jsonChange.put("value", value);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onChange-->No JSONObject");
			return false;
		}
	}
	/**
	 * 给服务器传名字
	 * @param newName
	 */
	public static boolean onChangeName(String newName) {
		Log.v("galvovel","GameData->onChangeName-->start "+"newName: "+newName);
		try {
			jsonChangeName = null;
			jsonChangeName = new JSONObject();
			addPriKey(jsonChangeName);
			jsonChangeName.put("name", newName);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onChangeName-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onCharge(String orderId,String item ,int price){
		Log.v("galvovel","GameData->onChargeRequest-->start"+orderId+"|"+item+"|"+price);
		try {
			jsonCharge = null;
			jsonCharge = new JSONObject();
			addPriKey(jsonCharge);
			jsonCharge.put("orderid", orderId);
			// Without an item only the order id is sent and nothing is logged. With one,
			// onCharge("A1","gem",600) sends item and price and appends "1,A1,gem,600" to
			// strCheat.
			if(item != null){
				jsonCharge.put("item", item);
				jsonCharge.put("price", price);
				// The leading 1 tells these records apart from the 0-prefixed records
				// onPurchaseAndReward writes.
				addCheat("1,"+orderId+","+item+","+price);
			}
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onUse-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onCreateJiang(int myId,int fId){
		Log.v("galvovel","GameData->onCreateJiang-->start " +
				" myId: "+myId+"  fId: "+fId);
		try {
			jsonCreateJiang = null;
			jsonCreateJiang = new JSONObject();
			addPriKey(jsonCreateJiang);
			jsonCreateJiang.put("myId", myId);
			jsonCreateJiang.put("fid", fId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onCreateJiang-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onFeedback(String con) {
		Log.v("galvovel","GameData->onFeedback-->start"+con);
		try {
			jsonFeedback = null;
			jsonFeedback = new JSONObject();
			addPriKey(jsonFeedback);
			jsonFeedback.put("con", con);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onFeedback-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Unlike most builders this one skips addPriKey and sends the player's own uid as "myUid",
	 * next to the other player's "youUid" and the event type.
	 */
	protected static boolean onFriendEvent(int type,String youUid){
		Log.v("galvovel","GameData->onFriendEvent-->start"+type+"|"+youUid);
		try {
			jsonFriendEvent = null;
			jsonFriendEvent = new JSONObject();
			// "type" is set before the ids here, the reverse of the order addPriKey gives the
			// other bodies.
			jsonFriendEvent.put("type", type);
			jsonFriendEvent.put("gameUid", PhoneData.gameUid);
			jsonFriendEvent.put("myUid", PhoneData.uid);
			jsonFriendEvent.put("youUid", youUid);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onFriendEvent-->No JSONObject");
			return false;
		}
	}

	protected static boolean onFriendList(int type,String parm){
		Log.v("galvovel","GameData->onFriendList-->start"+type+"|"+parm);
		try {
			jsonFriendList = null;
			jsonFriendList = new JSONObject();
			addPriKey(jsonFriendList);
			jsonFriendList.put("type", type);
			jsonFriendList.put("parm", parm);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onFriendList-->No JSONObject");
			return false;
		}
	}
	/**
	 * 用户好友留言
	 * @param time
	 * @param youUid
	 */
	protected static boolean onGetChat(String time,String youUid) {
		Log.v("galvovel","GameData->onGetChat-->start");
		try {
			jsonGetChat = null;
			jsonGetChat = new JSONObject();
			addPriKey(jsonGetChat);
			jsonGetChat.put("time", time);
			jsonGetChat.put("youUid", youUid);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onGetChat-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onGetCheckMyJiang(){
		Log.v("galvovel","GameData->onGetCheckMyJiang-->start   ");
		try {
			jsonCheckMyJiang = null;
			jsonCheckMyJiang = new JSONObject();
			addPriKey(jsonCheckMyJiang);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onGetCheckMyJiang-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Channel, version and carrier come from PhoneData rather than from parameters.
	 */
	protected static boolean onGetCs(){
		Log.v("galvovel","GameData->onGetCs-->start");
		try {
			jsonCs = null;
			jsonCs = new JSONObject();
			addPriKey(jsonCs);
			jsonCs.put("channel",PhoneData.channelUid);
			jsonCs.put("apkVer", PhoneData.gameVer);
			jsonCs.put("merchant",PhoneData.carrier);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onGetCs-->No JSONObject");
			return false;
		}
	}
	protected static boolean onGetESQMessage(){
		Log.v("galvovel","GameData->onGetESQMessage-->start   ");
		try {
			jsonGetESQMessage = null;
			jsonGetESQMessage = new JSONObject();
			addPriKey(jsonGetESQMessage);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onCreateJiang-->No JSONObject");
			return false;
		}
	}

	/**
	 * The body holds only the two ids from addPriKey.
	 */
	protected static boolean onGetInfo(){
		Log.v("galvovel","GameData->onGetInfo-->start");
		try {
			jsonGetInfo = new JSONObject();
			addPriKey(jsonGetInfo);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onGetInfo-->No JSONObject");
			return false;
		}
	}

	
	protected static boolean onGetJiang(int myId,int fId){
		Log.v("galvovel","GameData->onGetJiang-->start " +
				" myId: "+myId+"  fId: "+fId);
		try {
			jsonGetJiang = null;
			jsonGetJiang = new JSONObject();
			addPriKey(jsonGetJiang);
			jsonGetJiang.put("myId", myId);
			jsonGetJiang.put("fid", fId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onGetJiang-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onGetMoney(int money){
		Log.v("galvovel","GameData->onGetMoney-->start");
		try {
			jsonGetMoney = null;
			jsonGetMoney = new JSONObject();
			addPriKey(jsonGetMoney);
			jsonGetMoney.put("money", money);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onGetMoney-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onGetSuperBox(){
		Log.v("galvovel","GameData->onGetSuperBox-->start ");
		try {
			jsonSuperBox = null;
			jsonSuperBox = new JSONObject();
			addPriKey(jsonSuperBox);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onGetSuperBox-->No JSONObject");
			return false;
		}
	}

	/**
	 * Carries only the id; no "uid" or "gameUid" is added to this body.
	 */
	public static boolean onHeroTeam(int id){
		Log.v("galvovel","GameData->onHeroTeam-->start "+"id: "+id);
		try {
			jsonHeroTeam = null;
			jsonHeroTeam = new JSONObject();
			jsonHeroTeam.put("id", id);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onHeroTeam-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onHistoryRank(){
		Log.v("galvovel","GameData->onHistoryRank-->start   ");
		try {
			jsonHistoryRank = null;
			jsonHistoryRank = new JSONObject();
			addPriKey(jsonHistoryRank);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onHistoryRank-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onHonourChange(int id,int num){
		Log.v("galvovel","GameData->onHonourChange-->start");
		try {
			jsonHonourChange = null;
			jsonHonourChange = new JSONObject();
			addPriKey(jsonHonourChange);
			jsonHonourChange.put("id", id);
			jsonHonourChange.put("num", num);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onHonourChange-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The "uid" sent here is the parameter, so it names whichever player the caller asks about,
	 * not PhoneData.uid.
	 */
	protected static boolean onIconInfo(String uid){
		Log.v("galvovel","GameData->onIconInfo-->start"+uid);
		try {
			jsonIconInfo = null;
			jsonIconInfo = new JSONObject();
			jsonIconInfo.put("uid", uid);
			jsonIconInfo.put("gameUid", PhoneData.gameUid);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onIconInfo-->No JSONObject");
			return false;
		}
	}
	/**
	 * 登录到game服务器
	 */
	protected static boolean onLogin(){
		Log.v("galvovel","GameData->jsonLogin-->start");
		try {
			jsonLogin = new JSONObject();
			addPriKey(jsonLogin);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->jsonLogin-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The mail id is sent as a string together with the type that selects the action.
	 */
	protected static boolean onMailGet(int type,String mailId){
		Log.v("galvovel","GameData->onMailGet-->start"+type+"|"+mailId);
		try {
			jsonMailGet = null;
			jsonMailGet = new JSONObject();
			addPriKey(jsonMailGet);
			jsonMailGet.put("type", type);
			jsonMailGet.put("mailId", mailId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onMailGet-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onMailList(int type){
		Log.v("galvovel","GameData->onMailList-->start"+type);
		try {
			jsonMailList = null;
			jsonMailList = new JSONObject();
			addPriKey(jsonMailList);
			jsonMailList.put("type", type);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onMailList-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onMission(String name,String state,String cause){
		// A "start" state resets the mission id; other states need a running mission
		if(state.equals("开始")){
			// A start request is therefore sent with a null "id".
			missonid = null;

		}else{
			// Returning here builds nothing, logs nothing and leaves the previous jsonMisson
			// untouched.
			if (missonid == null){	
				return false;
				}
			}
		Log.v("galvovel","GameData->onMission-->start"+name+"|"+state+"|"+cause);
		try {
			jsonMisson = null;
			jsonMisson = new JSONObject();
			addPriKey(jsonMisson);
			jsonMisson.put("id", missonid);
			jsonMisson.put("name", name);
			jsonMisson.put("state", state);
			jsonMisson.put("cause", cause);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onMission-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onMyRank(int groupId){
		Log.v("galvovel","GameData->onMyRank-->start  groupId: "+groupId);
		try {
			jsonMyRank = null;
			jsonMyRank = new JSONObject();
			addPriKey(jsonMyRank);
			jsonMyRank.put("groupId", groupId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onMyRank-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Paging values are passed through as given; channel and version come from PhoneData as in
	 * onGetCs.
	 */
	protected static boolean onNoticeInfo(int pageNo,int pageSize){
		Log.v("galvovel","GameData->onNoticeInfo-->start"+pageNo+"|"+pageSize);
		try {
			jsonNoticeInfo = null;
			jsonNoticeInfo = new JSONObject();
			addPriKey(jsonNoticeInfo);
			jsonNoticeInfo.put("pageNo", pageNo);
			jsonNoticeInfo.put("pageSize", pageSize);
			jsonNoticeInfo.put("channel",PhoneData.channelUid);
			jsonNoticeInfo.put("apkVer", PhoneData.gameVer);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onNoticeInfo-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onPlayerInfo(String baseInfo,String iconInfo){
		Log.v("galvovel","GameData->onPlayerInfo-->start");
		try {
			// Null baseInfo skips everything and returns false, keeping the earlier
			// jsonPlayerInfo.
			if(baseInfo != null){
				// The caller's JSON string becomes the body, so its keys are sent as they are,
				// except that "uid" and "gameUid" are then set from PhoneData.
				JSONObject j = JSON.parseObject(baseInfo);
				addPriKey(j);
				if(iconInfo != null){
					j.put("icon", iconInfo);
				}
				// Installed only after parsing succeeded, so an unparsable string returns false
				// and leaves the previous body.
				jsonPlayerInfo = j;
				return true;
			}
		} catch (Exception e) {
			Log.v("galvovel","GameData->onPlayerInfo-->No JSONObject");
		}
		return false;
	}
	
	/**
	 * For example, ("buy","gem",3,30) sends item count under "itemNumber" and appends
	 * "0,buy,gem,3,30" to the log.
	 */
	protected static boolean onPurchaseAndReward(String type,String item,int num,int price){
		Log.v("galvovel","GameData->onPurchaseAndReward-->start"+type+"|"+item+"|"+num+"|"+price);
		try {
			jsonPurchaseAndReward = null;
			jsonPurchaseAndReward = new JSONObject();
			addPriKey(jsonPurchaseAndReward);
			jsonPurchaseAndReward.put("type", type);
			jsonPurchaseAndReward.put("item", item);
			jsonPurchaseAndReward.put("itemNumber", num);
			jsonPurchaseAndReward.put("price", price);
			// The log is updated only after all fields are set, so a JSONException thrown earlier adds no
			// record.
			addCheat("0,"+type+","+item+","+num+","+price);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onPurchaseAndReward-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onSaveMessage(String context){
		Log.v("galvovel","GameData->onSaveMessage-->start   ");
		try {
			jsonSaveMessage = null;
			jsonSaveMessage = new JSONObject();
			addPriKey(jsonSaveMessage);
			jsonSaveMessage.put("context", context);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onSaveMessage-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Same shape as onHonourChange, an id and a count, but stored in jsonTaskChage.
	 */
	protected static boolean onTaskChange(int id,int num){
		Log.v("galvovel","GameData->onTaskChange-->start");
		try {
			jsonTaskChage = null;
			jsonTaskChage = new JSONObject();
			addPriKey(jsonTaskChage);
			jsonTaskChage.put("id", id);
			jsonTaskChage.put("num", num);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onTaskChange-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onTaskGet(){
		Log.v("galvovel","GameData->onTaskGet-->start");
		try {
			jsonTaskGet = null;
			jsonTaskGet = new JSONObject();
			addPriKey(jsonTaskGet);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onTaskGet-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onTopList(int groupId){
		Log.v("galvovel","GameData->onTopList-->start  groupId"+groupId);
		try {
			jsonTopList = null;
			jsonTopList = new JSONObject();
			addPriKey(jsonTopList);
			jsonTopList.put("groupId", groupId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onTopList-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onUpChat(String txt,String youUid){
		Log.v("galvovel","GameData->onUpChat-->start");
		try {
			jsonUpChat = null;
			jsonUpChat = new JSONObject();
			addPriKey(jsonUpChat);
			jsonUpChat.put("txt", txt);
			jsonUpChat.put("youUid", youUid);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUpChat-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The user id is sent as a long next to the phone number string.
	 */
	protected static boolean onUpTel(String tel,long userId){
		Log.v("galvovel","GameData->onUpTel-->start   ");
		try {
			jsonUpTel = null;
			jsonUpTel = new JSONObject();
			addPriKey(jsonUpTel);
			jsonUpTel.put("tel",tel);
			jsonUpTel.put("userId", userId);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onUpTel-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * "gameUid" is put after addPriKey, so the parameter replaces the PhoneData.gameUid value in
	 * this body.
	 */
	protected static boolean onUpdataVer(String ver,String gameUid){
		Log.v("galvovel","GameData->onUpdataVer-->start");
		try {
			jsonUpDataVer = null;
			jsonUpDataVer = new JSONObject();
			addPriKey(jsonUpDataVer);
			jsonUpDataVer.put("ver", ver);
			jsonUpDataVer.put("gameUid", gameUid);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUpdataVer-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Same as onUpdataVer regarding "gameUid". Here every exception is caught, not only JSONException, and
	 * its stack trace is printed.
	 */
	protected static boolean onUpdateInfo(String ver,String gameUid,String channel,String apkVer,String chaVer){
		Log.v("galvovel","GameData->onUpdateInfo-->start"+ver);
		try {
			jsonUpdateInfo = null;
			jsonUpdateInfo = new JSONObject();
			addPriKey(jsonUpdateInfo);
			jsonUpdateInfo.put("ver", ver);
			jsonUpdateInfo.put("gameUid", gameUid);
			jsonUpdateInfo.put("channel",channel);
			jsonUpdateInfo.put("apkVer", apkVer);
			jsonUpdateInfo.put("chaVer", chaVer);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUserInfo-->No JSONObject");
			e.printStackTrace();
			return false;
		}
	}
	
	protected static boolean onUploadScore(int score, int groupId, int groupIndex, String cheat, int ship, int vip, String name){
		Log.v("galvovel","GameData->onUploadScore-->start"+score+"|"+cheat);
		try {
			jsonUploadScore = null;
			jsonUploadScore = new JSONObject();
			addPriKey(jsonUploadScore);
			jsonUploadScore.put("score", score);
			jsonUploadScore.put("groupId", groupId);
			// groupIndex goes out as "activityId", ship as "feijiID", vip as "vipLv" and name as
			// "nick".
			jsonUploadScore.put("activityId", groupIndex);
			// This "cheat" is the caller's string, not the strCheat log.
			jsonUploadScore.put("cheat", cheat);
			jsonUploadScore.put("feijiID", ship);
			jsonUploadScore.put("vipLv", vip);
			jsonUploadScore.put("nick", name);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onUploadScore-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onUsePro(int id){
		Log.v("galvovel","GameData->onUsePro-->start");
		try {
			jsonUsePro = null;
			jsonUsePro = new JSONObject();
			addPriKey(jsonUsePro);
			jsonUsePro.put("id", id);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUsePro-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Besides the ids, only the other player's uid is sent.
	 */
	protected static boolean onUserInfo(String youUid){
		Log.v("galvovel","GameData->onUserInfo-->start"+youUid);
		try {
			jsonUserInfo = null;
			jsonUserInfo = new JSONObject();
			addPriKey(jsonUserInfo);
			jsonUserInfo.put("youUid", youUid);
			return true;
		} catch (JSONException e) {
			Log.v("galvovel","GameData->onUserInfo-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Stores the server's base data in memory and persists the raw string under "baseData". A JSONException
	 * from parsing skips both the log reset and the write, so the old data and log survive.
	 */
	protected static void setJsonBaseData(String str){
		
		Log.v("galvovel","GameData->服务器返回基本数据");
		try {
			jsonBaseData = JSON.parseObject(str);
			// Setting "" and passing "" to addCheat leaves strCheat empty and saves that empty
			// log, so the log restarts after each fresh base data.
			strCheat = "";
			addCheat(strCheat);
			SharedPreferences sp = PhoneData.getSharedPreferences("data");
			if(sp != null){
				SharedPreferences.Editor ed = sp.edit();
				// The raw string is saved, and initData parses it again on the next start.
				ed.putString("baseData", str);
				ed.commit();
			}
		} catch (JSONException e) {
		}
	}
	/**
	 * Parses the server string into jsonGameUpData and resets the log the same way as
	 * setJsonBaseData; a JSONException skips the reset and the write.
	 */
	protected static void setJsonGameUpData(String str){
		
		Log.v("galvovel","GameData->服务器返回基本数据");
		try {
			jsonGameUpData = JSON.parseObject(str);
			strCheat = "";
			addCheat(strCheat);
			SharedPreferences sp = PhoneData.getSharedPreferences("data");
			if(sp != null){
				SharedPreferences.Editor ed = sp.edit();
				// Saved under the same "baseData" key as setJsonBaseData, so initData loads
				// whichever string was saved last into jsonBaseData.
				ed.putString("baseData", str);
				ed.commit();
			}
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Replaces the request body built by onUpdataVer with the server's reply and adds the ids; if
	 * parsing throws, the field keeps its previous object.
	 */
	protected static void setJsonUpDataVer(String str){
		Log.v("galvovel","GameData->服务器返回版本更新");
		try {
			jsonUpDataVer = JSON.parseObject(str);
			addPriKey(jsonUpDataVer);
		} catch (JSONException e) {
		}
	}
}
