package com.galvovel;

import android.content.SharedPreferences;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;

public class GameData {

	protected static e_2 jsonUpDataVer = null;
	private static e_2 jsonBaseData = null;
	protected static e_2 jsonPurchaseAndReward = null;
	protected static e_2 jsonCharge = null;
	protected static e_2 jsonMisson = null;
	protected static e_2 jsonFriendList = null;
	protected static e_2 jsonFriendEvent = null;
	protected static e_2 jsonMailList = null;
	protected static e_2 jsonMailGet = null;
	protected static e_2 jsonFeedback = null;
	protected static e_2 jsonCDK = null;
	protected static e_2 jsonTopList = null;
	protected static e_2 jsonUserInfo = null;
	protected static e_2 jsonNoticeInfo = null;
	protected static e_2 jsonUploadScore = null;
	protected static e_2 jsonActivityInfo = null;
	protected static e_2 jsonActivityVer = null;
	protected static e_2 jsonActivityInfo_Go = null;
	protected static e_2 jsonUpdateInfo = null;
	
	protected static e_2 jsonPlayerInfo = null;
	protected static e_2 jsonGetInfo = null;
	protected static e_2 jsonIconInfo = null;
	protected static e_2 jsonAddRank = null;
	protected static e_2 jsonChange = null;
	protected static e_2 jsonLogin = null;
	protected static e_2 jsonTaskChage = null;
	
	protected static e_2 jsonTaskGet = null;
	protected static e_2 jsonHonourChange = null;
	protected static e_2 jsonGetMoney = null;
	protected static e_2 jsonUsePro = null;
	protected static e_2 jsonUpChat = null;
	protected static e_2 jsonGetChat = null;
	protected static e_2 jsonBuy = null;
	protected static e_2 jsonChangeName = null;
	protected static e_2 jsonMyRank = null;
	protected static e_2 jsonGameUpData = null;
	protected static e_2 jsonHeroTeam = null;
	protected static e_2 jsonCreateJiang = null;
	protected static e_2 jsonGetJiang = null;
	protected static e_2 jsonGetESQMessage = null;
	protected static e_2 jsonSaveMessage = null;
	protected static e_2 jsonHistoryRank = null;
	protected static e_2 jsonCheckMyJiang = null;
	protected static e_2 jsonSuperBox = null;
	protected static e_2 jsonUpTel = null;
	protected static e_2 jsonCs = null;
	
	
	protected static String missonid = null;
	
	private static String strCheat = null;
	
	
	
	// Appends a record to the ';'-separated cheat log and persists it
	private static void addCheat(String cheat){
		// An empty or null log takes the record as is, so the first record never starts with a
		// stray ';'. Passing "" here leaves the log empty, and setJsonBaseData relies on that to
		// clear the stored value.
		if(strCheat==null || strCheat.length() == 0){
			strCheat = cheat;
		}else{
			strCheat += ";"+cheat;
		}
		// If no preferences are available, the record is kept only in memory and is lost when the
		// process ends.
		SharedPreferences sp = PhoneData.getSharedPreferences("data");
		if(sp != null){
			SharedPreferences.Editor ed = sp.edit();
			ed.putString("strCheat", strCheat);
			ed.commit();
		}
	}
	
	/**
	 * Every request that calls this gets the "uid" and "gameUid" keys before its own fields. A d_2
	 * here is only printed, so the caller still returns true and the request goes out without
	 * those ids.
	 */
	private static void addPriKey(e_2 json){
		try {
			json.a("uid", PhoneData.uid);
			json.a("gameUid", PhoneData.gameUid);
		} catch (d_2 e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" both when nothing is loaded and when the lookup throws d_2, so callers cannot
	 * tell a missing key from an empty value.
	 */
	public static String getBaseData(String key){
		String re = "";
		if(jsonBaseData == null){
			return re;
		}
		try {
			re = jsonBaseData.get(key).toString();
		} catch (d_2 e) {
		}
		return re;
	}
	
	protected static e_2 getJsonBaseData(){
		return jsonBaseData;
	}

	protected static e_2 getJsonGameUpData(){
		return jsonGameUpData;
	}
	
	/**
	 * Restores the cached base data and the cheat log from the "data" preferences. If there are no
	 * preferences, both stay as they are in memory.
	 */
	protected static void initData(){
		SharedPreferences sp = PhoneData.getSharedPreferences("data");
		if(sp != null){
			String str = sp.getString("baseData", "");
			// The current in-memory log is the default, so a missing key keeps any records added
			// before this call.
			strCheat = sp.getString("strCheat", strCheat);
			Log.v("galvovel", "GameData->baseData-->"+str);
			try {
				// An empty stored string leaves jsonBaseData untouched, normally null. A parse
				// failure is swallowed the same way.
				if(str.length() > 0){
					jsonBaseData = a_2.b(str);
				}
			} catch (Exception e1) {
			}
			System.out.println("GameData.initData()");
		}
	}
	
	/**
	 * On success, the parsed data is stamped with the ids and the current cheat log, then replaces
	 * jsonBaseData. On null input or a parse failure, it returns false and keeps the previous
	 * value.
	 */
	protected static boolean isOkOfBaseData(String str){
		Log.v("galvovel","GameData->isOkOfBaseData-->start"+(jsonBaseData == null));
		if(str != null){
			try {
				e_2 j = a_2.b(str);
				addPriKey(j);
				// The log is attached after the ids, so the stored data always carries the log as
				// it stood at parse time, not later additions.
				j.a("cheat", strCheat);
				// Assigned only after every step has succeeded, so a failure part way through
				// never leaves half-built data in jsonBaseData.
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
	 * Same contract as isOkOfBaseData, but the result goes to jsonGameUpData.
	 */
	protected static boolean isOkOfGameUpData(String str){
		Log.v("galvovel","GameData->isOkOfGameUpData-->start"+(jsonGameUpData == null));
		if(str != null){
			try {
				e_2 j = a_2.b(str);
				addPriKey(j);
				j.a("cheat", strCheat);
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
			// The request builders below share one pattern. The field is replaced with a new e_2,
			// ids are added, then the call's own fields. If a later step throws d_2, the field
			// keeps the partly filled object and the method returns false.
			jsonActivityInfo = null;
			jsonActivityInfo = new e_2();
			addPriKey(jsonActivityInfo);
			jsonActivityInfo.a("ver", ver);
			jsonActivityInfo.a("channel", channel);
			jsonActivityInfo.a("apkVer", apkVer);
			jsonActivityInfo.a("chaVer", chaVer);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onActivityInfo-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onActivityInfo_Go(int power, int activityId){
		Log.v("galvovel","GameData->onActivityInfo_go-->start");
		try {
			jsonActivityInfo_Go = null;
			jsonActivityInfo_Go = new e_2();
			addPriKey(jsonActivityInfo_Go);
			jsonActivityInfo_Go.a("power", power);
			jsonActivityInfo_Go.a("activityId", activityId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->jsonActivityInfo_Go-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onActivityVer(String channel,String apkVer){
		Log.v("galvovel","GameData->onActivityVer-->start");
		try {
			jsonActivityVer = null;
			jsonActivityVer = new e_2();
			addPriKey(jsonActivityVer);
			jsonActivityVer.a("channel", channel);
			jsonActivityVer.a("apkVer", apkVer);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onActivityVer-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onAddRank(String index){
		Log.v("galvovel","GameData->onAddRank-->start"+index);
		try {
			jsonAddRank = null;
			jsonAddRank = new e_2();
			addPriKey(jsonAddRank);
			jsonAddRank.a("index", index);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onAddRank-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onBuy(int id){
		Log.v("galvovel","GameData->onBuy-->start");
		try {
			jsonBuy = null;
			jsonBuy = new e_2();
			addPriKey(jsonBuy);
			jsonBuy.a("index", id);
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
			jsonCDK = new e_2();
			addPriKey(jsonCDK);
			jsonCDK.a("cdKey", cdKey);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onCDK-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onChange(String index,String value){
		Log.v("galvovel","GameData->onChange-->start"+index+"|"+value);
		try {
			jsonChange = null;
			jsonChange = new e_2();
			addPriKey(jsonChange);
			jsonChange.a("index", index);
			jsonChange.a("value", value);
			return true;
		} catch (d_2 e) {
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
			jsonChangeName = new e_2();
			addPriKey(jsonChangeName);
			jsonChangeName.a("name", newName);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onChangeName-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * A null item sends only the order id and adds nothing to the cheat log. With an item, both
	 * item and price are sent, and a record is logged with the prefix "1".
	 */
	protected static boolean onCharge(String orderId,String item ,int price){
		Log.v("galvovel","GameData->onChargeRequest-->start"+orderId+"|"+item+"|"+price);
		try {
			jsonCharge = null;
			jsonCharge = new e_2();
			addPriKey(jsonCharge);
			jsonCharge.a("orderid", orderId);
			if(item != null){
				jsonCharge.a("item", item);
				jsonCharge.a("price", price);
				// For example, onCharge("A1","gem",600) logs "1,A1,gem,600".
				addCheat("1,"+orderId+","+item+","+price);
			}
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onUse-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The friend id is sent under the lowercase key "fid", not "fId".
	 */
	protected static boolean onCreateJiang(int myId,int fId){
		Log.v("galvovel","GameData->onCreateJiang-->start " +
				" myId: "+myId+"  fId: "+fId);
		try {
			jsonCreateJiang = null;
			jsonCreateJiang = new e_2();
			addPriKey(jsonCreateJiang);
			jsonCreateJiang.a("myId", myId);
			jsonCreateJiang.a("fid", fId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onCreateJiang-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onFeedback(String con) {
		Log.v("galvovel","GameData->onFeedback-->start"+con);
		try {
			jsonFeedback = null;
			jsonFeedback = new e_2();
			addPriKey(jsonFeedback);
			jsonFeedback.a("con", con);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onFeedback-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * This builder does not call addPriKey. It sends the player's own uid under "myUid" instead of
	 * "uid", next to "youUid" for the other player.
	 */
	protected static boolean onFriendEvent(int type,String youUid){
		Log.v("galvovel","GameData->onFriendEvent-->start"+type+"|"+youUid);
		try {
			jsonFriendEvent = null;
			jsonFriendEvent = new e_2();
			jsonFriendEvent.a("type", type);
			jsonFriendEvent.a("gameUid", PhoneData.gameUid);
			jsonFriendEvent.a("myUid", PhoneData.uid);
			jsonFriendEvent.a("youUid", youUid);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onFriendEvent-->No JSONObject");
			return false;
		}
	}

	protected static boolean onFriendList(int type,String parm){
		Log.v("galvovel","GameData->onFriendList-->start"+type+"|"+parm);
		try {
			jsonFriendList = null;
			jsonFriendList = new e_2();
			addPriKey(jsonFriendList);
			jsonFriendList.a("type", type);
			jsonFriendList.a("parm", parm);
			return true;
		} catch (d_2 e) {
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
			jsonGetChat = new e_2();
			addPriKey(jsonGetChat);
			jsonGetChat.a("time", time);
			jsonGetChat.a("youUid", youUid);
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
			jsonCheckMyJiang = new e_2();
			addPriKey(jsonCheckMyJiang);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onGetCheckMyJiang-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onGetCs(){
		Log.v("galvovel","GameData->onGetCs-->start");
		try {
			jsonCs = null;
			jsonCs = new e_2();
			addPriKey(jsonCs);
			jsonCs.a("channel",PhoneData.channelUid);
			jsonCs.a("apkVer", PhoneData.gameVer);
			jsonCs.a("merchant",PhoneData.carrier);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onGetCs-->No JSONObject");
			return false;
		}
	}
	protected static boolean onGetESQMessage(){
		Log.v("galvovel","GameData->onGetESQMessage-->start   ");
		try {
			jsonGetESQMessage = null;
			jsonGetESQMessage = new e_2();
			addPriKey(jsonGetESQMessage);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onCreateJiang-->No JSONObject");
			return false;
		}
	}

	protected static boolean onGetInfo(){
		Log.v("galvovel","GameData->onGetInfo-->start");
		try {
			// Unlike most builders, the field is not set to null first. Nothing differs, because
			// it is replaced straight away.
			jsonGetInfo = new e_2();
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
			jsonGetJiang = new e_2();
			addPriKey(jsonGetJiang);
			jsonGetJiang.a("myId", myId);
			jsonGetJiang.a("fid", fId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onGetJiang-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onGetMoney(int money){
		Log.v("galvovel","GameData->onGetMoney-->start");
		try {
			jsonGetMoney = null;
			jsonGetMoney = new e_2();
			addPriKey(jsonGetMoney);
			jsonGetMoney.a("money", money);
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
			jsonSuperBox = new e_2();
			addPriKey(jsonSuperBox);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onGetSuperBox-->No JSONObject");
			return false;
		}
	}

	/**
	 * No ids are added here, so this request carries only "id".
	 */
	public static boolean onHeroTeam(int id){
		Log.v("galvovel","GameData->onHeroTeam-->start "+"id: "+id);
		try {
			jsonHeroTeam = null;
			jsonHeroTeam = new e_2();
			jsonHeroTeam.a("id", id);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onHeroTeam-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onHistoryRank(){
		Log.v("galvovel","GameData->onHistoryRank-->start   ");
		try {
			jsonHistoryRank = null;
			jsonHistoryRank = new e_2();
			addPriKey(jsonHistoryRank);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onHistoryRank-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onHonourChange(int id,int num){
		Log.v("galvovel","GameData->onHonourChange-->start");
		try {
			jsonHonourChange = null;
			jsonHonourChange = new e_2();
			addPriKey(jsonHonourChange);
			jsonHonourChange.a("id", id);
			jsonHonourChange.a("num", num);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onHonourChange-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The uid sent is the parameter, not PhoneData.uid, so this can ask about any player. The
	 * builder does not call addPriKey.
	 */
	protected static boolean onIconInfo(String uid){
		Log.v("galvovel","GameData->onIconInfo-->start"+uid);
		try {
			jsonIconInfo = null;
			jsonIconInfo = new e_2();
			jsonIconInfo.a("uid", uid);
			jsonIconInfo.a("gameUid", PhoneData.gameUid);
			return true;
		} catch (d_2 e) {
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
			jsonLogin = new e_2();
			addPriKey(jsonLogin);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->jsonLogin-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onMailGet(int type,String mailId){
		Log.v("galvovel","GameData->onMailGet-->start"+type+"|"+mailId);
		try {
			jsonMailGet = null;
			jsonMailGet = new e_2();
			addPriKey(jsonMailGet);
			jsonMailGet.a("type", type);
			jsonMailGet.a("mailId", mailId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onMailGet-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onMailList(int type){
		Log.v("galvovel","GameData->onMailList-->start"+type);
		try {
			jsonMailList = null;
			jsonMailList = new e_2();
			addPriKey(jsonMailList);
			jsonMailList.a("type", type);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onMailList-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Returns false without building anything when a non-start state arrives while missonid is
	 * null.
	 */
	protected static boolean onMission(String name,String state,String cause){
		// A "start" state resets the mission id; other states need a running mission
		if(state.equals("开始")){
			missonid = null;

		}else{
			if (missonid == null){	
				return false;
				}
			}
		Log.v("galvovel","GameData->onMission-->start"+name+"|"+state+"|"+cause);
		try {
			jsonMisson = null;
			jsonMisson = new e_2();
			addPriKey(jsonMisson);
			jsonMisson.a("id", missonid);
			jsonMisson.a("name", name);
			jsonMisson.a("state", state);
			jsonMisson.a("cause", cause);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onMission-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onMyRank(int groupId){
		Log.v("galvovel","GameData->onMyRank-->start  groupId: "+groupId);
		try {
			jsonMyRank = null;
			jsonMyRank = new e_2();
			addPriKey(jsonMyRank);
			jsonMyRank.a("groupId", groupId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onMyRank-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onNoticeInfo(int pageNo,int pageSize){
		Log.v("galvovel","GameData->onNoticeInfo-->start"+pageNo+"|"+pageSize);
		try {
			jsonNoticeInfo = null;
			jsonNoticeInfo = new e_2();
			addPriKey(jsonNoticeInfo);
			jsonNoticeInfo.a("pageNo", pageNo);
			jsonNoticeInfo.a("pageSize", pageSize);
			jsonNoticeInfo.a("channel",PhoneData.channelUid);
			jsonNoticeInfo.a("apkVer", PhoneData.gameVer);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onNoticeInfo-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * A null baseInfo returns false and leaves jsonPlayerInfo as it was. The icon is added only
	 * when iconInfo is non-null.
	 */
	protected static boolean onPlayerInfo(String baseInfo,String iconInfo){
		Log.v("galvovel","GameData->onPlayerInfo-->start");
		try {
			if(baseInfo != null){
				e_2 j = a_2.b(baseInfo);
				addPriKey(j);
				if(iconInfo != null){
					j.a("icon", iconInfo);
				}
				// Assigned only after parsing and stamping succeed, so a failure keeps the
				// previous player info.
				jsonPlayerInfo = j;
				return true;
			}
		} catch (Exception e) {
			Log.v("galvovel","GameData->onPlayerInfo-->No JSONObject");
		}
		return false;
	}
	
	/**
	 * Every successful build adds a record with the prefix "0" to the cheat log, even when type or
	 * item is null. For example, ("buy","gem",3,30) logs "0,buy,gem,3,30".
	 */
	protected static boolean onPurchaseAndReward(String type,String item,int num,int price){
		Log.v("galvovel","GameData->onPurchaseAndReward-->start"+type+"|"+item+"|"+num+"|"+price);
		try {
			jsonPurchaseAndReward = null;
			jsonPurchaseAndReward = new e_2();
			addPriKey(jsonPurchaseAndReward);
			jsonPurchaseAndReward.a("type", type);
			jsonPurchaseAndReward.a("item", item);
			jsonPurchaseAndReward.a("itemNumber", num);
			jsonPurchaseAndReward.a("price", price);
			// The log is updated only after all fields are set, so a d_2 thrown earlier adds no
			// record.
			addCheat("0,"+type+","+item+","+num+","+price);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onPurchaseAndReward-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onSaveMessage(String context){
		Log.v("galvovel","GameData->onSaveMessage-->start   ");
		try {
			jsonSaveMessage = null;
			jsonSaveMessage = new e_2();
			addPriKey(jsonSaveMessage);
			jsonSaveMessage.a("context", context);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onSaveMessage-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onTaskChange(int id,int num){
		Log.v("galvovel","GameData->onTaskChange-->start");
		try {
			jsonTaskChage = null;
			jsonTaskChage = new e_2();
			addPriKey(jsonTaskChage);
			jsonTaskChage.a("id", id);
			jsonTaskChage.a("num", num);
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
			jsonTaskGet = new e_2();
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
			jsonTopList = new e_2();
			addPriKey(jsonTopList);
			jsonTopList.a("groupId", groupId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onTopList-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onUpChat(String txt,String youUid){
		Log.v("galvovel","GameData->onUpChat-->start");
		try {
			jsonUpChat = null;
			jsonUpChat = new e_2();
			addPriKey(jsonUpChat);
			jsonUpChat.a("txt", txt);
			jsonUpChat.a("youUid", youUid);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUpChat-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onUpTel(String tel,long userId){
		Log.v("galvovel","GameData->onUpTel-->start   ");
		try {
			jsonUpTel = null;
			jsonUpTel = new e_2();
			addPriKey(jsonUpTel);
			jsonUpTel.a("tel",tel);
			jsonUpTel.a("userId", userId);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onUpTel-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * The "gameUid" parameter is written after addPriKey has already set that key. The value sent
	 * depends on how a handles a repeated key.
	 */
	protected static boolean onUpdataVer(String ver,String gameUid){
		Log.v("galvovel","GameData->onUpdataVer-->start");
		try {
			jsonUpDataVer = null;
			jsonUpDataVer = new e_2();
			addPriKey(jsonUpDataVer);
			jsonUpDataVer.a("ver", ver);
			jsonUpDataVer.a("gameUid", gameUid);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUpdataVer-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Same as onUpdataVer regarding "gameUid". Here every exception is caught, not only d_2, and
	 * its stack trace is printed.
	 */
	protected static boolean onUpdateInfo(String ver,String gameUid,String channel,String apkVer,String chaVer){
		Log.v("galvovel","GameData->onUpdateInfo-->start"+ver);
		try {
			jsonUpdateInfo = null;
			jsonUpdateInfo = new e_2();
			addPriKey(jsonUpdateInfo);
			jsonUpdateInfo.a("ver", ver);
			jsonUpdateInfo.a("gameUid", gameUid);
			jsonUpdateInfo.a("channel",channel);
			jsonUpdateInfo.a("apkVer", apkVer);
			jsonUpdateInfo.a("chaVer", chaVer);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUserInfo-->No JSONObject");
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Several keys differ from the parameter names: groupIndex is sent as "activityId", ship as
	 * "feijiID", vip as "vipLv" and name as "nick". The cheat value comes from the caller, not
	 * from the stored log.
	 */
	protected static boolean onUploadScore(int score, int groupId, int groupIndex, String cheat, int ship, int vip, String name){
		Log.v("galvovel","GameData->onUploadScore-->start"+score+"|"+cheat);
		try {
			jsonUploadScore = null;
			jsonUploadScore = new e_2();
			addPriKey(jsonUploadScore);
			jsonUploadScore.a("score", score);
			jsonUploadScore.a("groupId", groupId);
			jsonUploadScore.a("activityId", groupIndex);
			jsonUploadScore.a("cheat", cheat);
			jsonUploadScore.a("feijiID", ship);
			jsonUploadScore.a("vipLv", vip);
			jsonUploadScore.a("nick", name);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onUploadScore-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onUsePro(int id){
		Log.v("galvovel","GameData->onUsePro-->start");
		try {
			jsonUsePro = null;
			jsonUsePro = new e_2();
			addPriKey(jsonUsePro);
			jsonUsePro.a("id", id);
			return true;
		} catch (Exception e) {
			Log.v("galvovel","GameData->onUsePro-->No JSONObject");
			return false;
		}
	}
	
	protected static boolean onUserInfo(String youUid){
		Log.v("galvovel","GameData->onUserInfo-->start"+youUid);
		try {
			jsonUserInfo = null;
			jsonUserInfo = new e_2();
			addPriKey(jsonUserInfo);
			jsonUserInfo.a("youUid", youUid);
			return true;
		} catch (d_2 e) {
			Log.v("galvovel","GameData->onUserInfo-->No JSONObject");
			return false;
		}
	}
	
	/**
	 * Stores the server's base data in memory and persists the raw string under "baseData". A d_2
	 * from parsing skips both the log reset and the write, so the old data and log survive.
	 */
	protected static void setJsonBaseData(String str){
		
		Log.v("galvovel","GameData->服务器返回基本数据");
		try {
			jsonBaseData = a_2.b(str);
			// Resetting to "" and going through addCheat clears the persisted log too, not just
			// the copy in memory.
			strCheat = "";
			addCheat(strCheat);
			SharedPreferences sp = PhoneData.getSharedPreferences("data");
			if(sp != null){
				SharedPreferences.Editor ed = sp.edit();
				// The raw string is saved, not the parsed object, so initData can parse it again
				// on the next start.
				ed.putString("baseData", str);
				ed.commit();
			}
		} catch (d_2 e) {
		}
	}
	/**
	 * Same steps as setJsonBaseData, and it also clears the cheat log. The raw string is persisted
	 * under the same "baseData" key, so initData will load it into jsonBaseData on the next start.
	 */
	protected static void setJsonGameUpData(String str){
		
		Log.v("galvovel","GameData->服务器返回基本数据");
		try {
			jsonGameUpData = a_2.b(str);
			strCheat = "";
			addCheat(strCheat);
			SharedPreferences sp = PhoneData.getSharedPreferences("data");
			if(sp != null){
				SharedPreferences.Editor ed = sp.edit();
				ed.putString("baseData", str);
				ed.commit();
			}
		} catch (d_2 e) {
		}
	}
	
	/**
	 * Replaces jsonUpDataVer with the parsed reply and adds the ids. A parse failure leaves the
	 * previous request object in place.
	 */
	protected static void setJsonUpDataVer(String str){
		Log.v("galvovel","GameData->服务器返回版本更新");
		try {
			jsonUpDataVer = a_2.b(str);
			addPriKey(jsonUpDataVer);
		} catch (d_2 e) {
		}
	}
}
