/*
 * Handles the buy button of BuyStaminaDialog. A click checks the purchases left, the cap and the
 * player's balance. It then either completes the purchase and saves, or sends the player to a
 * top-up screen. touchDown and touchUp share the static JalneTorGame.isTouchBotton flag with the
 * other button listeners, so only one such button is held at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

class BuyStaminaButtonListener extends ButtonClickListener {

    final BuyStaminaDialog dialog;

    BuyStaminaButtonListener(BuyStaminaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // GameData.pubTili counts the purchases left; at 0 or below nothing is bought.
        if (GameData.pubTili > 0) {
            // Keeps the total at or under 999 after adding: with tiliNum 50, a current value of
            // 949 passes and ends at 999, while 950 is refused.
            if (GameData.getTiLi() <= 999 - GameData.tiliNum) {
                if (GameData.getZuanShi() >= GameData.tiliJiage) {
                    GameData.addZuanShi(-GameData.tiliJiage);
                    GameData.addTiLi(GameData.tiliNum);
                    GameData.pubTili -= 1;
                    MainScreen.instance.switchPanel(8, -1);
                    ToastUtil.show("成功购买体力");
                    // Saved last, so every change above is stored together.
                    SaveManager.instance.saveGame();
                } else {
                    if (JalneTorGame.closeZiyuan == 0) {
                        // Set before panel 52 is shown, so the value is in place once that panel
                        // opens.
                        PurchaseDialog.shopType = 2;
                        MainScreen.instance.showPanel(52);
                    } else {
                        SendFinish.sendMenuType = 0;
                        if (JalneTorGame.close15 == 0) {
                            JalneTorGame.jalneTor.slistener.send(9);
                        } else {
                            JalneTorGame.jalneTor.slistener.send(10);
                        }
                    }
                }
            } else {
                ToastUtil.show("体力超过上限");
            }

        } else {
            ToastUtil.show("购买次数已用完");
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Refuses a new press while another button holds the shared flag or the wait timer is
        // still running.
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }

        JalneTorGame.isTouchBotton = true;
        boolean super_touchDown = super.touchDown(event, x, y, pointer, button);
        return super_touchDown;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
