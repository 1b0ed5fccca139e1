/*
 * Grants the rewards in the panel's currentSignIn table when a VIP player clicks, then saves,
 * clears signedIn and switches to panel 40; players with vipLv 0 get panel 39 instead. A press
 * passes only when the shared JalneTorGame.isTouchBotton flag is clear and touchTime_wait is not
 * positive. This keeps other listeners that check the flag from starting a press until touchUp
 * clears it.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

// 领取奖励按钮监听器，根据签到表发放护盾/炸弹/金币/钻石/卷轴奖励
class RewardClaimListener extends ButtonClickListener {

    final VipSignInPanel panel;

    RewardClaimListener(VipSignInPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (GameData.vipLv != 0) {
            // Each column is one cell: row 0 picks the kind, row 1 the sub-kind for kind 0, and
            // row 2 the amount. For example, column {0, 1, 5} calls addbombNum(5); unknown kinds
            // or sub-kinds grant nothing.
            for (int cell = 0; cell < this.panel.currentSignIn[0].length; ++cell) {
                switch (this.panel.currentSignIn[0][cell]) {
                    case 0:
                        switch (this.panel.currentSignIn[1][cell]) {
                            case 0:
                                GameData.addhudunNum(this.panel.currentSignIn[2][cell]);
                                break;
                            case 1:
                                GameData.addbombNum(this.panel.currentSignIn[2][cell]);
                        }
                        break;
                    case 1:
                        GameData.addJinBi(this.panel.currentSignIn[2][cell]);
                        break;
                    case 2:
                        GameData.addZuanShi(this.panel.currentSignIn[2][cell]);
                        break;
                    case 3:
                        GameData.addjuanzhouNum(this.panel.currentSignIn[2][cell]);
                }
            }
            // One save after the loop covers every grant.
            SaveManager.instance.saveGame();
            this.panel.signedIn = false;
            MainScreen.instance.switchPanel(40, -1);
        } else {
            MainScreen.instance.showPanel(39);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean result = false;
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            result = super.touchDown(event, x, y, pointer, button);
        }
        return result;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
