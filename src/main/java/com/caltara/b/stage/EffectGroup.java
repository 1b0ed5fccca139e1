/*
 * Hosts one PetActor inside a scene2d group that is clipped to a rectangle, and re-triggers it on
 * a frame countdown. init must run before any other method, because it creates the clip rectangle
 * and the actor that every other method uses. startEffect or restartEffect makes the group visible
 * and arms the countdown. act then lowers it once per frame and, whenever it drops below zero,
 * calls setStage(1) on the actor and rearms it at 720.
 */
package com.caltara.b.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.game.particle.EffManager;
import com.caltara.game.battle.PetActor;

public class EffectGroup extends Group implements Disposable {
   private PetActor effect;
   private Rectangle clipBounds;
   private int[] counters;
   final float scale = 1.0F;
   private int countdown = 0;

   /**
    * Reuses the existing actor on later calls but always reinitializes it, and resets the clip to
    * 480 by 800 at the origin.
    */
   public void init() {
      this.clipBounds = new Rectangle(0.0F, 0.0F, 480.0F, 800.0F);
      if (this.effect == null) {
         this.effect = new PetActor();
      }

      this.effect.initialize();
      this.counters = new int[5];
   }

   public void setEffectPosition(float x, float y) {
      this.effect.setPosition(x, y);
   }

   public void setEffectId(int temp) {
      this.effect.setOffsetY(temp);
   }

   /**
    * The four values go to EffManager unchanged, and the actor is then added as a child so it acts
    * and draws with this group.
    */
   public void addEffect(int i, int j, int k, int l) {
      EffManager.addEffManager(this, i, j, k, l);
      this.addActor(this.effect);
   }

   /**
    * Configures the actor, places it at (240, 0), and shows the group with a 300-frame wait before
    * the first re-trigger in act.
    */
   public void startEffect(int game_state, int type, int variant, int owner, int style, int mode, int level, int count, int extra, int on) {
      this.effect.configure(game_state, type, variant, owner, style, mode, level, count, extra, on);
      this.effect.setScale(1.0F);
      this.effect.setManualControl(true);
      this.effect.setRenderersVisible(false);
      this.effect.setPosition(240.0F, 0.0F);
      this.effect.resumeRenderers();
      this.effect.setStage(1);
      this.effect.setStage(1);
      this.setVisible(true);
      this.countdown = 300;
   }

   public void setEffectEnabled(boolean enabled) {
      this.effect.setRenderersVisible(enabled);
   }

   /**
    * The countdown counts frames and ignores delta, so with 300 the first re-trigger comes on the
    * 301st act call and later ones every 721 calls. While the group is hidden, neither the
    * countdown nor the child actions advance.
    */
   public void act(float delta) {
      if (this.isVisible()) {
         --this.countdown;
         if (this.countdown < 0) {
            this.countdown = 720;
            this.effect.setStage(1);
         }

         super.act(delta);
      }

   }

   public EffectGroup() {
   }

   public void reattachEffect() {
      this.effect.resetAll();
      this.addActor(this.effect);
   }

   public void setClipBounds(int x, int y, int w, int h) {
      this.clipBounds.set((float)x, (float)y, (float)w, (float)h);
   }

   public void restartEffect() {
      this.effect.playAnimation("action_0");
      this.effect.resumeRenderers();
      this.effect.setStage(1);
      this.effect.setStage(1);
      this.setVisible(true);
      this.countdown = 300;
   }

   public boolean isEffectFinished() {
      return this.effect.canAttack();
   }

   public void dispose() {
      this.clear();
   }

   /**
    * The flush before clipBegin keeps sprites queued by earlier actors out of the scissor area,
    * and the flush before clipEnd submits this group's sprites while the scissor is still active.
    */
   public void draw(Batch batch, float delta) {
      if (this.isVisible()) {
         batch.flush();
         if (this.clipBegin(this.clipBounds.x, this.clipBounds.y, this.clipBounds.width, this.clipBounds.height)) {
            super.draw(batch, delta);
            batch.flush();
            this.clipEnd();
         }
      }

   }

   public PetActor getEffect() {
      return this.effect;
   }
}
