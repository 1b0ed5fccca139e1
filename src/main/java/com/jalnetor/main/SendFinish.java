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
			TypeTips = 0;
			DialogHelper.ToastUtil.show("购买失败");
			return;
		}
		boolean inGame = JalneTorGame.GAME_state == 2;
		MainScreen menu = MainScreen.instance;
		UnlockScreenManager battle = UnlockScreenManager.instance;
		switch (payCode) {
		case 15: // stamina (PurchaseDialog type 0)
			(inGame ? battle.gashaponPanel : menu.petPanel).buyTili();
			return;
		case 16:
		case 17:
		case 18: // plane payCode-15; its id was set by setBuyFeijiID
			GameData.buyFeiJi();
			return;
		case 19: // super pack
			(inGame ? battle.dialogPanel : menu.craftPanel).onPurchased();
			return;
		case 20: // gratitude pack
			menu.planePanel.onGiftPackBought();
			return;
		case 23: // all spoils
			(inGame ? battle.gainPanel : menu.lootPopup).grantAll();
			return;
		case 25:
		case 26: // diamond packs 1, 0 by WeChat/Alipay
			menu.zuanshiMenu.onBuyOk();
			return;
		case 27:
		case 28: // gold packs 1, 0 by WeChat/Alipay
			menu.activityPanel.fireFinished();
			return;
		case 30: // all planes: 1 in game, 0 in the menu
			if (sendMenuType == 1)
				battle.dialogPanel.onWinRewardGranted();
			else
				menu.craftPanel.claimAllPlanes();
			return;
		case 31: // equipment pack
			if (sendMenuType == 1)
				battle.lotteryPanel.finishTryOn();
			else
				menu.giftPackDialog.finishPurchase();
			return;
		}
		switch (sendMenuType) {
		case 0: // the menu's shops: equipment 0-3, VIP level vipLv+4, diamonds 7-10, gold 11-14
			if (payCode < 4)
				GameData.buyZhuangbei(true);
			else if (payCode < 7)
				menu.arenaPanel.upgradeVip();
			else if (payCode < 11)
				menu.zuanshiMenu.onBuyOk();
			else
				menu.activityPanel.fireFinished();
			break;
		case 1: // the shortage dialog 52: VIP 4, diamonds 7-10, gold 11-14 (by its payIndex)
			PurchaseDialog shop = inGame ? battle.gashaponPanel : menu.petPanel;
			if (payCode == 4) {
				menu.arenaPanel.upgradeVipQuiet();
				shop.upgradeVip();
			} else if (payCode < 11)
				shop.buyZuanshi();
			else
				shop.buyJinbi();
			break;
		case 2: // VIP bought in game
			battle.mailPanel.upgradeVipQuiet();
			break;
		case 3: // in game: the try-on item 3, the spoils' VIP slot 4
			if (payCode == 3) {
				battle.claimReward();
				DialogHelper.ToastUtil.show("恭喜您!购买成功!");
			} else
				battle.gainPanel.upgradeVip();
			SaveManager.instance.saveGame();
			break;
		case 100: // shortage prompts: pack 10-payCode of diamonds, 14-payCode of gold
			if (payCode < 11)
				menu.zuanshiMenu.buyZuanshi(10 - payCode);
			else
				menu.activityPanel.buyGold(14 - payCode);
			break;
		}
	}
}
