/*
 * Draws a panel with two boxed rows of two buttons each, and for each button opens dataXunbao
 * entry 0 to 3 through openTreasure. Each open checks and deducts the balance picked by the
 * entry's xiaofeiType, takes reward rows from GameData.getBoxs and may override them. grantRewards
 * then applies and saves those rows before the shared RewardBox is added to the game stage.
 * resetAnimation must run before initUi and before any open, because both dereference
 * openAnimation without a null check. Tutorial state is read on every draw to enable or disable
 * each button.
 */
package com.caltara.shop;

import app.font.FontRenderer;
import app.prefs.SaveManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataXunbao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.RewardBox;

public class TreasurePanel extends Group implements Disposable{
	 /*动画*/
	 SpineActor topAnimation,bottomAnimation;
	
	 /**
	  * Buttons 0 and 1 sit in the top row and 2 and 3 in the bottom row; each button's number is
	  * the dataXunbao index its listener opens.
	  */
	 public ImageButton treasureButton0,treasureButton1,treasureButton2,treasureButton3;
	 
	 public boolean isOpening;
	 
	 int[] counts = new int[4];
	 /**
	  * 寻宝背景添加
	  */
	 private NinePatch titleFrame;//标题框图标
	 private TextureRegion titleRegion;//标题图标
	 private TextureRegion bigScrollRegion, scrollRegion;
	 private TextureRegion singleDrawRegion,fiveDrawRegion;
	 /**
	  * Each array has two entries, one per row; index 0 is the top row, drawn 240 units above
	  * index 1.
	  */
	 private TextureRegion[] lightRegions,boxBgRegions;
	 private TextureRegion jinbiRegion,zuanshiRegion;
	 /**
	  * A single RewardBox is reused for every open; only resetAnimation creates it.
	  */
	 private RewardBox openAnimation;
	 /**
	  * Light rotation in degrees, raised by 1 on each draw call, so the spin speed follows the
	  * frame rate.
	  */
	 float rotation;
	/**
	 * 奖励分发
	 */
	private void grantRewards(int[][] rewards) {
		// Each row is {item type, item id}. For example, [[6,2],[4,1]] adds getItemRes(6, 2).num
		// coins and one nuke. The game is saved once after the loop, even for an empty array.
		for (int i = 0; i < rewards.length; i++){

			switch (rewards[i][0]){
			case 4: // shield or nuke
				if (rewards[i][1]==0) {
					System.out.println("添加护盾");
					GameData.addhudunNum(1);
				}else {
					System.out.println("添加核弹");
					GameData.addbombNum(1);
				}
				break;
			case 5: // treasure scroll
				GameData.addjuanzhouNum(1);
				break;
			case 6: // coins
				// The amount comes from the item table entry, not from the id itself.
				GameData.addJinBi(GameData.getItemRes(6, rewards[i][1]).num);
				break;
			case 7: // diamonds
				GameData.addZuanShi(GameData.getItemRes(7, rewards[i][1]).num);
				break;
			case 8: // plane unlock
				(GameData.dataFeiji.get(rewards[i][1])).yongyou = true;
				break;
			default: // other items
				// Any type not listed above adds one item and calls setAddChengjiu(5, 1) once for
				// that row.
				GameData.addItem(rewards[i][0], rewards[i][1], 1);
				GameData.setAddChengjiu(5, 1);
				break;
			}
		}
		// 发放奖励后保存游戏
		SaveManager.instance.saveGame();
	}
	/**
	 * Creates the RewardBox only on the first call and resets it on every call, so the same box is
	 * reused across opens.
	 */
	public void resetAnimation(){
		if (openAnimation==null){
			openAnimation = new RewardBox();
		}
		openAnimation.reset();
	}
     public TreasurePanel() {
	}
     /**
      * On a short balance it opens the matching prompt and returns before anything is deducted or
      * granted.
      */
     public void openTreasure(int type){
    	// Only a default branch exists, so every index takes the same path, and the entry's
    	// xiaofeiType alone picks the currency.
    	switch (type) {
		default:
			switch(GameData.dataXunbao.get(type).xiaofeiType) {
		      case 0:
		    	  
		    	  // For example, 90 coins against a cost of 100 opens the shortfall dialog with
		    	  // 100 and returns.
		    	  if (GameData.getJinBi()<GameData.dataXunbao.get(type).xiaofeiNum) {
		    		  GameData.openJinbibuzu(((DataXunbao)GameData.dataXunbao.get(type)).xiaofeiNum);
		    		  return;
		    	  }
		    	  
		    	  GameData.addJinBi(-GameData.dataXunbao.get(type).xiaofeiNum);
		    	  int[][] boxRes = new int[GameData.dataXunbao.get(type).chanchuType.length][2];
		    	  for (int i = 0; i < boxRes.length; i++) {
		    		  boxRes[i][0] = GameData.dataXunbao.get(type).chanchuType[i];
		    		  boxRes[i][1] = GameData.dataXunbao.get(type).chanchuID[i];
		    	  }
		    	  // getBoxs supplies the rows that are granted and shown; each row is {item type,
		    	  // item id}, as grantRewards reads it.
		    	  boxRes = GameData.getBoxs(GameData.dataXunbao.get(type));

		    	    // Rewards are applied and saved before the RewardBox is shown, so the box
		    	    // displays only what was already granted.
		    	    grantRewards(boxRes);
		    	     openAnimation.setRewards(boxRes);
		    	     // Adding the same RewardBox again moves it to the end of the stage's
		    	     // children, so it draws above the other actors.
		    	     JalneTorGame.getGameStage().addActor(openAnimation);
		    	     // This reports the raw coin cost; the diamond and scroll branches scale their
		    	     // costs by 10 and 1000.
		    	     JalneTorGame.statisticsService.onPurchase(11,1,GameData.dataXunbao.get(type).xiaofeiNum);
		    	   break;
		      case 1:
		    	  
		    	  if (GameData.getZuanShi()<GameData.dataXunbao.get(type).xiaofeiNum) {
		    		  GameData.openZuanshibuzu(((DataXunbao)GameData.dataXunbao.get(type)).xiaofeiNum);
		    		  return;
		    	  }
		    	  
		    	  GameData.addZuanShi(-GameData.dataXunbao.get(type).xiaofeiNum);
		    	  int[][] boxRes1 = new int[GameData.dataXunbao.get(type).chanchuType.length][2];
		    	  for (int i = 0; i < boxRes1.length; i++) {
		    		  boxRes1[i][0] = GameData.dataXunbao.get(type).chanchuType[i];
		    		  boxRes1[i][1] = GameData.dataXunbao.get(type).chanchuID[i];
		    	  }
		    	  boxRes1 = GameData.getBoxs(GameData.dataXunbao.get(type));
		    	  // For entry 1, the first dataBeibao entry with id 2 whose yongyou is false is
		    	  // passed to setBox with last argument 0; for entry 3, id 3 is used with last
		    	  // argument 1.
		    	  if (type == 1) {
	        			 int boxType=-1,boxId=-1;
	        			for (int i = 0; i < GameData.dataBeibao.size; i++) {
	        				if (GameData.dataBeibao.get(i).id==2) {
	    						if (!GameData.dataBeibao.get(i).yongyou) {
	    							boxType = GameData.dataBeibao.get(i).type;
	    							boxId = GameData.dataBeibao.get(i).id;
	    							// Matching entries that are already yongyou are skipped; if
	    							// none qualifies, boxType stays -1 and the rolled rows are
	    							// kept.
	    							break;
	    						}
	        					
	        				}
	        			}
	        			if (boxType>-1) {
	        				boxRes1 = GameData.setBox(boxRes1, boxType, boxId,0);
	        			}
			          }else if (type == 3) {
			        	 int boxType=-1,boxId=-1;
			        	 for (int i = 0; i < GameData.dataBeibao.size; i++) {
						    if (GameData.dataBeibao.get(i).id==3) {
							    if (!GameData.dataBeibao.get(i).yongyou) {
								   boxType = GameData.dataBeibao.get(i).type;
								   boxId = GameData.dataBeibao.get(i).id;
								   break;
							    }
				        	 }
				         }
			        	  if (boxType>-1) {
			        		  boxRes1 = GameData.setBox(boxRes1, boxType, boxId,1);
			        	  }
		    	    }
		    	  
		    	    grantRewards(boxRes1);
		    	     openAnimation.setRewards(boxRes1);
		    	    JalneTorGame.getGameStage().addActor(openAnimation);
		    	    JalneTorGame.statisticsService.onPurchase(13,1,GameData.dataXunbao.get(type).xiaofeiNum*10);
		    	   break;
		      case 2:
		    	  // When scrolls are short and vipLv is below dataVip.size, the shop opens with
		    	  // shopType 6 through panel 52; otherwise only a toast appears. In both cases
		    	  // nothing is spent.
		    	  if (GameData.getjuanzhouNum()<GameData.dataXunbao.get(type).xiaofeiNum) {
		    		  if (GameData.vipLv<GameData.dataVip.size) {
		    			  /**
				      		 * 打开商店面板
				      		 */
				      		PurchaseDialog.shopType = 6;
				      		MainScreen.instance.showPanel(52);
		    		  }else {
		    			  ToastUtil.show("寻宝卷不足，无法抽奖，请等待明日更新领取。");
		    		  }
		    		  return;
		    	  }
		    	  GameData.addjuanzhouNum(-GameData.dataXunbao.get(type).xiaofeiNum);
		    	
		    	  int[][] boxRes2 = new int[GameData.dataXunbao.get(type).chanchuType.length][2];
		    	  for (int i = 0; i < boxRes2.length; i++) {
		    		  boxRes2[i][0] = GameData.dataXunbao.get(type).chanchuType[i];
		    		  boxRes2[i][1] = GameData.dataXunbao.get(type).chanchuID[i];
		    	   }
		    	  boxRes2 = GameData.getBoxs(GameData.dataXunbao.get(type));
		    	  // Button 0's listener advances the tutorial only after this call returns, so
		    	  // during that click this check still sees step 23.
		    	  if (TutorialOverlay.step==23) {
	        			boolean xiaocan = false;
	        			for (int i = 0; i < GameData.dataBeibao.size; i++) {
	        				if (GameData.dataBeibao.get(i).type==2&&GameData.dataBeibao.get(i).id==0) {
								if (GameData.dataBeibao.get(i).yongyou) {
									xiaocan = true;
								}
	        					// The scan stops at the first entry with type 2 and id 0, whether
	        					// owned or not; if no such entry exists, xiaocan stays false.
	        					break;
	        				}
	        			}
	        			if (!xiaocan) {
	        				// Replaces the roll with the single row {2, 0} (the id defaults to 0),
	        				// so grantRewards adds one item through its default branch.
	        				boxRes2 = new int[1][2];
	        				boxRes2[0][0] = 2;
	        			}
	        		 }
		    	    grantRewards(boxRes2);
		    	    openAnimation.setRewards(boxRes2);
		    	    JalneTorGame.getGameStage().addActor(openAnimation);
		    	    // In the scroll branch the statistics code is 12 for entry 1 and 14 for any
		    	    // other entry.
		    	    if (type==1) {
		    	    	JalneTorGame.statisticsService.onPurchase(12,1,GameData.dataXunbao.get(type).xiaofeiNum*1000);
						
					}else {
						JalneTorGame.statisticsService.onPurchase(14,1,GameData.dataXunbao.get(type).xiaofeiNum*1000);
						 
					}
		    	   break;
		      }
			break;
		}
     }
     
	 /**
	  * 更新数据
	  */
	
     @Override
      public void act(float delta) {
     	super.act(delta);
     	
     	// The two SpineActors are not children of the group, so they are advanced here. Both are
     	// created together in initUi, so checking one covers both and skips updates before initUi.
     	if (topAnimation != null) {
     		topAnimation.act(delta);
     		bottomAnimation.act(delta);
     	}
     }
	 public void initUi() {
		// Region lookups and the SpineActors are redone on every call, but each button and its
		// listener is created only once, so repeated calls don't stack listeners.
		setSize(480, 800);
			/*边框切割*/
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleRegion = MenuRes.uiAtlas.findRegion("biaoti_xunbao");
		bigScrollRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
		scrollRegion = MenuRes.uiAtlas.findRegion("juanzhou");
	    singleDrawRegion = MenuRes.buttonAtlas.findRegion("chouyici");
	    fiveDrawRegion = MenuRes.buttonAtlas.findRegion("chouwuci");
		
		topAnimation = new SpineActor(MenuRes.winboxSpine);
		topAnimation.playAnimation("action_0", true);
		
		bottomAnimation = new SpineActor(MenuRes.winbox1Spine);
		bottomAnimation.playAnimation("action_0", true);
		
		lightRegions = new TextureRegion[2];
		boxBgRegions = new TextureRegion[2];
		for (int i = 0; i < lightRegions.length; i++) {
			// Index 0 picks each region's variant for the top row and index 1 for the bottom row.
			lightRegions[i] = MenuRes.buttonAtlas.findRegion("guang", i);
			boxBgRegions[i] = MenuRes.uiAtlas.findRegion("xunbaodi", i);
		}
		jinbiRegion = MenuRes.uiAtlas.findRegion("jinbi1");
		zuanshiRegion = MenuRes.uiAtlas.findRegion("zuanshi1");
	
		if (treasureButton0 == null) {
			treasureButton0 = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",1)));
			treasureButton0.addListener(new TreasureClickListener0(this));
		}
		
		if (treasureButton1 == null) {
			treasureButton1 = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",1)));
			treasureButton1.addListener(new TreasureClickListener1(this));
		}
		
		
		if (treasureButton2 == null) {
			treasureButton2 = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",1)));
			treasureButton2.addListener(new TreasureClickListener2(this));
		}
		if (treasureButton3 == null) {
			treasureButton3 = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton",1)));
			treasureButton3.addListener(new TreasureClickListener3(this));
		}
	   
		// All buttons share x 328; the bottom pair (125, 72) repeats the top pair (365, 312)
		// shifted down 240, matching the row spacing used in draw.
		treasureButton0.setPosition(140+188, 365);
		treasureButton1.setPosition(140+188, 312);
		treasureButton2.setPosition(140+188, 125);
		treasureButton3.setPosition(140+188, 72);
		// addActor first removes an actor from its current parent, so running initUi again adds no
		// duplicate buttons.
		addActor(treasureButton0);
		addActor(treasureButton1);
		addActor(treasureButton2);
		addActor(treasureButton3);

		// Requires openAnimation from resetAnimation; the callback installed here does nothing on
		// completion.
		openAnimation.init();
		openAnimation.setCallback(new TreasureCompleteListener(this));
		
	 }
	 public void checkNewbieGuide() {
			// Moves the tutorial past step 22 and does nothing at any other step.
			if (TutorialOverlay.step==22) {
				TutorialOverlay.getInstance().nextStep();
			}
			
		}
	 @Override
	    public void draw(Batch batch, float parentAlpha) {
			 // Columns 34 to 37 of the current tutorial step control buttons 0 to 3: any value
			 // above -1 disables that button. This is checked again every frame.
			 if (TutorialOverlay.stepTable[TutorialOverlay.step][34]>-1) {
				 treasureButton0.setTouchable(Touchable.disabled);
			}else {
				treasureButton0.setTouchable(Touchable.enabled);
			}
			 if (TutorialOverlay.stepTable[TutorialOverlay.step][35]>-1) {
				 treasureButton1.setTouchable(Touchable.disabled);
			}else {
				treasureButton1.setTouchable(Touchable.enabled);
			}
			 if (TutorialOverlay.stepTable[TutorialOverlay.step][36]>-1) {
				 treasureButton2.setTouchable(Touchable.disabled);
			}else {
				treasureButton2.setTouchable(Touchable.enabled);
				 
			}
			 if (TutorialOverlay.stepTable[TutorialOverlay.step][37]>-1) {
				 treasureButton3.setTouchable(Touchable.disabled);
			}else {
				treasureButton3.setTouchable(Touchable.enabled);
			}
		 
		batch.setColor(1f, 1f, 1f, 1f);
		// The title frame is 120 wide and centred: with a width of 480 it starts at x + 180, and
		// its y works out to 557+23-44-14 = 522.
		MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 565);
		titleFrame.draw(batch, getX() + getWidth() / 2 - 60, getY()+ 557+23 - 44-14, 120, 44);
		batch.draw(titleRegion, getX()+ getWidth() / 2 - titleRegion.getRegionWidth() / 2, getY()+ 557+23 - 37-14);
		
		
		batch.draw(bigScrollRegion, getX() + 25, getY()+490);
		FontRenderer.setFontColor(0, 255, 0, 255);
		// Shows the current scroll count in green beside the large scroll icon, then restores
		// white for later text.
		FontRenderer.drawMultiLineAligned(batch,"X"+GameData.getjuanzhouNum(), getX() + 75, getY()+515, 0, Align.left);
		FontRenderer.setFontColor(255, 255, 255, 255);
		for (int i = 0; i < lightRegions.length; i++) {
			// Each row sits 240 units lower per index: backgrounds at y 290 and 50, and lights
			// centred at (116, 365) and (116, 125), each turned about its own centre by rotation.
			batch.draw(boxBgRegions[i], getX() + getWidth() / 2 - boxBgRegions[i].getRegionWidth() / 2+5,getY()+ 290-i*240);
			batch.draw(lightRegions[i], getX() + 60+56 - lightRegions[i].getRegionWidth() / 2,getY()+ 320-i*240+45- lightRegions[i].getRegionHeight() / 2,lightRegions[i].getRegionWidth() / 2,lightRegions[i].getRegionHeight() / 2,lightRegions[i].getRegionWidth(), lightRegions[i].getRegionHeight(), 1, 1, rotation);
			// These actors aren't children of the group, so they are positioned by hand: the top
			// one at y 362 and the bottom one at 122.
			topAnimation.setPosition(getX() + 110, getY()+ 362);
			bottomAnimation.setPosition(getX() + 110, getY()+ 362-240);
			topAnimation.draw(batch, parentAlpha);
			bottomAnimation.draw(batch, parentAlpha);
		}
		rotation += 1;
		// Children, meaning the four buttons, are drawn after the backgrounds and before the
		// labels and cost text, so the text renders on top of the buttons.
		super.draw(batch, parentAlpha);
		// The draw labels end at x 316, just left of the buttons at 328; the bottom-row copies
		// repeat 240 lower.
		batch.draw(singleDrawRegion, getX() + 316 - singleDrawRegion.getRegionWidth(), getY()+ 373);
		batch.draw(fiveDrawRegion, getX() + 316 - fiveDrawRegion.getRegionWidth(), getY()+ 365-50);
		
		batch.draw(singleDrawRegion, getX() + 316 - singleDrawRegion.getRegionWidth(), getY()+ 373-240);
		batch.draw(fiveDrawRegion, getX() + 316 - fiveDrawRegion.getRegionWidth(), getY()+ 365-50-240);
		
		FontRenderer.setFontColor(109, 25, 23, 255);
		if (JalneTorGame.isDrawRMB) {
			// Cost text for entries 0 and 2 starts at x 356, level with the upper button of each
			// row.
			FontRenderer.drawMultiLineAligned(batch, " x "+GameData.dataXunbao.get(0).xiaofeiNum, getX() + 320+36, getY()+392, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, "x"+GameData.dataXunbao.get(2).xiaofeiNum, getX() + 320+36, getY()+392-240, 0, Align.left);
		}else {
			FontRenderer.drawMultiLineAligned(batch, " x "+GameData.dataXunbao.get(0).xiaofeiNum, getX() + 320+36, getY()+392, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, "x"+GameData.dataXunbao.get(2).xiaofeiNum, getX() + 320+36, getY()+392-240, 0, Align.left);
		}
		// The cost icons are fixed images for each position and are not derived from each entry's
		// xiaofeiType.
		batch.draw(scrollRegion, getX() + 298+30, getY()+ 371);
		batch.draw(jinbiRegion, getX() + 298+30, getY()+ 373-240);
		if (JalneTorGame.isDrawRMB) {
			// Cost text for entries 1 and 3 sits at y 339 and 99, level with the lower button of
			// each row.
			FontRenderer.drawMultiLineAligned(batch, "x"+GameData.dataXunbao.get(1).xiaofeiNum, getX() + 320+36, getY()+339, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, "x"+GameData.dataXunbao.get(3).xiaofeiNum, getX() + 320+36, getY()+339-240, 0, Align.left);
			}else {
			FontRenderer.drawMultiLineAligned(batch, "x"+GameData.dataXunbao.get(1).xiaofeiNum, getX() + 320+36, getY()+339, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, "x"+GameData.dataXunbao.get(3).xiaofeiNum, getX() + 320+36, getY()+339-240, 0, Align.left);
		}
		batch.draw(zuanshiRegion, getX() + 298+30, getY()+ 319);
		batch.draw(zuanshiRegion, getX() + 298+30, getY()+ 319-240);

	    }
	@Override
	public void dispose() {
		
	}
}
