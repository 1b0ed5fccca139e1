/*
 * Sends game requests to a server as HTTP form POSTs, each identified by an integer index that
 * picks both a target URL and a slot in the listener array sl. An onX call stores the caller's
 * DataListener in sl[index] and calls sendHandler. On Android, sendHandler posts the index to a
 * main-looper Handler; otherwise it calls startThread directly. startThread arms a 15 second
 * watchdog for that index and then starts a request thread, whose call to httpPost goes through
 * sendAndroid (Apache HttpClient) or sendDesttop (HttpURLConnection). Both send paths clear
 * connecting, cancel the watchdog and notify the single global httpListener. setURL and setURL_ZBS
 * rebuild the endpoint strings, and all requests share the static flags, the shared thread field
 * and the listener slots.
 */
package com.galvovel;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FHHttp {

	/**
	 * Format template with one %s slot for the endpoint name. The URL_* fields below are formatted
	 * from it once at class load, so reassigning URL_BASE alone changes none of them; setURL
	 * rebuilds the template and the fields together.
	 */
	private static String URL_BASE = "http://192.168.1.111:8080/feiji2/user/%s.do";
	/**
	 * Path segment that setURL puts between the server root and "/user/".
	 */
	private static String ProjectName = "feiji2";

	/**
	 * Each index is a subscript into threadTimeOut and sl (both of length 50) and a case label in
	 * startThread. A new request therefore needs a value below 50 and its own case there. Values
	 * run from 1 to 47, with 45 and 46 declared out of numeric order.
	 */
	static final int INDEX_REG = 1;
	static final int INDEX_BASEDATA = 2;
	static final int INDEX_PURCHASEANDREWARD = 3;
	static final int INDEX_CHARGE = 4; // 充值
	static final int INDEX_MISSON = 5;
	static final int INDEX_FRIENDLIST = 6;
	static final int INDEX_FRIENDEVENT = 7;
	static final int INDEX_MAILLIST = 8;
	static final int INDEX_MAILGET = 9;
	static final int INDEX_FEEDBACK = 10;
	static final int INDEX_CDK = 11; // 兑换码
	static final int INDEX_TOPLIST = 12; // 排行榜
	static final int INDEX_USERINFO = 13; // 更多信息
	static final int INDEX_NOTICEINFO = 14; // 公告
	static final int INDEX_UPLOADSCORE = 15; // 活动上传信息
	static final int INDEX_ACTIVITYINFO = 16; // 活动信息
	static final int INDEX_UPDATEINFO = 17; // 更新信息
	static final int INDEX_PLAYERINFO = 18; // 存储玩家信息
	static final int INDEX_GETINFO = 19; // 获取玩家信息
	static final int INDEX_ICONINFO = 20;
	static final int INDEX_AddRANK = 21;
	static final int INDEX_CHANGE = 22;
	static final int INDEX_LOGIN = 23;
	static final int INDEX_TASKCHANGE = 24;
	static final int INDEX_TASKGET = 25;
	static final int INDEX_HONOURCHANGE = 26;
	static final int INDEX_GETMONEY = 27;
	static final int INDEX_USEPRO = 28;
	static final int INDEX_UPCHAT = 29;
	static final int INDEX_GETCHAT = 30;
	static final int INDEX_BUY = 31;
	static final int INDEX_RELINE = 32;
	static final int INDEX_ACTIVITYINFO_GO = 33; // 获取活动信息
	static final int INDEX_ChangeName = 34; // 修改昵称
	static final int INDEX_MyRank = 35;
	static final int INDEX_GameUpData = 36; // 游戏数据存储
	static final int INDEX_HeroTeam = 37;
	static final int INDEX_CreateJiang = 38;
	static final int INDEX_getJiang = 39;
	static final int INDEX_getESQMessage = 40;
	static final int INDEX_saveESQMessage = 41;
	static final int INDEX_historyRank = 42;
	static final int INDEX_CheckMyJiang = 43;
	static final int INDEX_upTel = 44;
	static final int INDEX_SUPERBOX = 46; // 超级宝箱
	static final int INDEX_ACTIVITYVER = 45; // 活动开启关闭版本号
	static final int INDEX_CS = 47;
	/**
	 * A single flag for every index. httpPost sets it, and the end of either send method or a
	 * watchdog timeout clears it. The first request to finish clears it even while others are
	 * still running.
	 */
	public static boolean connecting;
	/**
	 * Global observer of every request. It gets onStart from sendHandler, onCom after a request
	 * without an exception, and onFail on an exception or a timeout. The watchdog sets it to null
	 * after a timeout, so it must be assigned again before later requests are reported.
	 */
	public static HttpListener httpListener;
	/**
	 * Non-null only when FHUnit.FHActivity existed when this class loaded. That decides both how
	 * sendHandler dispatches and which transport httpPost uses.
	 */
	private static Handler handler = null;
	/**
	 * The request thread most recently created by startThread for any index. A watchdog timeout
	 * interrupts whatever is stored here, which may belong to a different index than the one that
	 * timed out.
	 */
	private static Thread thread = null;
	/**
	 * One watchdog thread per index, replaced on each startThread call for that index and
	 * interrupted by stopTimeOutThread.
	 */
	private static Thread threadTimeOut[] = new Thread[50];
	/**
	 * Listener per index. Each onX call overwrites its slot, so a second call before the first
	 * answer leaves the earlier caller without a callback. A watchdog timeout resets the slot to
	 * null.
	 */
	static DataListener sl[] = new DataListener[50];

	/**
	 * Prefix to which connect appends the requested file name. setURL rebuilds it as root + "/" +
	 * ProjectName + "/".
	 */
	private static String URL_DOWNURL = "http://192.168.1.111:8080/feiji2/version/";
	/**
	 * Separate template for the ranking endpoints, so init_ZBS can point them at a different
	 * server from URL_BASE.
	 */
	private static String URL_BASE_ZhengBaSai = "http://192.168.1.111:8080/zbRank/user/%s.do";;

	/**
	 * Defaults computed at class load. URL_TOPLIST, URL_MyRank, URL_UPLOADSCORE,
	 * URL_ACTIVITYINFO_GO, URL_historyRank, URL_CheckMyJiang and URL_upTel are rebuilt only by
	 * setURL_ZBS, so after init alone they keep these defaults.
	 */
	static String URL_REG = String.format(URL_BASE, "addMachine");
	static String URL_BASEDATA = String.format(URL_BASE, "syncData");
	static String URL_PURCHASEANDREWARD = String.format(URL_BASE,
			"saveResource");
	static String URL_CHARGE = String.format(URL_BASE, "buy");
	static String URL_MISSON = String.format(URL_BASE, "node");
	static String URL_FRIENDLIST = String.format(URL_BASE, "friend");
	static String URL_FRIENDEVENT = String.format(URL_BASE, "friendEvent");
	static String URL_MAILLIST = String.format(URL_BASE, "mailList");
	static String URL_MAILGet = String.format(URL_BASE, "getMail");
	static String URL_FEEDBACK = String.format(URL_BASE, "suggest");
	static String URL_CDK = String.format(URL_BASE, "u_useCdKey");
	static String URL_TOPLIST = String.format(URL_BASE, "u_topRank");
	static String URL_MyRank = String.format(URL_BASE, "u_myRank");
	static String URL_USERINFO = String.format(URL_BASE, "detail");
	static String URL_NOTICEINFO = String.format(URL_BASE, "u_getNotice"); // 公告

	static String URL_UPLOADSCORE = String.format(URL_BASE,
			"u_upSorce"); // 事上传
	static String URL_ACTIVITYINFO = String.format(URL_BASE, "u_getActivity"); // 活动信息
	static String URL_ACTIVITYVER = String.format(URL_BASE, "u_getActivityVer");
	static String URL_ACTIVITYINFO_GO = String.format(URL_BASE,
			"u_getGroupO"); // 活动信息
	static String URL_SUPERBOX = String.format(URL_BASE, "u_updateBoxDate");

	static String URL_UPDATEINFO = String.format(URL_BASE, "verFiles"); // 更新信息
	static String URL_PLAYERINFO = String.format(URL_BASE, "saveUser"); // 存储玩家信息
	static String URL_GETINFO = String.format(URL_BASE, "getUser"); // 获取玩家信息
	static String URL_ICONINFO = String.format(URL_BASE, "getIcon"); // 获取icon信息
	static String URL_AddRANK = String.format(URL_BASE, "upStarLv");
	static String URL_CHANGE = String.format(URL_BASE, "upStarIndex");
	static String URL_LOGIN = String.format(URL_BASE, "denglu");
	static String URL_TASKCHANGE = String.format(URL_BASE, "upTaskSta");
	static String URL_TASKGET = String.format(URL_BASE, "getTaskCon");
	static String URL_HONOURCHANGE = String.format(URL_BASE, "upHonour");
	static String URL_GETMONEY = String.format(URL_BASE, "getMoney");
	static String URL_USEPRO = String.format(URL_BASE, "usePro");
	static String URL_UPCHAT = String.format(URL_BASE, "upChat");
	static String URL_GETCHAT = String.format(URL_BASE, "getChat");
	static String URL_BUY = String.format(URL_BASE, "buyMoney");
	static String URL_RELINE = String.format(URL_BASE, "reline");
	static String URL_ChangeName = String.format(URL_BASE, "u_updateName");
	static String URL_GameUpData = String.format(URL_BASE, "u_updateGamedata");
	static String URL_HeroTeam = String.format(URL_BASE, "u_getlian");
	static String URL_CreateJiang = String.format(URL_BASE, "u_createJiang");
	static String URL_getJiang = String.format(URL_BASE, "u_getJiang");
	static String URL_getESQMessage = String.format(URL_BASE, "u_getMessage");
	static String URL_getSaveMessage = String.format(URL_BASE, "u_saveMessage");
	static String URL_historyRank = String.format(URL_BASE,
			"u_historyRank");
	static String URL_CheckMyJiang = String.format(URL_BASE,
			"u_checkMyJiang");
	static String URL_upTel = String.format(URL_BASE, "u_upTel");
	static String URL_CS = String.format(URL_BASE, "u_getCs");

	static {
		//防止单机版调用
		if (FHUnit.FHActivity != null) {
			// Bound to the main looper, so handleMessage runs on the UI thread. It reads the
			// request index from arg1 and hands it to startThread, which performs the network work
			// on threads it creates rather than on the UI thread.
			handler = new Handler(FHUnit.FHActivity.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					startThread(msg.arg1);
				}
			};
		}
	}

	/**
	 * Downloads URL_DOWNURL + json on the calling thread and passes the whole body to onSuccess as
	 * raw bytes. Any exception goes to onFail with the exception's message, which can be null. It
	 * touches neither connecting, the watchdogs nor httpListener.
	 */
	static void connect(String json, FileListener listener) {// 下载txt文件用到的
		Log.v("galvovel", "FHHttp connect->" + URL_DOWNURL + json);
		URL url = null;
		java.net.HttpURLConnection urlConnection = null;
		BufferedReader brd = null;
		try {
			// 下载文件以POST方式请求
			url = new URL(URL_DOWNURL + json);
			urlConnection = (HttpURLConnection) url.openConnection();
			// 5000 ms, so 5 seconds for connecting and 5 seconds for each blocking read.
			urlConnection.setReadTimeout(5000);
			urlConnection.setConnectTimeout(5000);
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			// A POST with nothing written to the request body; only the path selects the file.
			urlConnection.setRequestMethod("POST");
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencode");
			// getInputStream sends the request and throws on an HTTP error status, so that case
			// ends in onFail. readData closes the stream itself.
			byte[] data = readData(urlConnection.getInputStream(), "UTF-8");
			// This call sits inside the try, so an exception thrown by the listener's own
			// onSuccess is caught and reported to the same listener through onFail.
			listener.onSuccess(data);
		} catch (Exception e) {
			listener.onFail(e.getMessage());
		} finally {
			// In finally so the connection is released on both the success path and the failure
			// path.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (brd != null) {
				try {
					brd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each call gets a fresh thread, so parallel downloads share no state. The listener's
	 * callbacks run on that background thread, not on the UI thread.
	 */
	public static void downFile(final String json, final FileListener listener) {
		new Thread(){
			@Override
			public void run() {
				connect(json, listener);
			}
		}.start();
	}

	/**
	 * Sets both flags before sending, then picks the transport by whether a main-looper handler
	 * exists. The result is the response body with its lines joined without newlines, or the
	 * string "500" when the send path caught an exception.
	 */
	static String httpPost(String URL, JSONObject json, int Index) {
		String out;
		connecting = true;
		neting = true;
		if (handler == null)
			out = sendDesttop(URL, json, Index);
		else
			out = sendAndroid(URL, json, Index);
		return out;
	}

	/**
	 * setURL must run first so the INDEX_REG request built afterwards targets the new root. No
	 * listener is stored in sl[INDEX_REG] here, so a timeout reports only to whatever that slot
	 * already holds and to httpListener.
	 */
	protected static void init(String zbsURL) {
		setURL(zbsURL);
		sendHandler(FHHttp.INDEX_REG);
	}

	/**
	 * Only rebuilds the ranking URLs and sends nothing. It writes fields disjoint from those
	 * setURL writes, so it can run before or after init.
	 */
	protected static void init_ZBS(String zbsURL) {
		setURL_ZBS(zbsURL);
	}

	protected static void onActivityInfo(DataListener l) {// 获取活动信息
		// The listener is stored before sendHandler runs. On the path without a handler,
		// startThread runs synchronously and the request thread may read sl[index] as soon as it
		// starts.
		sl[FHHttp.INDEX_ACTIVITYINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_ACTIVITYINFO);
	}

	protected static void onActivityInfo_Go(DataListener l) {// 获取活动信息
		sl[FHHttp.INDEX_ACTIVITYINFO_GO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_ACTIVITYINFO_GO);
	}

	protected static void onActivityVer(DataListener l) {// 获取活动开启关闭版本号
		sl[FHHttp.INDEX_ACTIVITYVER] = l;
		FHHttp.sendHandler(FHHttp.INDEX_ACTIVITYVER);
	}

	protected static void onAddRank(DataListener l) {
		sl[FHHttp.INDEX_AddRANK] = l;
		FHHttp.sendHandler(FHHttp.INDEX_AddRANK);
	}

	protected static void onBuy(DataListener l) {
		sl[FHHttp.INDEX_BUY] = l;
		FHHttp.sendHandler(FHHttp.INDEX_BUY);
	}

	protected static void onCDK(DataListener l) {// 调用CDK信息
		sl[FHHttp.INDEX_CDK] = l;
		FHHttp.sendHandler(FHHttp.INDEX_CDK);
	}

	protected static void onChange(DataListener l) {
		sl[FHHttp.INDEX_CHANGE] = l;
		FHHttp.sendHandler(FHHttp.INDEX_CHANGE);
	}

	protected static void onChangeName(DataListener l) {
		sl[FHHttp.INDEX_ChangeName] = l;
		FHHttp.sendHandler(FHHttp.INDEX_ChangeName);
	}

	/**
	 * Stores no listener, so on timeout the watchdog reports only to what sl[INDEX_CHARGE] already
	 * holds and to httpListener.
	 */
	protected static void onCharge() {// 调用充值信息
		FHHttp.sendHandler(FHHttp.INDEX_CHARGE);
	}

	protected static void onCheckMyJiang(DataListener l) {
		sl[FHHttp.INDEX_CheckMyJiang] = l;
		FHHttp.sendHandler(FHHttp.INDEX_CheckMyJiang);
	}

	protected static void onCreateJiang(DataListener l) {
		sl[FHHttp.INDEX_CreateJiang] = l;
		FHHttp.sendHandler(FHHttp.INDEX_CreateJiang);
	}

	protected static void onFeedback(DataListener l) {// 获取famedback信息
		sl[FHHttp.INDEX_FEEDBACK] = l;
		FHHttp.sendHandler(FHHttp.INDEX_FEEDBACK);
	}

	protected static void onFriendEvent(DataListener l) {
		sl[FHHttp.INDEX_FRIENDEVENT] = l;
		FHHttp.sendHandler(FHHttp.INDEX_FRIENDEVENT);
	}

	protected static void onFriendList(DataListener l) {// 获取好友信息
		sl[FHHttp.INDEX_FRIENDLIST] = l;
		FHHttp.sendHandler(FHHttp.INDEX_FRIENDLIST);
	}

	protected static void onGameUpData(DataListener l) {// 存储游戏数据
		sl[FHHttp.INDEX_GameUpData] = l;
		FHHttp.sendHandler(FHHttp.INDEX_GameUpData);
	}

	protected static void onGetChat(DataListener l) {
		sl[FHHttp.INDEX_GETCHAT] = l;
		FHHttp.sendHandler(FHHttp.INDEX_GETCHAT);
	}

	protected static void onGetCs(DataListener l) {
		sl[FHHttp.INDEX_CS] = l;
		FHHttp.sendHandler(FHHttp.INDEX_CS);
	}

	protected static void onGetESQMessage(DataListener l) {// 获取ESQ数据
		sl[FHHttp.INDEX_getESQMessage] = l;
		FHHttp.sendHandler(FHHttp.INDEX_getESQMessage);
	}

	protected static void onGetInfo(DataListener l) {// 获取玩家信息
		sl[FHHttp.INDEX_GETINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_GETINFO);
	}

	protected static void onGetJiang(DataListener l) {
		sl[FHHttp.INDEX_getJiang] = l;
		FHHttp.sendHandler(FHHttp.INDEX_getJiang);
	}

	protected static void onGetMoney(DataListener l) {
		sl[FHHttp.INDEX_GETMONEY] = l;
		FHHttp.sendHandler(FHHttp.INDEX_GETMONEY);
	}

	protected static void onGetSuperBox(DataListener l) {// 获取超级宝箱信息
		sl[FHHttp.INDEX_SUPERBOX] = l;
		FHHttp.sendHandler(FHHttp.INDEX_SUPERBOX);
	}

	protected static void onHeroTeam(DataListener l) {// 获取英雄连信息
		sl[FHHttp.INDEX_HeroTeam] = l;
		FHHttp.sendHandler(FHHttp.INDEX_HeroTeam);
	}

	protected static void onHistoryRank(DataListener l) {
		sl[FHHttp.INDEX_historyRank] = l;
		FHHttp.sendHandler(FHHttp.INDEX_historyRank);
	}

	protected static void onHonourChange(DataListener l) {
		sl[FHHttp.INDEX_HONOURCHANGE] = l;
		FHHttp.sendHandler(FHHttp.INDEX_HONOURCHANGE);
	}

	protected static void onIconInfo(DataListener l) {
		sl[FHHttp.INDEX_ICONINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_ICONINFO);
	}

	protected static void onLogin(DataListener l) {
		sl[FHHttp.INDEX_LOGIN] = l;
		FHHttp.sendHandler(FHHttp.INDEX_LOGIN);
	}

	protected static void onMailGet(DataListener l) {// 或许邮件物品
		sl[FHHttp.INDEX_MAILGET] = l;
		FHHttp.sendHandler(FHHttp.INDEX_MAILGET);
	}

	protected static void onMailList(DataListener l) {// 或许当前邮件
		sl[FHHttp.INDEX_MAILLIST] = l;
		FHHttp.sendHandler(FHHttp.INDEX_MAILLIST);
	}

	/**
	 * Like onCharge, it sends without touching sl[INDEX_MISSON].
	 */
	protected static void onMisson() {
		FHHttp.sendHandler(FHHttp.INDEX_MISSON);
	}

	protected static void onMyRank(DataListener l) {
		sl[FHHttp.INDEX_MyRank] = l;
		FHHttp.sendHandler(FHHttp.INDEX_MyRank);
	}

	protected static void onNoticeInfo(DataListener l) {// 获取公告信息
		sl[FHHttp.INDEX_NOTICEINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_NOTICEINFO);
	}

	protected static void onPlayerInfo(DataListener l) {// 存储玩家信息
		sl[FHHttp.INDEX_PLAYERINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_PLAYERINFO);
	}

	/**
	 * Sends without touching sl[INDEX_PURCHASEANDREWARD], so any listener already in that slot is
	 * the one a timeout reaches.
	 */
	protected static void onPurchaseAndReward() {
		FHHttp.sendHandler(FHHttp.INDEX_PURCHASEANDREWARD);
	}

	protected static void onReline(DataListener l) {
		sl[FHHttp.INDEX_RELINE] = l;
		FHHttp.sendHandler(FHHttp.INDEX_RELINE);
	}

	protected static void onSaveMessage(DataListener l) {// 存储ESQ数据
		sl[FHHttp.INDEX_saveESQMessage] = l;
		FHHttp.sendHandler(FHHttp.INDEX_saveESQMessage);
	}

	protected static void onTaskChange(DataListener l) {
		sl[FHHttp.INDEX_TASKCHANGE] = l;
		FHHttp.sendHandler(FHHttp.INDEX_TASKCHANGE);
	}

	protected static void onTaskGet(DataListener l) {
		sl[FHHttp.INDEX_TASKGET] = l;
		FHHttp.sendHandler(FHHttp.INDEX_TASKGET);
	}

	protected static void onTopList(DataListener l) {// 调用topList信息
		sl[FHHttp.INDEX_TOPLIST] = l;
		FHHttp.sendHandler(FHHttp.INDEX_TOPLIST);
	}

	protected static void onUpChat(DataListener l) {
		sl[FHHttp.INDEX_UPCHAT] = l;
		FHHttp.sendHandler(FHHttp.INDEX_UPCHAT);
	}

	protected static void onUpTel(DataListener l) {
		sl[FHHttp.INDEX_upTel] = l;
		FHHttp.sendHandler(FHHttp.INDEX_upTel);
	}

	protected static void onUpdateInfo(DataListener l) {// 更新信息
		sl[FHHttp.INDEX_UPDATEINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_UPDATEINFO);
	}

	protected static void onUploadScore(DataListener l) {// 活动上传信息
		sl[FHHttp.INDEX_UPLOADSCORE] = l;
		FHHttp.sendHandler(FHHttp.INDEX_UPLOADSCORE);
	}

	protected static void onUsePro(DataListener l) {
		sl[FHHttp.INDEX_USEPRO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_USEPRO);
	}

	protected static void onUserInfo(DataListener l) {// 获取详细信息
		sl[FHHttp.INDEX_USERINFO] = l;
		FHHttp.sendHandler(FHHttp.INDEX_USERINFO);
	}

	/**
	 * Copies the stream in chunks of up to 1024 bytes until read returns -1, and returns the bytes
	 * undecoded. An empty stream yields a zero-length array. Both streams are closed before
	 * returning, so the caller must not reuse is.
	 */
	private static byte[] readData(InputStream is, String charset)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); // 绑定输出流
		byte buff[] = new byte[1024];
		int len = 0;
		while ((len = is.read(buff)) != -1) { // 读取输入流中的数据
			baos.write(buff, 0, len);
		}
		byte content[] = baos.toByteArray();
		baos.close();
		is.close();
		return content;
	}

	/**
	 * Sends one form field named "json" whose value is the JSON text, or an empty string when json
	 * is null. The field is URL-encoded as UTF-8, so {"a":1} goes out as json=%7B%22a%22%3A1%7D.
	 * Only an exception produces "500"; the body of any HTTP status, error pages included, is
	 * returned as the result.
	 */
	private static String sendAndroid(String URL, JSONObject json, int Index) {
		String outPut = "";
		String jsonOut = "";
		HttpClient httpClient = null;
		HttpPost httpPost = null;
		List<NameValuePair> params = null;
		BufferedReader br = null;
		try {
			if (json != null) {
				jsonOut = json.toString();
			}
			// A new client for every request, so no connection is reused between calls.
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost();
			URI uri = new URI(URL);
			httpPost.setURI(uri);
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("json", jsonOut));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			// Decoded as UTF-8. readLine drops line breaks, so a two-line body "a\nb" comes back
			// as "ab".
			br = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent(), "utf-8"));
			StringBuffer sb = new StringBuffer("");
			String s = null;
			while ((s = br.readLine()) != null) {
				sb.append(s);
			}
			outPut = sb.toString();
		} catch (Exception e) {
			// The failure marker that the request threads compare against, for example
			// sendCheckMyJiang's equals check.
			outPut = "500";
			Log.v("galvovel", "FHHttp-> 连接错误..." + e.getMessage());
			// Called from the request thread, so the listener must not touch UI state directly.
			if (httpListener != null) {
				httpListener.onFail(e.getMessage());
			}
		} finally {
			try {
				if (br != null) {
					br.close();
					neting = false;
					br = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs after both the success path and the failure path. Interrupting the watchdog while
		// it still sleeps makes it return silently, so no timeout follows a finished request. If
		// 15 seconds have already passed, the watchdog has already reported and cleared the
		// listener slot.
		connecting = false;
		stopTimeOutThread(Index);
		// A reference comparison. It is false only when outPut is the "500" literal assigned in
		// the catch, which keeps onFail and onCom exclusive for one request.
		if (httpListener != null && outPut != "500") {
			httpListener.onCom();
		}
		return outPut;
	}

	/**
	 * Set by httpPost and cleared in the finally blocks of the send methods.
	 */
	protected static boolean neting = false;

	/**
	 * Has the same contract as sendAndroid, over HttpURLConnection. The body is written as "json="
	 * followed by the raw JSON text without URL encoding, through a PrintWriter in the platform
	 * default charset. Only the connect time is limited; reads are bounded by the 15 second
	 * watchdog, which reports a failure but does not close the stream.
	 */
	private static String sendDesttop(String URL, JSONObject json, int Index) {
		Log.v("galvovel", "sendDesttop URL--->" + URL);
		PrintWriter out = null;
		BufferedReader in = null;
		URL realUrl;
		String result = "";
		try {
			String jsonOut = "";
			if (json != null) {
				jsonOut = json.toString();
				Log.v("galvovel ", "joson--->" + jsonOut);
			}
			realUrl = new URL(URL);
			HttpURLConnection connect = (HttpURLConnection) realUrl
					.openConnection();
			connect.setRequestProperty("accept", "*/*");
			connect.setRequestProperty("connection", "Keep-Alive");
			connect.setRequestProperty("contentType", "utf-8");
			connect.setRequestMethod("POST");
			// The argument is a chunk length of 15000 bytes, not a time. It makes the body go out
			// chunked, without a Content-Length header.
			connect.setChunkedStreamingMode(15*1000);
			connect.setConnectTimeout(5 * 1000);
			connect.setDoOutput(true);
			connect.setDoInput(true);
			out = new PrintWriter(connect.getOutputStream());
			// For example, a payload {"id":1} is sent as the literal body json={"id":1}, and an
			// absent payload as just json=.
			out.print("json=" + jsonOut);
			out.flush(); // 刷新流
			in = new BufferedReader(new InputStreamReader(
					connect.getInputStream(), "utf-8"));
			String line; // 循环输出，拼成字符串
			while ((line = in.readLine()) != null) {
				// Lines are concatenated without separators, the same as in sendAndroid.
				result += line;
			}

		} catch (Exception e) {
			result = "500";
			Log.v("galvovel", "FHHttp-> 连接错误..." + e.getMessage());
			if (httpListener != null) {
				httpListener.onFail(e.getMessage());
			}
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				neting = false;
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		connecting = false;
		stopTimeOutThread(Index);
		if (httpListener != null && result != "500") {
			httpListener.onCom();
		}
		return result;
	}

	/**
	 * With a handler, it only queues the index and returns, and startThread runs later on the UI
	 * thread. Without one, the watchdog and request thread are already started before this
	 * returns. onStart is called on the caller's thread in both cases.
	 */
	private static void sendHandler(int Index) {
		if (handler != null) {
			Message message = handler.obtainMessage();
			message.arg1 = Index;
			handler.sendMessage(message);
		} else {
			FHHttp.startThread(Index);
		}
		if (httpListener != null) {
			httpListener.onStart();
		}
	}

	/**
	 * The argument is a server root without a trailing slash. For a root R, the template becomes R
	 * + "/feiji2/user/%s.do" and the login URL becomes R + "/feiji2/user/denglu.do". It does not
	 * touch the ranking URLs.
	 */
	private static void setURL(String URL) {
		URL_BASE = URL + "/" + ProjectName + "/user/%s.do";
		URL_DOWNURL = URL + "/" + ProjectName + "/";
		URL_REG = String.format(URL_BASE, "addMachine");
		URL_BASEDATA = String.format(URL_BASE, "syncData");
		URL_PURCHASEANDREWARD = String.format(URL_BASE, "saveResource");
		URL_CHARGE = String.format(URL_BASE, "buy");
		URL_MISSON = String.format(URL_BASE, "node");
		URL_FRIENDLIST = String.format(URL_BASE, "friend");
		URL_FRIENDEVENT = String.format(URL_BASE, "friendEvent");
		URL_MAILLIST = String.format(URL_BASE, "mailList");
		URL_MAILGet = String.format(URL_BASE, "getMail");
		URL_FEEDBACK = String.format(URL_BASE, "suggest");
		URL_CDK = String.format(URL_BASE, "u_useCdKey");
		URL_USERINFO = String.format(URL_BASE, "detail");
		URL_NOTICEINFO = String.format(URL_BASE, "u_getNotice");
		URL_ACTIVITYVER = String.format(URL_BASE, "u_getActivityVer");
		URL_ACTIVITYINFO = String.format(URL_BASE, "u_getActivity");
		URL_UPDATEINFO = String.format(URL_BASE, "verFiles");
		URL_PLAYERINFO = String.format(URL_BASE, "saveUser");
		URL_GETINFO = String.format(URL_BASE, "getUser");
		URL_ICONINFO = String.format(URL_BASE, "getIcon");
		URL_AddRANK = String.format(URL_BASE, "upStarLv");
		URL_CHANGE = String.format(URL_BASE, "upStarIndex");
		URL_LOGIN = String.format(URL_BASE, "denglu");
		URL_TASKCHANGE = String.format(URL_BASE, "upTaskSta");
		URL_TASKGET = String.format(URL_BASE, "getTaskCon");
		URL_HONOURCHANGE = String.format(URL_BASE, "upHonour");
		URL_GETMONEY = String.format(URL_BASE, "getMoney");
		URL_USEPRO = String.format(URL_BASE, "usePro");
		URL_UPCHAT = String.format(URL_BASE, "upChat");
		URL_GETCHAT = String.format(URL_BASE, "getChat");
		URL_BUY = String.format(URL_BASE, "buyMoney");
		URL_RELINE = String.format(URL_BASE, "reline");
		URL_ChangeName = String.format(URL_BASE, "u_updateName");
		URL_GameUpData = String.format(URL_BASE, "u_updateGamedata");
		URL_HeroTeam = String.format(URL_BASE, "u_getlian");
		URL_CreateJiang = String.format(URL_BASE, "u_createJiang");
		URL_getJiang = String.format(URL_BASE, "u_getJiang");
		URL_getESQMessage = String.format(URL_BASE, "u_getMessage");
		URL_getSaveMessage = String.format(URL_BASE, "u_saveMessage");
		URL_SUPERBOX = String.format(URL_BASE, "u_updateBoxDate");
		URL_CS = String.format(URL_BASE, "u_getCs");
	}

	/**
	 * With root R, the top list becomes R + "/zbRank/user/u_topRank.do". Only the seven ranking
	 * fields are rebuilt.
	 */
	private static void setURL_ZBS(String URL) {
		URL_BASE_ZhengBaSai = URL + "/" + "zbRank" + "/user/%s.do";
		URL_TOPLIST = String.format(URL_BASE_ZhengBaSai, "u_topRank");
		URL_MyRank = String.format(URL_BASE_ZhengBaSai, "u_myRank");
		URL_UPLOADSCORE = String.format(URL_BASE_ZhengBaSai, "u_upSorce");
		URL_historyRank = String.format(URL_BASE_ZhengBaSai, "u_historyRank");
		URL_CheckMyJiang = String.format(URL_BASE_ZhengBaSai,
				"u_checkMyJiang");
		URL_ACTIVITYINFO_GO = String.format(URL_BASE_ZhengBaSai,
				"u_getGroupO");
		URL_upTel = String.format(URL_BASE_ZhengBaSai, "u_upTel");
	}

	static void startThread(int Index) {
		// A previous watchdog for the same index is cancelled first, so sending again restarts the
		// 15 second window instead of letting the older timer fire against the new request.
		if (threadTimeOut[Index] != null) {
			threadTimeOut[Index].interrupt();
		}
		threadTimeOut[Index] = new Thread() {
			@Override
			public void run() {

				try {
					// 15 * 1000 ms is 15 seconds. Reaching the next line means no
					// stopTimeOutThread for this index arrived in that time.
					sleep(15 * 1000);
					// Reports the timeout as onFail with an empty message and empties the slot. A
					// late answer then finds null, so reportFail and sendCheckMyJiang stay silent
					// and the listener does not get a second callback.
					if (sl[Index] != null) {
						sl[Index].onFail("");
						sl[Index] = null;
					}
					// Also fails and clears the global listener, which affects every other request
					// in flight.
					if (httpListener != null) {
						httpListener.onFail("");
						httpListener = null;
					}
				} catch (Exception e) {
					Log.v("forhero", "FHHAttp---> connect error you are...");
					// Interrupted: the request has ended and is handing on its answer.
					return;
				}
				// Interrupts the request thread last started for any index and forgets it.
				// Interrupting does not by itself close a blocking socket read.
				if (thread != null) {
					thread.interrupt();
				}
				if (thread != null) {
					thread = null;
				}
				// Cleared here because the abandoned request may never reach the end of its send
				// method.
				connecting = false;
				interrupt();
			}
		};
		threadTimeOut[Index].start();

		// Each case creates a new Thread. For cases written as new Thread(sendX), the static sendX
		// object is only used as a Runnable: its run() executes on the new thread and sendX itself
		// is never started, so it can serve any number of requests.
		switch (Index) {

		case INDEX_REG:
			thread = new FHHttp$48();
			break;
		case INDEX_BASEDATA:
			thread = new FHHttp$46();
			break;
		case INDEX_PURCHASEANDREWARD:
			thread = new FHHttp$45();
			break;
		case INDEX_CHARGE:
			thread = new FHHttp$44();
			break;
		case INDEX_MISSON:
			thread = new FHHttp$43();
			break;
		case INDEX_FRIENDLIST:
			thread = new FHHttp$42();
			break;
		case INDEX_FRIENDEVENT:
			thread = new FHHttp$41();
			break;
		case INDEX_MAILLIST:
			thread = new FHHttp$40();
			break;
		case INDEX_MAILGET:
			thread = new FHHttp$39();
			break;
		case INDEX_FEEDBACK:
			thread = new FHHttp$38();
			break;
		case INDEX_CDK:
			thread = new FHHttp$37();
			break;
		case INDEX_TOPLIST:
			thread = new FHHttp$35();
			break;
		case INDEX_USERINFO:
			thread = new FHHttp$34();
			break;
		case INDEX_NOTICEINFO:
			thread = new FHHttp$33();
			break;
		case INDEX_UPLOADSCORE:
			thread = new FHHttp$23();
			break;
		case INDEX_ACTIVITYINFO:
			thread = new FHHttp$21();
			break;
		case INDEX_UPDATEINFO:
			thread = new Thread(sendUpdateInfo);
			break;
		case INDEX_PLAYERINFO:
			thread = new Thread(sendPlayerInfo);
			break;
		case INDEX_GETINFO:
			thread = new Thread(sendGetInfo);
			break;
		case INDEX_ICONINFO:
			thread = new Thread(sendIconInfo);
			break;
		case INDEX_AddRANK:
			thread = new Thread(sendAddRank);
			break;
		case INDEX_CHANGE:
			thread = new Thread(sendChange);
			break;
		case INDEX_LOGIN:
			thread = new Thread(sendLogin);
			break;
		case INDEX_TASKCHANGE:
			thread = new Thread(sendTaskChange);
			break;
		case INDEX_TASKGET:
			thread = new Thread(sendTaskGet);
			break;
		case INDEX_HONOURCHANGE:
			thread = new Thread(sendHonourChange);
			break;
		case INDEX_GETMONEY:
			thread = new Thread(sendGetMoney);
			break;
		case INDEX_USEPRO:
			thread = new FHHttp$9();
			break;
		case INDEX_UPCHAT:
			thread = new FHHttp$8();
			break;
		case INDEX_GETCHAT:
			thread = new FHHttp$7();
			break;
		case INDEX_BUY:
			thread = new FHHttp$6();
			break;
		case INDEX_RELINE:
			thread = new FHHttp$5();
			break;
		case INDEX_ACTIVITYINFO_GO:
			thread = new FHHttp$22();
			break;
		case INDEX_ChangeName:
			thread = new FHHttp$24();
			break;
		case INDEX_MyRank:
			thread = new FHHttp$36();
			break;
		case INDEX_GameUpData:
			thread = new FHHttp$47();
			break;
		case INDEX_HeroTeam:
			thread = new FHHttp$25();
			break;
		case INDEX_CreateJiang:
			thread = new FHHttp$32();
			break;
		case INDEX_getJiang:
			thread = new FHHttp$26();
			break;
		case INDEX_CS:
			thread = new FHHttp$2();
			break;
		case INDEX_getESQMessage:
			thread = new Thread(sendGetESQMessage);
			break;
		case INDEX_saveESQMessage:
			thread = new FHHttp$28();
			break;
		case INDEX_historyRank:
			thread = new FHHttp$31();
			break;
		case INDEX_CheckMyJiang:
			thread = new Thread(sendCheckMyJiang);
			break;
		case INDEX_upTel:
			thread = new FHHttp$29();
			break;
		case INDEX_ACTIVITYVER:
			thread = new FHHttp$4();
			break;
		case INDEX_SUPERBOX:
			thread = new Thread(sendSuperBox);
			break;
		}
		// Started after the watchdog so the 15 second window covers the whole request.
		thread.start();
	}

	/**
	 * Each send thread is a single static instance reused for its index and posts with a null
	 * payload. startThread runs them only for the indices that have no FHHttp$N sender.
	 */
	private static Thread sendCs = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_CS, null, FHHttp.INDEX_CS);
		}
	};

	private static Thread sendSuperBox = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_SUPERBOX, null, FHHttp.INDEX_SUPERBOX);
		}
	};

	private static Thread sendActivityVer = new Thread() {// 获取活动开启关闭版本号
		public void run() {
			FHHttp.httpPost(URL_ACTIVITYVER, null, FHHttp.INDEX_ACTIVITYVER);
		}
	};

	private static Thread sendReline = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_RELINE, null, FHHttp.INDEX_RELINE);
		}
	};

	private static Thread sendBuy = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_BUY, null, FHHttp.INDEX_BUY);
		}
	};

	private static Thread sendGetChat = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_GETCHAT, null, FHHttp.INDEX_GETCHAT);
		}
	};

	private static Thread sendUpChat = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_UPCHAT, null, FHHttp.INDEX_UPCHAT);
		}
	};

	private static Thread sendUsePro = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_USEPRO, null, FHHttp.INDEX_USEPRO);
		}
	};

	private static Thread sendGetMoney = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_GETMONEY, null, FHHttp.INDEX_GETMONEY);
		}
	};

	private static Thread sendHonourChange = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_HONOURCHANGE, null, FHHttp.INDEX_HONOURCHANGE);
		}
	};

	private static Thread sendTaskGet = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_TASKGET, null, FHHttp.INDEX_TASKGET);
		}
	};

	private static Thread sendTaskChange = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_TASKCHANGE, null, FHHttp.INDEX_TASKCHANGE);
		}
	};

	private static Thread sendLogin = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_LOGIN, null, FHHttp.INDEX_LOGIN);
		}
	};

	private static Thread sendChange = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_CHANGE, null, FHHttp.INDEX_CHANGE);
		}
	};

	private static Thread sendAddRank = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_AddRANK, null, FHHttp.INDEX_AddRANK);
		}
	};

	private static Thread sendIconInfo = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_ICONINFO, null, FHHttp.INDEX_ICONINFO);
		}
	};

	private static Thread sendGetInfo = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_GETINFO, null, FHHttp.INDEX_GETINFO);
		}
	};

	private static Thread sendPlayerInfo = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_PLAYERINFO, null, FHHttp.INDEX_PLAYERINFO);
		}
	};

	private static Thread sendUpdateInfo = new Thread() {// 获取更新信息
		public void run() {
			FHHttp.httpPost(URL_UPDATEINFO, null, FHHttp.INDEX_UPDATEINFO);
		}
	};

	private static Thread sendActivityInfo = new Thread() {// 获取活动信息
		public void run() {
			FHHttp.httpPost(URL_ACTIVITYINFO, null, FHHttp.INDEX_ACTIVITYINFO);
		}
	};

	private static Thread sendActivityInfo_Go = new Thread() {// 获取活动信息
		public void run() {
			FHHttp.httpPost(URL_ACTIVITYINFO_GO, null,
					FHHttp.INDEX_ACTIVITYINFO_GO);
		}
	};

	private static Thread sendUploadScore = new Thread() {// 活动上传分数
		public void run() {
			FHHttp.httpPost(URL_UPLOADSCORE, null, FHHttp.INDEX_UPLOADSCORE);
		}
	};

	private static Thread sendChangeName = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_ChangeName, null, FHHttp.INDEX_ChangeName);
		}
	};

	private static Thread sendHeroTeam = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_HeroTeam, null, FHHttp.INDEX_HeroTeam);
		}
	};

	private static Thread sendGetJiang = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_getJiang, null, FHHttp.INDEX_getJiang);
		}
	};

	private static Thread sendGetESQMessage = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_getESQMessage, null, FHHttp.INDEX_getESQMessage);
		}
	};

	private static Thread sendSaveMessage = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_getSaveMessage, null, FHHttp.INDEX_saveESQMessage);
		}
	};

	private static Thread sendUpTel = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_upTel, null, FHHttp.INDEX_upTel);
		}
	};

	/**
	 * The only sender here that passes a payload. GameData.jsonCheckMyJiang is read when the
	 * thread runs, so it must be set before onCheckMyJiang is called.
	 */
	private static Thread sendCheckMyJiang = new Thread() {
		public void run() {
			String answer = FHHttp.httpPost(URL_CheckMyJiang, GameData.jsonCheckMyJiang, FHHttp.INDEX_CheckMyJiang);
			// Read after httpPost returns. If the watchdog has timed out meanwhile, the slot is
			// null and nothing more is reported, since onFail was already sent.
			DataListener l = sl[FHHttp.INDEX_CheckMyJiang];
			if (l == null) {
				return;
			}
			// A content comparison. A body is parsed with com.json.lib.JsonParser and handed to
			// onSuccess on this request thread; the "500" marker becomes onFail.
			if (!answer.equals("500")) {
				l.onSuccess(com.json.lib.JsonParser.parse(answer));
			} else {
				l.onFail("失败");
			}
		}
	};

	private static Thread sendHistoryRank = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_historyRank, null, FHHttp.INDEX_historyRank);
		}
	};

	private static Thread sendCreateJiang = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_CreateJiang, null, FHHttp.INDEX_CreateJiang);
		}
	};

	private static Thread sendNoticeInfo = new Thread() {// 获取公告信息
		public void run() {
			FHHttp.httpPost(URL_NOTICEINFO, null, FHHttp.INDEX_NOTICEINFO);
		}
	};

	private static Thread sendUserInfo = new Thread() {// 获取详细信息
		public void run() {
			FHHttp.httpPost(URL_USERINFO, null, FHHttp.INDEX_USERINFO);
		}
	};

	private static Thread sendTopList = new Thread() {// top list
		public void run() {
			FHHttp.httpPost(URL_TOPLIST, null, FHHttp.INDEX_TOPLIST);
		}
	};

	private static Thread sendMyRank = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_MyRank, null, FHHttp.INDEX_MyRank);
		}
	};

	private static Thread sendCDK = new Thread() {// cdk info
		public void run() {
			FHHttp.httpPost(URL_CDK, null, FHHttp.INDEX_CDK);
		}
	};

	private static Thread sendFeedback = new Thread() {// feedback
		public void run() {
			FHHttp.httpPost(URL_FEEDBACK, null, FHHttp.INDEX_FEEDBACK);
		}
	};

	private static Thread sendMailGet = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_MAILGet, null, FHHttp.INDEX_MAILGET);
		}
	};

	private static Thread sendMailList = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_MAILLIST, null, FHHttp.INDEX_MAILLIST);
		}
	};

	private static Thread sendFriendEvent = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_FRIENDEVENT, null, FHHttp.INDEX_FRIENDEVENT);
		}
	};

	private static Thread sendFriendList = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_FRIENDLIST, null, FHHttp.INDEX_FRIENDLIST);
		}
	};

	private static Thread sendMisson = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_MISSON, null, FHHttp.INDEX_MISSON);
		}
	};

	private static Thread sendCharge = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_CHARGE, null, FHHttp.INDEX_CHARGE);
		}
	};

	private static Thread sendPurchaseAndReward = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_PURCHASEANDREWARD, null,
					FHHttp.INDEX_PURCHASEANDREWARD);
		}
	};

	private static Thread sendBaseData = new Thread() {
		public void run() {
			FHHttp.httpPost(URL_BASEDATA, null, FHHttp.INDEX_BASEDATA);
		}
	};

	private static Thread sendGameUpData = new Thread(){
			public void run() {
				FHHttp.httpPost(URL_GameUpData, null, FHHttp.INDEX_GameUpData);
			}
		};

		
	private static Thread sendRegUser = new Thread() {// 向服务器发起请求去注册
		public void run() {
			FHHttp.httpPost(URL_REG, null, FHHttp.INDEX_REG);
		}
	};

	/**
	 * Interrupting a watchdog that is still sleeping makes it return without reporting, and
	 * interrupting one that has already finished has no effect. The catch covers an index for
	 * which startThread never created a watchdog, where the array slot is still null.
	 */
	private static void stopTimeOutThread(int index)// 关闭超时检测线程
	{
		try {
			threadTimeOut[index].interrupt();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * A request thread's failure after its answer came: reported to the listener still in the
	 * index's slot, which the watchdog empties when it has already reported a timeout.
	 */
	static void reportFail(int index) {
		// The slot is read once into a local, so a watchdog that clears it between the check and
		// the call cannot cause a NullPointerException.
		DataListener l = sl[index];
		if (l != null) {
			l.onFail("失败");
		}
	}

	/**
	 * Uses the same store-then-send order as the onX methods, for INDEX_BASEDATA.
	 */
	protected static void synbasedata(DataListener l) {
		sl[INDEX_BASEDATA] = l;
		sendHandler(INDEX_BASEDATA);
	}
}
