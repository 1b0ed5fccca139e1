/*
 * Shows one 370×87 diamond-pack row, reading its data from dataZuanshi in mode 0 and from
 * dataZuanshi1 otherwise. The animated buy button is wired to PurchaseClickListener. act slides
 * the row in from the right once, using a small state machine. grantPurchase and
 * grantPurchaseFallback credit the pack's diamonds, using variant 1 when zhifu is 2 and 0
 * otherwise, then record achievement 8 and save. draw paints the frame, badge, centred icon,
 * optional hot marker and description.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.DialogHelper;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.font.FontRenderer;
import app.prefs.SaveManager;

public class PurchaseItem extends Group implements Disposable {
   int index;
   DataZuanshi data;
   TextureRegion icon;
   NinePatch frame;
   TextureRegion badge;
   TextureRegion hotIcon;
   SpineActor buyButton;
   int state;
   /**
    * Line count of the description wrapped at width 200, used to shift the text vertically.
    */
   int textHeight;

   public PurchaseItem( int index ) {
      this.index = index;
      if ( GameData.zhifu == 0 ) {
         this.data = ( DataZuanshi )GameData.dataZuanshi.get( this.index );
         // Index 0 selects region "buy1-3"; in other modes the same index selects "buy1-5".
         this.icon = MenuRes.uiAtlas.findRegion( "buy1-" + ( 3 - this.index ) );
      }
      else {
         this.data = ( DataZuanshi )GameData.dataZuanshi1.get( this.index );
         this.icon = MenuRes.uiAtlas.findRegion( "buy1-" + ( 5 - this.index ) );
      }

      this.frame = new NinePatch( MenuRes.buttonAtlas.findRegion( "chengjiukuang", 0 ), 32, 32, 42, 43 );
      this.badge = MenuRes.uiAtlas.findRegion( "chengjiukuang", -1 );
      this.hotIcon = MenuRes.uiAtlas.findRegion( "rexiao" );
      // Always null at this point, so the button is built exactly once per row.
      if ( this.buyButton == null ) {
         this.buyButton = new SpineActor( MenuRes.ansgSpine );
         this.buyButton.setSize( 62.0F, 39.0F );
         if ( JalneTorGame.isDrawRMB ) {
            this.buyButton.playAnimation( "action_0", true );
         }
         else {
            this.buyButton.playAnimation( "action_7", true );
         }

         this.buyButton.addListener( new PurchaseClickListener( this ) );
      }

      this.buyButton.setPosition( 300.0F, 25.0F );
      this.addActor( this.buyButton );
      this.setSize( 370.0F, 87.0F );
      // Counted from infor[0] only, and draw uses this count for either variant.
      this.textHeight = FontRenderer.countWrappedLines( this.data.infor[ 0 ], 200 );
   }

   public void grantPurchase() {
      int variant = GameData.zhifu == 2 ? 1 : 0;
      GameData.addZuanShi( this.data.num[ variant ] );
      GameData.setAddChengjiu( 8, this.data.num[ variant ] );
      DialogHelper.ToastUtil.show( "购买成功" );
      // Only this variant clears hasPendingReward; grantPurchaseFallback leaves it unchanged.
      MainScreen.hasPendingReward = false;
      System.out.println( "setSMS_buyOK==" + this.data.num[ variant ] );
      SaveManager.instance.saveGame();
   }

   public void act( float delta ) {
      // slide in from the right, staggered by index
      if ( this.state == 0 ) {
         // Starts the row off-screen at x = 480 on the first act, then moves to state 1.
         this.setX( 480.0F );
         this.state = 1;
      }
      else if ( this.state == 1 ) {
         // If something reset x to 0 before the slide began, the row is pushed back to 480 so the
         // move ends at 0.
         if ( this.getX() == 0.0F ) {
            this.setX( 480.0F );
         }

         // Index 3 waits 0.15 s and then moves 480 left over 0.2 s; ResetPositionRunnable snaps x
         // to exactly 0 at the end.
         this.addAction( Actions.sequence( Actions.delay( ( float )this.index * 0.05F ), Actions.moveBy( -480.0F, 0.0F, 0.2F, Interpolation.pow5Out ), Actions.run( new ResetPositionRunnable( this ) ) ) );
         // State 2 ensures the slide action is queued only once.
         this.state = 2;
      }

      super.act( delta );
   }

   public void grantPurchaseFallback() {
      int variant = 0;
      if ( GameData.zhifu == 2 ) {
         variant = 1;
      }

      GameData.addZuanShi( this.data.num[ variant ] );
      GameData.setAddChengjiu( 8, this.data.num[ variant ] );
      DialogHelper.ToastUtil.show( "购买成功" );
      System.out.println( "setSMS_buyOK==" + this.data.num[ variant ] );
      SaveManager.instance.saveGame();
   }

   public void dispose() {
   }

   public void draw( Batch batch, float parentAlpha ) {
      batch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
      FontRenderer.setFontColor( 255.0F, 255.0F, 255.0F, 255.0F );
      // The frame is drawn 85 high, 2 pixels shorter than the actor.
      this.frame.draw( batch, this.getX(), this.getY(), this.getWidth(), 85.0F );
      batch.draw( this.badge, this.getX() + 10.0F, this.getY() + 11.0F );
      // Centres the icon on the badge using integer halves of both region sizes.
      batch.draw( this.icon, this.getX() + 10.0F + ( float )( this.badge.getRegionWidth() / 2 ) - ( float )( this.icon.getRegionWidth() / 2 ), this.getY() + 11.0F + ( float )( this.badge.getRegionHeight() / 2 ) - ( float )( this.icon.getRegionHeight() / 2 ) );
      int variant = 0;
      if ( GameData.zhifu == 2 ) {
         variant = 1;
      }

      if ( this.data.rexiao[ variant ] > 0 ) {
         batch.draw( this.hotIcon, this.getX() + 2.0F, this.getY() + 43.0F );
      }

      // Raises the text by half its line count, rounded down: 3 lines add 1.
      FontRenderer.drawWrappedAligned( batch, this.data.infor[ variant ], this.getX() + 80.0F, this.getY() + 60.0F + ( float )( this.textHeight / 2 ), 200.0F, Align.left );
      super.draw( batch, parentAlpha );
   }
}
