/*
 * Draws a bottom strip with a ground image, a pulsing light image at the right edge, and a back
 * button that runs OpenMenusRunnable. initUi must run before draw, and it loads the textures and
 * creates the button only on the first call. The light's alpha is stepped inside draw, so its
 * speed follows the frame rate.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

public class GroundLightPanel extends Group implements Disposable {
   private TextureRegion groundTexture;
   private TextureRegion lightTexture;
   private IconButton closeButton;
   int flickerPhase = 0;
   float flickerAlpha = 1.0F;

   public void onShow() {
   }

   public void initUi() {
      this.setSize(480.0F, 200.0F);
      if (this.groundTexture == null) {
         this.groundTexture = MenuRes.uiAtlas.findRegion("dizuo");
         // The light is a copy of the atlas region, so flipping it horizontally leaves the shared
         // region unflipped.
         this.lightTexture = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
         this.lightTexture.flip(true, false);
      }

      if (this.closeButton == null) {
         this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
         this.closeButton.setAction(new OpenMenusRunnable(this));
      }

      // Right-aligned with an 8-pixel margin against the width of 480 set above.
      this.closeButton.setPosition(this.getWidth() - this.closeButton.getWidth() - 8.0F, 38.0F);
      this.addActor(this.closeButton);
   }

   public GroundLightPanel() {
   }

   public void dispose() {
   }

   public void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      batch.draw(this.groundTexture, this.getX(), this.getY());
      batch.setColor(1.0F, 1.0F, 1.0F, this.flickerAlpha);
      batch.draw(this.lightTexture, this.getX() + 480.0F - (float)this.lightTexture.getRegionWidth(), this.getY());
      // pulse the light's alpha between 0.2 and 1
      if (this.flickerPhase == 0) {
         // In steps of 0.01 per frame, alpha takes about 80 frames to fall from 1 to 0.2 and as
         // many to rise again, and the phase flips once a bound is reached.
         if ((double)this.flickerAlpha > 0.2D) {
            this.flickerAlpha = (float)((double)this.flickerAlpha - 0.01D);
         } else {
            this.flickerPhase = 1;
         }
      } else if (this.flickerAlpha < 1.0F) {
         this.flickerAlpha = (float)((double)this.flickerAlpha + 0.01D);
      } else {
         this.flickerPhase = 0;
      }

      // Reset to opaque white so the children are not drawn with the light's alpha.
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // Children are drawn last, so the buttons stay above the ground and light images.
      super.draw(batch, parentAlpha);
   }
}
