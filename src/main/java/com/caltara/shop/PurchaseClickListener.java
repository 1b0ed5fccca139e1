/*
 * Handles the buy button of a PurchaseItem diamond pack, choosing the payment route from
 * GameData.zhifu. Mode 0 either opens panel 56 with payType 1 or calls slistener.send directly
 * with code 10 - index. Modes 1 and 2 call sendWeiXin or sendZhiFuBao. Each route sets
 * zuanshiMenu's callback to the item; unlike PayClickListener there is no in-game currency
 * exchange.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;

class PurchaseClickListener extends ButtonClickListener {
   final PurchaseItem item;

   PurchaseClickListener( PurchaseItem item ) {
      this.item = item;
   }

   public void clicked( InputEvent event, float x, float y ) {
      if ( GameData.zhifu == 0 ) {
         if ( JalneTorGame.openDuanxin == 0 && ( JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0 ) ) {
            MainScreen.instance.showPanel( 56 );
            SendFinish.sendMenuType = 0;
            PaymentDialog.payType = 1;
            // For example, index 3 gives level 7.
            PaymentDialog.payVipLevel = 10 - this.item.index;
            MainScreen.instance.zuanshiMenu.setCallback( this.item );
         }
         else {
            MainScreen.instance.zuanshiMenu.setCallback( this.item );
            SendFinish.sendMenuType = 0;
            JalneTorGame.jalneTor.slistener.send( 10 - this.item.index );
         }
      }
      else if ( GameData.zhifu == 1 ) {
         // Index 2 maps to 10, while indexes 1 and 0 map to 25 and 26.
         if ( this.item.index > 1 ) {
            JalneTorGame.jalneTor.slistener.sendWeiXin( 12 - this.item.index );
         }
         else {
            JalneTorGame.jalneTor.slistener.sendWeiXin( 26 - this.item.index );
         }

         MainScreen.instance.zuanshiMenu.setCallback( this.item );
      }
      else if ( GameData.zhifu == 2 ) {
         if ( this.item.index > 1 ) {
            JalneTorGame.jalneTor.slistener.sendZhiFuBao( 12 - this.item.index );
         }
         else {
            JalneTorGame.jalneTor.slistener.sendZhiFuBao( 26 - this.item.index );
         }

         MainScreen.instance.zuanshiMenu.setCallback( this.item );
      }

   }

   /**
    * Uses the same shared single-press gate as the other shop listeners.
    */
   public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
      return !JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0 ? ( ( JalneTorGame.isTouchBotton = true ) && super.touchDown( event, x, y, pointer, button ) ) : false;
   }

   public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {
      JalneTorGame.isTouchBotton = false;
      super.touchUp( event, x, y, pointer, button );
   }
}
