/*
 * Opens panel 39 from the VIP button while a higher level exists, and shows a toast once vipLv
 * reaches dataVip.size. Presses are gated by the same isTouchBotton and touchTime_wait check that
 * RewardClaimListener uses.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class VipButtonListener extends ButtonClickListener {

    final VipSignInPanel panel;

    VipButtonListener(VipSignInPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // With five dataVip entries, levels 0 to 4 open panel 39 and level 5 shows the toast.
        if (GameData.vipLv < GameData.dataVip.size) {
            MainScreen.instance.showPanel(39);
        } else {
            DialogHelper.ToastUtil.show("vip等级已满");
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
