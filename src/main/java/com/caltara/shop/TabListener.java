package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

/**
 * Tab press handling for BagPanel. On touchDown it takes the global isTouchBotton lock and marks
 * the tab as hovered. On touchUp a release over the tab makes it the active category, updating
 * GameData.zhuangbeiType, clearing confirming and dirty, hiding the tab and rebuilding the list.
 * During tutorial step 10 the release is ignored entirely.
 */
class TabListener extends ButtonClickListener {
    final BagPanel panel;
    private final int index;

    TabListener(BagPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = false;
        // A press that can't take the lock or comes while touchTime_wait is positive is refused,
        // so hoverTab stays as it was.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            this.panel.hoverTab = this.index;
            handled = super.touchDown(event, x, y, pointer, button);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The lock is released before the tutorial check, so step 10 cannot leave it held.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        if (TutorialOverlay.step != 10) {
            // Dragging off the tab before release cancels the switch.
            if (this.isOver(event.getListenerActor(), x, y)) {
                this.panel.selectedTab = this.index;
                GameData.zhuangbeiType = this.panel.selectedTab;
                this.panel.confirming = false;
                this.panel.dirty = false;
                this.panel.refreshTabs(this.panel.selectedTab);
                this.panel.rebuildList();
            }
            // Resetting hoverTab ends the pressed highlight in BagPanel.draw.
            this.panel.hoverTab = this.panel.selectedTab;
        }
    }
}
