/*
 * Click handler on the loot popup that pays panel.diamondCost in ZuanShi to grant every reward
 * through grantAll, or sends message 23 when goumaiType is not positive. Its touch overrides share
 * the global JalneTorGame.isTouchBotton flag with the other listeners here, so only one such
 * button can be held at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

class GemBuyListener extends ButtonClickListener {
    final LootPopup panel;

    GemBuyListener(LootPopup panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Ignore repeated clicks within two seconds
        if (System.currentTimeMillis() - this.panel.timer >= 2000) {
            this.panel.timer = System.currentTimeMillis();
            if (JalneTorGame.goumaiType > 0) {
                if (GameData.getZuanShi() >= this.panel.diamondCost) {
                    GameData.addZuanShi(-this.panel.diamondCost);
                    this.panel.grantAll();
                } else {
                    // A short balance leaves the balance untouched and opens the in-game shortage
                    // dialog with the required amount.
                    GameData.openZuanshibuzu_InGame(this.panel.diamondCost, null, null);
                }
            } else {
                JalneTorGame.jalneTor.slistener.send(23);
            }
            // The event is recorded for every click that passes the two-second gate, whichever
            // branch ran.
            JalneTorGame.statisticsService.onEvent(39, null);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A press is refused while another button holds the flag or touchTime_wait is still
        // positive, and touchUp clears the flag again.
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
