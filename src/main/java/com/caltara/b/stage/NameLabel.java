/*
 * Draws the owning boss's name in white, centered in a box 300 pixels wide whose left edge is 150
 * pixels left of the label's position and which sits 150 pixels above it; the text is empty until
 * setText is called.
 */
package com.caltara.b.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.font.FontRenderer;

class NameLabel extends Actor {
   String text = "";
   final FloatingBoss owner;

   NameLabel(FloatingBoss owner) {
      super();
      this.owner = owner;
   }

   public void setText(String newText) {
      this.text = newText;
   }

   public void draw(Batch batch, float delta) {
      FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
      FontRenderer.drawWrappedAligned(batch, this.text, this.getX() - 150.0F, this.getY() + 150.0F, 300.0F, Align.center);
   }
}
