/*
 * Guards presses on the invite panel's copy button with the game-wide touch flag. A press reaches
 * the base listener only when no other guarded button is held and JalneTorGame.touchTime_wait has
 * run down to zero or below. Release clears the flag again so the next press can pass.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class CopyButtonListener extends ButtonClickListener {
    final InvitePanel outer;

    CopyButtonListener(InvitePanel outer) {
        this.outer = outer;
    }

    public void clicked(InputEvent event, float x, float y) {
    }

    /**
     * Setting isTouchBotton before delegating blocks other listeners that check the same static
     * flag until touchUp clears it. A rejected press returns false and leaves the flag as it was.
     */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean consumed = false;
        if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
            JalneTorGame.isTouchBotton = true;
            consumed = super.touchDown(event, x, y, pointer, button);
        }

        return consumed;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
