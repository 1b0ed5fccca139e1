/*
 * Listener of ZuanshiMenu's buy button: a click opens panel 39 while a higher VIP level remains,
 * and otherwise shows a toast. Its touchDown and touchUp only take and release the shared
 * isTouchBotton flag. A press is refused while another button holds the flag or touchTime_wait is
 * positive.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class VipLevelListener extends ButtonClickListener {
    final ZuanshiMenu owner;

    VipLevelListener(ZuanshiMenu x) {
        this.owner = x;
    }

    @Override // com.message.ButtonClickListener
    public void clicked(InputEvent event, float x, float y) {
        // dataVip.size acts as the top level: with 15 entries, vipLv 14 opens the panel and vipLv
        // 15 gets the toast.
        if (GameData.vipLv < GameData.dataVip.size) {
            MainScreen.instance.showPanel(39);
        } else {
            DialogHelper.ToastUtil.show("\u5df2\u662f\u81f3\u5c0avip");
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }
        JalneTorGame.isTouchBotton = true;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
