/*
 * Converts the player's save data between the game's live static state and a flat form made of
 * plain fields and JSON strings. setInitRawData reads GameData, TutorialLayer and TutorialOverlay
 * into this object, turning arrays and bean lists into JSON text through intermediate m_ arrays.
 * setInitGameData runs the other way: it parses those strings, writes every value back into
 * GameData and related statics, and then calls SaveManager.instance.saveGame(). The two methods
 * depend on the same array layouts, so a change to a row format on one side must be matched on the
 * other. The getter and setter pairs expose each field to whatever fills or reads the object.
 */
package com.jalnetor.game.service;

import app.prefs.SaveManager;
import com.common.json.JsonUtil;
import com.galvovel.Log;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.caltara.shop.PlaneShowcase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/*
 * 保存数据的类
 */
public class RawDataVO {
	private   String channel="ceshi";//渠道号
	private   String apkVer="1.0";//版本号
	private int feijiID;
	private float yunyingxishu=1f;
	private String clientid;
	private String jiesuo;
	/**
	 * Default unlock table used until setInitRawData replaces it with GameData.jiesuo; its JSON
	 * form is kept in jiesuo.
	 */
	private int[] m_jiesuo={0, 15, 15, 15, 15, 15};
	private long id;
	private String uid;
	private String nickName="玩家";
	private int jinbi=2000;
	private int zuanshi=20;
	private int tiliMax=120;
	/**
	 * Field initializers run in declaration order, so tili starts equal to tiliMax, which is 120
	 * here.
	 */
	private int tili=tiliMax;
	private int power;//玩家战斗力
	private String riqi="";
	private String sysRiqi="系统时间";
	private Date boxDate;//可以开启宝箱的时间
	private int superBox;//可开超级宝箱的数量
	private Date d_tiliTime;
	private String tiliTime="";
	private int tiliJiage=50;
	private int tiliNum=120;
	private int pubTili=1;
	private int wujinNum=0;
	private int beibaoMax=30;
	private int zhangMax=6;
	private int zhangID=0;
	private String wujinItemNum;
	private int[] m_wujinItemNum=new int[4];
	private int guanID=0,guanID1=0;
	private int bombNum=2;
	private int hudunNum=2;
	private int tiaozhanNum=3;
	private int juanzhouNum=5;
	private int vipLv=0;
	private int rmbplayer=0;
	private int zhongjiangID=1;
	//战斗教程
	private boolean isStudyFight_finish=false;
	private int study_index=0;
	
	//扩展
	private String kuozhan;
	
	private boolean isHasNewSuit=false;
	private String zhuangbei;
	
	private String tiaozhanLv;//闯关等级
	/**
	 * Decoded form of tiaozhanLv, one level per entry of GameData.dataTiaozhan, in the same order.
	 */
	private int[] m_tiaozhanLv;//闯关等级
	private String planeHas;//飞机拥有
	private String planeLv;//飞机等级
	private String planeItem;//飞机装备
	private String bagItem;//背包道具
	private String chengjiu;//成就
	private String mapData;//关卡
	private String mapData_hero;//英雄关卡
	private boolean []m_planeHas;
	private int[] m_planeLv;
	/**
	 * One row per plane in GameData.dataFeiji, holding that plane's equipment IDs; setInitRawData
	 * always writes four per row.
	 */
	private int[][] m_planeItem;
	/**
	 * One row of six ints per backpack entry: type, id, lv, owned as 1/0, feijiID, equipped as
	 * 1/0.
	 */
	private int[][] m_bagItem;
	/**
	 * One row per achievement: progress, then claimed as 1/0.
	 */
	private int[][] m_chengjiu;
	/**
	 * Rows of four ints per stage: tongguanJindu, tongguanCount, tongguanHp, xingji;
	 * m_mapData_hero uses the same layout for GameData.dataGuanqia1.
	 */
	private int[][] m_mapData;
	private int[][] m_mapData_hero;
	
	private long ram=1;
	
	private String gameUid;//离线，游客登陆标识
	
	
	private Integer oldOrNew=1;//老用户，新用户
	
	private int id_yaoqingma;
	private boolean yaoqingma;
	public RawDataVO() {
	}
	
	/**
	 * Unboxes a parsed Integer list into an int array in list order; an empty list gives null
	 * rather than a zero-length array.
	 */
	private int[] getArray(List<Integer>list)
	{
		int[] res=null;
		if(list.size()>0){
			res=new int[list.size()];
			int i=0;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				res[i] = (Integer) iterator.next();
				i++;
			}
		}
		
		return res;
	}
	/**
	 * Same conversion as getArray for Boolean lists, again returning null when the list is empty.
	 */
	private boolean[] getArray_2(List<Boolean>list)
	{
		boolean[] res=null;
		if(list.size()>0){
		 res=new boolean[list.size()];
			int i=0;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				res[i] = (Boolean) iterator.next();
				i++;
			}
		}
		
		return res;
	}
	/**
	 * Copies each Integer[] row into its own new int[], so rows keep their own lengths; returns
	 * null for an empty list.
	 */
	private int[][] getArray_3(List<Integer[]>list)
	{
		int[][] res=null;
		if(list.size()>0){
			res=new int[list.size()][];
			for (int i = 0; i < res.length; i++) {
				res[i]=new int[list.get(i).length];
				for (int j = 0; j < res[i].length; j++) {
					res[i][j]= list.get(i)[j];
				}
			}
		}
		return res;
	}
	
	
	/**
	 * Restores the live game state from this object's fields, which must already hold JSON in the
	 * layouts that setInitRawData writes. Each table loop indexes GameData lists by row position,
	 * so those lists must have at least as many entries as the saved arrays.
	 */
	public void setInitGameData(){
		// Tutorial progress is restored into its own static holders, apart from GameData.
		TutorialLayer.tutorialFinished=isStudyFight_finish;
		TutorialOverlay.step=study_index;
		GameData.ram=ram;
		GameData.id=id;
		GameData.uid=uid;
		
		GameData.gameUid=gameUid;
		
		GameData.clientid=clientid;
		
		GameData.yunyingxishu=yunyingxishu;
		List<Integer> jList = 						JsonUtil.parseList(jiesuo,Integer.class);
		GameData.jiesuo=getArray(jList);

		GameData.name=nickName;
		GameData.setInitJinBi(jinbi);
		GameData.setInitZuanShi(zuanshi);
		
		GameData.tiliMax=tiliMax;
		GameData.setInitTiLi(tili);
		
		GameData.planePower=power;
		GameData.riqi=riqi;
		GameData.rmbPlayer=rmbplayer;
		
		// Long.parseLong needs tiliTime to be a decimal millisecond count, which is the form
		// setInitRawData stores.
		GameData.tiliTime=Long.parseLong(tiliTime);
		// Caps the next stamina-recovery time at one recovery interval from now. For example, if
		// tiliHuifuTime were 5 and the saved time lay 12 minutes ahead, it would be reset to now
		// plus 300000 ms.
		if(GameData.tiliTime-System.currentTimeMillis()>GameData.tiliHuifuTime*60*1000)GameData.tiliTime=System.currentTimeMillis()+GameData.tiliHuifuTime*60*1000;
		System.out.println("System.currentTimeMillis()-GameData.tiliTime=="+(GameData.tiliTime-System.currentTimeMillis()));
		GameData.tiliJiage=tiliJiage;
		GameData.tiliNum=tiliNum;
		GameData.pubTili=pubTili;
		GameData.wujinNum=wujinNum;
		GameData.feijiID=feijiID;
		// Keeps the plane showcase selection pointing at the restored current plane.
		PlaneShowcase.selectedIndex=GameData.feijiID;
		GameData.zhangMax=zhangMax;

		GameData.zhangID=zhangID;
		GameData.guanID=guanID;
		GameData.guanID1=guanID1;
		GameData.setInitbombNum(bombNum);
		GameData.setInithudunNum(hudunNum);
		
		GameData.setInitTiaozhanNum(tiaozhanNum);
		GameData.setjuanzhouNum(juanzhouNum);
		// Collapses any positive saved VIP level to 1; for example, 3 becomes 1 and 0 stays 0.
		GameData.vipLv=vipLv>0?1:0;
		GameData.zhongjiangID=zhongjiangID;
		
		// Overrides the assignment two lines up, so GameData.zhongjiangID is 0 after every load
		// whatever was saved.
		GameData.zhongjiangID=0;
		GameData.isHasNewSuit=isHasNewSuit;
		GameData.yaoqingma=yaoqingma;
		GameData.id_yaoqingma=id_yaoqingma;
		GameData.boxDate=boxDate;
		
		//装备
		List<Integer> zhuangbeiList = JsonUtil.parseList(zhuangbei,Integer.class);
		GameData.zhuangbei=getArray(zhuangbeiList);
		// Endless-mode item counts are applied only when present, one setwujinItemNum call per
		// index; otherwise GameData keeps its current counts.
		if(wujinItemNum!=null){
			
			List<Integer> wujinItemNumList = JsonUtil.parseList(wujinItemNum,Integer.class);
			m_wujinItemNum=getArray(wujinItemNumList);
			for (int i = 0; i < m_wujinItemNum.length; i++) {
				GameData.setwujinItemNum(m_wujinItemNum[i],i);
			}
			
		}
		
		// Challenge levels are likewise optional; entry i of the array goes to
		// GameData.dataTiaozhan.get(i).
		if(tiaozhanLv!=null){
			List<Integer> tiaozhanLvList = 	JsonUtil.parseList(tiaozhanLv,Integer.class);
			m_tiaozhanLv=getArray(tiaozhanLvList);
			for (int i = 0; i < m_tiaozhanLv.length; i++) {
				System.out.println("m_tiaozhanLv[i]=="+m_tiaozhanLv[i]);
				GameData.dataTiaozhan.get(i).lv=m_tiaozhanLv[i];
			}
		}
		
		
		List<Boolean> planeHasList = 	JsonUtil.parseList(planeHas,Boolean.class);
		m_planeHas=getArray_2(planeHasList);
		List<Integer> planeLvList = 				
				JsonUtil.parseList(planeLv,Integer.class);
		m_planeLv=getArray(planeLvList);
		List<Integer[]> planeItemList = 				
				JsonUtil.parseList(planeItem,Integer[].class);
		m_planeItem=getArray_3(planeItemList);
		// The loop length comes from planeHas, and the same index reads planeLv and planeItem, so
		// all three arrays must line up plane by plane.
		for (int i = 0; i < m_planeHas.length; i++) {
			GameData.dataFeiji.get(i).yongyou=m_planeHas[i];
			GameData.dataFeiji.get(i).lv=m_planeLv[i];
			GameData.dataFeiji.get(i).zhuangbeiID=m_planeItem[i];
		}
		List<Integer[]> bagItemList = 				
				JsonUtil.parseList(bagItem,Integer[].class);
		m_bagItem=getArray_3(bagItemList);
		// Columns 3 and 5 are stored as ints and read as true only when they equal 1.
		for (int i = 0; i < m_bagItem.length; i++) {
			GameData.dataBeibao.get(i).type=m_bagItem[i][0];
			GameData.dataBeibao.get(i).id=m_bagItem[i][1];
			GameData.dataBeibao.get(i).lv=m_bagItem[i][2];
			GameData.dataBeibao.get(i).yongyou=m_bagItem[i][3]==1;
			GameData.dataBeibao.get(i).feijiID=m_bagItem[i][4];
			GameData.dataBeibao.get(i).zhuangbei=m_bagItem[i][5]==1;
		}
		
		List<Integer[]> chengjiuList = 				
				JsonUtil.parseList(chengjiu,Integer[].class);
		m_chengjiu=getArray_3(chengjiuList);	
		for (int i = 0; i < m_chengjiu.length; i++) {
			GameData.dataChengjiu.get(i).jindu=m_chengjiu[i][0];
			GameData.dataChengjiu.get(i).lingqu=m_chengjiu[i][1]==1;
		}
		
		List<Integer[]> mapDataList = 				
				JsonUtil.parseList(mapData,Integer[].class);
		m_mapData=getArray_3(mapDataList);
		List<Integer[]> mapData_1List = 				
				JsonUtil.parseList(mapData_hero,Integer[].class);
		m_mapData_hero=getArray_3(mapData_1List);
		// Normal and hero stage tables are filled separately, each row going to the same index in
		// dataGuanqia or dataGuanqia1.
		for (int i = 0; i < m_mapData.length; i++) {
			GameData.dataGuanqia.get(i).tongguanJindu=m_mapData[i][0];
			GameData.dataGuanqia.get(i).tongguanCount=m_mapData[i][1];
			GameData.dataGuanqia.get(i).tongguanHp=m_mapData[i][2];
			GameData.dataGuanqia.get(i).xingji=m_mapData[i][3];
		}
        for (int i = 0; i < m_mapData_hero.length; i++) {
        	GameData.dataGuanqia1.get(i).tongguanJindu=m_mapData_hero[i][0];
        	GameData.dataGuanqia1.get(i).tongguanCount=m_mapData_hero[i][1];
        	GameData.dataGuanqia1.get(i).tongguanHp=m_mapData_hero[i][2];
        	GameData.dataGuanqia1.get(i).xingji=m_mapData_hero[i][3];
		}
		
        //可扩展数据用，分割
        GameData.isShouChongLingQu=kuozhan.split(",")[0].endsWith("0")?false:true;
        Log.v("", "GameData.isShouChongLingQu="+GameData.isShouChongLingQu);
		// Runs after every GameData field is filled, so the save it triggers sees the fully
		// restored state.
		SaveManager.instance.saveGame();
	}
	
	/**
	 * Captures the current game state into this object, encoding every array and bean list as JSON
	 * so that setInitGameData can decode them with the same layouts.
	 */
	public void setInitRawData(){
		isStudyFight_finish=TutorialLayer.tutorialFinished;
		study_index=TutorialOverlay.step;
		ram=GameData.ram;
		id=GameData.id;
		uid=GameData.uid;
		
		
		gameUid=GameData.gameUid;
		apkVer=GameData.apkVer;
		channel=GameData.channel;
		
		clientid=GameData.clientid;
		yunyingxishu=GameData.yunyingxishu;
		m_jiesuo=GameData.jiesuo;
		jiesuo = 				JsonUtil.toJson(m_jiesuo);
		nickName=GameData.name;
		jinbi=GameData.getJinBi();
		zuanshi=GameData.getZuanShi();
		tiliMax=GameData.tiliMax;
		tili=GameData.getTiLi();
		
		// Recomputes plane power and also writes it back to GameData.planePower before storing it.
		power=GameData.planePower=GameData.getPlanePower();
		riqi=GameData.riqi;
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");      
		// Stamps the save with today's date in year-month-day form; setInitGameData never reads
		// this field.
		sysRiqi=formatter.format(new Date());
		rmbplayer=GameData.rmbPlayer;
		boxDate=GameData.boxDate;
		// The super-box count is always saved as 0.
		superBox=0;
		// String concatenation stores the millisecond timestamp as decimal text, which
		// setInitGameData parses back with Long.parseLong.
		tiliTime=GameData.tiliTime+"";
		tiliJiage=GameData.tiliJiage;
		tiliNum=GameData.tiliNum;
		pubTili=GameData.pubTili;
		wujinNum=GameData.wujinNum;
		feijiID=GameData.feijiID;
		zhangMax=GameData.zhangMax;

		zhangID=GameData.zhangID;
		guanID=GameData.guanID;
		guanID1=GameData.guanID1;
		bombNum=GameData.getbombNum();
		hudunNum=GameData.gethudunNum();
		tiaozhanNum=GameData.getTiaozhanNum();
		juanzhouNum=GameData.getjuanzhouNum();
		vipLv=GameData.vipLv>0?1:0;
		zhongjiangID=GameData.zhongjiangID; 
		
		isHasNewSuit=GameData.isHasNewSuit;
		 
		// Writes the static m_zhuangbei, which every instance shares, not a per-object field.
		m_zhuangbei=GameData.zhuangbei;
		zhuangbei = 				JsonUtil.toJson(m_zhuangbei);;
		yaoqingma=GameData.yaoqingma;
		id_yaoqingma=(int) GameData.id_yaoqingma;
		
		// The length comes from m_wujinItemNum itself: four from its initializer, or the decoded
		// length if setInitGameData ran on this object first.
		for (int i = 0; i < m_wujinItemNum.length; i++) {
			m_wujinItemNum[i]=GameData.getwujinItemNum(i);
		}
		wujinItemNum =JsonUtil.toJson(m_wujinItemNum);

		m_tiaozhanLv=new int[GameData.dataTiaozhan.size];
		for (int i = 0; i < m_tiaozhanLv.length; i++) {
			m_tiaozhanLv[i]=GameData.dataTiaozhan.get(i).lv;
		}
		tiaozhanLv =	 JsonUtil.toJson(m_tiaozhanLv);;
		
		
		m_planeHas=new boolean[GameData.dataFeiji.size];
		m_planeLv=new int[GameData.dataFeiji.size];
		// Each plane row is fixed at four slots, and the inner loop copies only the first four
		// equipment IDs of each plane.
		m_planeItem=new int[GameData.dataFeiji.size][4];
		for (int i = 0; i < m_planeHas.length; i++) {
			m_planeHas[i]=GameData.dataFeiji.get(i).yongyou;
			m_planeLv[i]=GameData.dataFeiji.get(i).lv;
			for (int j = 0; j < 4; j++) {
				m_planeItem[i][j]=GameData.dataFeiji.get(i).zhuangbeiID[j];
			}
			
		}
		planeHas =JsonUtil.toJson(m_planeHas);
		planeLv =JsonUtil.toJson(m_planeLv);
		planeItem =JsonUtil.toJson(m_planeItem);
		
		
		m_bagItem=new int[GameData.dataBeibao.size][6];
		// One counter serves the later table loops and is reset to 0 before each, so each for-each
		// fills rows in list order starting at row 0.
		int i=0;
		for (DataBeibao bean : GameData.dataBeibao) {
			m_bagItem[i][0]=bean.type;
			m_bagItem[i][1]=bean.id;
			m_bagItem[i][2]=bean.lv;
			m_bagItem[i][3]=bean.yongyou?1:0;
			m_bagItem[i][4]=bean.feijiID;
			m_bagItem[i][5]=bean.zhuangbei?1:0;
			i++;
		}
		bagItem= 	JsonUtil.toJson(m_bagItem);;
		
		m_chengjiu=new int[GameData.dataChengjiu.size][2];
		i=0;
		for (DataChengjiu bean : GameData.dataChengjiu) {
			m_chengjiu[i][0]=bean.jindu;
			m_chengjiu[i][1]=bean.lingqu?1:0;
			i++;
		}
		chengjiu= 	JsonUtil.toJson(m_chengjiu);
		
		m_mapData=new int[GameData.dataGuanqia.size][4];
		m_mapData_hero=new int[GameData.dataGuanqia1.size][4];
		 i=0;
		for (DataGuanqia bean : GameData.dataGuanqia) {
			m_mapData[i][0]=bean.tongguanJindu;
			m_mapData[i][1]=bean.tongguanCount;
			m_mapData[i][2]=bean.tongguanHp;
			m_mapData[i][3]=bean.xingji;
			i++;
		}
		 i=0;
			for (DataGuanqia bean : GameData.dataGuanqia1) {
				m_mapData_hero[i][0]=bean.tongguanJindu;
				m_mapData_hero[i][1]=bean.tongguanCount;
				m_mapData_hero[i][2]=bean.tongguanHp;
				m_mapData_hero[i][3]=bean.xingji;
				i++;
			}
		
		mapData= 	JsonUtil.toJson(m_mapData);;
		mapData_hero= 	JsonUtil.toJson(m_mapData_hero);
		// kuozhan is rebuilt from scratch each save; its first field is 1 or 0 for the
		// first-recharge flag, giving "1," or "0,".
		kuozhan="";
		kuozhan+=(GameData.isShouChongLingQu?1:0)+",";
		Log.v("","kuozhan="+kuozhan);
		
	}	
	
	public String getPlaneLv() {
		return planeLv;
	}
	public void setPlaneLv(String planeLv) {
		this.planeLv = planeLv;
	}
	public int[][] getM_mapData_hero() {
		return m_mapData_hero;
	}

	public void setM_mapData_hero(int[][] m_mapData_hero) {
		this.m_mapData_hero = m_mapData_hero;
	}

	public String getMapData_hero() {
		return mapData_hero;
	}

	public void setMapData_hero(String mapData_hero) {
		this.mapData_hero = mapData_hero;
	}

	public String getKuozhan() {
		return kuozhan;
	}

	public void setKuozhan(String kuozhan) {
		this.kuozhan = kuozhan;
	}

	public Date getBoxDate() {
		return boxDate;
	}

	public void setBoxDate(Date boxDate) {
		this.boxDate = boxDate;
	}

	public String getTiaozhanLv() {
		return tiaozhanLv;
	}
	public void setTiaozhanLv(String tiaozhanLv) {
		this.tiaozhanLv = tiaozhanLv;
	}
	public long getRam() {
		return ram;
	}
	public void setRam(long ram) {
		this.ram = ram;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getJinbi() {
		return jinbi;
	}
	public void setJinbi(int jinbi) {
		this.jinbi = jinbi;
	}
	public int getZuanshi() {
		return zuanshi;
	}
	public void setZuanshi(int zuanshi) {
		this.zuanshi = zuanshi;
	}
	public int getTiliMax() {
		return tiliMax;
	}
	public void setTiliMax(int tiliMax) {
		this.tiliMax = tiliMax;
	}
	public int getTili() {
		return tili;
	}
	public void setTili(int tili) {
		this.tili = tili;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public String getRiqi() {
		return riqi;
	}
	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}
	
	public String getSysRiqi() {
		return sysRiqi;
	}

	public void setSysRiqi(String sysRiqi) {
		this.sysRiqi = sysRiqi;
	}

	public Date getD_tiliTime() {
		return d_tiliTime;
	}
	public void setD_tiliTime(Date d_tiliTime) {
		this.d_tiliTime = d_tiliTime;
	}
	
	public String getTiliTime() {
		return tiliTime;
	}
	public void setTiliTime(String tiliTime) {
		this.tiliTime = tiliTime;
	}
	public int getTiliJiage() {
		return tiliJiage;
	}
	public void setTiliJiage(int tiliJiage) {
		this.tiliJiage = tiliJiage;
	}
	public int getTiliNum() {
		return tiliNum;
	}
	public void setTiliNum(int tiliNum) {
		this.tiliNum = tiliNum;
	}
	public int getPubTili() {
		return pubTili;
	}
	public void setPubTili(int pubTili) {
		this.pubTili = pubTili;
	}
	public int getWujinNum() {
		return wujinNum;
	}
	public void setWujinNum(int wujinNum) {
		this.wujinNum = wujinNum;
	}
	
	public int getBeibaoMax() {
		return beibaoMax;
	}
	public void setBeibaoMax(int beibaoMax) {
		this.beibaoMax = beibaoMax;
	}

	public int getFeijiID() {
		return feijiID;
	}
	public void setFeijiID(int feijiID) {
		this.feijiID = feijiID;
	}
	public int getZhangMax() {
		return zhangMax;
	}
	public void setZhangMax(int zhangMax) {
		this.zhangMax = zhangMax;
	}
	
	public int getZhangID() {
		return zhangID;
	}
	public void setZhangID(int zhangID) {
		this.zhangID = zhangID;
	}
	public int getGuanID() {
		return guanID;
	}
	public void setGuanID(int guanID) {
		this.guanID = guanID;
	}
	
	public int getGuanID1() {
		return guanID1;
	}

	public void setGuanID1(int guanID1) {
		this.guanID1 = guanID1;
	}

	public int getBombNum() {
		return bombNum;
	}
	public void setBombNum(int bombNum) {
		this.bombNum = bombNum;
	}
	public int getHudunNum() {
		return hudunNum;
	}
	public void setHudunNum(int hudunNum) {
		this.hudunNum = hudunNum;
	}
	public int getTiaozhanNum() {
		return tiaozhanNum;
	}
	public void setTiaozhanNum(int tiaozhanNum) {
		this.tiaozhanNum = tiaozhanNum;
	}
	public int getJuanzhouNum() {
		return juanzhouNum;
	}
	public void setJuanzhouNum(int juanzhouNum) {
		this.juanzhouNum = juanzhouNum;
	}
	public int getVipLv() {
		return vipLv;
	}
	public void setVipLv(int vipLv) {
		this.vipLv = vipLv;
	}
	public int getRmbplayer() {
		return rmbplayer;
	}
	public void setRmbplayer(int rmbplayer) {
		this.rmbplayer = rmbplayer;
	}
 
	public int getZhongjiangID() {
		return zhongjiangID;
	}
	public void setZhongjiangID(int zhongjiangID) {
		this.zhongjiangID = zhongjiangID;
	}
	public String getPlaneHas() {
		return planeHas;
	}
	public void setPlaneHas(String planeHas) {
		this.planeHas = planeHas;
	}
	public String getPlaneItem() {
		return planeItem;
	}
	public void setPlaneItem(String planeItem) {
		this.planeItem = planeItem;
	}
	public String getBagItem() {
		return bagItem;
	}
	public void setBagItem(String bagItem) {
		this.bagItem = bagItem;
	}
	public String getChengjiu() {
		return chengjiu;
	}
	public void setChengjiu(String chengjiu) {
		this.chengjiu = chengjiu;
	}
	public boolean[] getM_planeHas() {
		return m_planeHas;
	}
 
	public void setM_planeHas(boolean[] m_planeHas) {
		this.m_planeHas = m_planeHas;
	}
	 

	public int[][] getM_planeItem() {
		return m_planeItem;
	}

	public void setM_planeItem(int[][] m_planeItem) {
		this.m_planeItem = m_planeItem;
	}

	public int[][] getM_bagItem() {
		return m_bagItem;
	}

	public void setM_bagItem(int[][] m_bagItem) {
		this.m_bagItem = m_bagItem;
	}

 
	public String getGameUid() {
		return gameUid;
	}

	public void setGameUid(String gameUid) {
		this.gameUid = gameUid;
	}

 


	public String getMapData() {
		return mapData;
	}

	public void setMapData(String mapData) {
		this.mapData = mapData;
	}

	public int[][] getM_mapData() {
		return m_mapData;
	}

	public void setM_mapData(int[][] m_mapData) {
		this.m_mapData = m_mapData;
	}

	public int[][] getM_chengjiu() {
		return m_chengjiu;
	}

	public void setM_chengjiu(int[][] m_chengjiu) {
		this.m_chengjiu = m_chengjiu;
	}

	public float getYunyingxishu() {
		return yunyingxishu;
	}

	public void setYunyingxishu(float yunyingxishu) {
		this.yunyingxishu = yunyingxishu;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}



	public int[] getM_planeLv() {
		return m_planeLv;
	}

	public void setM_planeLv(int[] m_planeLv) {
		this.m_planeLv = m_planeLv;
	}

	public String getApkVer() {
		return apkVer;
	}

	public void setApkVer(String apkVer) {
		this.apkVer = apkVer;
	}

	public boolean isHasNewSuit() {
		return isHasNewSuit;
	}

	public void setHasNewSuit(boolean isHasNewSuit) {
		this.isHasNewSuit = isHasNewSuit;
	}

	public String getZhuangbei() {
		return zhuangbei;
	}

	public void setZhuangbei(String zhuangbei) {
		this.zhuangbei = zhuangbei;
	}
 

	public static int[] getM_zhuangbei() {
		return m_zhuangbei;
	}

	public static void setM_zhuangbei(int[] m_zhuangbei) {
		RawDataVO.m_zhuangbei = m_zhuangbei;
	}

	/**
	 * Static and shared by every RawDataVO; it starts as four zeros until setInitRawData or the
	 * static setter replaces it.
	 */
	private static int[] m_zhuangbei=new int[4];

	public String getJiesuo() {
		return jiesuo;
	}

	public void setJiesuo(String jiesuo) {
		this.jiesuo = jiesuo;
	}

	public int[] getM_jiesuo() {
		return m_jiesuo;
	}

	public void setM_jiesuo(int[] m_jiesuo) {
		this.m_jiesuo = m_jiesuo;
	}

	public int getId_yaoqingma() {
		return id_yaoqingma;
	}

	public void setId_yaoqingma(int id_yaoqingma) {
		this.id_yaoqingma = id_yaoqingma;
	}

	public boolean isYaoqingma() {
		return yaoqingma;
	}

	public void setYaoqingma(boolean yaoqingma) {
		this.yaoqingma = yaoqingma;
	}
	
	public Integer getOldOrNew() {
		return oldOrNew;
	}

	public void setOldOrNew(Integer oldOrNew) {
		this.oldOrNew = oldOrNew;
	// A null argument is replaced by 1, so getOldOrNew never returns null after this setter runs.
	if(this.oldOrNew==null)this.oldOrNew=1;
	}

	public int getSuperBox() {
		return superBox;
	}

	public void setSuperBox(int superBox) {
		this.superBox = superBox;
	}
	public String getWujinItemNum() {
		return wujinItemNum;
	}

	public void setWujinItemNum(String wujinItemNum) {
		this.wujinItemNum = wujinItemNum;
	}

	public boolean isStudyFight_finish() {
		return isStudyFight_finish;
	}

	public void setStudyFight_finish(boolean isStudyFight_finish) {
		this.isStudyFight_finish = isStudyFight_finish;
	}

	public int getStudy_index() {
		return study_index;
	}

	public void setStudy_index(int study_index) {
		this.study_index = study_index;
	}

 
	
	
}
