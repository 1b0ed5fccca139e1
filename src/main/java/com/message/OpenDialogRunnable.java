/*
 * Runs after the dialog's backdrop has faded out and before the caller's callback. It moves the
 * tutorial from step 26 to 27, hides the dialog at once when no callback was given, then performs
 * the follow-up chosen by DialogHelper.openId.
 */
package com.message;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.menu.MainScreen;
import com.caltara.shop.PlaneUnlockDialog;

class OpenDialogRunnable implements Runnable {
	final DialogHelper dialog;
	private final Runnable onDone;

	OpenDialogRunnable(DialogHelper dialog,Runnable onDone) {
		this.dialog = dialog;
		this.onDone = onDone;
	}

	@Override
	public void run() {
		if (TutorialOverlay.step == 26) {
			TutorialOverlay.step = 27;
			TutorialOverlay.getInstance().showStep(TutorialOverlay.step);
			TutorialOverlay.getInstance().setupStep(TutorialOverlay.step);
		}
		// With a callback, the dialog stays attached until HideDialogRunnable, which runs after
		// that callback.
		if(onDone==null){
			dialog.remove();
			dialog.showing = false;
			dialog.setVisible(false);
		}
		System.out.println("openID=="+DialogHelper.openId+"   SendFinish.TypeTips=="+SendFinish.TypeTips);
		// Cases 1 to 4 act only when SendFinish.TypeTips is above zero, and then they reset both
		// values. Otherwise openId stays set for a later close. Case 5 always acts and resets only
		// openId.
		switch (DialogHelper.openId) {
		case 1:
			if(SendFinish.TypeTips>0){
				MainScreen.instance.switchPanel(0, 13);
				MainScreen.instance.switchPanel(4, 13);
				MainScreen.instance.switchPanel(3, 13);
				DialogHelper.openId = 0;
				SendFinish.TypeTips=0;
			}
			break;
		case 2:
			if(SendFinish.TypeTips>0){
				MainScreen.instance.switchPanel(0, 11);
				MainScreen.instance.switchPanel(4, 11);
				MainScreen.instance.switchPanel(3, 11);
				DialogHelper.openId = 0;
				SendFinish.TypeTips=0;
			}
			
			
			break;
		case 3:
			if(SendFinish.TypeTips>0){
				MainScreen.instance.switchPanel(0, 29);
				MainScreen.instance.switchPanel(4, 29);
				MainScreen.instance.switchPanel(3, 29);
				DialogHelper.openId = 0;
				SendFinish.TypeTips=0;
			}
			break;
		case 4:
			// 活动
			if(SendFinish.TypeTips>0){
				// Offline, two sample entries with ids 0 and 1 are loaded before recordOpenEvents
				// switches the panels. Online, only the statistics call is made.
				if (!JalneTorGame.isNetwork) {
					/*测试数据*/
					GameData.sv_huodong.clear();
					for (int j = 0; j < 2; j++) {
						SV_Huodong hd = new SV_Huodong();
						hd.setId(j);
						hd.setName("name:" + j);
						hd.setPic("activity" + (j + 1) + ".png");
						hd.setStatus("0");
						hd.setType(j);
						GameData.sv_huodong.add(hd);
					}
					dialog.recordOpenEvents();
				}else{
					//活动
					JalneTorGame.statisticsService.onActivityVer(GameData.channel,GameData.apkVer);
				}
				
				DialogHelper.openId = 0;
				SendFinish.TypeTips=0;
			}
			break;
		case 5:
			// The picked spoils card was announced: the other cards turn, in the battle's LootPopup in
			// GAME_state 2 and in the menu's otherwise.
			if(JalneTorGame.GAME_state==2){
				UnlockScreenManager.instance.lootPopup.spin();
			}else{
				MainScreen.instance.lootPopup.spin();
			}
			DialogHelper.openId = 0;
			
			break;
		default:
				break;
		
		}
		// Clears the PlaneUnlockDialog closing flag after every close.
		if (PlaneUnlockDialog.closing) {
			PlaneUnlockDialog.closing = false;
		}
	}
}
