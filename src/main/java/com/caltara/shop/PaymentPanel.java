/*
 * Payment choice dialog: initLayout fetches the art, builds the two payment buttons and the close
 * button once, and adds them to the group. draw then paints the backdrop, frame and hint image
 * before the children.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;

/**
 * Payment choice panel; the WeChat and Alipay buttons are shown only when their JalneTorGame switches
 * are above zero.
 */
public class PaymentPanel extends Group
  implements Disposable
{
  TextureRegion background;
  TextureRegion hintTexture;
  private IconButton closeButton;
  private ImageButton weixinButton;
  private ImageButton zhifubaoButton;
  
  public void reset() {}
  
  public void initLayout()
  {
    setSize(480.0F, 800.0F);
    this.background = MenuRes.buttonAtlas.findRegion("di");
    this.hintTexture = MenuRes.buttonAtlas.findRegion("chaolianjieStr");
    // Placement is decided only when a button is first created, so later changes to the switches
    // move neither button.
    if (this.weixinButton == null)
    {
      this.weixinButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("weixinzhifu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("weixinzhifu", 1)));
      this.weixinButton.addListener(new WeixinShareListener(this));
      // With both switches on, WeChat ends at x 220 and Alipay starts at 260, leaving a 40-unit
      // gap centred on 240; otherwise each button is centred on 240.
      if ((JalneTorGame.openWeixin > 0) && (JalneTorGame.openZhifubao > 0)) {
        this.weixinButton.setPosition(220.0F - this.weixinButton.getWidth(), 340.0F);
      } else {
        this.weixinButton.setPosition(240.0F - this.weixinButton.getWidth() / 2.0F, 340.0F);
      }
    }
    if (this.zhifubaoButton == null)
    {
      this.zhifubaoButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("zhifubaozhifu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("zhifubaozhifu", 1)));
      this.zhifubaoButton.addListener(new ZhifubaoShareListener(this));
      if ((JalneTorGame.openWeixin > 0) && (JalneTorGame.openZhifubao > 0)) {
        this.zhifubaoButton.setPosition(260.0F, 340.0F);
      } else {
        this.zhifubaoButton.setPosition(240.0F - this.zhifubaoButton.getWidth() / 2.0F, 340.0F);
      }
    }
    if (this.closeButton == null)
    {
      this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
      this.closeButton.setAction(SoundEffect.sound_ui_close, new ClosePanelRunnable(this));
    }
    // The close button sits near the top-right of the frame, which spans x 40 to 440 and y 310 to
    // 550 relative to the panel.
    this.closeButton.setPosition(389.0F, 498.0F);
    addActor(this.closeButton);
    if (JalneTorGame.openWeixin > 0) {
      addActor(this.weixinButton);
    }
    if (JalneTorGame.openZhifubao > 0) {
      addActor(this.zhifubaoButton);
    }
  }
  
  public void hide() {}
  
  public void dispose() {}
  
  public void draw(Batch batch, float parentAlpha)
  {
    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    // The backdrop fills the screen only while panel 57 is current.
    if (MainScreen.currentPanelId == 57) {
      batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
    }
    MenuRes.drawFrameOne(batch, getX() + 40.0F, getY() + 310.0F, 400.0F, 240.0F);
    
    // The hint image is centred on x 240 at y 400 in batch coordinates, without adding the panel's
    // getX or getY.
    batch.draw(this.hintTexture, 240 - this.hintTexture.getRegionWidth() / 2, 400.0F);
    super.draw(batch, parentAlpha);
  }
}
