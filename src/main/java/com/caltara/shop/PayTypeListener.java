/*
 * Listener for one payment button of ZuanshiMenu, made in build with the button's position as
 * index. A press stores the index as hoverIndex for draw. A release over the button selects it,
 * maps it to GameData.zhifu, hides it and rebuilds the list, in that order, since refreshList
 * reads zhifu.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class PayTypeListener extends ButtonClickListener {
    final ZuanshiMenu owner;
    private final int index;

    PayTypeListener(ZuanshiMenu x, int val) {
        this.owner = x;
        this.index = val;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }
        JalneTorGame.isTouchBotton = true;
        this.owner.hoverIndex = this.index;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y)) {
            this.owner.payType = this.index;
            this.owner.applyPayType();
            this.owner.refreshPayButtons(this.owner.payType);
            this.owner.refreshList();
        }
        // This runs on every release, so a press that ends off the button returns the highlight to
        // the current selection.
        this.owner.hoverIndex = this.owner.payType;
    }
}
