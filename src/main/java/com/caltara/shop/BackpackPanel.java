/*
 * Shows a framed backpack panel with a title banner and a close button. The button plays the close
 * sound and, through CloseBackpackRunnable, calls switchPanel(18, -1). initUi must run before
 * draw: it reloads the textures on each call but creates the button only once, then re-places it
 * and adds it again.
 */
package com.caltara.shop;

import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;

public class BackpackPanel extends Group implements Disposable {
   TextureRegion backgroundTexture;
   private NinePatch frame;
   private TextureRegion titleTexture;
   private IconButton closeButton;

   public void onShow() {
   }

   public void initUi() {
      this.setSize(480.0F, 800.0F);
      this.backgroundTexture = MenuRes.buttonAtlas.findRegion("di");
      this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.titleTexture = MenuRes.uiAtlas.findRegion("biaoti_beibao");
      if (this.closeButton == null) {
         this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseBackpackRunnable(this));
      }

      this.closeButton.setPosition(409.0F, 648.0F);
      this.addActor(this.closeButton);
   }

   public BackpackPanel() {
   }

   public void dispose() {
   }

   public void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The full-screen background is drawn only while MainScreen.currentPanelId is 18, and at the
      // screen origin rather than at the panel's position.
      if (MainScreen.currentPanelId == 18) {
         batch.draw(this.backgroundTexture, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      // The frame is 440 by 600 and starts 100 pixels up. The 120-wide banner is centered with its
      // bottom at y plus 654, so its top meets the frame's top at 700.
      MenuRes.drawFrameOne(batch, this.getX() + 20.0F, this.getY() + 100.0F, 440.0F, 600.0F);
      this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 700.0F - 46.0F, 120.0F, 44.0F);
      batch.draw(this.titleTexture, this.getX() + this.getWidth() / 2.0F - (float)(this.titleTexture.getRegionWidth() / 2), this.getY() + 700.0F - 38.0F);
      super.draw(batch, parentAlpha);
   }
}
