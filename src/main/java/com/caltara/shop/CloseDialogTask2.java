/*
 * Runs when the gift pack dialog's close button fires: stops a sound, then either removes the
 * dialog in-game or returns MainScreen to panel 60.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.caltara.menu.MainScreen;

class CloseDialogTask2 implements Runnable {

	private final GiftPackDialog dialog;

	CloseDialogTask2(GiftPackDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		AudioManager.stopSound(SoundEffect.s_zhanjiquankai);
		if(JalneTorGame.GAME_state==2)
		{
			dialog.remove();
			// onClose is optional and runs only after the dialog is removed.
			if(dialog.onClose!=null)
				dialog.onClose.run();
		}
		else
		{
			MainScreen.instance.switchPanel(60, -1);
			// A pendingSub above -1 rebuilds the bag list; otherwise pendingId is selected. Both
			// reset to -1, so later closes skip this step.
			if (this.dialog.pendingId > -1) {
				if(this.dialog.pendingSub >-1)
					MainScreen.instance.bagPanel.rebuildList();
				else
					MainScreen.instance.bagPanel.selectItem(this.dialog.pendingId);
				this.dialog.pendingId = -1;
				this.dialog.pendingSub = -1;
			}
		}
	}
}
