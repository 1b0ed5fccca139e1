package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallara.SpineActor;

/**
 * Spine actor copied from a source actor that also updates and draws the showcase's effect3.
 * effect3 is placed 35 units right and up from thirdEffect, but only while thirdEffect is
 * non-null.
 */
class ThirdEffectActor extends SpineActor {
   final PlaneShowcase owner;

   ThirdEffectActor(PlaneShowcase showcase, SpineActor source) {
      super(source);
      this.owner = showcase;
   }

   public void act(float delta) {
      super.act(delta);
      // While thirdEffect is set, effect3 must be non-null too, since it is used without a check.
      if(this.owner.thirdEffect != null) {
         this.owner.effect3.update(delta);
      }

   }

   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      if(this.owner.thirdEffect != null) {
         // The position is refreshed on each draw, so effect3 follows thirdEffect.
         this.owner.effect3.setPosition(this.owner.thirdEffect.getX() + 35.0F, this.owner.thirdEffect.getY() + 35.0F);
         this.owner.effect3.draw(batch);
      }

   }
}
