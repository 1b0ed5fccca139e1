/*
 * Holds the game's shared state as static fields: player currencies and counters, stage progress,
 * owned planes and bag items, and the tables parsed from tab-separated text files. It also holds
 * the operations that read and change that state. Currencies and item counters are stored as
 * reversed digit arrays, and each add method goes through the matching get and set pair, so every
 * change re-encodes the whole value. Purchase and equip methods update the tables, refresh
 * main-screen panels when JalneTorGame.GAME_state is 1, update achievement progress and save
 * through SaveManager. init must run before any table lookup, because every table stays empty
 * until its loader fills it, and initShuxing must run before the total-stat getters read the
 * fields it writes.
 */
package com.jalnetor.game.bean;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.message.DialogHelper;
import com.jalnetor.game.service.AwardVO;
import com.jalnetor.game.service.ResultVO;
import com.jalnetor.game.service.SV_HuoDong_Go;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.menu.MainScreen;
import com.caltara.shop.PlaneShowcase;
import com.caltara.shop.PurchaseDialog;

import app.prefs.SaveManager;
import app.util.TextUtil;

import java.util.Date;

/**
 * Every member except init and the loaders is static, so all screens share one copy of this state,
 * and the loaders write into the static tables even though they are instance methods.
 */
public class GameData {

	public static long id;
	public static String uid="";
	public static String cheat="";
	public static String ver="1.00.00.805";
	public static int activityVer=0;
	public static int serviceActivityVer=0;
	public static int activityGoVer=-1;
	public static int rmbPlayer=0;
	public static boolean sendrmb=false;//是否充值成功
	
	public static Date boxDate;
	
	public static String clientid=null;
	
	public static String channel="ceshi";
	public static String apkVer="1.0";
	public static String chaVer="1.00.00.000";
	public static int zhifu=0;
	
	public static int serviceMessageNewID=0;//联机消息ID
	public static int localServiceMessageNewID=0;//本地消息ID
	public static String gameUid="localhost";
	
	public static long ram=1;
	
	public static int[] jiesuo={0,15,15,15,15,15};
	
	public static float yunyingxishu=1;
	public static final int DUANXIN=0;
	public static final int WEIXIN=1;
	public static final int ZHIFUBAO=2;
	
	public static String[] itemStrType={
		"护甲能力：",
		"僚机能力：",
		"导弹能力：",
		"芯片能力："
	};
	
	public static String[] itemStr={
		"战机生命",
		"战机攻击",
		"僚机攻击",
		"导弹攻击",
		"关卡得分",
		"关卡奖励金币"
	};
	public static String[] xinpianStr={
		"增加战机生命值",
		"增加战机攻击力",
		"增加僚机攻击力",
		"增加导弹攻击力",
		"增加关卡得分",
		"增加关卡奖励金币"
	};
	
	public static String name="玩家";
	public static int tiliMax=80;
	public static int tiliHuifuTime=6;//分钟
	/**
	 * Millisecond timestamp for the next stamina tick; init sets it to the current time plus
	 * tiliHuifuTime minutes when stamina is below tiliMax, so the default 6 minutes puts it 360000
	 * ms ahead.
	 */
	public static long tiliTime=0;
	public static int tiliJiage=50;
	public static int tiliNum=120;
	public static int pubTili=1;
	public static int wujinNum=50000000;
	public static int zhangMax=6;
	public static int zhangID=0;
	public static int guanID=0;
	public static int guanID1=0;
	public static int vipLv=0;
	public static int zhongjiangID=0;
	public static String riqi="2015-04-07";
	public static int notLogin_DayNum=0;//未登陆天数
	public static int planePower=630;
	public static int dengluNum=0;//登陆次数
	public static int wcId=-1;
	public static int wcId1=-1;

	public static boolean yaoqingma=false;
	public static long id_yaoqingma=0;
	public static String st_GongGao="";
	
	public static DataBeibao[] dataTemp={null,null,null,null};
	
	public static boolean isBuySuperBox=false;//是否购买了超值宝箱
	public static boolean isHasNewSuit=false;//是否有新的套装解锁
	public static int[] zhuangbei=new int[4];
	
	public static boolean[] bossFristDown={
		true,true,true,true,true
	};
	public static float mapbuffPower=1.0f;
	public static int mapbuffPower_val=0;
	public static float mapbuffPower_hero=1.0f;
	public static int mapbuffPower_hero_val=0;
	public static int newLifeBuffPower_val=100;
	
	public static boolean[] isOpenTryOn={
		true,true,true,true
	};
	public static boolean[] isOpenTryOnPlane={
		true,true,true,true
	};
	public static boolean isOpenNewLifeTryOn=false;//是否开启新生试玩
	
	public static int num_hasZiSeZhuangbeiMaxForZBBox=2;
	
	public static boolean isTiLiLingQu=false;//体力是否领取
	public static boolean isTiLiLingQu_1=false;//体力是否领取
	public static boolean isTiLiLingQu_2=false;//体力是否领取
	public static String dateTime_TiLiLingQu="";//体力领取时间
	public static boolean isShouChongLingQu=false;//首充是否领取
	
	public static int daodan=0;
	public static int liaoji=0;
	public static int att=0;
	public static int hp;
	//表初始化
	public static Array<DataItem> dataItem=new Array<DataItem>();
	/**
	 * Each table starts empty and is filled by one loader called from init; the untyped Arrays
	 * below hold whatever element type their loader adds, so reads from them need a cast.
	 */
	public static Array<DataFeiji> dataFeiji=new Array<DataFeiji>();
	public static Array<DataChengjiu> dataChengjiu=new Array<DataChengjiu>();
	public static Array<DataJinbi> dataJinbi=new Array<DataJinbi>();
	public static Array<DataJinbi> dataJinbi1=new Array<DataJinbi>();
	public static Array<DataZuanshi> dataZuanshi=new Array<DataZuanshi>();
	public static Array<DataZuanshi> dataZuanshi1=new Array<DataZuanshi>();
	public static Array<DataBangzhu> dataBangzhu=new Array<DataBangzhu>();
	public static Array<DataShijie> dataShijie=new Array<DataShijie>();
	public static Array<DataBeibao> dataBeibao=new Array<DataBeibao>();
	public static Array<DataGuanqia> dataGuanqia=new Array<DataGuanqia>();
	public static Array<DataGuanqia> dataGuanqia1=new Array<DataGuanqia>();
	public static Array<DataBoss> dataBoss=new Array<DataBoss>();
	/**
	 * Filled by loadFeijiXishu with DataFeijiXishu objects; the next field gets DataZhuangbeiXishu
	 * objects from loadZhuangbeiXishu.
	 */
	public static Array dataFeijiXishu=new Array();
	public static Array dataZhuangbeiXishu=new Array();
	/**
	 * Each element is a String[4] taken from the first four columns of a row in huodong.txt.
	 */
	public static Array dataHuodong=new Array();
	public static Array<DataTiaozhan> dataTiaozhan=new Array<DataTiaozhan>();
	public static Array<int[]> dataQiandao=new Array<int[]>();
	public static Array<int[][]> dataVipQiandao=new Array<int[][]>();
	/**
	 * init adds the same twenty DataPaihang objects to all three ranking lists, so changing an
	 * entry through one list changes it in the other two.
	 */
	public static Array<DataPaihang> dataPaihang1=new Array<DataPaihang>();
	public static Array<DataPaihang> dataPaihang2=new Array<DataPaihang>();
	public static Array<DataPaihang> dataPaihang3=new Array<DataPaihang>();
	public static Array<DataVip> dataVip=new Array<DataVip>();
	public static Array<DataYingxionglian> dataYingxionglian=new Array<DataYingxionglian>();
	/**
	 * Each element is {column0, column1, 0}; loadKaiqi always starts the third slot at 0.
	 */
	public static Array<int[]> dataKaiqi=new Array<int[]>();
	public static Array<DataXunbao> dataXunbao=new Array<DataXunbao>();
	public static Array<DataXunBaoLv> dataXunbaoLV=new Array<DataXunBaoLv>();
	public static Array<DataZhengbasaiItem> dataZhengbasaiItem=new Array<DataZhengbasaiItem>();
	public static Array<Data_historyRank> dataHistoryRank=new Array<Data_historyRank>();
	public static Array<AwardVO> dataAwader=new Array<AwardVO>();
	public static Array<DataLiuYan> dataliuyan=new Array<DataLiuYan>();
	public static Array<String[]> dataItemInfo=new Array<String[]>();
	public static Array<DataItemRes> dataItemRes=new Array<DataItemRes>();
	public static Array<DataTiaozhanshuoming> dataTiaozhanshuoming=new Array<DataTiaozhanshuoming>();
	public static Array<DataTryOn> dataTryOn=new Array<DataTryOn>();
	public static Array<DataTryOnPlane> dataTryOnPlane=new Array<DataTryOnPlane>();
	public static Array<DataTuijian> dataTuijian=new Array<DataTuijian>();
	/**
	 * Elements are int[12] rows from feijipeizhi.txt; dataZhuangbeipeizhi below holds int[32]
	 * rows.
	 */
	public static Array dataFeijipeizhi=new Array();
	public static Array dataZhuangbeipeizhi=new Array();
	/**
	 * dataLoopoverPlane holds Integer plane indexes and dataLoopoverItem holds {type, id} int
	 * pairs, both filled by loadLoopOver.
	 */
	public static Array dataLoopoverPlane=new Array();
	public static Array dataLoopoverItem=new Array();
	public static Array<DataZhanlipin> zhanlipin1=new Array<DataZhanlipin>();
	public static Array<DataZhanlipin> zhanlipin2=new Array<DataZhanlipin>();
	public static Array<DataZhanlipin> zhanlipin3=new Array<DataZhanlipin>();
	public static Array<DataZhanlipin> zhanlipin4=new Array<DataZhanlipin>();
	/**
	 * Holds one Float per data row of xishu.txt, taken from the first column.
	 */
	public static Array dataXishu=new Array();
	
	public static Array<SV_Huodong> sv_huodong=new Array<SV_Huodong>();	
	public static SV_HuoDong_Go sv_huodong_go=new SV_HuoDong_Go();	
	
	public static ResultVO resultScore=new ResultVO();

	//按位倒序存放的数值，每个元素存一位数字
	private static int[] drawZuanShi=new int[10];//钻石
	/**
	 * Ten slots are enough for any non-negative int, whose decimal text has at most ten digits.
	 */
	private static int[] drawJinBi=new int[10];//金币
	/**
	 * {0,8,0} reads back as 0*1 + 8*10 + 0*100 = 80, the same as the default tiliMax.
	 */
	private static int[] drawTiLi={0,8,0};//体力
	/**
	 * Reads back as 1; the bomb and shield arrays below start at {2,0,0}, which reads back as 2.
	 */
	private static int[] drawTiaozhanNum={1,0,0};//挑战次数
	private static int[] drawbombNum={2,0,0};//炸弹个数
	private static int[] drawhudunNum={2,0,0};//护盾个数
	/**
	 * Like the other three-slot counters, this can hold 0 to 999; the setter writes one slot per
	 * character of the decimal text, so a four-digit value would index past the array and throw.
	 */
	private static int[] drawfuhuoNum=new int[3];//复活个数
	private static int[] drawjuanzhouNum=new int[3];//卷轴
	private static int[] drawwujinItemNum_0=new int[3];
	private static int[] drawwujinItemNum_1=new int[3];
	private static int[] drawwujinItemNum_2=new int[3];
	private static int[] drawwujinItemNum_3=new int[3];
	
	/**
	 * Indexes into dataItem for the four chip items; initShuxing uses entry 0 for the hp bonus, 1
	 * for attack, 2 for wingman and 3 for missile.
	 */
	public static int[] xinpian={
		13,12,14,15
	};
	/**
	 * Written by setBuyFeijiID and read by buyFeiJi, so the id and level must be set before the
	 * purchase completes; the equipment pair below works the same way with buyZhuangbei.
	 */
	private static int buyFeijiID;//购买中的飞机ID
	private static int buyFeijiLv;
	private static int buyZhuangbeiID;//购买装备中的ID
	private static int buyZhuangbeiLv;
	/**
	 * Selects the strategy yijianzhuangbei uses: 0 and 3 re-equip every slot, 1 fills only empty
	 * slots with free items, and 2 fills empty slots even with items taken from other planes.
	 */
	public static int yijianID;
	/**
	 * Index into dataFeiji of the plane that getZhuangbei and getPlanePower work on.
	 */
	public static int feijiID=0;
	public static int zhuangbeiType=0;
	/**
	 * The fields from here down are written only by initShuxing; the all- fields are ceilings
	 * computed over the whole item and plane tables, and the plane- fields are ceilings for one
	 * plane.
	 */
	public static int hpMax;
	public static int attMax;
	public static int allHpMax;
	public static int allAttMax;
	public static int hujiaMax;
	public static int xinpianMax;
	public static int allLiaojiMax;
	public static int allDaodanMax;
	public static int planeHpMax;
	public static int planeAttMax;
	public static int planeLiaojiMax;
	public static int planeDaodanMax;
	
	public static boolean isChuangguan=false;
	
	public static void setTime(){
	}
	
	/**
	 * Every add goes through a full decode and re-encode, so a negative num lowers the stored
	 * value the same way.
	 */
	public static void addZuanShi(int num){
		GameData.setInitZuanShi(GameData.getZuanShi()+num);
	}
	
	public static void addJinBi(int num){
		GameData.setInitJinBi(GameData.getJinBi()+num);
	}
	
	public static void addTiLi(int num){
		GameData.setInitTiLi(GameData.getTiLi()+num);
	}
	
	public static void addTiaozhanNum(int num){
		GameData.setInitTiaozhanNum(GameData.getTiaozhanNum()+num);
	}
	
	public static void addbombNum(int num){
		GameData.setInitbombNum(GameData.getbombNum()+num);
	}
	
	public static void addhudunNum(int num){
		GameData.setInithudunNum(GameData.gethudunNum()+num);
	}
	
	public static void addfuhuoNum(int num){
		GameData.setfuhuoNum(GameData.getfuhuoNum()+num);
	}
	
	public static void addjuanzhouNum(int num){
		GameData.setjuanzhouNum(GameData.getjuanzhouNum()+num);
	}
	
	public static void addwujinItemNum(int num,int index){
		GameData.setwujinItemNum(GameData.getwujinItemNum(index)+num,index);
	}
	
	
	/**
	 * Rebuilds the number from reversed digits, multiplying each slot by a growing power of ten:
	 * {5,2,1,0,...} gives 5 + 20 + 100 = 125. The other single-array getters below use the same
	 * loop on their own arrays.
	 */
	public static int getZuanShi(){
		int base=1;
		int len=drawZuanShi.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			// The %10 keeps each slot's contribution to a single digit.
			backInt+=(drawZuanShi[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int getJinBi(){
		int base=1;
		int len=drawJinBi.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawJinBi[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int getTiLi(){
		int base=1;
		int len=drawTiLi.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawTiLi[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int getTiaozhanNum(){
		int base=1;
		int len=drawTiaozhanNum.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawTiaozhanNum[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int getbombNum(){
		int base=1;
		int len=drawbombNum.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawbombNum[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int gethudunNum(){
		int base=1;
		int len=drawhudunNum.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawhudunNum[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int getfuhuoNum(){
		int base=1;
		int len=drawfuhuoNum.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawfuhuoNum[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	public static int getjuanzhouNum(){
		int base=1;
		int len=drawjuanzhouNum.length;
		int backInt=0;
		for(int i=0;i<len;i++){
			backInt+=(drawjuanzhouNum[i]%10)*base;
			base*=10;
		}
		return backInt;
	}
	
	/**
	 * Picks one of the four wujin digit arrays by index and decodes it like the other getters; any
	 * index outside 0 to 3 returns 0.
	 */
	public static int getwujinItemNum(int index){
		int base=1;
		int len=0;
		int backInt=0;
		switch (index) {
		case 0:
			len=drawwujinItemNum_0.length;
			for(int i=0;i<len;i++){
				backInt+=(drawwujinItemNum_0[i]%10)*base;
				base*=10;
			}
			break;
		case 1:
			len=drawwujinItemNum_1.length;
			for(int i=0;i<len;i++){
				backInt+=(drawwujinItemNum_1[i]%10)*base;
				base*=10;
			}
			break;
		case 2:
			len=drawwujinItemNum_2.length;
			for(int i=0;i<len;i++){
				backInt+=(drawwujinItemNum_2[i]%10)*base;
				base*=10;
			}
			break;
		case 3:
			len=drawwujinItemNum_3.length;
			for(int i=0;i<len;i++){
				backInt+=(drawwujinItemNum_3[i]%10)*base;
				base*=10;
			}
			break;
		default:
			break;
		}
		return backInt;
	}
	
	/**
	 * Encodes num as its decimal text with the digits reversed. num must be non-negative and short
	 * enough for the array, because each character becomes one slot.
	 */
	public static void setInitZuanShi(int num){
		String str=num+"";
		
		int len=drawZuanShi.length;
		for(int i=0;i<len;i++){
			// Clearing first is needed because a shorter number would otherwise leave the high
			// digits of the previous value in place, so 125 followed by 7 would read back as 127.
			drawZuanShi[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			// Subtracting 48 turns a digit character into its value. For "125", i=0 puts 1 in slot
			// 2, i=1 puts 2 in slot 1 and i=2 puts 5 in slot 0, giving {5,2,1,0,...}.
			drawZuanShi[str.length()-i-1]=str.charAt(i)-48;
		}
		
	}
	
	public static void setInitJinBi(int num){
		String str=num+"";
		
		int len=drawJinBi.length;
		
		for(int i=0;i<len;i++){
			drawJinBi[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawJinBi[str.length()-i-1]=str.charAt(i)-48;
		}
		
	}
	
	public static void setInitTiLi(int num){
		System.out.println("setInitTiLi=="+num);
		String str=num+"";
		
		int len=drawTiLi.length;
		
		for(int i=0;i<len;i++){
			drawTiLi[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawTiLi[str.length()-i-1]=str.charAt(i)-48;
		}
		
		
	}
	
	public static void setInitTiaozhanNum(int num){
		String str=num+"";
		
		int len=drawTiaozhanNum.length;
		
		for(int i=0;i<len;i++){
			drawTiaozhanNum[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawTiaozhanNum[str.length()-i-1]=str.charAt(i)-48;
		}
	}
	
	public static void setInitbombNum(int num){
		String str=num+"";
		
		int len=drawbombNum.length;
		
		for(int i=0;i<len;i++){
			drawbombNum[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawbombNum[str.length()-i-1]=str.charAt(i)-48;
		}
	}
	
	public static void setInithudunNum(int num){
		String str=num+"";
		
		int len=drawhudunNum.length;
		
		for(int i=0;i<len;i++){
			drawhudunNum[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawhudunNum[str.length()-i-1]=str.charAt(i)-48;
		}
	}
	
	public static void setfuhuoNum(int num){
		String str=num+"";
		
		int len=drawfuhuoNum.length;
		
		for(int i=0;i<len;i++){
			drawfuhuoNum[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawfuhuoNum[str.length()-i-1]=str.charAt(i)-48;
		}
	}
	
	public static void setjuanzhouNum(int num){
		String str=num+"";
		
		int len=drawjuanzhouNum.length;
		
		for(int i=0;i<len;i++){
			drawjuanzhouNum[i]=0;
		}
		
		for(int i=0;i<str.length();i++){
			drawjuanzhouNum[str.length()-i-1]=str.charAt(i)-48;
		}
	}
	
	/**
	 * Same encoding as the other setters, applied to the array chosen by index; an index outside 0
	 * to 3 changes nothing.
	 */
	public static void setwujinItemNum(int num,int index){
		String str=num+"";
		switch (index) {
		case 0:
			int len0=drawwujinItemNum_0.length;
			for(int i=0;i<len0;i++){
				drawwujinItemNum_0[i]=0;
			}
			for(int i=0;i<str.length();i++){
				drawwujinItemNum_0[str.length()-i-1]=str.charAt(i)-48;
			}
			break;
			case 1:
				int len1=drawwujinItemNum_1.length;
				for(int i=0;i<len1;i++){
					drawwujinItemNum_1[i]=0;
				}
				for(int i=0;i<str.length();i++){
					drawwujinItemNum_1[str.length()-i-1]=str.charAt(i)-48;
				}
				break;
				
			case 2:
				int len2=drawwujinItemNum_2.length;
				for(int i=0;i<len2;i++){
					drawwujinItemNum_2[i]=0;
				}
				for(int i=0;i<str.length();i++){
					drawwujinItemNum_2[str.length()-i-1]=str.charAt(i)-48;
				}
				break;
				
			case 3:
				int len3=drawwujinItemNum_3.length;
				for(int i=0;i<len3;i++){
					drawwujinItemNum_3[i]=0;
				}
				for(int i=0;i<str.length();i++){
					drawwujinItemNum_3[str.length()-i-1]=str.charAt(i)-48;
				}
				break;
			default:
				break;
		}
		
	}
	
	/**
	 * Handles a diamond shortfall, where num is the amount needed. It either shows a toast only,
	 * opens the in-app shop panel 52 with a pack preselected, or shows a toast that carries a
	 * ZuanshiPayTaskB callback, depending on the game's switches.
	 */
	public static void openZuanshibuzu(float num){
		// When mishuOpen is 1 the shop is never opened; only the plain toast appears.
		if(JalneTorGame.mishuOpen==1){
			DialogHelper.ToastUtil.show("钻石不足，请补充钻石！",null);
			return;
		}
		// closeZiyuan 0 sends the player to the shop; shopType 2 selects the diamond tab, and
		// close15 then decides which pack index the dialog starts on.
		if(JalneTorGame.closeZiyuan==0){
			PurchaseDialog.shopType=2;
			switch (JalneTorGame.close15) {
			case 0:
				// Compares the shortfall with the amount of the second diamond pack. For example,
				// needing 500 while holding 120 gives a shortfall of 380; if that pack gives 300,
				// payIndex becomes 3, otherwise 2.
				if(num-getZuanShi()>((DataZuanshi)dataZuanshi.get(1)).num[0]){
					PurchaseDialog.payIndex=3;
				}else{
					PurchaseDialog.payIndex=2;
				}
				break;
			case 1:
				PurchaseDialog.payIndex=3;
				break;
			case 2:
				// Scans packs from the last one down and takes the first whose amount exceeds the
				// shortfall, mapped as 3-i. With packs of 60, 300 and 980 and a shortfall of 100,
				// i=2 matches and payIndex becomes 1. If no pack exceeds the shortfall, payIndex
				// keeps its earlier value.
				for(int i=dataZuanshi.size-1;i>=0;i--){
					if(num-getZuanShi()<((DataZuanshi)dataZuanshi.get(i)).num[0]){
						PurchaseDialog.payIndex=3-i;
						break;
					}
				}
				break;
			case 3:
				PurchaseDialog.payIndex=1;
				break;
			default:
				break;
			}
			// Panel 52 is opened after payIndex is set, so the dialog reads the choice made above.
			MainScreen.instance.showPanel(52);
		}else{
			DialogHelper.ToastUtil.show("钻石不足，请补充钻石！",new ZuanshiPayTaskB(num));
		}
	}
	
	/**
	 * Same flow as openZuanshibuzu but for gold: shopType 1, pack amounts from dataJinbi, and a
	 * JinbiPayTask callback on the fallback toast. Its if-else chain leaves payIndex unchanged for
	 * close15 values above 3.
	 */
	public static void openJinbibuzu(float num){
		if(JalneTorGame.mishuOpen==1){
			DialogHelper.ToastUtil.show("金币不足，请补充金币！",null);
			return;
		}
		if(JalneTorGame.closeZiyuan==0){
			PurchaseDialog.shopType=1;
			if(JalneTorGame.close15==0){
				if(num-getJinBi()>((DataJinbi)dataJinbi.get(1)).num[0]){
					PurchaseDialog.payIndex=3;
				}else{
					PurchaseDialog.payIndex=2;
				}
			}else
				if(JalneTorGame.close15==1){
					PurchaseDialog.payIndex=3;
				}else
					if(JalneTorGame.close15==2){
						// Same downward scan as the diamond case: with gold packs of 1000, 5000
						// and 20000 and a shortfall of 3000, i=2 matches first and payIndex
						// becomes 1.
						for(int i=dataJinbi.size-1;i>=0;i--){
							if(num-getJinBi()<((DataJinbi)dataJinbi.get(i)).num[0]){
								PurchaseDialog.payIndex=3-i;
								break;
							}
						}
					}else
						if(JalneTorGame.close15==3){
							PurchaseDialog.payIndex=1;
						}
			MainScreen.instance.showPanel(52);
		}else{
			DialogHelper.ToastUtil.show("金币不足，请补充金币！",new JinbiPayTask(num));
		}
	}

	
	/**
	 * 游戏内部调用钻石不足
	 */
	public static void openZuanshibuzu_InGame(float num,Runnable callback1,Runnable callback2){
		// Chooses the pack exactly as openZuanshibuzu does, but shows the purchase dialog through
		// UnlockScreenManager so it can appear during play. Its fallback toast carries
		// ZuanshiPayTask rather than ZuanshiPayTaskB.
		if(JalneTorGame.mishuOpen==1){
			DialogHelper.ToastUtil.show("钻石不足，请补充钻石！",null);
			return;
		}
		if(JalneTorGame.closeZiyuan==0){
			PurchaseDialog.shopType=2;
			switch (JalneTorGame.close15) {
			case 0:
				if(num-getZuanShi()>((DataZuanshi)dataZuanshi.get(1)).num[0]){
					PurchaseDialog.payIndex=3;
				}else{
					PurchaseDialog.payIndex=2;
				}
				break;
			case 1:
				PurchaseDialog.payIndex=3;
				break;
			case 2:
				for(int i=dataZuanshi.size-1;i>=0;i--){
					if(num-getZuanShi()<((DataZuanshi)dataZuanshi.get(i)).num[0]){
						PurchaseDialog.payIndex=3-i;
						break;
					}
				}
				break;
			case 3:
				PurchaseDialog.payIndex=1;
				break;
			default:
				break;
			}
			UnlockScreenManager.instance.showPurchaseDialog();
		}else{
			DialogHelper.ToastUtil.show("钻石不足，请补充钻石！",new ZuanshiPayTask(num));
		}
	}
	
	
	/**
	 * Answers a yes/no question about the loadout of plane feijiID. Slots in zhuangbeiID hold bag
	 * indexes, with -1 meaning empty. An unknown mode returns false.
	 */
	public static boolean getZhuangbei(int mode){
		boolean boo=false;
		DataFeiji dataFeiji1=(GameData.dataFeiji.get(feijiID));
		switch (mode) {
		// Mode 0: true as soon as any slot holds an item.
		case 0:
			for(int i=0;i<dataFeiji1.zhuangbeiID.length;i++){
				if(dataFeiji1.zhuangbeiID[i]>-1){
					boo=true;
					break;
				}
			}
			break;
		// Mode 1 returns false only when the plane has at least one filled slot and at least one
		// empty slot, and an owned, unequipped bag item of an empty slot's type exists. A plane
		// with every slot empty, or every slot full, returns true.
		case 1:
			int index=0;
			boolean have=false;
			for(int l=0;l<dataFeiji1.zhuangbeiID.length;l++){
				if(dataFeiji1.zhuangbeiID[l]>-1){
					have=true;
					break;
				}
			}
			if(have){
				for(int k=0;k<dataFeiji1.zhuangbeiID.length;k++){
					if(dataFeiji1.zhuangbeiID[k]<0){
						index=2;
						break;
					}
				}
			}
			
			// Example: slots {5,-1,-1,-1} set index to 2; if the bag holds an owned item of type 1
			// that no plane wears, index becomes 3 and the mode returns false.
			if(index==2){
				for(int i=0;i<dataFeiji1.zhuangbeiID.length;i++){
					if(dataFeiji1.zhuangbeiID[i]<0){
						for(int j=0;j<GameData.dataBeibao.size;j++){
							if(GameData.dataBeibao.get(j).type==i&&GameData.dataBeibao.get(j).yongyou&&!GameData.dataBeibao.get(j).zhuangbei){
								index=3;
								break;
							}
						}
					}
				}
			}
			
			if(index==3){
				boo=false;
				break;
			}
			boo=true;
			break;
			
		// Mode 2 is the same test as mode 1 except that it also counts bag items already worn by
		// another plane.
		case 2:

			int index1=0;
			boolean have1=false;
			for(int l=0;l<dataFeiji1.zhuangbeiID.length;l++){
				if(dataFeiji1.zhuangbeiID[l]>-1){
					have1=true;
					break;
				}
			}
			if(have1){
				for(int k=0;k<dataFeiji1.zhuangbeiID.length;k++){
					if(dataFeiji1.zhuangbeiID[k]<0){
						index1=2;
						break;
					}
				}
			}
			
			if(index1==2){
				for(int i=0;i<dataFeiji1.zhuangbeiID.length;i++){
					if(dataFeiji1.zhuangbeiID[i]<0){
						for(int j=0;j<GameData.dataBeibao.size;j++){
							if(GameData.dataBeibao.get(j).type==i&&GameData.dataBeibao.get(j).yongyou){
								index1=3;
								break;
							}
						}
					}
				}
			}
			
			if(index1==3){
				boo=false;
				break;
			}
			boo=true;
			break;
		// Mode 3 starts true and turns false when, for some slot, an owned bag item of that slot's
		// type sits at a higher bag index than the equipped one. An empty slot (-1) is beaten by
		// any owned item of its type.
		case 3:
			boo=true;
			for(int i=0;i<dataFeiji1.zhuangbeiID.length;i++){
				for(int j=0;j<GameData.dataBeibao.size;j++){
					// The break leaves only the inner loop; the outer loop keeps going, but boo
					// can no longer return to true.
					if(GameData.dataBeibao.get(j).type==i&&GameData.dataBeibao.get(j).yongyou&&j>dataFeiji1.zhuangbeiID[i]){//有更高级的
						boo=false;
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		return boo;
	}
	
	/**
	 * Only the upper bound is checked, so the caller must pass a non-negative id; an id past the
	 * end is ignored. setGuanqia below does the same for dataGuanqia.
	 */
	public static void setGuanqia1(int id,int star){
		if(id<=dataGuanqia1.size-1)
		(dataGuanqia1.get(id)).xingji=star;
	}
	
	public static void setGuanqia(int id,int star){
		if(id<=dataGuanqia.size-1)
		(dataGuanqia.get(id)).xingji=star;
	}
	
	/**
	 * Returns the first stage with exactly 1 star. Failing that, it returns the stage before the
	 * first 0-star stage, clamped to 0. Failing both, it returns the last index. Stars {2,1,0}
	 * give 1, {3,3,0,0} give 1, and an empty table gives -1.
	 */
	public static int getGuanqia(){
		for(int i=0;i<dataGuanqia.size;i++){
			if(dataGuanqia.get(i).xingji==1){
				return i;
			}
		}
		for(int i=0;i<dataGuanqia.size;i++){
			if(dataGuanqia.get(i).xingji==0){
				return i-1>=0?i-1:0;
			}
		}
		return dataGuanqia.size-1;
	}
	
	public static int getGuanqia1(){
		for(int i=0;i<dataGuanqia1.size;i++){
			if(dataGuanqia1.get(i).xingji==1){
				return i;
			}
		}
		for(int i=0;i<dataGuanqia1.size;i++){
			if(dataGuanqia1.get(i).xingji==0){
				return i-1>=0?i-1:0;
			}
		}
		return dataGuanqia1.size-1;
	}
	
	public static int getGuanqiaStar(int id){
		// Any id beyond the end reads as 0 stars instead of failing.
		return id>dataGuanqia.size-1?0:dataGuanqia.get(id).xingji;
	}
	
	public static int getGuanqiaStar1(int id){
		return id>dataGuanqia1.size-1?0:dataGuanqia1.get(id).xingji;
	}
	
	/**
	 * Negative levels are stored as 0; setBuyFeijiID below applies the same clamp to planes.
	 */
	public static void setBuyZhuangbeiID(int id,int lv){
		buyZhuangbeiID=id;
		if(lv<0){
			buyZhuangbeiLv=0;
		}else{
			buyZhuangbeiLv=lv;
		}
	}
	
	public static void setBuyFeijiID(int id,int lv){
		buyFeijiID=id;
		if(lv<0){
			buyFeijiLv=0;
		}else{
			buyFeijiLv=lv;
		}
	}
	
	/**
	 * Completes a pending plane purchase recorded by setBuyFeijiID. The plane is marked owned and
	 * becomes both the showcase selection and the current feijiID, and then achievements and the
	 * save are updated.
	 */
	public static void buyFeiJi(){
		if(buyFeijiID>=0&&buyFeijiID<dataFeiji.size){
			// The purchase goes through only when the plane's stored level is not above the
			// requested level; otherwise nothing changes and no toast appears.
			if(((DataFeiji)dataFeiji.get(buyFeijiID)).lv<=buyFeijiLv){
				PlaneShowcase.selectedIndex=buyFeijiID;
				dataFeiji.get(PlaneShowcase.selectedIndex).yongyou=true;
				feijiID=PlaneShowcase.selectedIndex;
				// The plane panel is refreshed only in game state 1; effects are paused around
				// selectPlane and resumed afterwards.
				if(JalneTorGame.GAME_state==1){
					MainScreen.instance.planePanel.pausePlaneEffects();
					MainScreen.instance.planePanel.selectPlane(buyFeijiID);
					MainScreen.instance.planePanel.resumePlaneEffect();
				}
				DialogHelper.ToastUtil.show("恭喜您购买成功");
				// Achievement type 0 gains one step per purchase; type 4 is then set to the new
				// plane's power, so it must run after feijiID and the selection have changed.
				GameData.setAddChengjiu(0, 1);
				GameData.setChengjiu(4, ((DataFeiji)(GameData.dataFeiji.get(PlaneShowcase.selectedIndex))).getPower());
				SaveManager.instance.saveGame();
			}
		}	
	}
	
	/**
	 * Completes a pending equipment purchase recorded by setBuyZhuangbeiID. It marks the bag entry
	 * owned and open at the requested level, counts achievement type 5, saves, and shows a toast
	 * only when istips is true.
	 */
	public static void buyZhuangbei(boolean istips){
		if(buyZhuangbeiID>=0&&buyZhuangbeiID<dataBeibao.size){
			// The same level gate as buyFeiJi: an entry whose stored level is above the requested
			// one is left untouched.
			if(((DataBeibao)dataBeibao.get(buyZhuangbeiID)).lv<=buyZhuangbeiLv){
				((DataBeibao)dataBeibao.get(buyZhuangbeiID)).yongyou=true;
				((DataBeibao)dataBeibao.get(buyZhuangbeiID)).lv=buyZhuangbeiLv;
				((DataBeibao)dataBeibao.get(buyZhuangbeiID)).open=true;
				if(JalneTorGame.GAME_state==1){
					MainScreen.instance.bagPanel.rebuildList();
				}
				GameData.setAddChengjiu(5, 1);
				SaveManager.instance.saveGame();
				if(istips){
					DialogHelper.ToastUtil.show("购买成功");
				}
			}
		}	
	}
	
	//一键装备
	public static void yijianzhuangbei(int feijiID){
		// Auto-equips the plane at index feijiID using the strategy chosen by yijianID. yijianz[i]
		// collects the bag index chosen for slot i, with -1 meaning no change.
		int[] yijianz=new int[4];
		DataFeiji dataFeiji=GameData.dataFeiji.get(feijiID);
		
		// Modes 0 and 3 first strip every slot of this plane, marking the removed items as not
		// equipped, so the stripped items are not treated as worn elsewhere in the next steps.
		switch (yijianID) {
		case 0:
		case 3:
			for(int i=0;i<yijianz.length;i++){
				yijianz[i]=-1;
				if(dataFeiji.zhuangbeiID[i]>-1){
					GameData.dataBeibao.get(dataFeiji.zhuangbeiID[i]).zhuangbei=false;
					dataFeiji.zhuangbeiID[i]=-1;
				}
			}
			
			// The inner loop keeps overwriting yijianz[i], so for each type the owned entry with
			// the highest bag index wins: owned type-0 entries at 0 and 2 select 2.
			for(int i=0;i<yijianz.length;i++){
				for(int j=0;j<GameData.dataBeibao.size;j++){
					if(GameData.dataBeibao.get(j).type==i&&GameData.dataBeibao.get(j).yongyou){
						yijianz[i]=j;
					}
				}
			}
			
			// An item chosen from another plane is first cleared from that plane's slot by xiexia
			// and then marked free, so two planes never end up referencing it.
			for(int i=0;i<yijianz.length;i++){
				if(yijianz[i]>-1){
					if(GameData.dataBeibao.get(yijianz[i]).zhuangbei){//已装在别的飞机上则先卸下
						xiexia(yijianz[i]);
						GameData.dataBeibao.get(yijianz[i]).zhuangbei=false;
					}
				}
			}
			
			// Assignment happens last, after all removals, so every chosen item ends up marked
			// equipped and tagged with this plane's index.
			for(int i=0;i<dataFeiji.zhuangbeiID.length;i++){
				if(yijianz[i]>-1){
					dataFeiji.zhuangbeiID[i]=yijianz[i];
					GameData.dataBeibao.get(yijianz[i]).zhuangbei=true;
					GameData.dataBeibao.get(yijianz[i]).feijiID=feijiID;
				}
			}
			break;
		case 1:
			// Mode 1 fills only empty slots, scanning the bag from the end and taking the first
			// owned item nobody wears, so items on other planes stay where they are.
			for(int i=0;i<dataFeiji.zhuangbeiID.length;i++){
				if(dataFeiji.zhuangbeiID[i]<0){
					for(int j=GameData.dataBeibao.size-1;j>=0;j--){
						DataBeibao beibao=GameData.dataBeibao.get(j);
						if(beibao.type==i&&beibao.yongyou&&!beibao.zhuangbei){
							dataFeiji.zhuangbeiID[i]=j;
							GameData.dataBeibao.get(j).zhuangbei=true;
							GameData.dataBeibao.get(j).feijiID=feijiID;
							break;
						}
					}
				}
			}
			break;
		case 2:
			// Mode 2 also fills only empty slots, but takes the highest-index owned item of each
			// type even if another plane wears it, and then moves it the same way modes 0 and 3
			// do.
			for(int i=0;i<yijianz.length;i++){
				yijianz[i]=-1;
			}
			
			for(int i=0;i<yijianz.length;i++){
				if(dataFeiji.zhuangbeiID[i]<0){
					for(int j=0;j<GameData.dataBeibao.size;j++){
						if(GameData.dataBeibao.get(j).type==i&&GameData.dataBeibao.get(j).yongyou){
							yijianz[i]=j;
						}
					}
				}
			}
			
			for(int i=0;i<yijianz.length;i++){
				if(yijianz[i]>-1){
					if(GameData.dataBeibao.get(yijianz[i]).zhuangbei){
						xiexia(yijianz[i]);
						GameData.dataBeibao.get(yijianz[i]).zhuangbei=false;
					}
				}
			}
			
			for(int i=0;i<dataFeiji.zhuangbeiID.length;i++){
				if(yijianz[i]>-1){
					dataFeiji.zhuangbeiID[i]=yijianz[i];
					GameData.dataBeibao.get(yijianz[i]).zhuangbei=true;
					GameData.dataBeibao.get(yijianz[i]).feijiID=feijiID;
				}
			}
			
			break;
		default:
			break;
		}
		// Stats, loadout views and the power achievement are refreshed for
		// PlaneShowcase.selectedIndex rather than the feijiID argument, so they describe whichever
		// plane the showcase has selected; the save comes last.
		MainScreen.instance.planePanel.stopPlaneEffects();
		
		initShuxing(PlaneShowcase.selectedIndex);
		MainScreen.instance.planePanel.refreshLoadout(PlaneShowcase.selectedIndex);
		MainScreen.instance.planePanel.refreshView();
		GameData.setChengjiu(4, ((DataFeiji)(GameData.dataFeiji.get(PlaneShowcase.selectedIndex))).getPower());
		SaveManager.instance.saveGame();
	}
	
	/**
	 * Clears the first slot, on any owned plane, that references bag index xiexiaID, then stops.
	 * The bag entry's own flags are left for the caller to update.
	 */
	private static void xiexia(int xiexiaID){
		boolean boo=false;
		for(int i=0;i<dataFeiji.size;i++){
			DataFeiji dataFeiji1=(GameData.dataFeiji.get(i));
			if(dataFeiji1.yongyou){
				for(int j=0;j<dataFeiji1.zhuangbeiID.length;j++){
					if(dataFeiji1.zhuangbeiID[j]==xiexiaID){
						dataFeiji1.zhuangbeiID[j]=-1;
						boo=true;
						break;
					}
				}
			}
			
			if(boo) break;
		}
	}
	
	/**
	 * True only when an entry with this type and id exists and is owned; an entry that is present
	 * but unowned counts as not having it.
	 */
	public static boolean getBeiBaoHasThis(int type,int id){
		boolean boo=false;
		for(DataBeibao beibao:(Iterable<DataBeibao>)GameData.dataBeibao){
			if(beibao.type==type){
				if(beibao.id==id){
					if(beibao.yongyou){
						boo=true;
						break;
					}
				}
			}
		}
		return boo;
	}
	
	/**
	 * Builds rows of {kind, id, owned flag, level} for a recommendation. The first reward is
	 * always reported as kind 4, a plane whose id indexes dataFeiji, and the second uses its own
	 * type with ownership from getBeiBaoHasThis.
	 */
	public static int[][] getLoseItem(int tuijianID){
		int type1=GameData.dataTuijian.get(tuijianID).type1;
		int id1=GameData.dataTuijian.get(tuijianID).id1;
		int lv1=GameData.dataTuijian.get(tuijianID).lv1;
		
		int type2=GameData.dataTuijian.get(tuijianID).type2;
		int id2=GameData.dataTuijian.get(tuijianID).id2;
		int lv2=GameData.dataTuijian.get(tuijianID).lv2;
		
		int[][] retInt=null;
		// A negative type marks an unused reward slot; when both are negative the result stays
		// null, so callers must handle null.
		if(type1<0){
			if(type2>=0){
				retInt=new int[][]{
						{type2,id2,getBeiBaoHasThis(type2, id2)?1:0,lv2}
					};
			}
		}else{
			if(type2<0){
				retInt=new int[][]{
						{4,id1,GameData.dataFeiji.get(id1).yongyou?1:0,lv1}
					};
			}else{
				retInt=new int[][]{
					{4,id1,GameData.dataFeiji.get(id1).yongyou?1:0,lv1},
					{type2,id2,getBeiBaoHasThis(type2, id2)?1:0,lv2}
				};
			}
		}
		
		return retInt;
	}
	
	/**
	 * Picks the first unowned plane in dataLoopoverPlane and the first unowned item in
	 * dataLoopoverItem. Each becomes a four-slot row whose last two slots stay 0, and the plane
	 * row comes first.
	 */
	public static int[][] getLoopOverItem(){
		int[] plane=null;
		for(int i=0;i<dataLoopoverPlane.size;i++){
			int planeID=(Integer)dataLoopoverPlane.get(i);
			if(!dataFeiji.get(planeID).yongyou){
				plane=new int[4];
				plane[0]=4;
				plane[1]=planeID;
				break;
			}
		}
		int[] item=null;
		for(int i=0;i<dataLoopoverItem.size;i++){
			int[] loopItem=(int[])dataLoopoverItem.get(i);
			if(!getBeiBaoHasThis(loopItem[0], loopItem[1])){
				item=new int[4];
				item[0]=loopItem[0];
				item[1]=loopItem[1];
				break;
			}
		}
		// Returns null when everything in both lists is already owned, and a one-row array when
		// only one side has something left.
		if(plane==null&&item==null){
			return null;
		}
		if(plane==null){
			return new int[][]{item};
		}
		if(item==null){
			return new int[][]{plane};
		}
		return new int[][]{plane,item};
	}
	
	/**
	 * Returns false only when type1 is 5 and plane id1 is not owned, given a non-empty plane
	 * table; each pass of the loop repeats that same check, and every other case returns true.
	 */
	public static boolean getFeijiAll(int tuijianID){
		boolean boo=false;
		DataTuijian dataTuijian1=GameData.dataTuijian.get(tuijianID);
		int index=0;
		if(dataTuijian1.type1==5){//全收集
			while(index<GameData.dataFeiji.size){
				if(!GameData.dataFeiji.get(dataTuijian1.id1).yongyou){
					return boo;
				}
				index++;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns false only when type2 is 0 to 4 and the bag entry at index type2*4+id2 is not owned,
	 * which relies on four entries per type in dataBeibao order: type2=2, id2=1 checks index 9.
	 */
	public static boolean getZhuangbeiAll(int tuijianID){
		boolean boo=false;
		DataTuijian dataTuijian1=GameData.dataTuijian.get(tuijianID);
		int index=0;
		if(dataTuijian1.type2>-1&&dataTuijian1.type2<5){//全收集
			while(index<GameData.dataBeibao.size){
				if(!GameData.dataBeibao.get(dataTuijian1.type2*4+dataTuijian1.id2).yongyou){
					return boo;
				}
				index++;
			}
		}
		
		return true;
	}
	
	/**
	 * True for an empty plane table, because the loop then finds nothing unowned.
	 */
	public static boolean getHasAllPlane(){
		for(DataFeiji feiji:(Iterable<DataFeiji>)GameData.dataFeiji){
			if(!feiji.yongyou){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * True only when the id-3 entry of each of types 0 to 3 is owned; the loop stops at the first
	 * missing one. getBeiBaoItemHas must find all four entries.
	 */
	public static boolean getHasAll_ZiSeZhuangBei(){
		boolean boo=false;
		for(int i=0;i<4;i++){
			if(!getBeiBaoItemHas(i,3).yongyou){
				boo=false;
				break;
			}else{
				boo=true;
			}
		}
		return boo;
	}
	/**
	 * 获取背包中一共有多少件紫色装备
	 */
	public static int getHasNum_ZiSeZhuangBei(){
		// Counts from 0 to 4, checking the id-3 entry of each of types 0 to 3.
		int num=0;
		for(int i=0;i<4;i++){
			if(getBeiBaoItemHas(i,3).yongyou){
				num++;
			}
		}
		return num;
	}
	/**
	 * Returns the first entry with matching type and id whatever its ownership, or logs and
	 * returns null when none exists.
	 */
	public static DataBeibao getBeiBaoItemHas(int type,int id){
		for(DataBeibao beibao:(Iterable<DataBeibao>)GameData.dataBeibao){
			if(beibao.type==type){
				if(beibao.id==id){
					return beibao;
				}
			}
		}
		System.out.println("没有找到当前Item,type="+type+" id="+id);
		return null;
	}
	
	/**
	 * Linear search returning the first try-on row for the map, or null; getIsHasTryOnPlaneMap and
	 * getItemRes below search the same way.
	 */
	public static DataTryOn getIsHasTryOnMap(int mapID){
		for(DataTryOn data:(Iterable<DataTryOn>)GameData.dataTryOn){
			if(data.tryOnMapID==mapID){
				return data;
			}
		}
		return null;
	}
	
	public static DataTryOnPlane getIsHasTryOnPlaneMap(int mapID){
		for(DataTryOnPlane data:(Iterable<DataTryOnPlane>)GameData.dataTryOnPlane){
			if(data.tryOnMapID==mapID){
				return data;
			}
		}
		return null;
	}
	
	public static DataItemRes getItemRes(int type,int id){
		for(DataItemRes data:(Iterable<DataItemRes>)GameData.dataItemRes){
			if(data.type==type&&data.id==id){
				return data;
			}
		}
		return null;
	}
	
	/**
	 * Marks every matching bag entry as owned and sets its new-item flag; an unknown type and id
	 * pair changes nothing and reports no error.
	 */
	public static void addItem(int type,int id,int isNew){
		for(DataBeibao beibao:(Iterable<DataBeibao>)GameData.dataBeibao){
			if(beibao.type==type){
				if(beibao.id==id){
					beibao.yongyou=true;
					beibao.isNew=isNew;
				}
			}
		}
	}
	
	public static void addItem(int type,int id,int isNew,int lv){
		for(DataBeibao beibao:(Iterable<DataBeibao>)GameData.dataBeibao){
			if(beibao.type==type){
				if(beibao.id==id){
					beibao.yongyou=true;
					beibao.isNew=isNew;
					// The level only rises, so granting a lower level never downgrades an owned
					// item.
					if(beibao.lv<lv){
						beibao.lv=lv;
					}
				}
			}
		}
	}
	
	/**
	 * Resets ownership, the new flag and the level to 0, but leaves the equipped flag and any
	 * plane slot that points at the entry unchanged.
	 */
	public static void removeItem(int type,int id){
		for(DataBeibao beibao:(Iterable<DataBeibao>)GameData.dataBeibao){
			if(beibao.type==type){
				if(beibao.id==id){
					beibao.yongyou=false;
					beibao.isNew=0;
					beibao.lv=0;
				}
			}
		}
	}
	
	/**
	 * Appends a new unowned level-0 entry without checking for an existing one, so calling it
	 * twice adds two entries with the same type and id.
	 */
	public static void initItem(int type,int id){
		DataBeibao beibao=new DataBeibao();
		beibao.type=type;
		beibao.id=id;
		beibao.lv=0;
		GameData.dataBeibao.add(beibao);
	}
	
	/**
	 * Type 1 advances only the first unclaimed type-1 achievement whose zhang equals jindu; other
	 * types overwrite progress on every unclaimed matching achievement. Progress is always capped
	 * at xuqiu, and the reward panel refreshes in game state 1.
	 */
	public static void setChengjiu(int type,int jindu){
		if(type==1){
			for(int i=0;i<dataChengjiu.size;i++){
				if(!dataChengjiu.get(i).lingqu&&dataChengjiu.get(i).type==type){
					if(dataChengjiu.get(i).zhang==jindu){
						
						if(dataChengjiu.get(i).jindu<dataChengjiu.get(i).xuqiu){
							// Progress becomes the chapter number plus one: finishing chapter 2
							// sets jindu to 3, capped at xuqiu.
							dataChengjiu.get(i).jindu=jindu+1;
							if(dataChengjiu.get(i).jindu>=dataChengjiu.get(i).xuqiu){
								dataChengjiu.get(i).jindu=dataChengjiu.get(i).xuqiu;
							}
							if(JalneTorGame.GAME_state==1)
								MainScreen.instance.homePanel.updateReward();
						}
						// The loop stops at the first chapter match even when that achievement is
						// already complete.
						break;
					}
				}
			}
		}else{
			for(int i=0;i<dataChengjiu.size;i++){
				if(!dataChengjiu.get(i).lingqu&&dataChengjiu.get(i).type==type){
					if(dataChengjiu.get(i).jindu<dataChengjiu.get(i).xuqiu){
						// Progress is replaced with jindu, not added to it; achievements already
						// at their requirement keep their value.
						dataChengjiu.get(i).jindu=jindu;
						if(dataChengjiu.get(i).jindu>=dataChengjiu.get(i).xuqiu){
							dataChengjiu.get(i).jindu=dataChengjiu.get(i).xuqiu;
						}
						if(JalneTorGame.GAME_state==1)
							MainScreen.instance.homePanel.updateReward();
					}
					
					
				}
			}
		}
	}
	
	/**
	 * Adds jindu to each unclaimed achievement of the type that is still below its requirement. At
	 * 8 of 10, adding 5 gives 13, which is capped to 10.
	 */
	public static void setAddChengjiu(int type,int jindu){//jindu增量
		for(int i=0;i<dataChengjiu.size;i++){
			if(!dataChengjiu.get(i).lingqu&&dataChengjiu.get(i).type==type){
				if(dataChengjiu.get(i).jindu<dataChengjiu.get(i).xuqiu){
					dataChengjiu.get(i).jindu+=jindu;
					if(dataChengjiu.get(i).jindu>=dataChengjiu.get(i).xuqiu){
						dataChengjiu.get(i).jindu=dataChengjiu.get(i).xuqiu;
					}
					if(JalneTorGame.GAME_state==1)
						MainScreen.instance.homePanel.updateReward();
				}
			}
		}
	}
	
	/**
	 * 
	 * @param box 原有盒子
	 * @param type type
	 * @param id id
	 * @param type1 0检查id为2的装备  1检查id为3的装备
	 * @return
	 */
	public static int[][] setBox(int[][] box,int type,int id,int type1){//没有对应装备时随机替换一格
		// box2 is the same array as box, so the replacement below changes the caller's array and
		// the method returns that same reference.
		int[][] box2=box;
		
		boolean boo=false;
		// Looks for an equipment row (type below 4) whose id is 2 or 3; any type1 other than 0 or
		// 1 never sets boo, so a random row is always replaced.
		for(int i=0;i<box.length;i++){
			if(type1==0){
				if(box[i][0]<4&&box[i][1]==2){
					boo=true;
					break;
				}
			}else if(type1==1){
				if(box[i][0]<4&&box[i][1]==3){
					boo=true;
					break;
				}
			}
		}
		
		// MathUtils.random(0, n-1) is inclusive at both ends, so with 4 rows any of indexes 0 to 3
		// can receive the given type and id.
		if(!boo){
			int index=MathUtils.random(0, box.length-1);
			box[index][0]=type;
			box[index][1]=id;
		}
		return box2;
		
	}
	
	/**
	 * Uses xunbao.lv as an index into dataXunbaoLV, and asks that level row how many boxes to
	 * roll; a count of 0 or less returns null.
	 */
	public static int[][] getBoxs(DataXunbao xunbao){
		DataXunBaoLv dataXunbaoLv1=GameData.dataXunbaoLV.get(xunbao.lv);
		int[][] box=null;
		
		int num=dataXunbaoLv1.getDownNum();
		if(num>0){
			box=getBoxs(num, xunbao);
		}
		
		return box;
	}
	
	/**
	 * Rolls num boxes as {type, id} rows from the treasure row's weighted table, then swaps out
	 * owned items and extra equipment; num of 0 or less returns null.
	 */
	public static int[][] getBoxs(int num,DataXunbao xunbao){
		
		int[][] box=null;
		if(num>0){
			box=new int[num][2];
			
			int currId;
			int currType;
			for(int i=0;i<num;i++){
				// random(999) is inclusive, giving 0 to 999, which getBoxArrayIndex maps onto the
				// cumulative gailv weights.
				currId=MathUtils.random(1000-1);
				int index=getBoxArrayIndex(currId, xunbao.gailv);
				currType=xunbao.chanchuType[index];
				currId=xunbao.chanchuID[index];
				// An item the player already owns is replaced by a random non-equipment reward, so
				// a roll never hands out a duplicate bag item.
				if(getBeiBaoHasThis(currType, currId)){//有重复
					// random(3) yields 0 to 3, so the substitute type is 4 to 7; its id is then 0
					// to 1 for type 4, 0 for type 5 and 0 to 2 for types 6 and 7.
					currType=MathUtils.random(4-1)+4;
					switch (currType) {
					case 4:
						currId=MathUtils.random(2-1);
						break;
					case 5:
						currId=0;
						break;
					case 6:
						currId=MathUtils.random(3-1);
						break;
					case 7:
						currId=MathUtils.random(3-1);
						break;
					default:
						break;
					}
				}
				
				box[i][0]=currType;
				box[i][1]=currId;
				System.out.println(i+"号宝箱 获得type="+currType+"  id="+currId);
			}
			// The second pass keeps only the first row whose type is below 4 and replaces each
			// later one with a random type 4 to 7 reward, so one draw yields at most one equipment
			// item: types {2,6,1} become {2,6,x}.
			int sum=0;
			for(int i = 0; i < box.length; ++i){
		         if(box[i][0] < 4){
		             sum++;
		             if(sum > 1){
		             	int nu = MathUtils.random(4-1)+4;
		    			int id = 0;
		    			switch (nu) {
		    			case 4:
		    				id=MathUtils.random(2-1);
		    				break;
		    			case 5:
		    				id=0;
		    				break;
		    			case 6:
		    				id=MathUtils.random(3-1);
		    				break;
		    			case 7:
		    				id=MathUtils.random(3-1);
		    				break;
		    			default:
		    				break;
		    			}
		    			 box[i][0]=nu;
		    			 box[i][1]=id;				
		             }
		         }
				System.out.println(i+"号宝箱筛选后 获得type="+box[i][0]+"  id="+box[i][1]);

			}
		}
		
		return box;
	}
	
	 /**
	  * Walks a running total of the weights and returns the first index whose total exceeds ran.
	  * With weights {500,300,200}, ran 650 passes 500 and falls under 800, giving 1. A roll at or
	  * above the full total returns -1, so the weights are expected to sum to at least 1000.
	  */
	 private static int getBoxArrayIndex(int ran, int[] bairatio) {  
         int bairoundpoint = 0;  
         for (int i = 0; i < bairatio.length; i++) {  
             bairoundpoint += bairatio[i];  
             if (ran < bairoundpoint) {  
                 return i;  
             }  
         }  
         return -1;  
     } 



	/**
	 * Works on the caller's array in place. For each equipment row, later rows with the same type
	 * and id are replaced with a random reward, so {1,2},{5,0},{1,2} keeps the first {1,2} and
	 * changes the third.
	 */
	public static int[][] getDoubleChangeBeiBao(int[][] data){
		int[][] data1=null;
		data1=data;
		for(int i=0;i<data.length;i++){
			if(data1[i][0]<4){
				for(int j=i+1;j<data1.length;j++){
					if(data1[i][0]==data1[j][0]&&data1[i][1]==data1[j][1]){
						// random(1) yields 0 or 1, so the replacement type is 4 or 5 and the id is
						// 0 to 1 or 0 respectively.
						int type=MathUtils.random(2-1)+4;
						int id=0;
						switch (type) {
						case 4:
							id=MathUtils.random(2-1);
							break;
						case 5:
							id=0;
							break;
						case 6:
							id=MathUtils.random(7-1);
							break;
						case 7:
							id=MathUtils.random(7-1);
							break;
						default:
							break;
						}
						data1[j][0]=type;
						data1[j][1]=id;
					}
				}
			}
		}

		return data1;
	}
	
	
	
	/**
	 * Copies origin into a new array, leaving origin unchanged, and replaces any item already
	 * owned with a random type 4 to 7 reward.
	 */
	public static int[][] getBoxs(int[][] origin){//获得重置宝箱
		int[][] box=null;
		int num=origin.length;
		box=new int[num][2];
		
		int currId=0;
		int currType=6;
		for(int i=0;i<num;i++){
			currType=origin[i][0];
			currId=origin[i][1];
			// Ids here range 0 to 1 for type 4, 0 for type 5 and 0 to 5 for types 6 and 7.
			if(getBeiBaoHasThis(currType, currId)){//有重复
				currType=MathUtils.random(4-1)+4;
				switch (currType) {
				case 4:
					currId=MathUtils.random(2-1);
					break;
				case 5:
					currId=0;
					break;
				case 6:
					currId=MathUtils.random(6-1);
					break;
				case 7:
					currId=MathUtils.random(6-1);
					break;
				default:
					break;
				}
			}
			
			box[i][0]=currType;
			box[i][1]=currId;
			System.out.println(i+"过滤 筛选宝箱 获得type="+currType+"  id="+currId);
		}

		return box;
	}

	/**
	 * Refreshes the cached planePower from the current plane before returning it.
	 */
	public static int getPlanePower(){
		planePower=dataFeiji.get(feijiID).getPower();
		return planePower;
	}
	
	public static int getPlaneAllHp(){
		return hp;
	}
	
	/**
	 * Total attack is the sum of the three parts computed by initShuxing, so it reads stale values
	 * until initShuxing has run for the plane in question.
	 */
	public static int getPlaneAllATK(){
		return daodan+ liaoji+ att;
	}

	/**
	 * Computes stat ceilings across all tables and then, for plane id, both its maximum and its
	 * current hp, attack, wingman and missile values. Slots are 0 armor, 1 wingman, 2 missile and
	 * 3 chip, and a chip adds a percentage of the base value it targets.
	 */
	public static void initShuxing(int id){
		// The last plane in dataFeiji at level lvMax-1 sets hpMax and attMax.
		hpMax=GameData.dataFeiji.get(GameData.dataFeiji.size-1).getHp(GameData.dataFeiji.get(GameData.dataFeiji.size-1).lvMax-1);
		attMax=GameData.dataFeiji.get(GameData.dataFeiji.size-1).getAtt(GameData.dataFeiji.get(GameData.dataFeiji.size-1).lvMax-1);

		//护甲基础加成 与 芯片基础加成
		for(int i=0;i<GameData.dataItem.size;i++){
			if(GameData.dataItem.get(i).type==1){
				// The armor ceiling is read from the item just before the first type-1 item, which
				// relies on dataItem listing items grouped by type in order.
				hujiaMax=GameData.dataItem.get(i-1).getShuxing(GameData.dataItem.get(i-1).lvMax-1);
				xinpianMax=GameData.dataItem.get(xinpian[0]).getShuxing(GameData.dataItem.get(xinpian[0]).lvMax-1);
				// Chip values are percentages: with hpMax 1000, a chip value of 20 and hujiaMax
				// 300, allHpMax is 0.2*1000 + 1000 + 300 = 1500.
				allHpMax=(int)((xinpianMax/100f)*hpMax+hpMax+hujiaMax);
				xinpianMax=GameData.dataItem.get(xinpian[1]).getShuxing(GameData.dataItem.get(xinpian[1]).lvMax-1);
				allAttMax=(int)((xinpianMax/100f)*attMax+attMax);
				break;
			}
		}
		
		// The wingman and missile ceilings follow the same rule: the item before the first type-2
		// or type-3 item, boosted by its chip's percentage.
		for(int i=0;i<GameData.dataItem.size;i++){
			if(GameData.dataItem.get(i).type==2){
				xinpianMax=GameData.dataItem.get(xinpian[2]).getShuxing(GameData.dataItem.get(xinpian[2]).lvMax-1);
				allLiaojiMax=GameData.dataItem.get(i-1).getShuxing(GameData.dataItem.get(i-1).lvMax-1);
				allLiaojiMax=(int)((xinpianMax/100f)*allLiaojiMax+allLiaojiMax);
				break;
			}
		}
		
		for(int i=0;i<GameData.dataItem.size;i++){
			if(GameData.dataItem.get(i).type==3){
				xinpianMax=GameData.dataItem.get(xinpian[3]).getShuxing(GameData.dataItem.get(xinpian[3]).lvMax-1);
				allDaodanMax=GameData.dataItem.get(i-1).getShuxing(GameData.dataItem.get(i-1).lvMax-1);
				allDaodanMax=(int)((xinpianMax/100f)*allDaodanMax+allDaodanMax);
				break;
			}
		}
	
		// Resetting first means an empty slot leaves its part at 0 rather than a value from the
		// previous plane.
		daodan=0;
		liaoji=0;
		att=0;
		hp=0;
		
		
		planeDaodanMax=0;
		planeLiaojiMax=0;
		planeAttMax=0;
		planeHpMax=0;
		
		// The plane ceiling is its own hp at level lvMax-1 plus the armor item's value at that
		// item's top level.
		int hp_d=GameData.dataFeiji.get(id).getHp(GameData.dataFeiji.get(id).lvMax-1);
		planeHpMax=hp_d;
		if(GameData.dataFeiji.get(id).zhuangbeiID[0]>-1){//护甲
			planeHpMax=hp_d+GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[0]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[0]).getItem().lvMax-1);
		}
		
		//芯片加成区域
		if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1&&GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().shuxingType==0){
			// The chip raises the hp ceiling only when its item's shuxingType is 0, the hp bonus,
			// and the percentage applies to the plane's base hp, not to the armor.
			xinpianMax=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().lvMax-1);
			planeHpMax+=(int)((xinpianMax/100f)*hp_d);
		}
	
		
		// Current values use the actual levels. The chip part comes from getXinpianPower with the
		// target index, which is added whenever slot 3 is filled.
		hp=GameData.dataFeiji.get(id).getHp(GameData.dataFeiji.get(id).lv);
		
		if(GameData.dataFeiji.get(id).zhuangbeiID[0]>-1){//护甲
			hp+=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[0]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[0]).lv);
		}
		if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1){//芯片
			hp+=GameData.dataFeiji.get(id).getXinpianPower(0);
		}
		
		// The attack ceiling gets the chip percentage only when the chip's shuxingType is 1.
		planeAttMax=GameData.dataFeiji.get(id).getAtt(GameData.dataFeiji.get(id).lvMax-1);
		
		if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1&&GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().shuxingType==1){//芯片
			
			xinpianMax=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().lvMax-1);
			// With a base of 400 and a chip value of 25, the ceiling becomes 400 + 100 = 500.
			planeAttMax+=(int)((xinpianMax/100f)*planeAttMax);
		}
		
		att=GameData.dataFeiji.get(id).getAtt(GameData.dataFeiji.get(id).lv);
		if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1){//芯片
			att+=GameData.dataFeiji.get(id).getXinpianPower(1);
		}
		
		// The wingman ceiling and current value exist only with slot 1 filled, and the chip boosts
		// the ceiling only when its shuxingType is 2.
		if(GameData.dataFeiji.get(id).zhuangbeiID[1]>-1){//僚机
			planeLiaojiMax=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[1]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[1]).getItem().lvMax-1);
			
			if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1&&GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().shuxingType==2){
				xinpianMax=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().lvMax-1);
				planeLiaojiMax+=(int)((xinpianMax/100f)*planeLiaojiMax);
			}
			liaoji=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[1]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[1]).lv);
			if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1){//芯片
				liaoji+=GameData.dataFeiji.get(id).getXinpianPower(2);
			}
		
		}
		
		// Missile works like wingman, using slot 2 and chip shuxingType 3.
		if(GameData.dataFeiji.get(id).zhuangbeiID[2]>-1){//导弹
			planeDaodanMax=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[2]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[2]).getItem().lvMax-1);
			if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1&&GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().shuxingType==3){
				xinpianMax=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[3]).getItem().lvMax-1);
				planeDaodanMax+=(int)((xinpianMax/100f)*planeDaodanMax);
			}
			daodan=GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[2]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(id).zhuangbeiID[2]).lv);
			if(GameData.dataFeiji.get(id).zhuangbeiID[3]>-1){//芯片
				daodan+=GameData.dataFeiji.get(id).getXinpianPower(3);
			}
		}
		
	}
	
	/**
	 * Seeds placeholder rankings, starts the stamina timer if needed, then loads every table. It
	 * returns true only if every loader succeeds, including the loop-over file.
	 */
	public boolean init(){
		// Twenty robot entries get scores of (i+1)*1000000, from 1000000 up to 20000000, and the
		// same object goes into all three ranking lists.
		for(int i=0;i<20;i++){
			DataPaihang paihang=new DataPaihang();
			paihang.rankMax=i;
			paihang.nickName="机器人"+(i+1);
			paihang.score=(i+1)*1000000;
			dataPaihang1.add(paihang);
			dataPaihang2.add(paihang);
			dataPaihang3.add(paihang);
		}
		for(int i=0;i<20;i++){
			DataYingxionglian yingxionglian=new DataYingxionglian();
			yingxionglian.nickName="机器人"+(i+1);
			yingxionglian.id=""+(i+1);
			yingxionglian.power=(i+1)*1000;
			// i%2 gives statuses that alternate 0 and 1.
			yingxionglian.status=i%2;
			dataYingxionglian.add(yingxionglian);
		}
		// The timer starts only while stamina is below its maximum; at the default 80 of 80 it
		// stays 0.
		if(getTiLi()<tiliMax){
			tiliTime=System.currentTimeMillis()+tiliHuifuTime*60*1000;
		}
		// The && chain stops at the first loader that fails, so later tables stay as they were.
		// guanqia.txt is read twice, to fill dataGuanqia and dataGuanqia1 as separate copies.
		if(loadItem(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/item.txt").trim(), "\r\n"))
				&&loadTryOn(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/tryon.txt").trim(), "\r\n"))
				&&loadTryOnPlane(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/tryonplane.txt").trim(), "\r\n"))
				&&loadTuijian(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/tuijian.txt").trim(), "\r\n"))
				&&loadZhanlipin(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhanlipin1.txt").trim(), "\r\n"),0)
				&&loadZhanlipin(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhanlipin2.txt").trim(), "\r\n"),1)
				&&loadZhanlipin(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhanlipin3.txt").trim(), "\r\n"),2)
				&&loadZhanlipin(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhanlipin4.txt").trim(), "\r\n"),3)
				&&loadItemRes(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/itemRes.txt").trim(), "\r\n"))
				&&loadFeiji(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/feiji.txt").trim(), "\r\n"))
				&&loadChengjiu(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/chengjiu.txt").trim(), "\r\n"))
				&&loadJinbi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/jinbi.txt").trim(), "\r\n"),0)
				&&loadJinbi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/jinbi2.txt").trim(), "\r\n"),1)
				&&loadZuanshi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zuanshi.txt").trim(), "\r\n"),0)
				&&loadZuanshi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zuanshi2.txt").trim(), "\r\n"),1)
				&&loadBangzhu(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/bangzhu.txt").trim(), "\r\n"))
				&&loadShijie(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/shijie.txt").trim(), "\r\n"))
				&&loadGuanqia(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/guanqia.txt").trim(), "\r\n"))
				&&loadGuanqia1(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/guanqia.txt").trim(), "\r\n"))
				&&loadBoss(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/boss.txt").trim(), "\r\n"))
				&&loadFeijiXishu(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/feijixishu.txt").trim(), "\r\n"))
				&&loadZhuangbeiXishu(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhuangbeixishu.txt").trim(), "\r\n"))
				&&loadHuodong(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/huodong.txt").trim(), "\r\n"))
				&&loadTiaozhan(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/tiaozhan.txt").trim(), "\r\n"))
				&&loadQiandao(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/qiandao.txt").trim(), "\r\n"))
				&&loadVipQiandao(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/qiandaoVip.txt").trim(), "\r\n"))
				&&loadVip(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/vip.txt").trim(), "\r\n"))
				&&loadKaiqi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/kaiqi.txt").trim(), "\r\n"))
				&&loadXunbao(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/xunbao.txt").trim(), "\r\n"))
				&&loadXunBaoLv(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/xunbaolv.txt").trim(), "\r\n"))
				&&loadZhengbasaiItem(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhengbasaiItem.txt").trim(), "\r\n"))
				&&loadItemInfo(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/itemInfo.txt").trim(), "\r\n"))
				&&loadTiaozhanshuoming(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/tiaozhanshuoming.txt").trim(), "\r\n"))
				&&loadXishu(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/xishu.txt").trim(), "\r\n"))
				&&loadFeijipeizhi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/feijipeizhi.txt").trim(), "\r\n"))
				&&loadZhuangbeipeizhi(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/zhuangbeipeizhi.txt").trim(), "\r\n"))
				&&loadNewLifeBuff(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/newlifebuff.txt").trim(), "\r\n"))){
			//飞机部分与物品部分以@分隔
			String[] loopover=TextUtil.readTextFile("Caltara2/loopover.txt").split("@");
			// loopover.txt must contain an @, because the second part is read without a check;
			// each part keeps its own header line.
			if(loadLoopOver(TextUtil.tokenize(loopover[0].trim(), "\r\n"), TextUtil.tokenize(loopover[1].trim(), "\r\n"))){
				return true;
			}
		}
		return false;
	}
	
	public boolean loadItemRes(String[] str){
		try{
			dataItemRes.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataItemRes data=new DataItemRes();
				data.type=Integer.parseInt(strList[0]);
				data.id=Integer.parseInt(strList[1]);
				data.num=Integer.parseInt(strList[2]);
				data.name=strList[3];
				data.txt=strList[4];
				dataItemRes.add(data);
			}
		}catch(Exception e){
			System.out.println("读取道具资源出错");
			return false;
		}
		return true;
	}
	
	public boolean loadHuodong(String[] str){
		try{
			dataHuodong.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				String[] data={
						strList[0],
						strList[1],
						strList[2],
						strList[3],
				};
				dataHuodong.add(data);
			}
		}catch(Exception e){
			System.out.println("读取部位系数文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * The extra third slot starts at 0 for every row; nothing in the file sets it.
	 */
	public boolean loadKaiqi(String[] str){
		try{
			dataKaiqi.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				
				int[] data={
					Integer.parseInt(strList[0]),
					Integer.parseInt(strList[1]),
					0
					
				};
				
				dataKaiqi.add(data);
			}
			
		}catch(Exception e){
			System.out.println("读取功能开启出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Only the first column of each row is read, parsed as a float.
	 */
	public boolean loadXishu(String[] str){
		try{
			dataXishu.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				float data=Float.parseFloat(strList[0]);
				dataXishu.add(data);
			}
			
		}catch(Exception e){
			System.out.println("读取战斗力系数出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Each row yields three int arrays from comma lists in columns 0 to 2.
	 */
	public boolean loadVipQiandao(String[] str){
		try{
			dataVipQiandao.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				String [] strType1=strList[0].split(",");
				//三行长度均取第一列
				int[] TypeList1=new int[strType1.length];
				// All three arrays take their length from the first column's list; a shorter list
				// in column 1 or 2 throws and fails the load, and extra values in those columns
				// are ignored.
				int[] TypeList2=new int[strType1.length];
				int[] TypeList3=new int[strType1.length];
				for(int j=0;j<TypeList1.length;j++){
					TypeList1[j]=Integer.parseInt(strType1[j]);
				}
				
				String [] strType2=strList[1].split(",");
				for(int j=0;j<TypeList2.length;j++){
					TypeList2[j]=Integer.parseInt(strType2[j]);
				}
				String [] strType3=strList[2].split(",");
				for(int j=0;j<TypeList3.length;j++){
					TypeList3[j]=Integer.parseInt(strType3[j]);
				}
				int[][] Type={
					TypeList1,
					TypeList2,	
					TypeList3,
				};
				
				dataVipQiandao.add(Type);
			}
			
		}catch(Exception e){
			System.out.println("读取vip签到文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadQiandao(String[] str){
		try{
			dataQiandao.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				
				int[] data={
					Integer.parseInt(strList[0]),
					Integer.parseInt(strList[1]),
					Integer.parseInt(strList[2])
				};
				
				dataQiandao.add(data);
			}
			
		}catch(Exception e){
			System.out.println("读取签到文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * id, num and infor all take their length from the comma list in column 0. Column 3 supplies
	 * rmbjiage and column 4 supplies zuanshijiage.
	 */
	public boolean loadVip(String[] str){
		try{
			dataVip.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataVip data=new DataVip();
				String strList1[]=strList[0].split(",");
				data.id=new int[strList1.length];
				data.num=new int[strList1.length];
				data.infor=new String[strList1.length];
				for(int j=0;j<strList1.length;j++){
					data.id[j]=Integer.parseInt(strList1[j]);
				}
				String strList2[]=strList[1].split(",");
				for(int j=0;j<strList2.length;j++){
					data.num[j]=Integer.parseInt(strList2[j]);
				}
				String strList3[]=strList[2].split(",");
				for(int j=0;j<data.infor.length;j++){
					data.infor[j]=strList3[j];
				}
				data.rmbjiage=Integer.parseInt(strList[3]);
				data.zuanshijiage=Integer.parseInt(strList[4]);
				dataVip.add(data);
			}
		}catch(Exception e){
			System.out.println("读取vip文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Every row must have at least 12 integer columns; only the first 12 are read.
	 */
	public boolean loadFeijipeizhi(String[] str){
		try{
			dataFeijipeizhi.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				int[] id={
						Integer.parseInt(strList[0]),
						Integer.parseInt(strList[1]),
						Integer.parseInt(strList[2]),
						Integer.parseInt(strList[3]),
						Integer.parseInt(strList[4]),
						Integer.parseInt(strList[5]),
						Integer.parseInt(strList[6]),
						Integer.parseInt(strList[7]),
						Integer.parseInt(strList[8]),
						Integer.parseInt(strList[9]),
						Integer.parseInt(strList[10]),
						Integer.parseInt(strList[11]),
				};
				dataFeijipeizhi.add(id);
			}
		}catch(Exception e){
			System.out.println("读取飞机配置出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Every row must have at least 32 integer columns; only the first 32 are read.
	 */
	public boolean loadZhuangbeipeizhi(String[] str){
		try{
			dataZhuangbeipeizhi.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				int len=32;
				int[] id=new int[len];
				for(int j=0;j<len;j++){
					id[j]=Integer.parseInt(strList[j]);
				}
				dataZhuangbeipeizhi.add(id);
			}
		}catch(Exception e){
			System.out.println("读取装备配置出错");
			return false;
		}
		return true;
	}
	
	public boolean loadBangzhu(String[] str){
		try{
			dataBangzhu.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataBangzhu data=new DataBangzhu();
				data.name=strList[0];
				data.infor=strList[1];
				dataBangzhu.add(data);
			}
		}catch(Exception e){
			System.out.println("读取帮助文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadShijie(String[] str){
		try{
			dataShijie.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataShijie data=new DataShijie();
				data.name=strList[0];
				data.num=Integer.parseInt(strList[1]);
				data.feijiID=Integer.parseInt(strList[2]);
				dataShijie.add(data);
			}
		}catch(Exception e){
			System.out.println("读取世界排名文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadItem(String[] str){
		try{
			dataItem.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				
				DataItem data=new DataItem();
				data.type=Integer.parseInt(strList[0]);
				data.id=Integer.parseInt(strList[1]);
				data.name=strList[2];
				data.pinzhi=Integer.parseInt(strList[3]);
				data.shuxingType=Integer.parseInt(strList[4]);
				
				data.shuxingNum=Integer.parseInt(strList[5]);
				data.shengjifeiyong=Integer.parseInt(strList[6]);
				data.lvMax=Integer.parseInt(strList[7]);
				data.jinbiMax=Integer.parseInt(strList[8]);
				data.infor=strList[9];
				data.diaoluoInfor=strList[10];
				data.RMB=Integer.parseInt(strList[11]);
				data.zuanshijiage=Integer.parseInt(strList[12]);
				dataItem.add(data);
			}
		}catch(Exception e){
			System.out.println("读取装备文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadItemInfo(String[] str){
		try{
			dataItemInfo.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				String[] data={
					strList[0],
					strList[1],
				};
				dataItemInfo.add(data);
			}
		}catch(Exception e){
			System.out.println("读取物品信息出错");
			return false;
		}
		return true;
	}
	
	public boolean loadTuijian(String[] str){
		try{
			dataTuijian.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				
				DataTuijian data=new DataTuijian();
				data.guanqiaID=Integer.parseInt(strList[0]);
				data.type1=Integer.parseInt(strList[1]);
				data.id1=Integer.parseInt(strList[2]);
				data.lv1=Integer.parseInt(strList[3]);
				
				data.type2=Integer.parseInt(strList[4]);
				data.id2=Integer.parseInt(strList[5]);
				data.lv2=Integer.parseInt(strList[6]);
				
				dataTuijian.add(data);
			}
		}catch(Exception e){
			System.out.println("读取试用飞机文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * The plane section has one plane index per line after its header, and the item section has
	 * one type,id pair per line.
	 */
	public boolean loadLoopOver(String[] str_plane,String[] str_item){
		try{
			dataLoopoverPlane.clear();
			dataLoopoverItem.clear();
			String[] strList=null;
			for(int i=0;i<str_plane.length-1;i++){		
				int id1=Integer.parseInt(str_plane[i+1]);				
				dataLoopoverPlane.add(id1);
			}
			for(int i=0;i<str_item.length-1;i++){		
				strList=str_item[i+1].split(",");		
				int[] id2={
					Integer.parseInt(strList[0]),
						Integer.parseInt(strList[1]),
				};

				dataLoopoverItem.add(id2);
			}
		}catch(Exception e){
			System.out.println("读取无尽掉落出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Only the second column of data rows 0, 1 and 2 is used, setting the three buff values in
	 * that order; later rows are ignored.
	 */
	public boolean loadNewLifeBuff(String[] str){
		try{
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				if(i==0){
					mapbuffPower_val=Integer.parseInt(strList[1]);
				}
				if(i==1){
					mapbuffPower_hero_val=Integer.parseInt(strList[1]);
				}
				if(i==2){
					newLifeBuffPower_val=Integer.parseInt(strList[1]);
				}
			}
			System.out.println(mapbuffPower_val+"   "+mapbuffPower_hero_val+"  "+newLifeBuffPower_val);
		}catch(Exception e){
			System.out.println("复活关卡增益文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadTryOn(String[] str){
		try{
			dataTryOn.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataTryOn data=new DataTryOn();
				data.id=Integer.parseInt(strList[0]);
				data.tryOnMapID=Integer.parseInt(strList[1]);
				data.lv=Integer.parseInt(strList[2]);
				
				data.newMapID=Integer.parseInt(strList[3]);
				data.gemNum=Integer.parseInt(strList[4]);
				
				data.st_topTxt=strList[5];
				data.st_infoTxt=strList[6];
				dataTryOn.add(data);
			}
		}catch(Exception e){
			System.out.println("读取试用装备文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadTryOnPlane(String[] str){
		try{
			dataTryOnPlane.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataTryOnPlane data=new DataTryOnPlane();
				data.id=Integer.parseInt(strList[0]);
				data.tryOnMapID=Integer.parseInt(strList[1]);
				data.lv=Integer.parseInt(strList[2]);
				
				data.newMapID=Integer.parseInt(strList[3]);
				dataTryOnPlane.add(data);
			}
		}catch(Exception e){
			System.out.println("读取试用飞机文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * A plane's id is its row position rather than a column, so reordering feiji.txt changes which
	 * id every plane has.
	 */
	public boolean loadFeiji(String[] str){
		try{
			dataFeiji.clear();
			String[] strList=null;
			
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataFeiji data= new DataFeiji();
				data.id=i;
				data.name=strList[0];
				data.hp=Integer.parseInt(strList[1]);
				data.att=Integer.parseInt(strList[2]);
				data.shengjifeiyong=Integer.parseInt(strList[3]);
				data.lvMax=Integer.parseInt(strList[4]);
				data.jinbiMax=Integer.parseInt(strList[5]);
				data.infor=strList[6];
				data.jinbijiage=Integer.parseInt(strList[7]);
				data.zuanshijiage=Integer.parseInt(strList[8]);
				data.RMB=Integer.parseInt(strList[9]);
				// Only the first plane starts owned, so the player always has at least one plane
				// after loading.
				if(i==0)
					data.yongyou=true;
				dataFeiji.add(data);
			}
		}catch(Exception e){
			System.out.println("读取飞机文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadFeijiXishu(String[] str){
		try{
			dataFeijiXishu.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataFeijiXishu data= new DataFeijiXishu();
				data.lvMax=Integer.parseInt(strList[0]);
				data.xishu=Float.parseFloat(strList[1]);
				data.attXishu=Float.parseFloat(strList[2]);
				dataFeijiXishu.add(data);
			}
		}catch(Exception e){
			System.out.println("读取飞机系数文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadZhuangbeiXishu(String[] str){
		try{
			dataZhuangbeiXishu.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataZhuangbeiXishu data= new DataZhuangbeiXishu();
				data.lvMax=Integer.parseInt(strList[0]);
				data.xishu=Float.parseFloat(strList[1]);
				dataZhuangbeiXishu.add(data);
			}
		}catch(Exception e){
			System.out.println("读取装备系数文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Columns 4 to 6 each need at least four comma-separated values, and column 7 is a type,id
	 * pair for the guaranteed drop.
	 */
	public boolean loadBoss(String[] str){
		try{
			dataBoss.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataBoss data=new DataBoss();
				data.id=Integer.parseInt(strList[0]);
				data.tili=Integer.parseInt(strList[1]);
				data.power=Integer.parseInt(strList[2]);
				data.unlockMapID=Integer.parseInt(strList[3]);
				data.diaoluoType=new int[4];
				data.diaoluoID=new int[4];
				data.diaoluo100=new int[4];
								
				String strList1[]=strList[4].split(",");
				for(int j=0;j<data.diaoluoType.length;j++){
					data.diaoluoType[j]=Integer.parseInt(strList1[j]);
				}
				
				String strList2[]=strList[5].split(",");
				for(int j=0;j<data.diaoluoID.length;j++){
					data.diaoluoID[j]=Integer.parseInt(strList2[j]);
				}
				
				String strList3[]=strList[6].split(",");
				for(int j=0;j<data.diaoluo100.length;j++){
					data.diaoluo100[j]=Integer.parseInt(strList3[j]);
				}
				String strList4[]=strList[7].split(",");
				data.downMustType=Integer.parseInt(strList4[0]);
				data.downMustId=Integer.parseInt(strList4[1]);
				dataBoss.add(data);
			}
		}catch(Exception e){
			System.out.println("读取BOSS文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Reads 13 columns per row; loadGuanqia1 below parses the same layout into dataGuanqia1.
	 */
	public boolean loadGuanqia(String[] str){
		try{
			dataGuanqia.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataGuanqia data=new DataGuanqia();
				data.zhang=Integer.parseInt(strList[0]);
				data.guan=Integer.parseInt(strList[1]);
				data.name=strList[2];
				data.infor=strList[3];
				data.tili=Integer.parseInt(strList[4]);
				data.power=Integer.parseInt(strList[5]);
				
				data.boss=Integer.parseInt(strList[6]);
				data.x=Integer.parseInt(strList[7]);
				data.y=Integer.parseInt(strList[8]);
				data.jiangliNum=Integer.parseInt(strList[9]);//奖励
				data.tongguanCountMax=Integer.parseInt(strList[10]);
				data.tongguanHpMax=Integer.parseInt(strList[11]);
				data.zuanshiNum=Integer.parseInt(strList[12]);
				dataGuanqia.add(data);
			}
		}catch(Exception e){
			System.out.println("读取关卡文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadGuanqia1(String[] str){
		try{
			dataGuanqia1.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataGuanqia data=new DataGuanqia();
				data.zhang=Integer.parseInt(strList[0]);
				data.guan=Integer.parseInt(strList[1]);
				data.name=strList[2];
				data.infor=strList[3];
				data.tili=Integer.parseInt(strList[4]);
				data.power=Integer.parseInt(strList[5]);
				
				data.boss=Integer.parseInt(strList[6]);
				data.x=Integer.parseInt(strList[7]);
				data.y=Integer.parseInt(strList[8]);
				data.jiangliNum=Integer.parseInt(strList[9]);//奖励
				data.tongguanCountMax=Integer.parseInt(strList[10]);
				data.tongguanHpMax=Integer.parseInt(strList[11]);
				data.zuanshiNum=Integer.parseInt(strList[12]);
				dataGuanqia1.add(data);
			}
		}catch(Exception e){
			System.out.println("读取关卡文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadTiaozhan(String[] str){
		try{
			dataTiaozhan.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataTiaozhan data=new DataTiaozhan();
				data.lv=Integer.parseInt(strList[0]);
				data.mubiao=strList[1];
				data.jiangliType=Integer.parseInt(strList[2]);
				data.jiangliID=Integer.parseInt(strList[3]);
				data.jiangliNum=Integer.parseInt(strList[4]);
				dataTiaozhan.add(data);
			}
		}catch(Exception e){
			System.out.println("读取挑战文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadTiaozhanshuoming(String[] str){
		try{
			dataTiaozhanshuoming.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataTiaozhanshuoming data=new DataTiaozhanshuoming();
				data.name=strList[0];
				data.info=strList[1].split("~");
				dataTiaozhanshuoming.add(data);
			}
		}catch(Exception e){
			System.out.println("读取挑战说明出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Column 1 holds pairs separated by semicolons, each written as a,b, so "1,50;2,30" gives
	 * {{1,50},{2,30}}.
	 */
	public boolean loadXunBaoLv(String[] str){
		try{
			dataXunbaoLV.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataXunBaoLv data=new DataXunBaoLv();
				data.lv=Integer.parseInt(strList[0]);
				String strList1[]=strList[1].split(";");
				data.gailv=new int[strList1.length][];
				for(int j=0;j<strList1.length;j++){
					String strList2[]=strList1[j].split(",");
					data.gailv[j]=new int[2];
					data.gailv[j][0]=Integer.parseInt(strList2[0]);
					data.gailv[j][1]=Integer.parseInt(strList2[1]);
				}
				dataXunbaoLV.add(data);
			}
		}catch(Exception e){
			System.out.println("读取寻宝等级文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * All four arrays take their length from column 3's type list; the other columns may not have
	 * more values than that, and any extra makes the load fail.
	 */
	public boolean loadXunbao(String[] str){
		try{
			dataXunbao.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataXunbao data=new DataXunbao();
				data.xiaofeiType=Integer.parseInt(strList[0]);
				data.xiaofeiNum=Integer.parseInt(strList[1]);
				data.lv=Integer.parseInt(strList[2]);
				String strList1[]=strList[3].split(",");
				data.chanchuType=new int[strList1.length];
				data.chanchuID=new int[strList1.length];
				data.chanchuNum=new int[strList1.length];
				data.gailv=new int[strList1.length];
				for(int j=0;j<strList1.length;j++){
					data.chanchuType[j]=Integer.parseInt(strList1[j]);
				}
				String strList2[]=strList[4].split(",");
				for(int j=0;j<strList2.length;j++){
					data.chanchuID[j]=Integer.parseInt(strList2[j]);
				}
				String strList3[]=strList[5].split(",");
				for(int j=0;j<strList3.length;j++){
					data.chanchuNum[j]=Integer.parseInt(strList3[j]);
				}
				String strList4[]=strList[6].split(",");
				for(int j=0;j<strList4.length;j++){
					data.gailv[j]=Integer.parseInt(strList4[j]);
				}
				dataXunbao.add(data);
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("读取寻宝文档出错");
			return false;
		}
		return true;
	}
	
	//钻石
	public boolean loadZuanshi(String[] str,int type){
		// Unlike most loaders it does not clear its lists first, so loading twice appends a second
		// copy; loadJinbi and loadZhanlipin behave the same way.
		try{
			String[] strList=null;
			
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataZuanshi data=new DataZuanshi();
				data.name=strList[0];
					// type 0 rows hold one value per field and go to dataZuanshi, whose num[0] the
					// shortfall dialogs compare against; other types hold two comma-separated
					// values per field and go to dataZuanshi1.
					if(type==0){
						data.infor=new String[1];
						data.num=new int[1];
						data.jiage=new float[1];
						data.rexiao=new int[1];
						data.infor[0]=strList[1];
						data.num[0]=Integer.parseInt(strList[2]);
						data.jiage[0]=Float.parseFloat(strList[3]);
						data.rexiao[0]=Integer.parseInt(strList[4]);
						dataZuanshi.add(data);
					}else{
						data.infor=new String[2];
						data.num=new int[2];
						data.jiage=new float[2];
						data.rexiao=new int[2];
						
						String strList1[]=strList[1].split(",");
						for(int j=0;j<data.infor.length;j++){
							data.infor[j]=strList1[j];
						}
						String strList2[]=strList[2].split(",");
						for(int j=0;j<data.num.length;j++){
							data.num[j]=Integer.parseInt(strList2[j]);
						}
						String strList3[]=strList[3].split(",");
						for(int j=0;j<data.jiage.length;j++){
							data.jiage[j]=Float.parseFloat(strList3[j]);
						}
						String strList4[]=strList[4].split(",");
						for(int j=0;j<data.rexiao.length;j++){
							data.rexiao[j]=Integer.parseInt(strList4[j]);
						}					
						
						dataZuanshi1.add(data);
					}
			
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("读取钻石文档出错");
			return false;
		}
		return true;
	}
	
	//金币
	public boolean loadJinbi(String[] str,int type){
		// Every gold row holds two comma-separated values per field, whatever the type; type only
		// decides whether it goes to dataJinbi or dataJinbi1.
		try{
			String[] strList=null;
			
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataJinbi data=new DataJinbi();
				data.name=strList[0];
					data.infor=new String[2];
					data.num=new int[2];
					data.jiage=new float[2];
					data.rexiao=new int[2];
					
					String strList1[]=strList[1].split(",");
					for(int j=0;j<data.infor.length;j++){
						data.infor[j]=strList1[j];
					}
					String strList2[]=strList[2].split(",");
					for(int j=0;j<data.num.length;j++){
						data.num[j]=Integer.parseInt(strList2[j]);
					}
					String strList3[]=strList[3].split(",");
					for(int j=0;j<data.jiage.length;j++){
						data.jiage[j]=Float.parseFloat(strList3[j]);
					}
					String strList4[]=strList[4].split(",");
					for(int j=0;j<data.rexiao.length;j++){
						data.rexiao[j]=Integer.parseInt(strList4[j]);
					}					
					
					// Any type other than 0 goes to dataJinbi1.
					if(type==0){
						dataJinbi.add(data);
					}else{
						dataJinbi1.add(data);
					}
			}
		}catch(Exception e){
			System.out.println("读取金币文档出错");
			return false;
		}
		return true;
	}
	
	//战利品
	public boolean loadZhanlipin(String[] str,int type){
		// type 0 to 3 selects zhanlipin1 to zhanlipin4; any other type parses the rows but stores
		// nothing.
		try{
			String[] strList=null;
			
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataZhanlipin data=new DataZhanlipin();
				data.startID=Integer.parseInt(strList[0]);
				data.endID=Integer.parseInt(strList[1]);
				data.type=Integer.parseInt(strList[2]);
				data.id=Integer.parseInt(strList[3]);
				data.num1=Integer.parseInt(strList[4]);
				data.num2=Integer.parseInt(strList[5]);
				
				data.jilv=Integer.parseInt(strList[6]);
				
					switch (type) {
					case 0:
						zhanlipin1.add(data);
						break;
					case 1:
						zhanlipin2.add(data);
						break;
					case 2:
						zhanlipin3.add(data);
						break;
					case 3:
						zhanlipin4.add(data);
						break;
					default:
						break;
					}
						
			
			}
		}catch(Exception e){
			System.out.println("读取战利品文档出错");
			return false;
		}
		return true;
	}
	
	/**
	 * Column 7, stored in zhang, is what setChengjiu matches the chapter against for type-1
	 * achievements.
	 */
	public boolean loadChengjiu(String[] str){
		try{
			dataChengjiu.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataChengjiu data=new DataChengjiu();
				data.type=Integer.parseInt(strList[0]);
				data.name=strList[1];
				data.infor=strList[2];
				data.xuqiu=Integer.parseInt(strList[3]);
				
				data.jiangliType=Integer.parseInt(strList[4]);
				data.jiangliID=Integer.parseInt(strList[5]);
				data.jiangliNum=Integer.parseInt(strList[6]);//数量
				
				data.zhang=Integer.parseInt(strList[7]);
		
				dataChengjiu.add(data);
			}
		}catch(Exception e){
			System.out.println("读取成就文档出错");
			return false;
		}
		return true;
	}
	
	public boolean loadZhengbasaiItem(String[] str){
		try{
			dataZhengbasaiItem.clear();
			String[] strList=null;
			for(int i=0;i<str.length-1;i++){
				strList=TextUtil.tokenize(str[i+1].trim(), "\t");
				DataZhengbasaiItem data=new DataZhengbasaiItem();
				data.name=strList[0];
				data.infor=strList[1];
				data.num=Integer.parseInt(strList[2]);
				data.jinbiNum=Integer.parseInt(strList[3]);
				data.zuanshiNum=Integer.parseInt(strList[4]);
				
				dataZhengbasaiItem.add(data);
			}
		}catch(Exception e){
			System.out.println("读取争霸赛道具出错");
			return false;
		}
		return true;
	}
	
}
