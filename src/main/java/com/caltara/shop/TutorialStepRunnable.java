package com.caltara.shop;

import com.caltara.menu.MainScreen;

class TutorialStepRunnable implements Runnable {
	final TutorialController outer;

	TutorialStepRunnable(TutorialController outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Only step 5 marks the role panel ready. Other steps do nothing.
		if (outer.stepIndex == 5) {
			MainScreen.instance.rolePanel.ready = true;
		}
	}
}
