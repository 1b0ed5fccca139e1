/*
 * Draws one fixed 416×85 row that shows a position number, an icon, a name and a count. A non-null
 * data entry selects the first frame and shows data.name and data.num. A null entry falls back to
 * the second frame and the player-wide GameData.name and GameData.wujinNum. All rendering happens
 * in draw, and child actors are painted last so they sit on top of the row.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataShijie;
import com.jalnetor.game.bean.GameData;
import app.font.FontRenderer;
import com.caltara.assets.MenuRes;

public class AchievementItem2 extends Group implements Disposable {
   /**
    * Shifts the shown number by one more: level 0 shows "1" normally and "2" when isAlt is set.
    */
   boolean isAlt;
   int level;
   DataShijie data;
   NinePatch frameOwned;
   NinePatch frameEmpty;
   TextureRegion icon;

   public AchievementItem2( int level, boolean isAlt, DataShijie data ) {
      this.level = level;
      this.isAlt = isAlt;
      this.data = data;
      this.setSize( 416.0F, 85.0F );
      // The NinePatch insets (left 32, right 32, top 42, bottom 43) keep the corners unscaled when
      // the region is stretched to the row size.
      this.frameOwned = new NinePatch( MenuRes.buttonAtlas.findRegion( "chengjiukuang", 0 ), 32, 32, 42, 43 );
      this.frameEmpty = new NinePatch( MenuRes.buttonAtlas.findRegion( "chengjiukuang", 1 ), 32, 32, 42, 43 );
      this.icon = MenuRes.uiAtlas.findRegion( "feiji", 0 );
   }

   /**
    * Releases nothing, because every region is taken from the shared MenuRes atlases.
    */
   public void dispose() {
   }

   public void draw( Batch batch, float parentAlpha ) {
      // Resets the batch tint to opaque white so a tint left by an earlier actor does not colour
      // the frame.
      batch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
      if ( this.data != null ) {
         this.frameOwned.draw( batch, this.getX(), this.getY(), this.getWidth(), this.getHeight() );
      }
      else {
         this.frameEmpty.draw( batch, this.getX(), this.getY(), this.getWidth(), this.getHeight() );
      }

      // Centres the icon vertically using integer halving: a 41-pixel-high region gives 41/2 = 20,
      // so it is drawn at y + 42.5 - 20 = y + 22.5.
      batch.draw( this.icon, this.getX() + 60.0F, this.getY() + this.getHeight() / 2.0F - ( float )( this.icon.getRegionHeight() / 2 ) );
      FontRenderer.setFontColor( 255.0F, 255.0F, 255.0F, 255.0F );
      if ( !this.isAlt ) {
         FontRenderer.drawMultiLineAligned( batch, ( new StringBuilder( String.valueOf( this.level + 1 ) ) ).toString(), this.getX() + 20.0F, this.getY() + 55.0F, 0.0F, Align.left );
      }
      else {
         FontRenderer.drawMultiLineAligned( batch, ( new StringBuilder( String.valueOf( this.level + 2 ) ) ).toString(), this.getX() + 20.0F, this.getY() + 55.0F, 0.0F, Align.left );
      }

      if ( this.data != null ) {
         FontRenderer.drawMultiLineAligned( batch, this.data.name, this.getX() + this.getWidth() / 2.0F, this.getY() + 70.0F, 0.0F, Align.center );
         // The colour change comes after the name is drawn, so only the count on the right uses
         // this colour.
         FontRenderer.setFontColor( 0.0F, 156.0F, 255.0F, 255.0F );
         FontRenderer.drawMultiLineAligned( batch, ( new StringBuilder( String.valueOf( this.data.num ) ) ).toString(), this.getX() + this.getWidth() - 5.0F, this.getY() + 25.0F, 0.0F, Align.right );
      }
      else {
         FontRenderer.drawMultiLineAligned( batch, GameData.name, this.getX() + this.getWidth() / 2.0F, this.getY() + 70.0F, 0.0F, Align.center );
         FontRenderer.setFontColor( 255.0F, 246.0F, 143.0F, 255.0F );
         FontRenderer.drawMultiLineAligned( batch, ( new StringBuilder( String.valueOf( GameData.wujinNum ) ) ).toString(), this.getX() + this.getWidth() - 5.0F, this.getY() + 25.0F, 0.0F, Align.right );
      }

      // Runs after the row's own drawing so any children appear over the frame and text.
      super.draw( batch, parentAlpha );
   }
}
