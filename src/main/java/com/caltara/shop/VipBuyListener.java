/*
 * Handles the VIP buy button. When goumaiType is positive, the next level is bought with zuanShi
 * from GameData. Otherwise a request for the level goes through slistener, and
 * SendFinish.sendMenuType records which state it came from. Touches share the isTouchBotton guard
 * with the other shop listeners.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;

class VipBuyListener extends ButtonClickListener {
    final VipDialog dialog;

    VipBuyListener(VipDialog parent) {
        dialog = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // vipLv is also the index of the next level's dataVip entry, so it must be below size for
        // there to be anything to buy.
        if (GameData.vipLv < GameData.dataVip.size) {
            if (JalneTorGame.goumaiType > 0) {
                // The price is read and charged before upgradeVip raises vipLv; read afterwards,
                // it would be the price of the following level.
                if (GameData.getZuanShi() >= GameData.dataVip.get(GameData.vipLv).zuanshijiage) {
                    GameData.addZuanShi(-GameData.dataVip.get(GameData.vipLv).zuanshijiage);
                    // The statistics id is vipLv plus 7 and the value is the price times 10; for
                    // example, vipLv 0 with price 30 gives id 7 and value 300.
                    JalneTorGame.statisticsService.onPurchase(GameData.vipLv + 7, 1, GameData.dataVip.get(GameData.vipLv).zuanshijiage * 10);
                    dialog.upgradeVip();
                } else {
                    // Both shortfall dialogs receive the price of dataVip entry 0, whatever vipLv
                    // is.
                    if (JalneTorGame.GAME_state == 2)
                        GameData.openZuanshibuzu_InGame(GameData.dataVip.get(0).zuanshijiage, null, null);
                    else
                        GameData.openZuanshibuzu(GameData.dataVip.get(0).zuanshijiage);
                }
            } else {

                if (JalneTorGame.GAME_state == 2)
                    SendFinish.sendMenuType = 2;
                else
                    SendFinish.sendMenuType = 0;

                // This event fires only for a first-opened dialog at vipLv 0 while GAME_state is
                // 2.
                if (JalneTorGame.GAME_state == 2 && GameData.vipLv == 0 && VipDialog.firstOpen)
                    JalneTorGame.statisticsService.onEvent(38, null);
                // Sends vipLv plus 4, the same value VipPayListener stores in payVipLevel.
                JalneTorGame.jalneTor.slistener.send(GameData.vipLv + 4);
            }
        } else {
            DialogHelper.ToastUtil.show("vip等级已满");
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
