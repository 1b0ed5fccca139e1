/*
 * Touch handler for one rank tab; the shared JalneTorGame.isTouchBotton flag lets only one button
 * be pressed at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class RankTabListener extends ButtonClickListener {
    final RankPanel panel;
    private final int tabIndex;

    RankTabListener(RankPanel panel, int tabIndex) {
        super();
        this.panel = panel;
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = false;
        // Blocked while another button holds the flag or touchTime_wait is positive; returning
        // false then means libGDX sends this listener no touchUp for that press.
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            this.panel.pressedTab = this.tabIndex;
            handled = super.touchDown(event, x, y, pointer, button);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        // Only a release over the tab selects it. When online and the matching MainScreen flag is
        // set, tabs 0 to 2 first request fresh data from statisticsService.
        if (isOver(event.getListenerActor(), x, y)) {
            if (JalneTorGame.isNetwork) {
                if (this.tabIndex == 0) {
                    if (MainScreen.flagSummonReady) {
                        JalneTorGame.statisticsService.onMyRank(GameData.sv_huodong_go.getId());
                    }
                } else if (this.tabIndex == 1) {
                    if (MainScreen.flagRankReady) {
                        JalneTorGame.statisticsService.onTopList(GameData.sv_huodong_go.getId());
                    }
                } else if (this.tabIndex == 2 && MainScreen.flagMailReady) {
                    JalneTorGame.statisticsService.onHistoryRank();
                }
            }
            // Rules must be loaded before currentTab becomes 3, since draw on tab 3 reads
            // ruleLines.
            if (this.tabIndex == 3) {
                this.panel.refreshRules();
            }
            this.panel.currentTab = this.tabIndex;
            this.panel.switchTab(this.panel.currentTab);
            this.panel.rebuildList();
        }
        // Runs on every release, so dragging off the tab clears its pressed highlight.
        this.panel.pressedTab = this.panel.currentTab;
    }
}
