/*
 * Runs when the loading view's fade-out ends: it sets the Finish phase, fills the bar, removes the
 * actor and re-enables touch on the game stage root.
 */
package app.assets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.jalnetor.main.JalneTorGame;

class FinishFadeTask implements Runnable {
	final LoadingActor owner;
	
	FinishFadeTask(LoadingActor paramLoadingActor){
		owner = paramLoadingActor;
	}
	
	@Override
	public void run() {
		LoadingActor.phase = LoadingActor.Finish;
		owner.view.setProgress(1.0f);
		owner.remove();
		JalneTorGame.getGameStage().getRoot().setTouchable(Touchable.enabled);
	}
}
