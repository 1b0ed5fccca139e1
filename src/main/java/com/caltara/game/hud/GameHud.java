/*
 * Builds and runs the in-battle overlay: HP bar, score digits, bomb and shield buttons with their
 * counts, combo label, and the black/white energy bar with its mode-flip countdown. init creates
 * or reuses the widgets and loads the regions, and it must run before act or draw, because both
 * dereference what it loads. Each act call advances frame counters, such as the bomb's repeat
 * blasts, the three-point explosion sequence that starts when the energy bar fills, label scaling,
 * the side slides, the mode flip and the mode-text blink. draw paints the hand-drawn pieces first
 * and the child actors on top of them. The static mode is pushed to BattleStage through setMode.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.util.Alignment;
import com.message.IconButton;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.data.LevelConfig;
import com.jalnetor.game.tutorial.TutorialLayer;
import control.GameController;

/**
 * Every timer here counts act calls, not seconds, so lengths such as 2400, 300 and 60 are in
 * frames.
 */
public class GameHud extends Group implements Disposable {
   /**
    * Static and shared by all instances: 0 outside black/white mode, and 1 and 2 for its two
    * alternating states. Change it through setMode so that BattleStage.setLevelAll sees the same
    * value.
    */
   public static int mode = 0;
   public IconButton bombButton;
   public IconButton shieldButton;
   ActorPoolGroup flyingEffect;
   public SpineActor animation;
   StatusBar statusBar;
   ImageButton menuButton;
   DigitGroup topRightLabel;
   DigitGroup bombLabel;
   DigitGroup hudunLabel;
   DigitGroup comboLabel;
   TextureRegion hpBarRegion;
   TextureRegion hpBarFrame;
   TextureRegion hpBarFill;
   NinePatch hpPatch;
   public TextureRegion energyFrameRegion;
   TextureRegion[] energyRegions;
   /**
    * Counts down from blackWhiteMax to the next mode flip, and its fraction of blackWhiteMax sets
    * the countdown bar's height out of 183 pixels.
    */
   int blackWhiteCounter;
   int blackWhiteMax;
   NinePatch energyPatchHigh;
   NinePatch energyPatchLow;
   TextureRegion energyRegion;
   /**
    * Width of the energy fill in pixels, kept in 1..255. While blackWhiteDone is set it drains
    * instead of being recomputed from PlayerData.
    */
   int energyValue;
   int buffOffsetY = 0;
   int buffOffsetY2 = 0;
   /**
    * Horizontal offset of the energy bar, which rises by 10 per frame from -270 to 0, so it slides
    * in over 27 frames.
    */
   int slideOffset = -270;
   int energyBarY = 720;
   int shakeX = 0;
   int shakeY = 0;
   /**
    * Set by advanceProgress when energy reaches its maximum. While it is set, further gains are
    * ignored and the bar drains until the explosion sequence starts.
    */
   private boolean blackWhiteDone = false;
   private TextureRegion buffIcon;
   private int buffOffsetX;
   private TextureRegion bombRegion;
   private int shieldOffsetX;
   private TextureRegion textBlackRegion;
   private TextureRegion textWhiteRegion;
   /**
    * nuclearBlink1 and nuclearCounter drive the repeat blasts after a bomb. nuclearBombBlink and
    * nuclearBombCounter drive the three-point sequence after the energy bar fills.
    */
   private boolean nuclearBlink1;
   private int nuclearCounter = 0;
   private boolean nuclearBombBlink;
   private int nuclearBombCounter = 0;
   private TextureRegion comboRegion;
   private int comboState;
   private int comboTimer;
   private float comboAlpha;
   private float comboScale;
   String modeText = "\u6b63\u5e38";
   int nuclear1X = 0;
   int nuclear1Y = 0;
   int nuclear2X = 0;
   int nuclear2Y = 0;
   int nuclear3X = 0;
   int nuclear3Y = 0;
   private final int maxBlackWhiteTime;
   /**
    * Frames left before the energy bar is forced full. It is restored to 2400 by
    * resetBlackWhiteTimer.
    */
   private int blackWhiteTimer;
   /**
    * Phase flag that updateInvincibility flips roughly every 300 frames. In this class it only
    * decides whether drawModeText draws.
    */
   private boolean invincible;
   int displayedLevel;
   float labelScale;
   final float minLabelScale;
   private int invincibleTimer;

   public GameHud() {
      this.maxBlackWhiteTime = 2400;
      this.blackWhiteTimer = 2400;
      this.invincible = false;
      // -1 guarantees that the first setDisplayedLevel call takes its change branch, which
      // replaces the initial 0.8 scale with 0.3.
      this.displayedLevel = -1;
      this.labelScale = 0.8F;
      this.minLabelScale = 0.25F;
      this.invincibleTimer = 0;
   }

   // Switches between black and white mode on each countdown and drives the energy bar
   private void handleDigitAct(float delta) {
      // While paused or while BattleStage reports isGreat, nothing below advances, not even the
      // spine animation.
      if (!GameScreen.paused && !BattleStage.instance.isGreat()) {
         if (PlayerData.instance.isBlackWhiteMode()) {
            // An open dialog freezes both countdowns and the bar. This return also skips
            // animation.act for the frame.
            if (GameController.dialog.isActive()) {
               return;
            }

            if (mode != 0) {
               // The post-decrement tests the old value. With blackWhiteMax 600, the counter runs
               // 600 down to 0, the test on 0 passes, and the counter is reset to 600, so the mode
               // flips once every 601 frames.
               if (this.blackWhiteCounter-- <= 0) {
                  this.blackWhiteCounter = this.blackWhiteMax;
                  if (mode == 1) {
                     System.out.println("setAllNpcChangeBulletType(2);-------------------");
                     AudioManager.playSound(SoundEffect.sound_ingame_switch_to_white);
                     this.setMode(2);
                     EffManager.showParticleEffect(EffType.hdbz_black, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), true);
                  } else if (mode == 2) {
                     System.out.println("setAllNpcChangeBulletType(1);-------------------");
                     AudioManager.playSound(SoundEffect.sound_ingame_switch_to_black);
                     this.setMode(1);
                     EffManager.showParticleEffect(EffType.hdbz_white, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), true);
                  }
               }

               // Once 2400 frames pass in black/white mode, the energy bar is completed whatever
               // the player has collected.
               if (this.blackWhiteTimer > 0) {
                  --this.blackWhiteTimer;
                  if (this.blackWhiteTimer <= 0) {
                     System.out.println("blackWhite_Time==" + this.blackWhiteTimer);
                     // Setting energy one below the maximum lets advanceProgress take the final
                     // step. This way the forced finish goes through the same path as a normal
                     // one: flying effect, animation, blackWhiteDone and the tutorial step.
                     int step = PlayerData.instance.getEnergyMax();
                     PlayerData.instance.setEnergy(step - 1);
                     this.advanceProgress();
                  }
               }
            }

            // Countdown bar height in pixels, out of 183. For example, 300 of 600 gives 91. This
            // needs blackWhiteMax to be nonzero, as set by setCountdown.
            int h = this.blackWhiteCounter * 183 / this.blackWhiteMax;
            if (h < 1) {
               h = 0;
            }

            if (mode == 1) {
               this.energyRegions[1].setRegionHeight(h);
            } else if (mode == 2) {
               this.energyRegions[0].setRegionHeight(h);
            }

            // Finale drain: the bar loses 5 pixels per frame and jitters by a random 0..10 pixels
            // on each axis, so a full 255-pixel bar empties in about 51 frames.
            if (this.blackWhiteDone) {
               this.energyValue -= 5;
               this.shakeX = MathUtils.random(0, 10);
               this.shakeY = MathUtils.random(0, 10);
               // When the bar is empty it is clamped to 1 pixel, the finale flag is cleared and
               // the explosion sequence starts. The return skips the width update and
               // animation.act for this frame.
               if (this.energyValue <= 1) {
                  this.energyValue = 1;
                  this.blackWhiteDone = false;
                  this.energyRegion.setRegionWidth(1);
                  this.randomizeBoomTargets();
                  return;
               }
            } else {
               // Slides the bar in, capped at 0.
               this.slideOffset += 10;
               if (this.slideOffset > 0) {
                  this.slideOffset = 0;
               }

               // The maximum is checked to avoid dividing by zero. For example, energy 5 of 10
               // gives 5 * 255 / 10 = 127 pixels.
               if (PlayerData.instance.getEnergyMax() > 0) {
                  this.energyValue = PlayerData.instance.getEnergy() * 255 / PlayerData.instance.getEnergyMax();
               }
            }

            if (this.energyValue > 255) {
               this.energyValue = 255;
            }

            // A width of 1 is the empty look, and the region is never set narrower than that.
            if (this.energyValue < 1) {
               this.energyRegion.setRegionWidth(1);
            } else {
               this.energyRegion.setRegionWidth(this.energyValue);
            }
         }

         this.animation.act(delta);
      }
   }

   private void drawModeText(Batch batch, float delta) {
      // The mode text shows only in the blink's on phase, with no dialog visible, and once lesson
      // 2 is done or the tutorial has reached step 2004 or later.
      if (this.invincible && !GameController.dialog.visible && (TutorialLayer.lesson2Done || TutorialLayer.getInstance().getStep() >= 2003)) {
         if (mode == 1) {
            // Centred on x = 240, the middle of the 480-wide area that the full-screen patches
            // cover.
            batch.draw(this.textBlackRegion, (float)(240 - this.textBlackRegion.getRegionWidth() / 2), 600.0F);
         } else if (mode == 2) {
            batch.draw(this.textWhiteRegion, (float)(240 - this.textWhiteRegion.getRegionWidth() / 2), 600.0F);
         }
      }

   }

   private void drawHpBar(Batch batch, float delta, float x, float y) {
      batch.draw(this.hpBarFrame, x, y);
      // The (int) cast truncates the 0..205 pixel width, so 50 of 100 HP gives 102. A width of 0
      // skips the fill so that no zero-width region is drawn.
      int w = (int)this.getHpRatio();
      if (w >= 1) {
         this.hpBarFill.setRegionWidth(w);
         batch.draw(this.hpBarFill, x + 123.0F, y + 23.0F);
      }

   }

   private void drawComboLabel(Batch batch, float delta, float x, float y) {
      // The batch tint carries comboAlpha so the region and its digits fade together. The reset to
      // opaque white after drawing keeps later HUD draws from fading.
      batch.setColor(1.0F, 1.0F, 1.0F, this.comboAlpha);
      batch.draw(this.comboRegion, x, y, 0.0F, 0.0F, (float)this.comboRegion.getRegionWidth(), (float)this.comboRegion.getRegionHeight(), 1.0F, 1.0F, 0.0F);
      // Puts the digits 5 pixels to the right of the combo region.
      this.comboLabel.setPosition(x + 1.0F * (float)this.comboRegion.getRegionWidth() + 5.0F, y);
      this.comboLabel.draw(batch, delta);
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
   }

   private void setDisplayedLevel(int level) {
      // A changed value pops the label to scale 0.3. On later frames it shrinks by 0.03 each frame
      // to a floor of 0.25, so 0.3 becomes 0.27 and then 0.25, since 0.24 is clamped.
      if (this.displayedLevel != level) {
         this.labelScale = 0.3F;
         this.displayedLevel = level;
         this.topRightLabel.setValue(this.displayedLevel);
         this.topRightLabel.setScale(this.labelScale);
      } else if (this.labelScale > 0.25F) {
         this.labelScale -= 0.03F;
         if (this.labelScale < 0.25F) {
            this.labelScale = 0.25F;
         }

         this.topRightLabel.setScale(this.labelScale);
      }

   }

   private void drawHudFrame(Batch batch, float delta, float x, float y) {
      if (PlayerData.instance.isBlackWhiteMode()) {
         if (mode == 1) {
            // The countdown bar for the current mode is drawn inside the frame, offset 17 and 26.
            // buffOffsetY2 slides both the bar and the frame horizontally.
            batch.draw(this.energyRegions[1], x + 17.0F + (float)this.buffOffsetY2, y + 26.0F);
         } else if (mode == 2) {
            batch.draw(this.energyRegions[0], x + 17.0F + (float)this.buffOffsetY2, y + 26.0F);
         }

         batch.draw(this.energyFrameRegion, x + (float)this.buffOffsetY2, y);
         if (mode == 1) {
            // Full-screen 480x800 overlay, whose patch depends on the mode.
            this.energyPatchHigh.draw(batch, 0.0F, 0.0F, 480.0F, 800.0F);
         } else if (mode == 2) {
            this.energyPatchLow.draw(batch, 0.0F, 0.0F, 480.0F, 800.0F);
         }

         // In black/white mode both offsets move back toward 0 by 2 per frame. Outside it they
         // move out to -40 and -70, which hides the frame to the left.
         if (this.buffOffsetY < 0) {
            this.buffOffsetY += 2;
            if (this.buffOffsetY >= 0) {
               this.buffOffsetY = 0;
            }
         }

         if (this.buffOffsetY2 < 0) {
            this.buffOffsetY2 += 2;
            if (this.buffOffsetY2 >= 0) {
               this.buffOffsetY2 = 0;
            }
         }

         // The energy bar combines the random jitter with the slide-in offset horizontally and the
         // energy bar height set through setPositionY vertically.
         this.drawEnergyBar(batch, delta, (float)(this.shakeX + this.slideOffset), (float)(this.shakeY + this.energyBarY));
         this.drawModeText(batch, delta);
      } else {
         if (this.buffOffsetY > -40) {
            this.buffOffsetY -= 2;
            if (this.buffOffsetY <= -40) {
               this.buffOffsetY = -40;
            }
         }

         if (this.buffOffsetY2 > -70) {
            this.buffOffsetY2 -= 2;
            if (this.buffOffsetY2 <= -70) {
               this.buffOffsetY2 = -70;
            }
         }
      }

   }

   private void drawEnergyBar(Batch batch, float delta, float x, float y) {
      this.animation.setPosition(x, y);
      this.animation.draw(batch, delta);
      // The fill is drawn after the spine frame and offset 28,3 so that it sits inside it.
      batch.draw(this.energyRegion, x + 28.0F, y + 3.0F);
   }

   private void drawBuffCount(Batch batch, float delta, float x, float y) {
      batch.draw(this.buffIcon, x, y);
      FontRenderer.setFontColor(255.0F, 255.0F, 0.0F, 255.0F);
      // Shows level - 1 as the count, so level 1 shows as x0. The icon is slid in only while this
      // is positive.
      FontRenderer.drawWrappedSmallAligned(batch, "x" + (PlayerStats.instance.level - 1), x, y, this.buffIcon.getRegionWidth(), Align.center);
   }

   private void installTouchListener() {
      // Clearing first keeps repeated init calls from stacking several SkillClickListener
      // instances on the menu button.
      this.menuButton.getCaptureListeners().clear();
      this.menuButton.addCaptureListener(new SkillClickListener(this));
   }

   private void drawBombCount(Batch batch, float delta, float x, float y) {
      batch.draw(this.bombRegion, x, y);
      FontRenderer.setFontColor(255.0F, 255.0F, 0.0F, 255.0F);
      // Unlike the buff count, this label always reads x1. It is shown while PlayerData reports
      // isPowerUp.
      FontRenderer.drawWrappedSmallAligned(batch, "x1", x, y, this.bombRegion.getRegionWidth(), Align.center);
   }

   final void useBomb() {
      // With bombs in stock, this records event 16, applies damage percents 100 and 25 to the
      // stage, plays one blast, spends a bomb and shakes the screen with strength 20.
      if (GameData.getbombNum() > 0) {
         JalneTorGame.statisticsService.onEvent(16, null);
         if (!TutorialLayer.tutorialFinished) {
            BattleStage.instance.applyDamagePercent(100);
            BattleStage.instance.applyBossDamagePercent(25);
         } else {
            BattleStage.instance.applyDamagePercent(100);
            BattleStage.instance.applyBossDamagePercent(25);
         }

         PlaneGroup.getPlane().getBattleState().nuclearBlast();
         AudioManager.playSound(SoundEffect.sound_ingame_nuclear_explode);
         GameData.addbombNum(-1);
         GameScreen.instance.startShake(20);
         this.nuclearBlink1 = true;
         GameScreen.instance.menuStage.effectLayer.addSkeleton(GameAssets.boomSpine, 240.0F, 400.0F);
         EffManager.showParticleEffect(EffType.hdbz, 240.0F, 400.0F, true);
         // Opens a 60-frame window in which updateNuclearTimer repeats the blast at counter values
         // 50, 40, 30, 20 and 10.
         this.nuclearCounter = 60;
         PlayerData.instance.counterR++;
      } else if (!TutorialLayer.getInstance().active) {
         GameController.openShop(0);
      }

   }

   final void useShield() {
      // Same pattern as useBomb, but an empty stock opens the shop with argument 1 even during a
      // tutorial.
      if (GameData.gethudunNum() > 0) {
         JalneTorGame.statisticsService.onEvent(15, null);
         PlaneGroup.getPlane().getBattleState().raiseShield();
         AudioManager.playSound(SoundEffect.sound_ingame_shield);
         GameData.addhudunNum(-1);
         PlayerData.instance.counterS++;
      } else {
         GameController.openShop(1);
      }

   }

   private float getHpRatio() {
      // Scales HP to 0..205 pixels. getMaxHp must be nonzero.
      return (float)(PlaneGroup.getPlane().getBattleState().getHp() * 205 / PlaneGroup.getPlane().getBattleState().getMaxHp());
   }

   private void updateStatusBar() {
      // Only in game mode 4, and only with grazeCount 0 or 3, is StatusBar.showScore refreshed
      // with lastScoreIndex minus bossHitCount on every frame.
      if (PlayerData.instance.gameMode == 4) {
         switch(PlayerData.instance.grazeCount) {
         case 0:
            StatusBar.showScore(PlayerStats.instance.lastScoreIndex - PlayerStats.instance.bossHitCount);
            break;
         case 3:
            StatusBar.showScore(PlayerStats.instance.lastScoreIndex - PlayerStats.instance.bossHitCount);
            break;
         default:
            break;
         }
      }

   }

   private void updateNuclearTimer() {
      // After a bomb, counts 60 frames down. Each multiple of 10 above 0 triggers another blast
      // and sound, five in all, and 0 ends the window.
      if (this.nuclearBlink1) {
         --this.nuclearCounter;
         if (this.nuclearCounter <= 0) {
            this.nuclearBlink1 = false;
         } else if (this.nuclearCounter % 10 == 0) {
            PlaneGroup.getPlane().getBattleState().nuclearBlast();
            AudioManager.playSound(SoundEffect.sound_ingame_nuclear_explode);
         }
      }

   }

   // Three staged explosions at random points once the energy bar is full
   private void updateBoomSequence() {
      // Counts 60 frames down from randomizeBoomTargets. The three points light up at 50, 45 and
      // 40. They explode at 25 and 15, each with damage percent 30 and shake 5, and at 5 with
      // damage percent 100 and shake 10.
      if (this.nuclearBombBlink) {
         --this.nuclearBombCounter;
         if (this.nuclearBombCounter == 50) {
            EffManager.showParticleEffect(EffType.hdbz, (float)this.nuclear1X, (float)this.nuclear1Y, true);
         }

         if (this.nuclearBombCounter == 45) {
            EffManager.showParticleEffect(EffType.hdbz, (float)this.nuclear2X, (float)this.nuclear2Y, true);
         }

         if (this.nuclearBombCounter == 40) {
            EffManager.showParticleEffect(EffType.hdbz, (float)this.nuclear3X, (float)this.nuclear3Y, true);
         }

         if (this.nuclearBombCounter == 25) {
            EffManager.showParticleEffect(EffType.boom, (float)this.nuclear1X, (float)this.nuclear1Y, true);
            AudioManager.playSound(SoundEffect.sound_ingame_nuclear_explode);
            BattleStage.instance.applyDamagePercent(30);
            GameScreen.instance.startShake(5);
         }

         if (this.nuclearBombCounter == 15) {
            EffManager.showParticleEffect(EffType.boom, (float)this.nuclear2X, (float)this.nuclear2Y, true);
            AudioManager.playSound(SoundEffect.sound_ingame_nuclear_explode);
            BattleStage.instance.applyDamagePercent(30);
            GameScreen.instance.startShake(5);
         }

         if (this.nuclearBombCounter == 5) {
            EffManager.showParticleEffect(EffType.boom, (float)this.nuclear3X, (float)this.nuclear3Y, true);
            AudioManager.playSound(SoundEffect.sound_ingame_nuclear_explode);
            BattleStage.instance.applyDamagePercent(100);
            GameScreen.instance.startShake(10);
         }

         // At 0 the sequence ends. The background style, the finale flag, the plane's frozen state
         // and its controls are all restored, so the player can move again.
         if (this.nuclearBombCounter <= 0) {
            this.nuclearBombBlink = false;
            GameController.background.setStyle(0);
            PlayerData.instance.setBlackWhiteFinale(false);
            PlaneGroup.getPlane().setFrozen(false);
            PlaneGroup.getPlane().getBattleState().setControlEnabled(true);
            PlaneGroup.getPlane().stopSparkles();
         } else if (this.nuclearBombCounter % 10 == 0) {
            PlaneGroup.getPlane().stopSparkles();
         }
      }

   }

   private void updateComboAnimation() {
      // While comboTimer runs, the digits shrink by 0.05 per frame to 0.5. Alpha falls by 0.02 per
      // frame once fewer than 60 frames remain, and comboState returns to 0 when the timer hits 0.
      if (this.comboTimer > 0) {
         --this.comboTimer;
         if (this.comboScale > 0.5F) {
            this.comboScale -= 0.05F;
            if ((double)this.comboScale < 0.5D) {
               this.comboScale = 0.5F;
            }

            this.comboLabel.setScale(this.comboScale);
         }

         if (this.comboTimer < 60) {
            this.comboAlpha = (float)((double)this.comboAlpha - 0.02D);
            if (this.comboAlpha < 0.0F) {
               this.comboAlpha = 0.0F;
            }
         }

         if (this.comboTimer == 0) {
            this.comboState = 0;
         }
      }

      // The value is pushed every frame, so a reset comboState shows at once.
      this.comboLabel.setValue(this.comboState);
   }

   private void updateBuffSlide() {
      // Moves the buff icon 3 pixels per frame between offsets 0 and -47. At 0 it starts at x =
      // 480, the right edge, and at -47 it is fully shown.
      if (PlayerStats.instance.level - 1 > 0) {
         if (this.buffOffsetX > -47) {
            this.buffOffsetX -= 3;
            if (this.buffOffsetX <= -47) {
               this.buffOffsetX = -47;
            }
         }
      } else if (this.buffOffsetX < 0) {
         this.buffOffsetX += 3;
         if (this.buffOffsetX >= 0) {
            this.buffOffsetX = 0;
         }
      }

   }

   private void updateShieldSlide() {
      // Same slide as the buff icon, but driven by isPowerUp for the bomb-count icon.
      if (PlayerData.instance.isPowerUp()) {
         if (this.shieldOffsetX > -47) {
            this.shieldOffsetX -= 3;
            if (this.shieldOffsetX <= -47) {
               this.shieldOffsetX = -47;
            }
         }
      } else if (this.shieldOffsetX < 0) {
         this.shieldOffsetX += 3;
         if (this.shieldOffsetX >= 0) {
            this.shieldOffsetX = 0;
         }
      }

   }

   private void updateInvincibility() {
      // Pausing or death resets the phase counter. Otherwise invincible flips after the counter
      // passes 300, so each on and off phase lasts about 300 frames. advanceProgress also zeroes
      // the counter, which restarts the current phase.
      if (GameScreen.paused) {
         this.invincibleTimer = 0;
      } else if (PlaneGroup.getPlane().getBattleState().isDead()) {
         this.invincibleTimer = 0;
      } else if (this.invincible) {
         if (this.invincibleTimer++ > 300) {
            this.invincible = false;
            this.invincibleTimer = 0;
         }
      } else if (this.invincibleTimer > 300) {
         this.invincible = true;
         this.invincibleTimer = 0;
      } else {
         ++this.invincibleTimer;
      }

   }

   /**
    * blackWhiteCounter 0 makes the next unpaused tick flip the mode at once if mode is nonzero.
    */
   public void resetState() {
      this.nuclearBlink1 = false;
      this.nuclearCounter = 0;
      this.nuclearBombBlink = false;
      this.nuclearBombCounter = 0;
      this.blackWhiteCounter = 0;
      this.blackWhiteDone = false;
   }

   /**
    * Sets the flip period in frames and restarts the countdown full.
    */
   public void setCountdown(int totalFrames) {
      this.blackWhiteMax = totalFrames;
      this.blackWhiteCounter = this.blackWhiteMax;
   }

   public void setChildrenTouchable(Touchable touchable) {
      for (Actor actor : this.getChildren()) {
         actor.setTouchable(touchable);
      }

   }

   @Override
   public void act(float delta) {
      this.updateNuclearTimer();
      this.updateBoomSequence();
      // The top-right digits follow PlayerStats.getScore, which gets the pop-and-shrink effect
      // from setDisplayedLevel.
      this.setDisplayedLevel(PlayerStats.instance.getScore());
      this.bombLabel.setValue(GameData.getbombNum());
      this.hudunLabel.setValue(GameData.gethudunNum());
      this.updateComboAnimation();
      super.act(delta);
      // The countdown and energy logic runs after the child actors have acted.
      this.handleDigitAct(delta);
      this.updateStatusBar();
      this.updateBuffSlide();
      this.updateShieldSlide();
      this.updateInvincibility();
   }

   public void init() {
      // Widgets are created only on the first call and reused on later calls. Regions, positions
      // and per-game state are refreshed every time.
      if (this.menuButton == null) {
         this.menuButton = new ImageButton(new TextureRegionDrawable(GameResources.uiAAtlas.findRegion("ui-menukey")), new TextureRegionDrawable(GameResources.uiAAtlas.findRegion("ui-menukey")));
      }

      this.buffIcon = GameResources.uiAtlas.findRegion("buff");
      this.bombRegion = GameResources.uiAtlas.findRegion("ui-box");
      if (this.bombButton == null) {
         this.bombButton = new IconButton(GameResources.uiAAtlas.findRegion("ui-button"), GameResources.uiAAtlas.findRegion("ui-hedan"));
         this.bombButton.setAction(new BombRunnable(this));
      }

      if (this.shieldButton == null) {
         this.shieldButton = new IconButton(GameResources.uiAAtlas.findRegion("ui-button"), GameResources.uiAAtlas.findRegion("ui-hudun"));
         this.shieldButton.setAction(new ShieldRunnable(this));
      }

      if (this.statusBar == null) {
         this.statusBar = new StatusBar();
      }

      this.statusBar.init();
      this.statusBar.reset();
      if (this.flyingEffect == null) {
         this.flyingEffect = new ActorPoolGroup();
      }

      this.flyingEffect.clearActors();
      if (this.hpPatch == null) {
         this.hpPatch = new NinePatch(GameResources.uiAAtlas.findRegion("ui-hp"), 2, 14, 2, 3);
      }

      this.hpBarRegion = GameResources.uiAAtlas.findRegion("ui-hp");
      this.hpBarFrame = GameResources.uiAAtlas.findRegion("ui-hpk");
      // A copy, so the width changes in drawHpBar do not touch the atlas region stored in
      // hpBarRegion.
      this.hpBarFill = new TextureRegion(this.hpBarRegion);
      if (this.topRightLabel == null) {
         this.topRightLabel = new DigitGroup(Alignment.Right_Top);
      }

      this.topRightLabel.setPosition(470.0F, 794.0F);
      this.topRightLabel.setScale(0.3F);
      this.topRightLabel.setValue(0);
      if (this.bombLabel == null) {
         this.bombLabel = new DigitGroup(Alignment.Right_Bottom);
      }

      if (this.hudunLabel == null) {
         this.hudunLabel = new DigitGroup(Alignment.Right_Bottom);
      }

      if (this.comboLabel == null) {
         this.comboLabel = new DigitGroup(Alignment.Left_Bottom);
      }

      this.comboLabel.setPosition(0.0F, 0.0F);
      this.comboLabel.setScale(0.5F);
      this.comboRegion = GameResources.uiAtlas.findRegion("lianji");
      // Places the menu button at the top-left, taking its height from the drawable it was created
      // with.
      this.menuButton.setPosition(0.0F, 800.0F - this.menuButton.getHeight());
      this.bombButton.setPosition(0.0F, 85.0F);
      this.shieldButton.setPosition(0.0F, 0.0F);
      this.bombLabel.setPosition(this.bombButton.getX() + this.bombButton.getWidth(), this.bombButton.getY());
      this.bombLabel.setScale(0.2F);
      this.hudunLabel.setPosition(this.shieldButton.getX() + this.shieldButton.getWidth(), this.shieldButton.getY());
      this.hudunLabel.setScale(0.2F);
      this.statusBar.setPosition(312.0F, 732.0F);
      this.statusBar.build();
      if (this.animation == null) {
         this.animation = new SpineActor(GameResources.heibaiPowerAnim);
      }

      this.animation.playAnimation("action_0", true);
      this.textBlackRegion = GameResources.uiAtlas.findRegion("ui-txt-hei");
      this.textWhiteRegion = GameResources.uiAtlas.findRegion("ui-txt-bai");
      // scene2d's addActor detaches an actor from its previous parent, so calling init again
      // re-adds the widgets without duplicating them.
      this.addActor(this.menuButton);
      this.addActor(this.bombButton);
      this.addActor(this.bombLabel);
      // The shield controls appear only after the tutorial is finished.
      if (TutorialLayer.tutorialFinished) {
         this.addActor(this.shieldButton);
         this.addActor(this.hudunLabel);
      }

      this.addActor(this.topRightLabel);
      this.addActor(this.statusBar);
      this.addActor(this.flyingEffect);
      // Game mode 4 with grazeCount 0 has no bomb or shield controls.
      if (PlayerData.instance.getGameMode() == 4 && PlayerData.instance.getGrazeCount() == 0) {
         this.bombButton.remove();
         this.shieldButton.remove();
         this.bombLabel.remove();
         this.hudunLabel.remove();
      }

      // The default flip period is 36000 frames. In black/white mode it is replaced by
      // LevelConfig.pickRandomValue times 60, truncated, and the game starts in mode 2.
      this.setCountdown(36000);
      if (PlayerData.instance.isBlackWhiteMode()) {
         this.setMode(2);
         this.modeText = "\u767d\u6a21\u5f0f";
         this.setCountdown((int)(LevelConfig.pickRandomValue() * 60.0F));
         this.resetBlackWhiteTimer();
      } else {
         this.setMode(0);
      }

      // The energy bar regions and patches are looked up only once, guarded by energyFrameRegion.
      if (this.energyFrameRegion == null) {
         this.energyFrameRegion = GameResources.uiAtlas.findRegion("ui-hbk");
         this.energyRegions = new TextureRegion[2];
         this.energyRegions[0] = GameResources.uiAtlas.findRegion("ui-hb-b");
         this.energyRegions[1] = GameResources.uiAtlas.findRegion("ui-hb-h");
         this.energyPatchHigh = new NinePatch(GameResources.uiAAtlas.findRegion("ui-hbk-h"), 79, 79, 79, 79);
         this.energyPatchLow = new NinePatch(GameResources.uiAAtlas.findRegion("ui-hbk-b"), 79, 79, 79, 79);
         this.energyRegion = GameResources.uiAtlas.findRegion("ui-hb-nengliang");
      }

      // Starts the energy fill empty and the bar off to the left, ready to slide in.
      this.energyRegion.setRegionWidth(1);
      this.slideOffset = -270;
      this.installTouchListener();
   }

   public void setMode(int newMode) {
      // Stores the mode statically and passes it to BattleStage.setLevelAll, which keeps the HUD
      // and the stage in the same state.
      GameHud.mode = newMode;
      BattleStage.instance.setLevelAll(GameHud.mode);
   }

   /** The energy bar's height on screen; 720 until a black/white entry moves it. */
   public void setPositionY(int y) {
      this.energyBarY = y;
   }

   /** Slides the energy bar in again from the left. */
   public void play() {
      this.slideOffset = -270;
   }

   public void resetBlackWhiteTimer() {
      this.blackWhiteTimer = 2400;
   }

   /**
    * MathUtils.random with ints includes both ends, so each point lands within x 100..380 and y
    * 200..600. Setting the counter to 60 starts updateBoomSequence on the next act.
    */
   public void randomizeBoomTargets() {
      PlaneGroup.getPlane().stopSparkles();
      this.nuclearBombBlink = true;
      this.nuclearBombCounter = 60;
      this.nuclear1X = MathUtils.random(100, 380);
      this.nuclear1Y = MathUtils.random(200, 600);
      this.nuclear2X = MathUtils.random(100, 380);
      this.nuclear2Y = MathUtils.random(200, 600);
      this.nuclear3X = MathUtils.random(100, 380);
      this.nuclear3Y = MathUtils.random(200, 600);
   }

   @Override
   public void dispose() {
      // Detaches the children and then this group from the stage.
      this.bombButton.remove();
      this.menuButton.remove();
      this.clear();
      this.remove();
      System.out.println("UI_Button.dispose()");
   }

   @Override
   public void draw(Batch batch, float delta) {
      this.drawHpBar(batch, delta, 0.0F, 757.0F);
      this.drawComboLabel(batch, delta, 0.0F, 620.0F);
      this.drawHudFrame(batch, delta, 0.0F, 170.0F);
      this.drawBuffCount(batch, delta, (float)(480 + this.buffOffsetX), 670.0F);
      this.drawBombCount(batch, delta, (float)(480 + this.shieldOffsetX), 600.0F);
      super.draw(batch, delta);
   }

   public void advanceProgress() {
      // Ignored once the bar is full. Example with a maximum of 10: energy 7 becomes 8, and 80%
      // plays action_1 then action_0. Energy 8 becomes 9, and 90% switches to action_2. Energy 9
      // becomes 10, which sets blackWhiteDone and moves the tutorial to step 2004. At or above the
      // maximum, the energy is written back unchanged.
      if (!this.blackWhiteDone) {
         int v = PlayerData.instance.getEnergy();
         if (v < PlayerData.instance.getEnergyMax()) {
            this.invincibleTimer = 0;
            ++v;
            // The flying effect travels from the plane to 25,740, near the top-left.
            this.flyingEffect.spawnActor(PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), 25.0F, 740.0F);
            if (v * 100 / PlayerData.instance.getEnergyMax() < 90) {
               this.animation.playSequence("action_1", "action_0", true);
            } else {
               this.animation.playAnimation("action_2", true);
            }

            if (v == PlayerData.instance.getEnergyMax()) {
               this.blackWhiteDone = true;
               TutorialLayer.getInstance().setStep(2004);
            }
         }

         PlayerData.instance.setEnergy(v);
      }

   }
}
