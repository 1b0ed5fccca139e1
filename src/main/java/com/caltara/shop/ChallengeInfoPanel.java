/*
 * Full-screen panel listing challenge descriptions from GameData.dataTiaozhanshuoming inside a
 * framed box, with a title and a close button. buildUi must run before the first draw, because
 * draw reads the regions it assigns. The close button is created once and re-added on later calls.
 * Each frame, draw paints each entry's name and its wrapped info paragraphs at fixed offsets.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataTiaozhanshuoming;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class ChallengeInfoPanel extends Group implements Disposable {

   TextureRegion background;
   private NinePatch titleFrame;
   private TextureRegion titleRegion;
   private IconButton closeButton;
   /**
    * Entry i is drawn lineOffsets[i] px below the first entry. Only three entries fit, and a
    * fourth would index past the array.
    */
   int[] lineOffsets = new int[]{0, 177, 280};

   public void onShow() {
   }

   public void buildUi() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.titleRegion = MenuRes.uiAtlas.findRegion("shuoming" + 1);

      if (this.closeButton == null) {
         this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseInfoAction(this));
      }

      this.closeButton.setPosition(399.0F, 618.0F);
      this.addActor(this.closeButton);
   }

   public void dispose() {
   }

   public void draw(Batch batch, float delta) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The full-screen backdrop is painted only while panel 31 is the current one.
      if (MainScreen.currentPanelId == 31) {
         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawFrameOne(batch, this.getX() + 30.0F, this.getY() + 150.0F, 420.0F, 520.0F);

      this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 685.0F - 46.0F, 120.0F, 44.0F);
      // The integer division truncates, so a 131 px wide title is offset by 65.
      batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0F - (float) (this.titleRegion.getRegionWidth() / 2), this.getY() + 685.0F - 41.0F);

      int i = 0;
      for (DataTiaozhanshuoming tzsm : GameData.dataTiaozhanshuoming) {
         FontRenderer.setFontColor(0.0F, 156.0F, 255.0F, 255.0F);
         FontRenderer.drawMultiLineAligned(batch, tzsm.name, 50.0f + this.getX(), this.getY() + 620.0F - lineOffsets[i], 0.0f, Align.left);
         FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
         int j = 0;
         for (int il = 0; il < tzsm.info.length; il++) {
            FontRenderer.drawWrappedSmall(batch, tzsm.info[il], this.getX() + 50.0f, this.getY() + 600.0F - lineOffsets[i] - j, 380.0f);
            // j grows by 18 px per wrapped line at width 380. For example, a paragraph wrapping to
            // 3 lines moves the next one 54 px lower.
            j += FontRenderer.countWrappedLines(FontRenderer.getSmallFont(), tzsm.info[il], 380) * 18;
         }
         i++;
      }

      super.draw(batch, delta);
   }
}
