/*
 * Builds one row of the activity list from the GameData.sv_huodong entry for an id. The
 * constructor loads the row's picture, sizes the row from that picture, and chooses which button
 * to show from the entry's type and status string. Taps on the buttons lead to claimReward, which
 * applies each type's reward or navigation. unlockStages switches panels for the navigating types.
 * draw paints the picture and a status badge beneath the child buttons.
 */
package com.caltara.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.TextureFhLoader;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.assets.LoadingActor;
import app.prefs.SaveManager;
import app.util.TimeUtil;

public class ActivityPanel extends Group implements Disposable {

   private NinePatch frame;
   private TextureRegion pictureRegion;
   private TextureRegion inProgressRegion;
   private TextureRegion notStartedRegion;
   private TextureRegion endedRegion;
   private SpineActor actionButton;
   private IconButton rewardButton;
   private int activityId;
   /**
    * Looked up once by id. Its type selects the picture loading, button and claim behaviour, and
    * its status string selects the badge and whether any button appears.
    */
   private SV_Huodong activity;

   /**
    * GameData.sv_huodong must already hold an entry for id, because the result of get is
    * dereferenced straight away.
    */
   public ActivityPanel(int id) {
      this.activityId = id;
      this.activity = GameData.sv_huodong.get(id);
      switch (activity.getType()) {
         case 0: {
            if (pictureRegion == null) {
               // A picture file found in local storage is decoded through
               // TextureFhLoader.decipherPixmap and uploaded as a new Texture. Otherwise the asset
               // is queued with LoadingActor, and finishAllLoading runs before getAsset reads it
               // back.
               if (Gdx.files.local("Caltara2/" + activity.getPic()).exists()) {
                  Pixmap pixmap = TextureFhLoader.decipherPixmap(Gdx.files.local("Caltara2/" + activity.getPic()));
                  Texture texture = new Texture(pixmap);
                  // Linear filtering in both directions smooths the picture when it is drawn
                  // scaled.
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               } else {
                  LoadingActor.loadAsset("Caltara2/", activity.getPic(), Texture.class);
                  LoadingActor.instance.finishAllLoading();
                  Texture texture = (Texture) LoadingActor.getAsset("Caltara2/", activity.getPic());
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               }
            }
            break;
         }

         // Types 1 to 3 load the picture exactly as type 0 does. The type must be 0 to 3, since
         // only these cases set pictureRegion, which setSize and draw read.
         case 1: {
            if (pictureRegion == null) {
               if (Gdx.files.local("Caltara2/" + activity.getPic()).exists()) {
                  Pixmap pixmap = TextureFhLoader.decipherPixmap(Gdx.files.local("Caltara2/" + activity.getPic()));
                  Texture texture = new Texture(pixmap);
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               } else {
                  LoadingActor.loadAsset("Caltara2/", activity.getPic(), Texture.class);
                  LoadingActor.instance.finishAllLoading();
                  Texture texture = (Texture) LoadingActor.getAsset("Caltara2/", activity.getPic());
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               }
            }
            break;
         }

         case 2: {
            if (pictureRegion == null) {
               if (Gdx.files.local("Caltara2/" + activity.getPic()).exists()) {
                  Pixmap pixmap = TextureFhLoader.decipherPixmap(Gdx.files.local("Caltara2/" + activity.getPic()));
                  Texture texture = new Texture(pixmap);
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               } else {
                  LoadingActor.loadAsset("Caltara2/", activity.getPic(), Texture.class);
                  LoadingActor.instance.finishAllLoading();
                  Texture texture = (Texture) LoadingActor.getAsset("Caltara2/", activity.getPic());
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               }
            }
            break;
         }

         case 3: {
            if (pictureRegion == null) {
               if (Gdx.files.local("Caltara2/" + activity.getPic()).exists()) {
                  Pixmap pixmap = TextureFhLoader.decipherPixmap(Gdx.files.local("Caltara2/" + activity.getPic()));
                  Texture texture = new Texture(pixmap);
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               } else {
                  LoadingActor.loadAsset("Caltara2/", activity.getPic(), Texture.class);
                  LoadingActor.instance.finishAllLoading();
                  Texture texture = (Texture) LoadingActor.getAsset("Caltara2/", activity.getPic());
                  texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                  pictureRegion = new TextureRegion(texture);
               }
            }
            break;
         }
      }
      this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      // These badges are picked in draw by status, "0" for the first and "1" for the second.
      this.inProgressRegion = MenuRes.uiAtlas.findRegion("jinxingzhong");
      this.notStartedRegion = MenuRes.uiAtlas.findRegion("weikaiqi");
      this.endedRegion = MenuRes.uiAtlas.findRegion("huodongqi");

      // Width is fixed and height is the picture plus 15 px. For example, a 100 px tall picture
      // gives a 430 x 115 row.
      this.setSize(430.0f, 15 + pictureRegion.getRegionHeight());
      this.actionButton = new SpineActor(MenuRes.ljcySpine);
      this.actionButton.playAnimation("action_0", true);
      this.actionButton.setSize(110.0f, 40.0f);
      // getX and getY are still 0 here, so the button is right-aligned in the row's local
      // coordinates at x 430 - 110 = 320, y 42.
      this.actionButton.setPosition(this.getX() + this.getWidth() - this.actionButton.getWidth(), this.getY() + 42.0f);
      // Removes any listeners already attached, so taps reach only the listener added next.
      this.actionButton.clearListeners();
      this.actionButton.addListener(new OwnerButtonListener(this));
      this.rewardButton = new IconButton(MenuRes.buttonAtlas.findRegion("lingqu"));
      // The reward button is right-aligned with a 10 px margin, at x = 430 - its width - 10.
      this.rewardButton.setPosition(this.getX() + this.getWidth() - this.rewardButton.getWidth() - 10.0f, this.getY() + 42.0f);
      this.rewardButton.clearListeners();
      this.rewardButton.addListener(new ExitClickListener(this));
      // Buttons are added only for status "0". Status "1" and any other status get no button.
      if (activity.getStatus().equals("0")) {
         switch (activity.getType()) {
            case 0: {
               addActor(this.actionButton);
               break;
            }

            case 1: {//英雄搭配
               addActor(this.actionButton);
               break;
            }

            case 2: {//体力
               // Each midday and evening slot counts as claimed when the current time is outside its
               // window. The button therefore shows the claimed look, index 1, only when neither
               // window is both open and unclaimed.
               String st = TimeUtil.currentTimestamp();
               // Local copies, so the checks below never change the GameData flags themselves.
               boolean claimed1 = GameData.isTiLiLingQu_1;
               boolean claimed2 = GameData.isTiLiLingQu_2;
               // 判断当前时间是否在12:00:00到13:05:00之间
               if (!claimed1) {
                  boolean between1 = TimeUtil.isTimeBetween(st, "12:00:00", "13:05:00");
                  if (between1) {
                     claimed1 = false;
                  } else {
                     claimed1 = true;
                  }
               }

               // 判断当前时间是否在19:00:00到20:10:00之间
               if (!claimed2) {
                  boolean between2 = TimeUtil.isTimeBetween(st, "19:00:00", "20:10:00");
                  if (between2) {
                     claimed2 = false;
                  } else {
                     claimed2 = true;
                  }
               }
               // At 12:30 with slot one unclaimed, claimed1 stays false and the normal look shows.
               // At 15:00 both windows are closed, both become true, and frame 1 shows.
               if (claimed1 && claimed2) {
                  this.rewardButton.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqu", 1)));
               } else {
                  this.rewardButton.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqu")));
               }
               addActor(this.rewardButton);
               break;
            }

            case 3: {//首充
               // When rmbPlayer is above 0, the reward button appears only while isShouChongLingQu
               // is false. Otherwise the action button is shown instead.
               if (GameData.rmbPlayer > 0) {
                  if (!GameData.isShouChongLingQu) {
                     this.rewardButton.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqu")));
                     addActor(this.rewardButton);
                  }
               } else {
                  addActor(this.actionButton);
               }
               break;
            }
         }
      } else if (activity.getStatus().equals("1")) {
      }
   }

   /**
    * Types 0 and 1 need the network before opening activityListPanel. Type 2 grants 60 stamina for one
    * open window per call. Type 3 grants 200 diamonds once.
    */
   final void claimReward() {
      switch (activity.getType()) {
         case 0: {
            // Without network only a toast appears. With it, setTypeData(0) runs and this row is
            // registered as activityListPanel's listener before the statistics call. That call
            // reports the power of the dataFeiji entry at feijiID together with the activity id.
            if (JalneTorGame.isNetwork) {
               ServiceToGameData.setTypeData(0);
               MainScreen.instance.activityListPanel.setListener(this);
               JalneTorGame.statisticsService.onActivityInfo_Go(GameData.dataFeiji.get(GameData.feijiID).getPower(), activity.getId());
            } else {
               ToastUtil.show("网络连接异常，请重试。");
            }
            break;
         }
         case 1: {
            if (JalneTorGame.isNetwork) {
               ServiceToGameData.setTypeData(0);
               MainScreen.instance.activityListPanel.setListener(this);
               // GameData.id is narrowed to int for the report.
               JalneTorGame.statisticsService.onHeroTeam((int) GameData.id);
            } else {
               ToastUtil.show("网络连接异常，请重试。");
            }
            break;
         }

         case 2: {//体力
            // Marks the midday slot when its window is open and unclaimed, otherwise the open
            // evening slot, so one tap claims exactly one slot.
            String st = TimeUtil.currentTimestamp();
            boolean open1 = !GameData.isTiLiLingQu_1 && TimeUtil.isTimeBetween(st, "12:00:00", "13:05:00");
            boolean open2 = !GameData.isTiLiLingQu_2 && TimeUtil.isTimeBetween(st, "19:00:00", "20:10:00");
            // Outside both open windows a tap does nothing. For example, a tap at 12:30 sets
            // isTiLiLingQu_1, adds 60 and switches to frame 1. A second tap at 12:40 finds both
            // open flags false.
            if (open1 || open2) {
               if (open1) {
                  GameData.isTiLiLingQu_1 = true;
               } else {
                  GameData.isTiLiLingQu_2 = true;
               }
               ToastUtil.show("体力已经领取成功，现在就去使用吧！",null);
               GameData.addTiLi(60);
               rewardButton.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqu", 1)));
               // saveGame runs only after the flag, the stamina and the button look have all
               // changed.
               SaveManager.instance.saveGame();
            }
            break;
         }

         case 3: {//首充
            // With rmbPlayer at 0 or below, the tap opens panel 10 instead of granting anything.
            // Once isShouChongLingQu is set, later taps grant nothing.
            if (GameData.rmbPlayer > 0) {
               if (!GameData.isShouChongLingQu) {
               ToastUtil.show("您已经成功领取了钻石奖励，现在就去使用吧！",null);
               GameData.addZuanShi(200);
               GameData.isShouChongLingQu = true;
               rewardButton.remove();
               SaveManager.instance.saveGame();
               }
            } else {
               MainScreen.instance.showPanel(10);
            }
            break;
         }
      }
   }

   /**
    * For type 0 it calls switchPanel from panels 0, 26 and 25, in that order, each with 27 as the
    * second argument. Type 1 does the same with 42. Other types do nothing.
    */
   public void unlockStages() {
      switch (activity.getType()) {
         case 0: {
            MainScreen.instance.switchPanel(0, 27);
            MainScreen.instance.switchPanel(26, 27);
            MainScreen.instance.switchPanel(25, 27);
            break;
         }

         case 1: {
            MainScreen.instance.switchPanel(0, 42);
            MainScreen.instance.switchPanel(26, 42);
            MainScreen.instance.switchPanel(25, 42);
            break;
         }
      }
   }

   /**
    * Advances the action button's animation by delta even when it was never added as a child, then
    * lets super.act advance the children.
    */
   public void act(float delta) {
      if (actionButton != null) {
         actionButton.act(delta);
      }
      super.act(delta);
   }

   public void dispose() {
   }

   /**
    * The picture is drawn at the row's position and the badge 5 px across and 40 px up from it,
    * both before super.draw so the buttons paint on top. The colour is reset to opaque white first
    * so that no earlier tint carries over.
    */
   public void draw(Batch batch, float delta) {
      batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
      batch.draw(pictureRegion, getX(), getY());
      if (activity.getStatus().equals("0")) {
         batch.draw(inProgressRegion, getX() + 5.0f, getY() + 40.0f);
      } else if (activity.getStatus().equals("1")) {
         batch.draw(notStartedRegion, getX() + 5.0f, getY() + 40.0f);
      }
      super.draw(batch, delta);
   }
}
