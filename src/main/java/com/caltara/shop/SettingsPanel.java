/*
 * Full-screen settings panel with sound and music toggles, help and about buttons, and a close
 * button. buildUi must run before draw. It creates each button only when its field is null and
 * re-adds all of them on every call. Taps go to small listener and action classes, which flip
 * AudioManager flags or switch panels. Each frame, draw reads soundEnabled and musicEnabled to
 * place check marks over the toggle boxes, so the ticks follow the flags without further wiring.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.AudioManager;
import app.audio.SoundEffect;

public class SettingsPanel extends Group implements Disposable {

   TextureRegion background;
   private NinePatch titleFrame;
   private TextureRegion titleRegion;
   private TextureRegion checkRegion;
   private TextureRegion musicRegion;
   private TextureRegion soundRegion;
   TextureRegion divider;
   private ImageButton helpButton;
   private ImageButton aboutButton;
   private IconButton closeButton;
   private IconButton musicToggleButton;
   private IconButton soundToggleButton;

   public void onShow() {
   }

   public void buildUi() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_shezhi");
      this.checkRegion = MenuRes.uiAtlas.findRegion("duihao");
      this.divider = MenuRes.uiAtlas.findRegion("xian", 1);
      this.musicRegion = MenuRes.uiAtlas.findRegion("yinyue");
      this.soundRegion = MenuRes.uiAtlas.findRegion("yinxiao");
      // Buttons are kept across repeated buildUi calls. Their positions are in the panel's local
      // coordinates and match the tick positions used in draw.
      if(this.soundToggleButton == null) {
         this.soundToggleButton = new IconButton(MenuRes.uiAtlas.findRegion("shezhikuang"));
         this.soundToggleButton.setPosition(315.0F, 490.0F);
         this.soundToggleButton.setAction(new SoundToggleAction(this));
      }

      if(this.musicToggleButton == null) {
         this.musicToggleButton = new IconButton(MenuRes.uiAtlas.findRegion("shezhikuang"));
         this.musicToggleButton.setPosition(315.0F, 400.0F);
         this.musicToggleButton.setAction(new MusicToggleAction(this));
      }

      if(this.helpButton == null) {
         this.helpButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("bangzhu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("bangzhu", 1)));
         this.helpButton.setPosition(110.0F, 280.0F);
         this.helpButton.addListener(new HelpButtonListener(this));
      }

      if(this.aboutButton == null) {
         this.aboutButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guanyu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guanyu", 1)));
         // The about button is right-aligned so that its right edge sits at x 370, mirroring the
         // help button at 110.
         this.aboutButton.setPosition(370.0F - this.aboutButton.getWidth(), 280.0F);
         this.aboutButton.addListener(new AboutButtonListener(this));
      }

      if(this.closeButton == null) {
         this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseSettingsAction(this));
      }

      // Group.addActor detaches an actor from its current parent first, so repeated buildUi calls
      // do not add duplicate children.
      this.closeButton.setPosition(369.0F, 568.0F);
      this.addActor(this.closeButton);
      this.addActor(this.soundToggleButton);
      this.addActor(this.musicToggleButton);
      this.addActor(this.helpButton);
      this.addActor(this.aboutButton);
   }

   public void dispose() {
   }

   public void draw(Batch batch, float delta) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The full-screen backdrop is painted only while panel 5 is the current one.
      if(MainScreen.currentPanelId == 5) {
         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawFrameOne(batch, this.getX() + 60.0F, this.getY() + 230.0F, 360.0F, 390.0F);
      // The title frame sits at y + 620 - 46 + 15 = y + 589, so at y 0 it spans 589 to 633.
      this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, 15.0F + (this.getY() + 620.0F - 46.0F), 120.0F, 44.0F);
      batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0F - (float)(this.titleRegion.getRegionWidth() / 2), this.getY() + 620.0F - 41.0F + 15.0F);
      batch.draw(this.soundRegion, this.getX() + 120.0F, this.getY() + 495.0F);
      batch.draw(this.musicRegion, this.getX() + 120.0F, this.getY() + 405.0F);
      // Each divider is stretched to 1.2 times its width and centred. For example, a 200 px region
      // is drawn 240 wide from x 120. The two rows separate the sound and music lines.
      batch.draw(this.divider, this.getX() + this.getWidth() / 2.0F - (float)this.divider.getRegionWidth() * 1.2F / 2.0F, 468.0F + this.getY(), (float)this.divider.getRegionWidth() * 1.2F, (float)this.divider.getRegionHeight());
      batch.draw(this.divider, this.getX() + this.getWidth() / 2.0F - (float)this.divider.getRegionWidth() * 1.2F / 2.0F, 378.0F + this.getY(), (float)this.divider.getRegionWidth() * 1.2F, (float)this.divider.getRegionHeight());
      // Children are drawn before the ticks so that the check marks land on top of the toggle
      // boxes.
      super.draw(batch, delta);
      if(AudioManager.soundEnabled) {
         batch.draw(this.checkRegion, this.getX() + 315.0F, this.getY() + 490.0F);
      }

      if(AudioManager.musicEnabled) {
         batch.draw(this.checkRegion, this.getX() + 315.0F, this.getY() + 400.0F);
      }

   }
}
