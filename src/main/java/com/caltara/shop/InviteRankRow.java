/*
 * Shows one row of the invite ranking, backed by the GameData.dataYingxionglian entry at the given
 * zero-based rank. Power below 2000 draws a lock, 2000 or more with status 1 draws a claimed
 * label, and 2000 or more with status 0 shows the claim button. Tapping the button runs
 * ClaimRewardRunnable, which selects this row in invitePanel2. claimReward then sets status to 1,
 * grants the AchievementPanel2 bottom rewards, saves and removes the button.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataYingxionglian;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.font.FontRenderer;
import app.prefs.SaveManager;
import com.caltara.assets.MenuRes;
import com.message.DialogHelper;

public class InviteRankRow extends Group implements Disposable {
   /**
    * Lets ClaimRewardRunnable hand this row to invitePanel2.
    */
   InviteRankRow self = this;
   int rank;
   DataYingxionglian rankData;
   TextureRegion rowBackground;
   TextureRegion lockIcon;
   IconButton claimButton;

   public InviteRankRow( int rank ) {
      this.rank = rank;
      // rank must be a valid index into dataYingxionglian.
      this.rankData = GameData.dataYingxionglian.get( this.rank );
      this.rowBackground = MenuRes.buttonAtlas.findRegion( "paihangtiao", 0 );
      this.lockIcon = MenuRes.buttonAtlas.findRegion( "lingqu", 1 );
      this.setSize( ( float )this.rowBackground.getRegionWidth(), ( float )this.rowBackground.getRegionHeight() );
      // The field is still null inside the constructor, so the button is always created here.
      if ( this.claimButton == null ) {
         this.claimButton = new IconButton( MenuRes.buttonAtlas.findRegion( "lingqu", 0 ) );
         this.claimButton.setAction( new ClaimRewardRunnable( this ) );
         // the claim button is only shown while the reward is reachable and unclaimed
         if ( this.rankData.power >= 2000 && this.rankData.status == 0 ) {
            // getX() and getY() are still 0 during construction, so this puts the button at the
            // spot where draw places the lock icon.
            this.claimButton.setPosition( this.getX() + this.getWidth() - 67.0F, this.getY() + 9.0F );
            this.addActor( this.claimButton );
         }
      }

   }

   public void claimReward() {
      // status is set first so the next draw shows the claimed label instead of the button.
      this.rankData.status = 1;

      // bottomRewardIds is read with the same index as bottomRewardCounts, so it must be at least
      // as long. Ids other than 5, 6, 7, 40 and 41 grant nothing.
      for ( int i = 0; i < AchievementPanel2.bottomRewardCounts.length; ++i ) {
         switch ( AchievementPanel2.bottomRewardIds[ i ] ) {
            case 5:
               GameData.addjuanzhouNum( AchievementPanel2.bottomRewardCounts[ i ] );
               break;
            case 6:
               GameData.addJinBi( AchievementPanel2.bottomRewardCounts[ i ] );
               break;
            case 7:
               GameData.addZuanShi( AchievementPanel2.bottomRewardCounts[ i ] );
               break;
            case 40:
               GameData.addfuhuoNum( AchievementPanel2.bottomRewardCounts[ i ] );
               break;
            case 41:
               GameData.addbombNum( AchievementPanel2.bottomRewardCounts[ i ] );
         }
      }

      // Saves after both the status and the currencies have changed so they are stored together.
      SaveManager.instance.saveGame();
      // Removing the button stops a second claim from this row.
      this.claimButton.remove();
      DialogHelper.ToastUtil.show( "您已成功领取邀请者奖励，奖励已发放。" );
      JalneTorGame.statisticsService.onEvent( 22, null );
   }

   public void dispose() {
   }

   public void draw( Batch batch, float parentAlpha ) {
      // A null entry draws nothing, children included.
      if ( this.rankData != null ) {
         batch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
         FontRenderer.setFontColor( 255.0F, 255.0F, 255.0F, 255.0F );
         batch.draw( this.rowBackground, this.getX(), this.getY() );
         if ( this.rankData.nickName != null ) {
            // Rank 0 with nickname "A" renders as "1   A".
            FontRenderer.drawMultiLineAligned( batch, ( new StringBuilder( String.valueOf( this.rank + 1 ) ) ).append( "   " ).append( this.rankData.nickName ).toString(), this.getX() + 15.0F, this.getY() + 35.0F, 0.0F, Align.left );
         }

         FontRenderer.setFontColor( 255.0F, 0.0F, 0.0F, 255.0F );
         FontRenderer.drawMultiLineAligned( batch, "VIP" + this.rankData.vipLv, this.getX() + 150.0F, this.getY() + 35.0F, 0.0F, Align.left );
         FontRenderer.setFontColor( 0.0F, 255.0F, 0.0F, 255.0F );
         FontRenderer.drawMultiLineAligned( batch, "战斗力：", this.getX() + 220.0F, this.getY() + 35.0F, 0.0F, Align.left );
         if ( this.rankData.power < 2000 ) {
            FontRenderer.setFontColor( 179.0F, 179.0F, 179.0F, 255.0F );
         }
         else {
            FontRenderer.setFontColor( 0.0F, 255.0F, 0.0F, 255.0F );
         }

         FontRenderer.drawMultiLineAligned( batch, "" + this.rankData.power, this.getX() + 345.0F, this.getY() + 35.0F, 0.0F, Align.right );
         // Power of 2000 or more with status 0 draws nothing here, which leaves the claim button
         // child visible.
         if ( this.rankData.power < 2000 ) {
            batch.draw( this.lockIcon, this.getX() + this.getWidth() - 67.0F, this.getY() + 9.0F );
         }
         else if ( this.rankData.status == 1 ) {
            FontRenderer.setFontColor( 43.0F, 153.0F, 255.0F, 255.0F );
            FontRenderer.drawMultiLineAligned( batch, "已领取", this.getX() + this.getWidth() - 5.0F, this.getY() + 35.0F, 0.0F, Align.right );
         }

         super.draw( batch, parentAlpha );
      }
   }
}
