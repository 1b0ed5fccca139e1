/*
 * Handles the buy button of a GoldPackItem by branching on GameData.zhifu. In mode 0, buyIndex 0
 * is a real-money purchase with code 14 - slotIndex, and buyIndex 1 exchanges diamonds for gold.
 * Modes 1 and 2 send a code to sendWeiXin or sendZhiFuBao. Every real-money branch registers the
 * item as goldShopPanel's callback, and any other zhifu value does nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

class PayClickListener extends ButtonClickListener {
   final GoldPackItem item;

   PayClickListener( GoldPackItem item ) {
      this.item = item;
   }

   public void clicked( InputEvent event, float x, float y ) {
      if ( GameData.zhifu == 0 ) {
         if ( item.buyIndex == 0 ) {
            // When the send channel is off but WeChat or Alipay is on, panel 56 is opened with
            // payType and payVipLevel preset; otherwise the code goes straight to slistener.send.
            if ( JalneTorGame.openDuanxin == 0 && ( JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0 ) ) {
               MainScreen.instance.showPanel( 56 );
               SendFinish.sendMenuType = 0;
               PaymentDialog.payType = 0;
               // For example, slotIndex 2 gives code 12.
               PaymentDialog.payVipLevel = 14 - item.slotIndex;
               MainScreen.instance.goldShopPanel.setCallback( item );
            }
            else {
               MainScreen.instance.goldShopPanel.setCallback( item );
               SendFinish.sendMenuType = 0;
               JalneTorGame.jalneTor.slistener.send( 14 - item.slotIndex );
            }
         }
         else if ( item.buyIndex == 1 ) {
            if ( GameData.getZuanShi() >= item.data.jiage[ 1 ] ) {
               // The price is negated to deduct it, and the int cast drops any fraction.
               GameData.addZuanShi( ( int ) -item.data.jiage[ 1 ] );
               GameData.addJinBi( item.data.num[ item.buyIndex ] );
               DialogHelper.ToastUtil.show( "兑换成功" );
               MainScreen.hasPendingReward = false;
               // Reports item id slotIndex + 5, quantity 1 and ten times the diamond price.
               JalneTorGame.statisticsService.onPurchase( item.slotIndex + 5, 1, item.data.jiage[ 1 ] * 10.0F );
               SaveManager.instance.saveGame();
            }
            else {
               // Switches to panel 9 and opens the insufficient-diamond prompt for the price.
               MainScreen.instance.switchPanel( 9, -1 );
               GameData.openZuanshibuzu( item.data.jiage[ 1 ] );
            }
         }
      }
      else if ( GameData.zhifu == 1 ) {
         // Slots above 1 use 16 - slotIndex (slot 3 gives 13); slots 0 and 1 use 28 - slotIndex,
         // giving 28 and 27.
         if ( item.slotIndex > 1 ) {
            JalneTorGame.jalneTor.slistener.sendWeiXin( 16 - item.slotIndex );
         }
         else {
            JalneTorGame.jalneTor.slistener.sendWeiXin( 28 - item.slotIndex );
         }

         MainScreen.instance.goldShopPanel.setCallback( item );
      }
      else if ( GameData.zhifu == 2 ) {
         if ( item.slotIndex > 1 ) {
            JalneTorGame.jalneTor.slistener.sendZhiFuBao( 16 - item.slotIndex );
         }
         else {
            JalneTorGame.jalneTor.slistener.sendZhiFuBao( 28 - item.slotIndex );
         }

         MainScreen.instance.goldShopPanel.setCallback( item );
      }
   }

   // only one button may be pressed at a time
   public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
      return !JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0 ? ( ( JalneTorGame.isTouchBotton = true ) && super.touchDown( event, x, y, pointer, button ) ) : false;
   }

   public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {
      JalneTorGame.isTouchBotton = false;
      super.touchUp( event, x, y, pointer, button );
   }
}
