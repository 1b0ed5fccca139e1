/*
 * Spine actor copied from a source actor that also updates and draws the showcase's effect2.
 * effect2 is placed 35 units right and up from secondEffect, but only while secondEffect is
 * non-null.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallara.SpineActor;

class SecondEffectActor extends SpineActor {
   final PlaneShowcase owner;

   SecondEffectActor(PlaneShowcase showcase, SpineActor source) {
      super(source);
      this.owner = showcase;
   }

   public void act(float delta) {
      super.act(delta);
      // While secondEffect is set, effect2 must be non-null too, since it is used without a check.
      if(this.owner.secondEffect != null) {
         this.owner.effect2.update(delta);
      }

   }

   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      if(this.owner.secondEffect != null) {
         // The position is refreshed on each draw, so effect2 follows secondEffect.
         this.owner.effect2.setPosition(this.owner.secondEffect.getX() + 35.0F, this.owner.secondEffect.getY() + 35.0F);
         this.owner.effect2.draw(batch);
      }

   }
}
