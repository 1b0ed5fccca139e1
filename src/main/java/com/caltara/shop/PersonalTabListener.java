/*
 * When the personal tab is clicked while mode is 0, switches RankingPanel to mode 1, rebuilds the
 * list, and leaves only the world button attached so the other tab is the clickable one.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;

class PersonalTabListener extends ClickListener {
	final RankingPanel panel;

	PersonalTabListener(RankingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(panel.mode == 0){
			panel.mode = 1;
			panel.refreshList();
			// Both buttons are detached before the world button is re-added, so exactly one tab
			// button remains whichever was attached before.
			panel.personalButton.remove();
			panel.worldButton.remove();
			panel.addActor(panel.worldButton);
		}
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (!JalneTorGame.isTouchBotton&&JalneTorGame.touchTime_wait<=0) {
			JalneTorGame.isTouchBotton = true;
		} else {
			return false;
		}
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
