/*
 * Server results arrive here as JSON or status strings. Their fields are parsed with fastjson into
 * GameData and JalneTorGame statics, and list payloads replace the contents of the matching libGDX
 * Array; a MainScreen or UnlockScreenManager panel is then told to refresh, or a toast is shown.
 * Several hero-team and activity handlers branch on the static typeData, so it must hold the
 * intended mode when they run. The activity flow chains calls: setActivityVer_OK stores the server
 * version and requests activity info, and the down handlers then pick an activity of the matching
 * type and request its details.
 */
package com.jalnetor.game.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.galvovel.Log;
import com.galvovel.PhoneData;
import com.message.DialogHelper;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataLiuYan;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.DataYingxionglian;
import com.jalnetor.game.bean.Data_historyRank;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;
import app.prefs.SaveManager;

import java.util.Date;
import java.util.List;

/**
 * Receives server responses and copies their payloads into GameData and JalneTorGame statics, then
 * refreshes the panel that shows them.
 */
public class ServiceToGameData {
	/**
	 * Values other than 0, 1 and 2 make every branching handler skip its mode-specific work.
	 */
	private static int typeData = 0;// 0=常规；1=活动；2=英雄连
	static public int getTypeData() {
		return typeData;
	}
	static public void setTypeData(int typeData) {
		ServiceToGameData.typeData = typeData;
	}
	/**
	 * The list handlers call the static tranfListToArray through this shared instance.
	 */
	public static ServiceToGameData serviceToGameData = new ServiceToGameData();
	/**
	 * Set true only as the last step of setGameData, after rawDataVo is parsed and initialised;
	 * nothing here resets it.
	 */
	public static boolean isServiceUpDataGameData_finish = false ;
	/**
	 * Set true only at the end of setCsIndex, after every switch value parsed without throwing.
	 */
	public static boolean isUpDataCs  = false ;
	/**
	 * Keeps list order; a null list throws NullPointerException after the array has already been
	 * cleared.
	 */
	static public void tranfListToArray(Array array,List list){
		array.clear();
		for (Object m:list) {
			array.add(m);
		}
	}
	public void setCDK_Fail() {
		DialogHelper.ToastUtil.show("系统提示:CDK兑换失败");
	}
	/**
	 * A null result means the code is unknown. State 0 hands the accessory string to the gift
	 * panel and state 1 means already used. Other states do nothing, and fastjson's getIntValue
	 * yields 0 for a missing key.
	 */
	public void setCKD_OK(JSONObject cdkStr){
		if(cdkStr==null){
			Log.v("CDKCode", "null");
			DialogHelper.ToastUtil.show("兑换码不存在");
		}else if(cdkStr.getIntValue("state")==0){
			String accessory = cdkStr.getString("accessory");
			Log.v("CDKCode", accessory);
			MainScreen.instance.giftRedeemPanel.grantRewards(accessory);
		}else if(cdkStr.getIntValue("state")==1){
			Log.v("CDKCode", "使用过了");
			DialogHelper.ToastUtil.show("兑换码使用过了");
		}
	}
	/**
	 * Messages are walked from last to first, so dataliuyan ends up in reverse server order, and
	 * serviceMessageNewID takes the id of index 0, the last one added. Example: server [A id 9, B
	 * id 7] gives dataliuyan [B, A] and new id 9.
	 */
	public void setGetESQMessage(JSONObject messages){
		List<DataLiuYan> liuyans = JSON.parseArray(messages.getString("message"), DataLiuYan.class);
		GameData.dataliuyan.clear();
		for (int i = liuyans.size() - 1; i >= 0; i--) {
			DataLiuYan liuyan = liuyans.get(i);
			if(liuyan.type==0){
				// The length is taken before the header is prepended, so a body "hi" puts 2 in the
				// tag; types other than 0, 1 and 2 keep their text unchanged.
				liuyan.context = "*(5,2)我:*(5,"+liuyan.context.length()+")"+liuyan.context;
			}else if(liuyan.type==1){
				liuyan.context = "*(6,3)客服:*(6,"+liuyan.context.length()+")"+liuyan.context;
			}else if(liuyan.type==2){
				liuyan.context = "*(7,3)系统:*(7,"+liuyan.context.length()+")"+liuyan.context;
			}
			GameData.dataliuyan.add(liuyans.get(i));
			if (i == 0) {
				GameData.serviceMessageNewID = liuyan.id;
			}
		}
		MainScreen.instance.feedbackPanel.refresh();
	}

	/**
	 * Only "0" advances the award dialog; "1" and any other string are ignored.
	 */
	public void setUpTel(String string) {
		if(string.equals("0")){
			MainScreen.instance.awardDialog.showNextAward();
		}else if(string.equals("1")){
		}
	}

	/**
	 * Only "0" sends the feedback panel's message; other strings are ignored.
	 */
	public void setSaveMessage(String string) {
		if(string.equals("0")){
			MainScreen.instance.feedbackPanel.send();
		}else if(string.equals("1")){
		}
	}

	public void setChangeName() {
		MainScreen.instance.rankPanel.applyName();
	}

	public void setUploadScore_Fail() {
		UnlockScreenManager.instance.loseMenu.onUploadFailed();
	}
	public void setUploadScore_Fail_cheat(String str){
		UnlockScreenManager.instance.loseMenu.setUploadMessage(str);
	}
	/**
	 * Clearing first means a parse exception leaves resultScore null rather than the previous
	 * result.
	 */
	public void setUploadScore_OK(JSONObject data1) {
		GameData.resultScore = null;
		GameData.resultScore = JSON.parseObject(data1.getString("result"), ResultVO.class);
		UnlockScreenManager.instance.loseMenu.updateScoreDisplay();
	}
	

	public void setSuperBox_Buy_Fail() {
		MainScreen.instance.superGiftDialog.remove();
		DialogHelper.ToastUtil.show("购买失败");
	}

	/**
	 * Only records the date; no panel is refreshed here.
	 */
	public void setSuperBox_Buy_OK(Date date) {
		GameData.boxDate = date;	
	}

	/** 服务器个人排行 */
	public void setMyRank_Fail() {

	}

	/**
	 * Personal ranks go to dataPaihang1, and the rank panel rebuilds before flagSummonReady is
	 * cleared.
	 */
	public void setMyRank_OK(JSONObject data2) {
		List aa = JSON.parseArray(data2.getString("ranks"), DataPaihang.class);
		serviceToGameData.tranfListToArray(GameData.dataPaihang1, aa);
		MainScreen.instance.rankPanel.rebuildList();
		MainScreen.flagSummonReady = false;
	}

	/** 服务器排行榜 */
	public void setTopList_Fail() {

	}

	/**
	 * The top list goes to dataPaihang2, separate from the personal ranks, and flagRankReady is
	 * cleared.
	 */
	public void setTopList_OK(JSONObject data3) {
		List aa = JSON.parseArray(data3.getString("ranks"), DataPaihang.class);
		serviceToGameData.tranfListToArray(GameData.dataPaihang2, aa);
		MainScreen.instance.rankPanel.rebuildList();
		MainScreen.flagRankReady = false;
	}

	/** 服务器游戏UID */
	public void setGameUid(String str) {
		GameData.gameUid = str;

	}

	/** 服务器GameVer */
	public void setGameVer(String str) {
		GameData.ver = str;
	}

	/**
	 * 活动版本是否有更新
	 */
	public boolean getActivityVerIsNew() {
		// True whenever the server version differs from the local one; setActivityInfo_downOK
		// makes them equal again.
		return GameData.serviceActivityVer != GameData.activityVer? true :false;
	}
	/**
	 * Serialises the same rawDataVo that setGameData replaces.
	 */
	public String getGameData(){
		return JSON.toJSONString(JalneTorGame.rawDataVo);
	}
	/**
	 * setInitGameData runs before the tutorial step is re-shown and before the finish flag is set,
	 * so the flag never reports uninitialised data.
	 */
	public void setGameData(JSONObject data4) {
		JalneTorGame.rawDataVo = JSON.parseObject(data4.getString("object"), RawDataVO.class);
		JalneTorGame.rawDataVo.setInitGameData();
		if(MainScreen.instance.tutorialOverlay!=null){
			MainScreen.instance.tutorialOverlay.showStep(com.jalnetor.game.tutorial.TutorialOverlay.step);
		}
		isServiceUpDataGameData_finish = true ;
	}
	/**领取奖励 */
	public void setGetJiang(String string) {
		// "0" confirms the selection and "1" shows a failure toast; other strings are ignored.
		if(string.equals("0")){
			MainScreen.instance.invitePanel2.confirmSelection();
		}else if(string.equals("1")){
			DialogHelper.ToastUtil.show("领取失败!");
		}
	}
	/**创建奖励 */
	public void setCreateJiang(String string) {
		// "0" submits the code and "1" reports it invalid; other strings are ignored.
		if(string.equals("0")){
			MainScreen.instance.inviteDialog.submitCode();
		}else if(string.equals("1")){
			MainScreen.instance.inviteDialog.showInvalidCodeMessage();
		}
	}
	
	/**查看我的奖励 */
	public void setCheckMyJiang(JSONObject string) {
		// Scene 45 opens only when at least one award arrived; an empty list leaves the screen as
		// it is.
		List aa = JSON.parseArray(string.getString("award"), AwardVO.class);
		serviceToGameData.tranfListToArray(GameData.dataAwader, aa);
		if(GameData.dataAwader.size>0){
			MainScreen.instance.openScene(45);
		}
	}
	
	
	/**设置渠道 */
	public void setChannel(String string) {
		GameData.channel=string;
	}
	public void setApkVer(String string) {
	}
	public void setChaVer(String string) {
	}
	/**英雄连传递 */
	public void setHeroTeam_Fail() {
		DialogHelper.ToastUtil.show("网络连接异常，请重试。  ");
	}
	
	/**
	 * The list is replaced before the id is parsed, so a non-numeric id throws
	 * NumberFormatException with the list already updated. Mode 0 notifies the activity list, mode
	 * 2 selects its tab 1, and mode 1 refreshes nothing.
	 */
	public void setHeroTeam(JSONObject string) {
		List aa = JSON.parseArray(string.getString("lians"), DataYingxionglian.class);
        serviceToGameData.tranfListToArray(GameData.dataYingxionglian, aa);
        GameData.id = Long.parseLong((String)JSON.parseObject(string.getString("id"), String.class));
        /****** 活动  */
        if(ServiceToGameData.getTypeData()==0){
        	MainScreen.instance.activityListPanel.notifyListener();
        	MainScreen.instance.invitePanel2.refreshList();
        }else if(ServiceToGameData.getTypeData()==2){
	        MainScreen.instance.activityListPanel.onTabSelected(1);
	        MainScreen.instance.invitePanel2.refreshList();
        }
        
	}
	/**历史排行 */
	public void setHistoryRank(JSONObject string) {

		// setRanks runs on each entry after the copy, before the rank panel rebuilds.
		List aa = JSON.parseArray(string.getString("ranks"), Data_historyRank.class);
		serviceToGameData.tranfListToArray(GameData.dataHistoryRank, aa);
		for(Data_historyRank rank:GameData.dataHistoryRank){
			rank.setRanks();
		}
		MainScreen.instance.rankPanel.rebuildList();
		MainScreen.flagMailReady = false;
	}
	
	//活动信息_fail活动信号
	/**活动信息_fail活动信号 */
	public void setActivityInfo_noDownOK(){
		// Same dispatch as setActivityInfo_downOK, but activityVer is left unchanged. Mode 0
		// enters the hall stage, mode 1 requests details of the first type-0 activity, and mode 2
		// requests hero-team data if a type-1 activity exists.
		if(ServiceToGameData.getTypeData()==0){
			MainScreen.instance.bottomMenu.enterStage();
			MainScreen.canEnterHall = false;
		}else if(ServiceToGameData.getTypeData()==1){
				SV_Huodong sv_huodong1 = null ;
				for (int i = 0; i < GameData.sv_huodong.size; i++) {
					if(GameData.sv_huodong.get(i).getType()==0){
						sv_huodong1 = GameData.sv_huodong.get(i);
						break;
					}
				}if(sv_huodong1!=null){
					// Sends the power of the currently selected plane, GameData.dataFeiji at index
					// feijiID, along with the activity id.
					JalneTorGame.statisticsService.onActivityInfo_Go(GameData.dataFeiji.get(GameData.feijiID).getPower(),sv_huodong1.getId());
				}else{
					DialogHelper.ToastUtil.show("没有对应活动内容");
				}
		} else if(ServiceToGameData.getTypeData()==2){
			/**服务 服务活动  英雄连信息  */
				SV_Huodong sv_huodong1 = null ;
				for (int i = 0; i < GameData.sv_huodong.size; i++) {
					if(GameData.sv_huodong.get(i).getType()==1){
						sv_huodong1 = GameData.sv_huodong.get(i);
						break;
					}
				}if(sv_huodong1!=null){
					// intValue keeps only the low 32 bits of the long id: 4294967297 (2^32 + 1)
					// becomes 1.
					JalneTorGame.statisticsService.onHeroTeam(new Long(GameData.id).intValue());
				}else{
					DialogHelper.ToastUtil.show("没有对应活动内容");
				}
		}
	}
	/**
	 * Only stores the list; the version handlers search it later by type.
	 */
	public void setActivityInfo_List(JSONObject string) {
		List aa = JSON.parseArray(string.getString("activitys"), SV_Huodong.class);
		serviceToGameData.tranfListToArray(GameData.sv_huodong, aa);
	}
	//活动信息_ok活动信号
	/**活动信息_ok活动信号 */
	public void setActivityInfo_downOK(){
		if(ServiceToGameData.getTypeData()==0){
			MainScreen.instance.bottomMenu.enterStage();
			MainScreen.canEnterHall = false;
		}else if(ServiceToGameData.getTypeData()==1){
			SV_Huodong sv_huodong1 = null ;
			for (int i = 0; i < GameData.sv_huodong.size; i++) {
				if(GameData.sv_huodong.get(i).getType()==0){
					sv_huodong1 = GameData.sv_huodong.get(i);
					break;
				}
			}
			// With no type-0 activity in sv_huodong, a toast is shown instead of a request.
			if(sv_huodong1!=null){
				JalneTorGame.statisticsService.onActivityInfo_Go(GameData.dataFeiji.get(GameData.feijiID).getPower(),sv_huodong1.getId());
			}else{
				DialogHelper.ToastUtil.show("没有对应活动内容");
			}
		}else if(ServiceToGameData.getTypeData()==2){
			/**服务 服务活动  英雄连信息  */
				SV_Huodong sv_huodong1 = null ;
				for (int i = 0; i < GameData.sv_huodong.size; i++) {
					if(GameData.sv_huodong.get(i).getType()==1){
						sv_huodong1 = GameData.sv_huodong.get(i);
						break;
					}
				}
				if(sv_huodong1!=null){
					JalneTorGame.statisticsService.onHeroTeam(new Long(GameData.id).intValue());
				}else{
					DialogHelper.ToastUtil.show("没有对应活动内容");
				}
		}
		// Runs for every mode, so getActivityVerIsNew returns false until a different server
		// version arrives.
		GameData.activityVer = GameData.serviceActivityVer;
	}
	public void setActivityInfo_Go_Fail(){
		DialogHelper.ToastUtil.show("网络连接异常，请重试。  ");
	}
	/**
	 * Mode 0 notifies the list, mode 1 selects tab 0, and mode 2 does nothing.
	 */
	public void setActivityInfo_Go_DownOK(){
		if(ServiceToGameData.getTypeData()==0){
        	MainScreen.instance.activityListPanel.notifyListener();
        }else if(ServiceToGameData.getTypeData()==1){
        	MainScreen.instance.activityListPanel.onTabSelected(0);
        }
	}
	public void setActivityInfo_Go_Array(JSONObject string){
		GameData.sv_huodong_go = JSON.parseObject(string.getString("group"), SV_HuoDong_Go.class);
		// The rule file name from the server is always replaced by "rule1.txt".
		GameData.sv_huodong_go.setRule("rule1.txt");
	}
	public void loadNoticePic(final String[] res_url,String[] res_name){
		MainScreen.instance.noticePanel.setNoticeItems(res_url, res_name);
	}
	/**
	 * Returns the names from res with no file under local "Caltara2/", i.e. those still to
	 * download.
	 */
	public Array getNoticePic(String[] res){
		Array unCacheUrl = new Array();
		for (int j = 0; j < res.length; j++) {
			// The check uses the same "Caltara2/" local folder that the _Loading getters prefix;
			// an empty res gives an empty Array.
			if (!Gdx.files.local("Caltara2/"+res[j]).exists()) {//未缓存
				unCacheUrl.add(res[j]);
		    }
		}
		return unCacheUrl;
	}
	
	public Array getSV_HuoDong(){
		return GameData.sv_huodong;
	}
	
	public String getSV_huoDong_Go_PIC(){
		return GameData.sv_huodong_go.getPic();
	}
	/**
	 * The same name as getSV_huoDong_Go_PIC, placed under the local "Caltara2/" folder.
	 */
	public String getSV_huoDong_Go_PIC_Loading(){
		return "Caltara2/"+GameData.sv_huodong_go.getPic();
	}
	public String getSV_huoDong_Go_RULE(){
		return GameData.sv_huodong_go.getRule();
	}
	public String getSV_huoDong_Go_RULE_Loading(){
		return "Caltara2/"+GameData.sv_huodong_go.getRule();
	}
	
	/**
	 * Stores the server activity version and immediately requests activity info with it and the
	 * channel and version fields.
	 */
	public void setActivityVer_OK(JSONObject string) {
		GameData.serviceActivityVer = JSON.parseObject(string.getString("ver"), Integer.class);
		JalneTorGame.statisticsService.onActivityInfo(GameData.serviceActivityVer,GameData.channel,GameData.apkVer,GameData.chaVer);
	}

	/**
	 * The failure is reported only in mode 1; the other modes stay silent.
	 */
	public void setActivityVer_Fail() {
		if(ServiceToGameData.getTypeData()==1){
			DialogHelper.ToastUtil.show("当前网络异常");
		}
	}

	public void setGongGao_OK(JSONObject string) {
		
		// Only the first notice's text is shown; a null or empty list shows the default notice.
		List aa = JSON.parseArray(string.getString("notices"), Notice.class);
		if(aa!=null&&aa.size()!=0){
			GameData.st_GongGao = ((Notice) aa.get(0)).getContext();
			MainScreen.instance.noticePanel.setNoticeText(GameData.st_GongGao);
		}else{
			MainScreen.instance.noticePanel.showDefaultNotice();
		}
		
	}
	
	public void setGongGao_Fail() {
	}

	
	/**
	 * switchStr needs at least 28 comma-separated integers read by position. Too few throws
	 * ArrayIndexOutOfBoundsException and a non-integer throws NumberFormatException, either one
	 * leaving earlier fields already assigned and isUpDataCs false. goumaiType, planeBox,
	 * ZhuangBeiBox, buyTiliType and zhuangbeiType are overwritten with constants right after
	 * parsing, so the server value only has to parse.
	 */
	public void setCsIndex(int switchTwo, String switchStr , String loopCount){
		JalneTorGame.isDrawRMB = switchTwo == 1 ; 
		
		String [] arr = switchStr.split(",");
		JalneTorGame.openDuanxin = Integer.parseInt(arr[0]);
		JalneTorGame.openWeixin = Integer.parseInt(arr[1]);
		JalneTorGame.openZhifubao = Integer.parseInt(arr[2]);
		JalneTorGame.close15 = Integer.parseInt(arr[3]);
		JalneTorGame.yijianzhuangbei0 = Integer.parseInt(arr[4]);
		JalneTorGame.yijianzhuangbei1 = Integer.parseInt(arr[5]);
		JalneTorGame.yijianzhuangbei2 = Integer.parseInt(arr[6]);
		JalneTorGame.yijianzhuangbei3 = Integer.parseInt(arr[7]);
		JalneTorGame.isNewLife_tryon = Integer.parseInt(arr[8]);
		// Carrier 2 or 3 forces isNewLife_tryon to 0 whatever arr[8] held.
		if(PhoneData.carrier==3||PhoneData.carrier==2){
			JalneTorGame.isNewLife_tryon = 0 ;
		}
		JalneTorGame.goumaifeiji = Integer.parseInt(arr[9]);
		
		JalneTorGame.zhanlipinVip = Integer.parseInt(arr[10]);
		JalneTorGame.closeZiyuan = Integer.parseInt(arr[11]);
		JalneTorGame.tryOnItem = Integer.parseInt(arr[12]);
		JalneTorGame.tryOnPlane = Integer.parseInt(arr[13]);
		JalneTorGame.guanqiaInfo = Integer.parseInt(arr[14]);
		
		JalneTorGame.zhandoulibuzu=Integer.parseInt(arr[15]);
		JalneTorGame.zhandoushibai=Integer.parseInt(arr[16]);
		JalneTorGame.diyuzhandouli=Integer.parseInt(arr[17]);
		JalneTorGame.gameWinZhanlipinOpen=Integer.parseInt(arr[18]);
		JalneTorGame.gameNewLifeVipMenuShowOrSDK=Integer.parseInt(arr[19]);
		
		JalneTorGame.goumaiType=Integer.parseInt(arr[20]);
		JalneTorGame.goumaiType=0;
		JalneTorGame.planeBox=Integer.parseInt(arr[21]);
		JalneTorGame.planeBox=0;
		JalneTorGame.ZhuangBeiBox=Integer.parseInt(arr[22]);
		JalneTorGame.ZhuangBeiBox=0;
		JalneTorGame.FanLiBox=Integer.parseInt(arr[23]);
		
		JalneTorGame.buyTiliType=Integer.parseInt(arr[24]);
		JalneTorGame.buyTiliType=1;
		JalneTorGame.newLifeType=Integer.parseInt(arr[25]);
		JalneTorGame.zhuangbeiType=Integer.parseInt(arr[26]);
		JalneTorGame.zhuangbeiType=1;
		JalneTorGame.mishuOpen=Integer.parseInt(arr[27]);
		
		// A null or empty loopCount leaves the loop fields unchanged; otherwise six values are
		// needed, with index 3 parsed as a float.
		if(loopCount==null||loopCount.equals("")){
			System.err.println("stfhcs =null");
		}else{
			String []loopCountArr=loopCount.split(",");
			JalneTorGame. newLifeCount=Integer.parseInt(loopCountArr[0]);
			JalneTorGame. loopData_s=Integer.parseInt(loopCountArr[1]);
			JalneTorGame.loopData_l=Integer.parseInt(loopCountArr[2]);
			JalneTorGame.loopData_addbuff=Float.parseFloat(loopCountArr[3]);
			JalneTorGame.loopData_count=Integer.parseInt(loopCountArr[4]);
			JalneTorGame.loopData_init=Integer.parseInt(loopCountArr[5]);
		}
		System.err.println("cs--downOver");
		isUpDataCs = true;
		// Saving comes last, so switches are stored only after every field has been applied.
		SaveManager.instance.saveSwitches();
	}
	
}
