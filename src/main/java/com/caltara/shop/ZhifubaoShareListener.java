/*
 * Touch listener for the payment panel's sendZhiFuBao button. touchDown accepts a press only when
 * the global JalneTorGame.isTouchBotton flag is clear and touchTime_wait has run out, and then
 * sets the flag; touchUp always clears it. A release over the button with PaymentDialog.payType
 * from 0 to 7 calls sendZhiFuBao with payVipLevel. The listener then removes the panel when
 * GAME_state is 2 and otherwise calls switchPanel(57, -1). Any other payType does nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class ZhifubaoShareListener extends ButtonClickListener {
   final PaymentPanel owner;

   ZhifubaoShareListener(PaymentPanel owner) {
      this.owner = owner;
   }

   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean touched = false;
      if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
         JalneTorGame.isTouchBotton = true;
         touched = super.touchDown(event, x, y, pointer, button);
      }

      return touched;
   }

   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
      if (this.isOver(event.getListenerActor(), x, y)) {
         switch(PaymentDialog.payType) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
            JalneTorGame.jalneTor.slistener.sendZhiFuBao(PaymentDialog.payVipLevel);
            if (JalneTorGame.GAME_state == 2) {
               this.owner.remove();
            } else {
               MainScreen.instance.switchPanel(57, -1);
            }
         }
      }

   }
}
