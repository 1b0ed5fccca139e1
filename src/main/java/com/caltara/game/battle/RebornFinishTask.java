/*
 * Runs when the respawn move from onNewLife ends. It clears the ready state and unpauses the game.
 * Like the entry finish, it sets renderer visibility by stage type and black-white mode, then
 * plays the reborn voice.
 */
package com.caltara.game.battle;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.enemy.BattleStage;

class RebornFinishTask implements Runnable {
	final PlaneGroup owner;

	RebornFinishTask(PlaneGroup owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.planeReady = false;
		PlaneGroup.plane.setReady(false);
		GameScreen.paused = false;
		if(BattleStage.instance.getCurrentType() != 3){
			PlaneGroup.plane.setRenderersVisible(true);
		}
		if(PlayerData.instance.isBlackWhiteMode()){
			PlaneGroup.plane.setRenderersVisible(false);
		}
		if(BattleStage.instance.getCurrentType() == 5){
			PlaneGroup.plane.setRenderersVisible(false);
		}
		AudioManager.playSound(SoundEffect.voice_reborn);
	}
}
