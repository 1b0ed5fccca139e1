package com.caltara.game.hud;

import app.assets.LoadingActor;
import app.prefs.SaveManager;
import com.caltara.game.GameScreen;
import com.jalnetor.game.tutorial.TutorialLayer;

/**
 * Closing the reward box leaves the win screen: a stage win settles its coins, stars and stamina
 * and goes back to the level map (page 1); a challenge, whose rewards were granted when the box
 * opened, goes back to the challenge page (4). The tutorial's reward box (step 19) closing ends
 * the battle tutorial (step 20 marks it finished and saves).
 */
class RewardBoxListener implements UnlockCallback {
    final WinMenu owner;

    RewardBoxListener(WinMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        GameScreen.paused = false;
        if (!TutorialLayer.tutorialFinished && TutorialLayer.getInstance().isStep(19))
            TutorialLayer.getInstance().nextStep();
        owner.setVisible(false);
        owner.remove();
        if (owner.winType == 4) {
            SaveManager.instance.saveGame();
            LoadingActor.instance.startLoading(1, 4);
        } else {
            owner.settleRewards();
            SaveManager.instance.saveGame();
            LoadingActor.instance.startLoading(1, 1);
        }
    }
}
