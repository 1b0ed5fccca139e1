/*
 * A 480-wide boss carousel: one FloatingBoss per dataBoss entry, placed 480 pixels apart, with
 * bossIndex as the boss shown. The arrow tasks and horizontal pans only set slideState. act then
 * moves every boss 40 pixels per frame, and after 480 pixels it changes bossIndex and refreshes
 * the name image, the drop animations and the owned flags. draw shows the frame, the boss's
 * stamina and power, the player's power, four drop slots and page dots. init must run before act
 * and draw, and draw also reads dropOwned, which is created by refreshOwnedDrops.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.message.IconButton;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.b.stage.FloatingBoss;
import app.font.FontRenderer;
import app.audio.SoundEffect;

public class BossSelectPanel extends Group implements GestureListener, Disposable {
   private TextureRegion[] boxIcons;
   private NinePatch nameFrame;
   private TextureRegion bossNameRegion;
   private NinePatch barFrame;
   private TextureRegion enemyPowerIcon;
   private TextureRegion myPowerIcon;
   private TextureRegion staminaIcon;
   private TextureRegion rewardIcon;
   /**
    * Progress of the slide in progress, from -480 to 480; it goes back to 0 once a slide
    * completes.
    */
   int scrollOffset = 0;
   // 0 = idle, 1 = sliding to the previous boss, 2 = sliding to the next boss
   public int slideState;
   /**
    * Running x offset of all bosses; after each finished slide it has changed by 480 per boss
    * moved, so it matches bossIndex times 480 when it starts at 0.
    */
   public int slideOffset;
   private FloatingBoss[] bossItems;
   private IconButton leftArrow;
   private IconButton rightArrow;
   public int bossIndex;
   private SpineActor[] dropButtons;
   private TextureRegion ownedIcon;
   /**
    * Owned flags for the current boss's four drops, rebuilt by refreshOwnedDrops.
    */
   boolean[] dropOwned;
   /**
    * x where the current drag started; 0 means no drag can trigger a slide, so a touch at exactly
    * x = 0 is ignored.
    */
   float touchStartX;
   float panX;
   private TextureRegion dotActive;
   private TextureRegion dotInactive;

   public void onClose() {
   }

   /**
    * Draws one dot per boss, centred on centerX, with the active dot at bossIndex.
    */
   private void drawPageDots(Batch batch, float parentAlpha, float centerX, float y) {
      int count = this.bossItems.length;
      int step = this.dotActive.getRegionWidth() + 5;
      // Example: 5 bosses and a 15-pixel dot give step 20 and startX -50, so dot 0 lands at
      // centerX - 57 and dot 4 at centerX + 23.
      int startX = -count * step / 2;

      for(int index = 0; index < count; ++index) {
         if (index == this.bossIndex) {
            batch.draw(this.dotActive, (float)startX + centerX - (float)(this.dotActive.getRegionWidth() / 2) + (float)(step * index), y);
         } else {
            batch.draw(this.dotInactive, (float)startX + centerX - (float)(this.dotInactive.getRegionWidth() / 2) + (float)(step * index), y);
         }
      }

   }

   /**
    * A slide moves 40 pixels per frame and ends after 12 frames at plus or minus 480.
    */
   public void act(float delta) {
      int index;
      if (this.slideState == 1) {
         this.scrollOffset -= 40;
         this.slideOffset -= 40;
         if (this.scrollOffset <= -480) {
            this.slideState = 0;
            this.scrollOffset = 0;
            // bossIndex changes only when the slide ends, so the name, stats and drops show the
            // old boss while it moves.
            --this.bossIndex;
            this.bossNameRegion = MenuRes.uiAtlas.findRegion("bossName", this.bossIndex);
            this.refreshDropAnimations();
            this.refreshOwnedDrops();
         }
      } else if (this.slideState == 2) {
         this.scrollOffset += 40;
         this.slideOffset += 40;
         if (this.scrollOffset >= 480) {
            this.slideState = 0;
            this.scrollOffset = 0;
            ++this.bossIndex;
            this.bossNameRegion = MenuRes.uiAtlas.findRegion("bossName", this.bossIndex);
            this.refreshDropAnimations();
            this.refreshOwnedDrops();
         }
      }

      // Boss k is drawn at k * 480 + 240 - slideOffset; with bossIndex 2 and slideOffset 960, boss
      // 2 sits at x 240, the centre of the panel.
      for(index = 0; index < this.bossItems.length; ++index) {
         this.bossItems[index].setPosition((float)(index * 480 + 240 - this.slideOffset), 300.0F);
      }

      super.act(delta);
   }

   /**
    * Actors are built only on the first call, but the atlas regions and nine-patches are looked up
    * again on every call, and the arrows are repositioned and re-added.
    */
   public void init() {
      this.setSize(480.0F, 542.0F);
      if (this.leftArrow == null) {
         TextureRegion leftRegion = MenuRes.uiAtlas.findRegion("jiantou");
         leftRegion.flip(false, false);
         this.leftArrow = new IconButton(leftRegion);
         this.leftArrow.setAction(SoundEffect.sound_ui_select_fighter, new PrevBossTask(this));
      }

      if (this.rightArrow == null) {
         // Copying the region before flipping leaves the shared atlas region unflipped for the
         // left arrow.
         TextureRegion rightRegion = new TextureRegion(MenuRes.uiAtlas.findRegion("jiantou"));
         rightRegion.flip(true, false);
         this.rightArrow = new IconButton(rightRegion);
         this.rightArrow.setAction(SoundEffect.sound_ui_select_fighter, new NextBossTask(this));
      }

      // The four drop buttons are built once, for the boss selected at that moment;
      // refreshDropAnimations updates them later.
      if (this.dropButtons == null) {
         this.dropButtons = new SpineActor[4];

         for(int dropIndex = 0; dropIndex < this.dropButtons.length; ++dropIndex) {
            DataBoss boss = GameData.dataBoss.get(this.bossIndex);
            // Item drops use the animation named after the matching DataItem's pinzhi, and boxes
            // use action_1. A DataItem must match every item drop, because the button is used
            // right after the search.
            if (boss.diaoluoType[dropIndex] < 4) {
               for(int itemIndex = 0; itemIndex < GameData.dataItem.size; ++itemIndex) {
                  DataItem item = GameData.dataItem.get(itemIndex);
                  if (boss.diaoluoType[dropIndex] == item.type && boss.diaoluoID[dropIndex] == item.id) {
                     this.dropButtons[dropIndex] = new SpineActor(MenuRes.zhuangbeiSpine);
                     this.dropButtons[dropIndex].playAnimation("action_" + item.pinzhi, true);
                     break;
                  }
               }
            } else {
               this.dropButtons[dropIndex] = new SpineActor(MenuRes.zhuangbeiSpine);
               this.dropButtons[dropIndex].playAnimation("action_1", true);
            }

            this.dropButtons[dropIndex].setSize(63.0F, 63.0F);
            // Slot x is 134 + 80 * i, so 134, 214, 294 and 374; draw puts the icons at the same x
            // plus 3.
            this.dropButtons[dropIndex].setPosition((float)(dropIndex * 80 + 134), this.getY() + 15.0F);
            // Any listeners the actor already has are removed, so a tap runs only
            // BossDropButtonListener.
            this.dropButtons[dropIndex].clearListeners();
            this.dropButtons[dropIndex].addListener(new BossDropButtonListener(this, dropIndex));
            this.addActor(this.dropButtons[dropIndex]);
         }
      }

      this.dotInactive = MenuRes.buttonAtlas.findRegion("icon", 7);
      this.dotActive = MenuRes.buttonAtlas.findRegion("icon", 8);
      this.nameFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.bossNameRegion = MenuRes.uiAtlas.findRegion("bossName", this.bossIndex);
      this.barFrame = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 12, 13);
      this.staminaIcon = MenuRes.uiAtlas.findRegion("tilixiaohao");
      this.enemyPowerIcon = MenuRes.uiAtlas.findRegion("difangzhanli");
      this.myPowerIcon = MenuRes.uiAtlas.findRegion("wofangzhanli");
      this.rewardIcon = MenuRes.uiAtlas.findRegion("guanqiajiangli");
      this.ownedIcon = MenuRes.uiAtlas.findRegion("yiyongyou");
      // draw picks boxIcons by the drop id for type 4 and uses entry 2 for type 5, so the order of
      // this array decides which icon each id shows.
      this.boxIcons = new TextureRegion[3];
      this.boxIcons[0] = MenuRes.uiAtlas.findRegion("box-icon1");
      this.boxIcons[1] = MenuRes.uiAtlas.findRegion("box-icon0");
      this.boxIcons[2] = MenuRes.uiAtlas.findRegion("box-icon2");
      int index;
      // A boss is unlocked once its unlockMapID is no greater than getGuanqia(). A locked boss is
      // drawn black with a lock text built from unlockMapID + 1, so unlockMapID 4 names level 5.
      if (this.bossItems == null) {
         this.bossItems = new FloatingBoss[GameData.dataBoss.size];

         for(index = 0; index < this.bossItems.length; ++index) {
            this.bossItems[index] = new FloatingBoss();
            this.bossItems[index].setBossType(index);
            if (GameData.dataBoss.get(index).unlockMapID <= GameData.getGuanqia()) {
               this.bossItems[index].setSkeletonColor(Color.WHITE);
               this.bossItems[index].setLockAndName(false, "");
            } else {
               this.bossItems[index].setSkeletonColor(Color.BLACK);
               this.bossItems[index].setLockAndName(true, "通过闯关普通难度第" + (GameData.dataBoss.get(index).unlockMapID + 1) + "关解锁");
            }

            this.addActor(this.bossItems[index]);
         }
      }

      this.leftArrow.setPosition(25.0F, 280.0F);
      this.rightArrow.setPosition(this.getWidth() - this.rightArrow.getWidth() - 25.0F, 280.0F);
      this.addActor(this.leftArrow);
      this.addActor(this.rightArrow);
   }

   /**
    * Applies the unlock test from init again so the boss colours and texts follow the current
    * getGuanqia value, then rebuilds the owned flags.
    */
   public void refreshLockState() {
      for(int index = 0; index < this.bossItems.length; ++index) {
         if (GameData.dataBoss.get(index).unlockMapID <= GameData.getGuanqia()) {
            this.bossItems[index].setSkeletonColor(Color.WHITE);
            this.bossItems[index].setLockAndName(false, "");
         } else {
            this.bossItems[index].setSkeletonColor(Color.BLACK);
            this.bossItems[index].setLockAndName(true, "通过闯关普通难度第" + (GameData.dataBoss.get(index).unlockMapID + 1) + "关解锁");
         }
      }

      this.refreshOwnedDrops();
   }

   /**
    * Builds a new all-false array. An item drop (type below 4) turns true when a backpack entry
    * has the same type and id and its yongyou is set; box drops stay false.
    */
   public void refreshOwnedDrops() {
      this.dropOwned = new boolean[4];

      drops:
      for(int dropIndex = 0; dropIndex < 4; ++dropIndex) {
         if (GameData.dataBoss.get(this.bossIndex).diaoluoType[dropIndex] < 4) {
            int itemIndex = 0;

            while(true) {
               if (itemIndex >= GameData.dataBeibao.size) {
                  // The labelled continue ends the backpack scan without a match and moves to the
                  // next drop, leaving its flag false.
                  continue drops;
               }

               if (GameData.dataBeibao.get(itemIndex).type == GameData.dataBoss.get(this.bossIndex).diaoluoType[dropIndex] && GameData.dataBeibao.get(itemIndex).id == GameData.dataBoss.get(this.bossIndex).diaoluoID[dropIndex] && GameData.dataBeibao.get(itemIndex).yongyou) {
                  this.dropOwned[dropIndex] = true;
                  break;
               }

               ++itemIndex;
            }
         }
      }

   }

   public void dispose() {
   }

   /**
    * The order sets the layers: frame, name and stats first, then the children (bosses, arrows,
    * drop buttons), then drop icons and owned marks on top of the buttons, and the dots last.
    */
   public void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
      MenuRes.drawFrameTwo(batch, this.getX() + 7.0F, this.getY(), 466.0F, 564.0F);
      this.nameFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 565.0F - 44.0F, 120.0F, 44.0F);
      batch.draw(this.bossNameRegion, this.getX() + this.getWidth() / 2.0F - (float)(this.bossNameRegion.getRegionWidth() / 2), this.getY() + 565.0F - 37.0F);
      this.barFrame.draw(batch, 20.0F + this.getX(), 115.0F + this.getY(), 440.0F, 25.0F);
      batch.draw(this.staminaIcon, this.getX() + 330.0F, this.getY() + 142.0F);
      String text = (new StringBuilder(String.valueOf(GameData.dataBoss.get(this.bossIndex).tili))).toString();
      FontRenderer.drawMultiLineAligned(batch, text, (float)this.staminaIcon.getRegionWidth() + (this.getX() + 330.0F), 162.0F + this.getY(), 0.0F, Align.left);
      batch.draw(this.enemyPowerIcon, this.getX() + 35.0F, this.getY() + 93.0F);
      text = (new StringBuilder(String.valueOf(GameData.dataBoss.get(this.bossIndex).power))).toString();
      FontRenderer.drawMultiLineAligned(batch, text, (float)this.enemyPowerIcon.getRegionWidth() + (this.getX() + 35.0F), 113.0F + this.getY(), 0.0F, Align.left);
      batch.draw(this.myPowerIcon, this.getX() + 290.0F, this.getY() + 93.0F);
      text = (new StringBuilder(String.valueOf(GameData.dataFeiji.get(GameData.feijiID).getPower()))).toString();
      FontRenderer.drawMultiLineAligned(batch, text, (float)this.myPowerIcon.getRegionWidth() + (this.getX() + 290.0F), 113.0F + this.getY(), 0.0F, Align.left);
      batch.draw(this.rewardIcon, this.getX() + 35.0F, this.getY() + 35.0F);
      super.draw(batch, parentAlpha);

      for(int dropIndex = 0; dropIndex < 4; ++dropIndex) {
         if (GameData.dataBoss.get(this.bossIndex).diaoluoType[dropIndex] < 4) {
            // Type below 4 uses MenuRes.iconRegions by type and id, type 4 uses boxIcons by id (so
            // the id must be 0 to 2), type 5 always uses boxIcons[2], and any other type draws no
            // icon.
            batch.draw(MenuRes.iconRegions[GameData.dataBoss.get(this.bossIndex).diaoluoType[dropIndex]][GameData.dataBoss.get(this.bossIndex).diaoluoID[dropIndex]], this.getX() + 134.0F + (float)(dropIndex * 80) + 3.0F, this.getY() + 15.0F + 3.0F);
         } else if (GameData.dataBoss.get(this.bossIndex).diaoluoType[dropIndex] == 4) {
            batch.draw(this.boxIcons[GameData.dataBoss.get(this.bossIndex).diaoluoID[dropIndex]], this.getX() + 134.0F + (float)(dropIndex * 80) + 3.0F, this.getY() + 15.0F + 3.0F);
         } else if (GameData.dataBoss.get(this.bossIndex).diaoluoType[dropIndex] == 5) {
            batch.draw(this.boxIcons[2], this.getX() + 134.0F + (float)(dropIndex * 80) + 3.0F, this.getY() + 15.0F + 3.0F);
         }

         // dropOwned must already exist here.
         if (this.dropOwned[dropIndex]) {
            batch.draw(this.ownedIcon, this.getX() + 134.0F + (float)(dropIndex * 80), this.getY() + 40.0F);
         }
      }

      // The y of 290 is passed as given, without adding getY().
      this.drawPageDots(batch, parentAlpha, 240.0F + this.getX(), 290.0F);
   }

   /**
    * Uses the same rule as init to pick each drop button's animation for the current boss; when no
    * DataItem matches an item drop, that button keeps its previous animation.
    */
   public void refreshDropAnimations() {
      for(int dropIndex = 0; dropIndex < this.dropButtons.length; ++dropIndex) {
         DataBoss boss = GameData.dataBoss.get(this.bossIndex);
         if (boss.diaoluoType[dropIndex] < 4) {
            int itemIndex = 0;

            while(true) {
               if (itemIndex >= GameData.dataItem.size) {
                  break;
               }

               DataItem item = GameData.dataItem.get(itemIndex);
               if (boss.diaoluoType[dropIndex] == item.type && boss.diaoluoID[dropIndex] == item.id) {
                  this.dropButtons[dropIndex].playAnimation("action_" + item.pinzhi, true);
                  break;
               }

               ++itemIndex;
            }
         } else {
            this.dropButtons[dropIndex].playAnimation("action_1", true);
         }
      }

   }

   /**
    * The gesture callbacks from here to the end are stubs that return false, apart from pan and
    * touchDown.
    */
   public boolean fling(float velocityX, float velocityY, int button) {
      return false;
   }

   public boolean longPress(float x, float y) {
      return false;
   }

   /**
    * Example: a drag that starts at x 300 and reaches x 140 is more than 150 pixels to the left,
    * so it starts a slide to the next boss unless the last boss is already shown.
    */
   public boolean pan(float x, float y, float deltaX, float deltaY) {
      // a horizontal drag of more than 150 pixels on the boss screen switches the boss
      if (MainScreen.lastPanelId == 11 && this.touchStartX > 0.0F) {
         this.panX = x;
         // The next-boss check uses the real boss count, while NextBossTask compares against 4.
         if (this.panX < this.touchStartX - 150.0F && this.bossIndex < this.bossItems.length - 1) {
            if (this.slideState == 0) {
               this.slideState = 2;
               // Clearing touchStartX makes the touchStartX > 0 check fail for the rest of the
               // drag, so one drag moves at most one boss.
               this.touchStartX = 0.0F;
            }
         } else if (this.panX > this.touchStartX + 150.0F && this.bossIndex > 0 && this.slideState == 0) {
            this.slideState = 1;
            this.touchStartX = 0.0F;
         }
      }

      return false;
   }

   public boolean panStop(float x, float y, int pointer, int button) {
      return false;
   }

   public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
      return false;
   }

   public void pinchStop() {
   }

   public boolean tap(float x, float y, int count, int button) {
      return false;
   }

   /**
    * Records where a drag starts, but only while panel 11 is the last one shown; it always returns
    * false.
    */
   public boolean touchDown(float x, float y, int pointer, int button) {
      if (MainScreen.lastPanelId == 11) {
         this.touchStartX = x;
      }

      return false;
   }

   public boolean zoom(float initialDistance, float distance) {
      return false;
   }
}
