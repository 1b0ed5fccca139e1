/*
 * Spine actor copied from a source actor that also runs the showcase's effect1. act() updates
 * effect1 and draw() draws it 35 units right and up from firstEffect, but only while firstEffect
 * is non-null.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallara.SpineActor;

class FirstEffectActor extends SpineActor {
   final PlaneShowcase owner;

   FirstEffectActor(PlaneShowcase showcase, SpineActor source) {
      super(source);
      this.owner = showcase;
   }

   public void act(float delta) {
      super.act(delta);
      // While firstEffect is set, effect1 must be non-null as well, since it is used without a
      // check.
      if(this.owner.firstEffect != null) {
         this.owner.effect1.update(delta);
      }

   }

   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      if(this.owner.firstEffect != null) {
         // The position is reset on each draw, so effect1 follows firstEffect as it moves.
         this.owner.effect1.setPosition(this.owner.firstEffect.getX() + 35.0F, this.owner.firstEffect.getY() + 35.0F);
         this.owner.effect1.draw(batch);
      }

   }
}
