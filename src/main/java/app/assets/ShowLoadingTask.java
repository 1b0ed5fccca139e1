/*
 * Runs when the fade-in ends: it queues or starts the menu, moves the actor into its Starting
 * phase and plays the loading sound.
 */
package app.assets;

import app.audio.AudioManager;
import app.audio.SoundEffect;

class ShowLoadingTask implements Runnable {

	final LoadingActor owner;
	
	ShowLoadingTask(LoadingActor paramLoadingActor){
		owner = paramLoadingActor;
	}
	
	@Override
	public void run() {
		owner.initMenu();
		LoadingActor.phase = LoadingActor.Starting;
		AudioManager.playSound(SoundEffect.s_loading);
	}

}
