/*
 * Shows one challenge mode as a 430×140 card and prepares its battle. The constructor picks the
 * mode's DataTiaozhan entry, loads its atlas regions, and works out the count shown beside the
 * level from a LevelConfig fight map. Each frame, draw sets whether the buttons can be touched
 * from the tutorial table, then paints the card beneath its children. startBattle fills PlayerData
 * from GameData and the challenge level: plane, gear, rolled rewards, target item and score goal.
 * It then reloads the game world in mode 4 and resets PlayerStats.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataTiaozhan;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.data.LevelConfig;
import app.font.FontRenderer;

public class ChallengeCard extends Group implements Disposable {

	int mode;//挑战类型索引
	/**
	 * Text drawn after the "x". The constructor replaces it only for modes 0–2, so any other mode
	 * shows 0.
	 */
	String countText="0";
	/**
	 * Entry of GameData.dataTiaozhan at index mode. draw shows lv+1, so lv 0 appears as level 1.
	 */
	DataTiaozhan challenge;
	/* res */
	private TextureRegion cardBg;
	private TextureRegion cardBgAlt;
	private TextureRegion targetIcon;
	private TextureRegion rewardIcon;
	private TextureRegion modeIcon;
	private TextureRegion difficultyIcon;
	private TextureRegion infoRegion;
	private TextureRegion boxRegion;
	private TextureRegion plusRegion;
	private ImageButton fightButton;
	private TextureRegion rewardTypeIcon;

    /** box tier by level: below 5 → 0, 5-9 → 1, 10-19 → 2, 20-24 → 3, 25-29 → 4, otherwise 0 */
    private static int levelToBoxTier(int levelNumber) {
        if (levelNumber < 5) return 0;
        if (levelNumber < 10) return 1;
        if (levelNumber < 20) return 2;
        if (levelNumber < 25) return 3;
        if (levelNumber < 30) return 4;
        return 0;
    }

	/**
	 * which is used directly as the index into GameData.dataTiaozhan and as the frame index of the
	 * mode's icon and info regions, so it must be a valid challenge index.
	 */
	public ChallengeCard( int which ){
		this.mode = which;
		challenge = GameData.dataTiaozhan.get(mode);
		System.out.println("初始化时候 data lv="+challenge.lv);
		cardBg = MenuRes.uiAtlas.findRegion("tiaozhandi"); 
		cardBgAlt = MenuRes.uiAtlas.findRegion("tiaozhandi1");
		targetIcon = MenuRes.uiAtlas.findRegion("renwumubiao");
		rewardIcon = MenuRes.uiAtlas.findRegion("jiangli");
		modeIcon = MenuRes.buttonAtlas.findRegion("tiaozhanIcon", mode);
		difficultyIcon = MenuRes.uiAtlas.findRegion("nandudengji");
		infoRegion = MenuRes.uiAtlas.findRegion("tiaozhanInfor", mode);
		boxRegion = MenuRes.uiAtlas.findRegion("xiangzi", 2);
		plusRegion = MenuRes.uiAtlas.findRegion("jiahao");
		// Picks the reward-type icon from jiangliType. For any value other than 0, 1 or 2,
		// rewardTypeIcon stays null.
		switch (challenge.jiangliType) {
		case 0:
			rewardTypeIcon = MenuRes.uiAtlas.findRegion("chengjiubaohu");
			break;
		case 1:
			rewardTypeIcon = MenuRes.uiAtlas.findRegion("jinbi1");
			
			break;
		case 2:
			
			rewardTypeIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
			break;

		default:
			break;
		}
		// Fixed card size. draw centres the background regions on this 430-pixel width.
		setSize(430,140);

		fightButton = new ImageButton( new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitiaozhan",0)) 
									  , new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitiaozhan",1)));
		fightButton.addListener(new ChallengeClickListener(this));
		// getX() and getY() are still 0 here, so the button sits 215 minus half its width from the
		// left and 7 pixels up, relative to this group.
		fightButton.setPosition(getX()+getWidth()/2-fightButton.getWidth()/2, getY()+7);
		addActor(fightButton);

		// Feeds the challenge level into the matching fight map and keeps its total as countText.
		// Mode 1 reads fightMap3 and mode 2 reads fightMap2.
		switch (mode) {
			case 0:
				LevelConfig.INSTANCE.fightMap0.setCount(challenge.lv);
				countText = LevelConfig.INSTANCE.fightMap0.getTotalValue()+"";
				break;
			case 1:
				LevelConfig.INSTANCE.fightMap3.setCount(challenge.lv);
				countText = LevelConfig.INSTANCE.fightMap3.getTotalValue()+"";
				break;
			case 2:
				LevelConfig.INSTANCE.fightMap2.setCount(challenge.lv);
				countText = LevelConfig.INSTANCE.fightMap2.getTotalValue()+"";
				break;
		}
	}

	/**
	 * Loads the player's plane and gear into PlayerData, rolls the rewards, sets the challenge
	 * type and target, and then resets and loads game world mode 4. The order matters because
	 * com.caltara.game.LevelConfig.load runs after PlayerData is filled.
	 */
	public void startBattle()
	{

		// Clears state left from any earlier run before the setters below. stageB starts at 0 and
		// only mode 0 overwrites it later.
		PlayerData.instance.reset();
		PlayerData.instance.setBombCount(GameData.getbombNum());
		PlayerData.instance.setShieldCount(GameData.gethudunNum());
        int _planeAllATK_ = GameData.getPlaneAllATK();
        int _planeAllHp_ = GameData.getPlaneAllHp();
        PlayerData.instance.setPlaneAttack(_planeAllATK_);
        PlayerData.instance.setHp(_planeAllHp_);
        PlayerData.instance.setStageB(0);
        
		PlayerData.instance.setPlane(GameData.feijiID,0);
		// A negative zhuangbeiID marks an empty slot and becomes -1; otherwise the backpack entry
		// at that index supplies the item id. Slots 1 and 2 feed the guns, and slots 0 and 3 feed
		// the auxiliaries.
		int gunID = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1]<0?-1:GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1]).id;
		int gunID2= GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2]<0?-1:GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2]).id;
		PlayerData.instance.setGun(gunID,0);
		PlayerData.instance.setSecondGun(gunID2);
		int auxID1 = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0]<0?-1:GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0]).id;
		int auxID2 = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3]<0?-1:GameData.dataBeibao.get(GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3]).id;
		PlayerData.instance.setAuxiliary(auxID1);
		PlayerData.instance.setSecondAuxiliary(auxID2);
		// The tier (0–4) selects the drop count here and, offset by 4, the dataXunbao box that is
		// rolled below. For example, lv 12 gives tier 2, so box entry 6 is rolled.
		int xb_ID = levelToBoxTier(challenge.lv);
		int xb_num = GameData.dataXunbaoLV.get(xb_ID).getDownNum();
		System.out.println("挑战模式掉落 宝箱id=="+xb_ID+"  掉落物品个数=="+xb_num);
		int playerResult;
		int[][] reward;
		// Each mode rolls xb_num items into frame data and fixes playerResult, which later selects
		// the stat, score goal and statistics category: mode 0 gives 0, mode 1 gives 2, mode 2
		// gives 3.
		switch (mode) {
		case 1:
			reward = GameData.getDoubleChangeBeiBao(GameData.getBoxs(xb_num,GameData.dataXunbao.get(xb_ID+4)));
			// While the tutorial is unfinished, mode 1 replaces the roll with the single item
			// {5,0}, so that item also becomes the target below.
			if(!TutorialLayer.tutorialFinished){reward=new int[1][];reward[0]=new int[]{5,0};}
			for (int i = 0; i < reward.length; i++) {
				System.out.println(i+"号物品 type="+reward[i][0]+"  id="+reward[i][1]);
			}
			PlayerData.instance.setFrameData(reward);
			playerResult = 2;
			break;
			
		case 2:
			
			reward = GameData.getDoubleChangeBeiBao(GameData.getBoxs(xb_num,GameData.dataXunbao.get(xb_ID+4)));
			for (int i = 0; i < reward.length; i++) {
				System.out.println(i+"号物品 type="+reward[i][0]+"  id="+reward[i][1]);
			}
			PlayerData.instance.setFrameData(reward);
			playerResult = 3;
			break;

		case 0:
			// Only mode 0 passes the challenge level on as stageB.
			PlayerData.instance.setStageB(challenge.lv);
			reward = GameData.getDoubleChangeBeiBao(GameData.getBoxs(xb_num,GameData.dataXunbao.get(xb_ID+4)));
			for (int i = 0; i < reward.length; i++) {System.out.println(i+"号物品 type="+reward[i][0]+"  id="+reward[i][1]);}
			PlayerData.instance.setFrameData(reward);
			// At tutorial step 20 the frame data becomes three {5,0} items, but the local reward
			// array keeps the rolled items, so the target below still comes from the roll.
			if(TutorialOverlay.step==20){
				PlayerData.instance.setFrameData(new int[][] { { 5, 0 }, { 5, 0 }, { 5, 0 } });
		           System.out.println("Study_ui.study_index==20   "+TutorialOverlay.step); 
			}
			
			playerResult = 0;
			break;

		default:
			reward = null;
			playerResult = 0;
			break;
		}
		// MathUtils.random(int) is inclusive, so the index runs from 0 to length-1; for three
		// items it is 0, 1 or 2.
		int r = 0;
		if( reward.length==1 ){
			r = 0;
		}else{
			r = MathUtils.random(reward.length-1);
		}
		PlayerData.instance.setTargetX(reward[r][0]);
		PlayerData.instance.setTargetY(reward[r][1]);
		// advance is stored as the score type. Of the playerResult values set above, only 2 (from
		// mode 1) gives 1.
		int advance;
		switch (playerResult) {
		case 0:
			advance = 0;
			break;
		case 2:
			advance = 1;
			break;
		case 3:
			advance = 0;
			break;
		case 1:
			advance = 1;
			break;
		case 4:
			advance = 0;
			break;
		default:
			advance = 0;
			break;
		}

		LevelConfig.INSTANCE.setStat(playerResult,GameData.dataTiaozhan.get(mode).lv);
		// Results 0 and 2 need 1200 per level plus 1200, so lv 3 needs 4800. Result 3 takes
		// fightMap2's last Y. Results 0, 2 and 3 report statistics categories 3, 4 and 5 with the
		// level.
		switch (playerResult) {
		case 0:
			PlayerData.instance.setTargetScore(1200*GameData.dataTiaozhan.get(mode).lv+1200);
			PlayerData.instance.setGoal(LevelConfig.INSTANCE.fightMap0.getLastX());
			JalneTorGame.statisticsService.onLevelMy(0, 3, GameData.dataTiaozhan.get(mode).lv);
			break;
		case 2:
			
			PlayerData.instance.setTargetScore(1200*GameData.dataTiaozhan.get(mode).lv+1200);
			System.out.println("男人挑战 战斗力="+PlayerData.instance.getPower());
			JalneTorGame.statisticsService.onLevelMy(0, 4, GameData.dataTiaozhan.get(mode).lv);
			break;
		case 3:
			PlayerData.instance.setTargetScore(LevelConfig.INSTANCE.fightMap2.getLastY());
			JalneTorGame.statisticsService.onLevelMy(0, 5, GameData.dataTiaozhan.get(mode).lv);
			break;
		case 1:
			
			break;
		case 4:
			PlayerData.instance.setTargetScore(1000);
			break;
		default:
			break;
		}
	
		com.caltara.game.LevelConfig.instance.reset();
        com.caltara.game.LevelConfig.instance.load(4);
        PlayerData.instance.setGameMode(4);
		PlayerData.instance.setGrazeCount(playerResult);
		PlayerData.instance.setScoreType(advance);
		// Only mode 0 (playerResult 0) sets the challenge flag.
		if(playerResult==0){
			PlayerData.instance.setChallengeFlag(true);
		}
        PlayerStats.instance.reset();
	}

	@Override
	public void dispose() {
		

	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Runs every frame. A value above -1 in column 30+mode of the current tutorial step's row
		// locks this card's button and the dialog's close button, so columns 30–32 cover modes
		// 0–2.
		if(TutorialOverlay.stepTable[TutorialOverlay.step][30+mode]>-1){
			fightButton.setTouchable(Touchable.disabled);
			MainScreen.instance.challengeDialog.closeButton.setTouchable(Touchable.disabled);
		}else{
			fightButton.setTouchable(Touchable.enabled);
			MainScreen.instance.challengeDialog.closeButton.setTouchable(Touchable.enabled);
		}
		
		// Resets the batch tint so colours from earlier draws do not carry into the card regions.
		batch.setColor(1, 1, 1, 1);
		//**************************** 背景层 修饰物 ***********************************************
		
		batch.draw(cardBg, getX() + (getWidth() / 2) - (cardBg.getRegionWidth() / 2), getY()+30);
		batch.draw(modeIcon, getX(), getY()+25);
		batch.draw(cardBgAlt, getX() + (getWidth() / 2) - (cardBgAlt.getRegionWidth() / 2), getY()+7);
		
		batch.draw(infoRegion, getX() + (getWidth() / 2) - (infoRegion.getRegionWidth() / 2), getY()+75);
		
		//**************************** 文字 ***********************************************
		FontRenderer.setFontColor(0, 255, 0, 255);
		// The level is drawn centred at x 96. The count and the "Lv." text after it are
		// right-aligned at 350 and 413.
		FontRenderer.drawMultiLineSmall(batch, (challenge.lv+1)+"", getX()+96, getY()+57, 0f, Align.center);
		
		FontRenderer.setFontColor(255, 255, 255, 255);
		FontRenderer.drawMultiLineSmall(batch, "x"+countText, getX()+350, getY()+66,0f,Align.right);

		FontRenderer.drawMultiLineSmall(batch, "Lv."+(challenge.lv+1), getX()+350+63, getY()+66,0f,Align.right);
		
		// Children, such as the fight button, are drawn last so they sit on top of the card.
		super.draw(batch, parentAlpha);
	}

	
}
