/*
 * Mirror of PersonalTabListener: a click while mode is 1 sets mode to 0, rebuilds the list, and
 * leaves only the personal button attached, so the world tab shows as selected.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;

class WorldTabListener extends ClickListener {
	final RankingPanel panel;

	WorldTabListener(RankingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(panel.mode == 1){
			panel.mode = 0;
			panel.refreshList();
			panel.personalButton.remove();
			panel.worldButton.remove();
			panel.addActor(panel.personalButton);
		}
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Refused while another button holds the shared isTouchBotton flag or while touchTime_wait
		// is above zero. touchUp clears the flag.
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
