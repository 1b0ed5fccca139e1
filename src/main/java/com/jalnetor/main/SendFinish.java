/*
 * Turns a billing answer into a grant. A failed payment resets TypeTips and shows a toast. A paid
 * one chooses the panel by payCode, by whether the battle runs (GAME_state 2) and by sendMenuType,
 * then calls that panel's grant method.
 */
package com.jalnetor.main;

import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.menu.MainScreen;
import com.caltara.shop.PurchaseDialog;
import com.jalnetor.game.bean.GameData;
import com.message.DialogHelper;

import app.prefs.SaveManager;

/**
 * Receiver of the payment results. sendMenuType says where a payment was started (0-3, 100 from a
 * shortage prompt), TypeTips which tip to show once it is done.
 */
public class SendFinish {
	public static int sendMenuType;
	public static int TypeTips;

	/**
	 * The billing's answer to the purchase of payCode. Paid: the grant that the code names, on the
	 * panel the purchase was started from. Not paid: nothing is granted, the player is told.
	 */
	public static void finish(int payCode, boolean paid) {
		if (!paid) {
			// TypeTips is reset so no success tip follows the failed payment.
			TypeTips = 0;
			DialogHelper.ToastUtil.show("购买失败");
			return;
		}
		boolean inGame = JalneTorGame.GAME_state == 2;
		MainScreen menu = MainScreen.instance;
		UnlockScreenManager battle = UnlockScreenManager.instance;
		// Each listed code grants and returns; any other code, 0 to 14 included, falls through to
		// the range checks below.
		switch (payCode) {
		case 15: // stamina (PurchaseDialog type 0)
			(inGame ? battle.purchaseDialog : menu.purchaseDialog).buyTili();
			return;
		case 16:
		case 17:
		case 18: // plane payCode-15; its id was set by setBuyFeijiID
			GameData.buyFeiJi();
			return;
		case 19: // super pack
			(inGame ? battle.superGiftDialog : menu.superGiftDialog).onPurchased();
			return;
		case 20: // gratitude pack
			menu.planePanel.onGiftPackBought();
			return;
		case 23: // all spoils
			(inGame ? battle.lootPopup : menu.lootPopup).grantAll();
			return;
		case 25:
		case 26: // diamond packs 1, 0 by WeChat/Alipay
			menu.zuanshiMenu.onBuyOk();
			return;
		case 27:
		case 28: // gold packs 1, 0 by WeChat/Alipay
			menu.goldShopPanel.fireFinished();
			return;
		case 30: // all planes (sendMenuType 1 in game, 0 in the menu)
			if (inGame)
				battle.superGiftDialog.onWinRewardGranted();
			else
				menu.superGiftDialog.claimAllPlanes();
			return;
		case 31: // equipment pack
			if (inGame)
				battle.giftPackDialog.finishTryOn();
			else
				menu.giftPackDialog.finishPurchase();
			return;
		}
		// 0-14: the same codes come from several panels; in game only the battle's panels are shown
		if (payCode < 4 && !(inGame && payCode == 3)) // equipment bought in the bag
			GameData.buyZhuangbei(true);
		else if (payCode == 3) { // the try-on item, in game
			// Code 3 during battle skips the bag purchase above and lands here: the battle's
			// reward is claimed and the game saved.
			battle.claimReward();
			DialogHelper.ToastUtil.show("恭喜您!购买成功!");
			SaveManager.instance.saveGame();
		} else if (payCode < 7) { // VIP level vipLv+4
			// Codes 4 to 6 reach here; the spoils check has to come before the plain in-game case,
			// or it would never run.
			if (inGame && sendMenuType == 3) { // the spoils' VIP slot
				battle.lootPopup.upgradeVip();
				SaveManager.instance.saveGame();
			} else if (inGame)
				battle.vipDialog.upgradeVipQuiet();
			else if (sendMenuType == 1) { // from the shortage dialog 52
				menu.vipDialog.upgradeVipQuiet();
				menu.purchaseDialog.upgradeVip();
			} else
				menu.vipDialog.upgradeVip();
		} else if (sendMenuType == 1) { // the shortage dialog 52: the pack of its payIndex
			// Unlisted codes of 7 and up reach this branch or the next; below 11 buys diamonds,
			// otherwise gold.
			PurchaseDialog shop = inGame ? battle.purchaseDialog : menu.purchaseDialog;
			if (payCode < 11)
				shop.buyZuanshi();
			else
				shop.buyJinbi();
		} else if (sendMenuType == 100 || inGame) { // shortage prompts: pack 10-payCode, 14-payCode
			// Worked: code 8 buys diamond pack 2 and code 12 buys gold pack 2.
			if (payCode < 11)
				menu.zuanshiMenu.buyZuanshi(10 - payCode);
			else
				menu.goldShopPanel.buyGold(14 - payCode);
		} else if (payCode < 11) // the shops' chosen pack
			menu.zuanshiMenu.onBuyOk();
		else
			menu.goldShopPanel.fireFinished();
	}
}
