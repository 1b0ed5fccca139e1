/*
 * A 480x800 scene2d group that offers the plane at PlaneShowcase.selectedIndex for purchase. show
 * reloads its regions from MenuRes on every call, but creates the close, buy and share buttons
 * only once, wired to PlaneCloseTask, BuyPlaneListener and SharePlaneListener. draw paints the
 * background, frames, title and plane image, then the children, then either a zuanshijiage count
 * or an RMB label. closeDialog tears the dialog down through UnlockScreenManager when GAME_state
 * is 2 and through MainScreen otherwise, and sets the static closing flag in every branch except
 * endless mode.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.hud.UnlockScreenManager;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class PlaneUnlockDialog extends Group
  implements Disposable
{
  private IconButton closeButton;
  private NinePatch frame;
  private TextureRegion titleRegion;
  private SpineActor buyButton;
  private ImageButton shareButton;
  private TextureRegion diamondIcon;
  /**
   * Set to 0 by the constructor and changed by setPlaneId. PlaneCloseTask reads it to decide
   * whether to offer its dialog, then sets it back to 0.
   */
  int planeId;
  TextureRegion background;
  TextureRegion titleIcon;
  TextureRegion planeImage;
  TextureRegion recommendBg;
  /**
   * Static, so one value is shared by every instance. closeDialog sets it to true.
   */
  public static boolean closing = false;

  public PlaneUnlockDialog()
  {
    this.planeId = 0;
  }

  public void reset()
  {
  }

  public void setPlaneId(int id)
  {
    this.planeId = id;
  }

  public void sizeToScreen()
  {
    // Matches the 480x800 layout that the hard-coded offsets in draw assume.
    setSize(480.0F, 800.0F);
  }

  public void show()
  {
    // The statistics event id is 3 + selectedIndex, so index 2 reports event 5.
    JalneTorGame.statisticsService.onEvent(3 + PlaneShowcase.selectedIndex, null);

    this.titleRegion = MenuRes.uiAtlas.findRegion("jiesuozhanji", 1);
    this.titleIcon = MenuRes.uiAtlas.findRegion("jiesuozhanji", 0);
    // recommendTextures is read at selectedIndex - 1, so selectedIndex must be at least 1 here.
    // Index 1 uses texture 0.
    this.planeImage = new TextureRegion(MenuRes.recommendTextures[(PlaneShowcase.selectedIndex - 1)]);
    this.recommendBg = MenuRes.buttonAtlas.findRegion("tuijiandi");
    this.background = MenuRes.buttonAtlas.findRegion("di");
    // The region is split 15 left, 15 right, 20 top and 20 bottom, so those borders keep their
    // size when draw stretches the frame to 140x44.
    this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15,15,20,20);

    this.diamondIcon = MenuRes.uiAtlas.findRegion("zuanshi1");

    // Buttons are made once per dialog and reused on later calls to show. The buy animation and
    // the share button's visibility therefore follow the flags as they stood at the first show.
    if (this.closeButton == null) {
      this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close1"));
      this.closeButton.setAction(SoundEffect.sound_ui_close, new PlaneCloseTask(this));
      this.closeButton.setPosition(379f, 603f);
      addActor(this.closeButton);
    }

    if (this.buyButton == null)
    {
    	this.buyButton = new SpineActor(MenuRes.ansgSpine);
    	this.buyButton.setSize(160, 49);
    	if(JalneTorGame.goumaiType>0){
    		this.buyButton.playAnimation("action_9", true);
    	}else{
    		this.buyButton.playAnimation("action_4", true);
    	}
      this.buyButton.addListener(new BuyPlaneListener(this));
      // Centred using getWidth, so sizeToScreen should run before the first show. With a width of
      // 480, the 160-wide button sits at x 160.
      this.buyButton.setPosition(getWidth() / 2f - this.buyButton.getWidth() / 2f, 200f);
      addActor(this.buyButton);
    }

    if (this.shareButton == null)
    {
      this.shareButton = new ImageButton(
    		  new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie"))
    		  ,new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
      this.shareButton.addListener(new SharePlaneListener(this));
      // The listener is attached either way, but the button joins the group only if openWeixin or
      // openZhifubao is positive and goumaiType is 0.
      if ((JalneTorGame.openWeixin > 0)||(JalneTorGame.openZhifubao>0))
        if (JalneTorGame.goumaiType == 0) {
            this.shareButton.setPosition(420f - this.shareButton.getWidth(), 258f);
            addActor(this.shareButton);
        }
    }
  }

  public void closeDialog()
  {
    if (JalneTorGame.GAME_state == 2)
    {
      // Endless mode closes and resumes without touching closing or the win menu's rewardState.
      if (PlayerData.instance.isEndless()){
        if (UnlockScreenManager.instance.planeUnlockDialog != null)
          UnlockScreenManager.instance.planeUnlockDialog.remove();
        UnlockScreenManager.instance.loseMenu.removeSecretaryPanel();
        UnlockScreenManager.instance.loseMenu.resume();
      }
      else {
        // In try-on mode only getTryOnType 1 removes the dialog and resumes, but every try-on type
        // still sets closing below.
        if (PlayerData.instance.isTryOn()) {
          if (PlayerData.instance.getTryOnType() == 1) {
            // In promotion step 1, planeUnlockDialog is removed without a null check, unlike the
            // other branches, so it must exist here.
            UnlockScreenManager.instance.planeUnlockDialog.remove();
            UnlockScreenManager.instance.loseMenu.removeSecretaryPanel();
            UnlockScreenManager.instance.loseMenu.resume();
            JalneTorGame.statisticsService.onEvent(43, null);
          }
        }
        else {
          if (UnlockScreenManager.instance.planeUnlockDialog != null) {
            UnlockScreenManager.instance.planeUnlockDialog.remove();
          }
          UnlockScreenManager.instance.loseMenu.removeSecretaryPanel();
          UnlockScreenManager.instance.loseMenu.resume();
        }
        closing = true;
        // A rewardState of 1 moves on to 2, and other values are left alone.
        if (UnlockScreenManager.instance.winMenu.rewardState == 1)
          UnlockScreenManager.instance.winMenu.rewardState = 2;
      }
    }
    else {
      MainScreen.instance.switchPanel(51, -1);
      closing = true;
      MainScreen.instance.planePanel.refreshView();
    }
  }

  public void dispose()
  {
  }

  public void draw(Batch batch, float parentAlpha)
  {
    batch.setColor(1f, 1f, 1f, 1f);
    FontRenderer.setFontColor(255f, 255f, 255f, 255f);
    if (MainScreen.currentPanelId == 51)
    {
      batch.draw(this.background, 0f, 0f, 480f, 800f);
    }
    if (JalneTorGame.GAME_state == 2) {
      batch.draw(this.background, 0f, 0f, 480f, 800f);
    }
    // Layers go back to front: recommendation backing, outer frame, title frame and title, icon,
    // plane, then the children through super.draw.
    batch.draw(this.recommendBg, getX() + 59f, getY() + 230f, 362f, 400f);
    MenuRes.drawFrameOne(batch, getX() + 50f, getY() + 220f, 380f, 420f);
    this.frame.draw(batch, getX() + getWidth() / 2f - 70f, getY() + 655f - 46f, 140f, 44f);
    // getRegionWidth / 2 is integer division, so a 101-pixel region is offset by 50 rather than
    // 50.5.
    batch.draw(this.titleRegion, getX() + getWidth() / 2f - this.titleRegion.getRegionWidth() / 2, getY() + 655f - 41f);
    
    // 标题图片
    batch.draw(this.titleIcon, getX() + getWidth() / 2f - this.titleIcon.getRegionWidth() / 2, getY() + 550f);
    // 当前飞机图片
    batch.draw(this.planeImage, getX() + getWidth() / 2f - this.planeImage.getRegionWidth() / 2, getY() + 270f);

    super.draw(batch, parentAlpha);
    // show must have run before the first draw, because the regions and buyButton are only loaded
    // there. The count beside diamondIcon is drawn only when goumaiType and zuanshijiage are both
    // positive, and its position follows buyButton's x.
    if ((JalneTorGame.goumaiType > 0) && (((DataFeiji)GameData.dataFeiji.get(PlaneShowcase.selectedIndex)).zuanshijiage > 0))
      {
        batch.draw(this.diamondIcon, getX() + this.buyButton.getX() + 63f, getY() + 223f);
        FontRenderer.drawMultiLineAligned(batch, "" + ((DataFeiji)GameData.dataFeiji.get(PlaneShowcase.selectedIndex)).zuanshijiage, getX() + this.buyButton.getX() + 93f, getY() + 241f, 0f, Align.left);
      }
      else {
        if (JalneTorGame.isDrawRMB)
        {
          FontRenderer.setFontColor(1.0F, 133f, 161f, 255.0F);
          // Right-aligned at x 405. An RMB of 6 renders as ￥6.00元.
          FontRenderer.drawScaledMultiLine(0.8F, batch, "￥" + ((DataFeiji)GameData.dataFeiji.get(PlaneShowcase.selectedIndex)).RMB + ".00元", getX() + 405f, getY() + 250f, 0f, Align.right);
        }
      }
  }
}
