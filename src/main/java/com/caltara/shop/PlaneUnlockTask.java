/*
 * Press action for a ranking row's plane icon: asks the main screen's plane panel to buy that
 * row's plane when GameData shows it is not yet owned.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class PlaneUnlockTask implements Runnable {
	final RankItem row;

	PlaneUnlockTask(RankItem row) {
		this.row = row;
	}

	public void run() {
		if (!GameData.dataFeiji.get(row.planeId).yongyou)
			MainScreen.instance.planePanel.buyPlane(row.planeId);
	}
}
