/*
 * Shows one boss preview: a Spine skeleton that bobs up and down, an overlay image for type 2, a
 * lock icon and a name label, all clipped to a strip 424 pixels wide that starts at x 28.
 * setBossType must be called before act, draw, setSkeletonColor or setLockAndName, because it
 * creates the skeleton and the label those methods use. When the boss is locked, the overlay is
 * tinted black and the lock icon is drawn centered on the group's position.
 */
package com.caltara.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.game.data.WaveLoader;

public class FloatingBoss extends Group {
   /**
    * Vertical offset in pixels applied to the skeleton, kept between 0 and 10 by act.
    */
   float bobOffset;
   NameLabel nameLabel;
   private TextureRegion lockIcon;
   private int bossType;
   private SpineActor skeleton;
   private String nameText;
   private boolean locked;
   private TextureRegion bossOtherTexture;
   private Rectangle clipBounds = new Rectangle(28.0F, 0.0F, 424.0F, 800.0F);
   boolean bobbingUp = false;

   /**
    * Only type 2 has an overlay, the region loaded in setBossType. It is centered on the group's
    * position and raised by bobOffset so it moves with the skeleton. Half sizes use integer
    * division, so a 101-pixel region is offset by 50.
    */
   private void drawBossOverlay(Batch batch, float parentAlpha) {
      if (this.locked) {
         batch.setColor(Color.BLACK);
      }

      switch(this.bossType) {
      case 2:
         batch.draw(this.bossOtherTexture, this.getX() - (float)(this.bossOtherTexture.getRegionWidth() / 2), this.getY() + this.bobOffset - (float)(this.bossOtherTexture.getRegionHeight() / 2), (float)(this.bossOtherTexture.getRegionWidth() / 2), (float)(this.bossOtherTexture.getRegionHeight() / 2), (float)this.bossOtherTexture.getRegionWidth(), (float)this.bossOtherTexture.getRegionHeight(), 1.0F, 1.0F, 0.0F);
      }

      if (this.locked) {
         batch.setColor(Color.WHITE);
      }

   }

   public void setBossType(int boss_id) {
      this.bossType = boss_id;
      // Builds a new SpineActor from the template stored under this id.
      this.skeleton = new SpineActor((SpineActor)GameAssets.bossSkeletons.get(boss_id));
      int[] au = (int[])WaveLoader.bossAux.get(boss_id);
      // Element 4 of the boss entry is read as a percentage, so 80 gives a scale of 0.8.
      float skeleton_scale = (float)au[4] / 100.0F;
      this.skeleton.setScale(skeleton_scale);
      this.skeleton.playAnimation("action_0", true);
      this.addActor(this.skeleton);
      this.lockIcon = MenuRes.uiAtlas.findRegion("suo");
      this.locked = false;
      if (this.bossType == 2) {
         this.bossOtherTexture = GameAssets.bossOtherAtlas.findRegion("boss2-other", 0);
      }

      this.nameLabel = new NameLabel(this);
      this.addActor(this.nameLabel);
   }

   public void setSkeletonColor(Color c) {
      this.skeleton.setSkeletonColor(c);
   }

   public void setLockAndName(boolean islocked, String name) {
      this.locked = islocked;
      this.nameText = name;
      this.nameLabel.setText(name);
   }

   public FloatingBoss() {
   }

   public void act(float delta) {
      super.act(delta);
      // bob the skeleton between 0 and 10 pixels
      if (this.bobbingUp) {
         // At 0.2 per frame, one sweep from 0 to 10 takes 50 frames, and the offset is clamped at
         // each end before the direction flips.
         this.bobOffset += 0.2F;
         if (this.bobOffset > 10.0F) {
            this.bobOffset = 10.0F;
            this.bobbingUp = !this.bobbingUp;
         }
      } else {
         this.bobOffset -= 0.2F;
         if (this.bobOffset < 0.0F) {
            this.bobOffset = 0.0F;
            this.bobbingUp = !this.bobbingUp;
         }
      }

      this.skeleton.setY(this.bobOffset);
   }

   /**
    * Children (the skeleton and the name label) are drawn first, then the overlay and the lock
    * icon on top, all inside the same scissor.
    */
   public void draw(Batch batch, float parentAlpha) {
      batch.flush();
      if (this.clipBegin(this.clipBounds.x, this.clipBounds.y, this.clipBounds.width, this.clipBounds.height)) {
         super.draw(batch, parentAlpha);
         this.drawBossOverlay(batch, parentAlpha);
         if (this.locked) {
            batch.draw(this.lockIcon, this.getX() - (float)(this.lockIcon.getRegionWidth() / 2), this.getY() - (float)(this.lockIcon.getRegionHeight() / 2));
         }

         batch.flush();
         this.clipEnd();
      }
   }
}
