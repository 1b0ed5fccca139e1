/*
 * Draws three copies of one arrow image, 7 pixels apart, that blink one after another: in a row
 * for direction 0 and in a column for direction 1. The images are not children, so act and draw
 * forward to them by hand. act also re-places them from this actor's position every frame, which
 * makes moving the indicator move all three.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.caltara.assets.MenuRes;

public class ArrowIndicator extends Actor {
   TextureRegion arrowTexture;
   Image[] arrows;
   int direction;

   public ArrowIndicator(float targetX, float targetY, int i) {
      this.direction = i;
      if (i == 0) {
         this.arrowTexture = MenuRes.uiAtlas.findRegion("jt", 4);
      } else if (i == 1) {
         this.arrowTexture = MenuRes.uiAtlas.findRegion("jt", 5);
      }

      this.arrows = new Image[3];

      for(int j = 0; j < this.arrows.length; ++j) {
         this.arrows[j] = new Image(this.arrowTexture);
         this.arrows[j].setColor(1.0F, 1.0F, 1.0F, 0.0F);
         // Each arrow starts transparent and waits j times 0.2 seconds, then loops forever: fade
         // in for 0.5 s, fade out for 0.5 s, hold for 0.5 s. That makes a 1.5-second cycle, so the
         // three blink in a wave 0.2 s apart.
         this.arrows[j].addAction(Actions.sequence(Actions.delay((float)j * 0.2F), Actions.repeat(-1, Actions.sequence(Actions.alpha(1.0F, 0.5F), Actions.alpha(0.0F, 0.5F), Actions.delay(0.5F)))));
         if (i == 0) {
            this.arrows[j].setPosition((float)(j * 7) + targetX, targetY);
         } else if (i == 1) {
            this.arrows[j].setPosition(targetX, (float)(j * 7) + targetY);
         }
      }

      this.setPosition(targetX, targetY);
   }

   public void act(float delta) {
      int i;
      for(i = 0; i < this.arrows.length; ++i) {
         this.arrows[i].act(delta);
      }

      for(i = 0; i < this.arrows.length; ++i) {
         if (this.direction == 0) {
            this.arrows[i].setPosition(this.getX() + (float)(i * 7), this.getY());
         } else if (this.direction == 1) {
            this.arrows[i].setPosition(this.getX(), this.getY() + (float)(i * 7));
         }
      }

      super.act(delta);
   }

   public void draw(Batch batch, float parentAlpha) {
      for(int i = 0; i < this.arrows.length; ++i) {
         this.arrows[i].draw(batch, parentAlpha);
      }

      // Image.draw leaves its own tint on the batch, so the color is reset to white at the
      // parent's alpha.
      batch.setColor(1.0F, 1.0F, 1.0F, parentAlpha);
   }
}
