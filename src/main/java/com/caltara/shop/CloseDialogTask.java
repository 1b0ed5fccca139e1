/*
 * Close action for TryOnDialog. In game state 2 it removes the dialog and shows the loot popup if
 * the win menu is showing. Otherwise it switches the main screen to panel 58.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.game.hud.WinMenu;

class CloseDialogTask implements Runnable {
	final TryOnDialog dialog;

	CloseDialogTask(TryOnDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if(JalneTorGame.GAME_state == 2){
			dialog.remove();
			if(WinMenu.isShowing){
				UnlockScreenManager.instance.showLootPopup();
			}
		}else{
			MainScreen.instance.switchPanel(58, -1);
		}
	}
}
