/*
 * Runs when the entry move started by onLoadFinish ends. It ends the entry phase and decides
 * whether the plane's renderers show, based on stage type and black-white mode. It ends the turn
 * on game over and opens the weapon or plane unlock screen during a try-on.
 */
package com.caltara.game.battle;

import com.jalnetor.game.bean.GameData;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.hud.UnlockScreenManager;

class MoveInFinishTask implements Runnable {
	final PlaneGroup owner;

	MoveInFinishTask(PlaneGroup owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		PlaneGroup.planeReady = false;
		// Later checks override this one, so black-white mode, stage type 5 or a try-on still
		// leave the renderers hidden.
		if(BattleStage.instance.getCurrentType() != 3){
			PlaneGroup.plane.setRenderersVisible(true);
		}
		PlaneGroup.plane.setReady(false);
		if(PlayerData.instance.isBlackWhiteMode()){
			PlaneGroup.plane.setRenderersVisible(false);
		}
		if(BattleStage.instance.getCurrentType() == 5){
			PlaneGroup.plane.setRenderersVisible(false);
		}
		if(PlayerStats.instance.isGameOver){
			PlaneGroup.plane.endTurn();
			GameData.addwujinItemNum(-1, 0);
		}
		
		if(PlayerData.instance.isTryOn()){
			if(PlayerData.instance.getTryOnType()==0){
				UnlockScreenManager.instance.showWeaponUnlock();
			}else{
				UnlockScreenManager.instance.showPlaneUnlock();
			}
			PlaneGroup.plane.setRenderersVisible(false);
		}
	}
}
