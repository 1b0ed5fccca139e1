/*
 * Invite screen that shows the player's GameData.id as an invite code inside a titled frame. build
 * loads the artwork and creates the close and copy buttons once; closing runs OpenInviteTask. draw
 * paints the background only while panel 49 is current, then the frame, the title, two centred
 * text lines and the child actors.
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
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class InvitePanel extends Group implements Disposable {
    TextureRegion background;
    private IconButton closeButton;
    private NinePatch titleFrame;
    private TextureRegion titleImage;
    private ImageButton copyButton;

    /**
     * setSize runs first because the copy button's position depends on getWidth(). With width 480,
     * the button is centred at 240 minus half its own width.
     */
    public void build() {
        this.setSize(480.0F, 800.0F);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_yaoqing");
        // Buttons are created only on the first build; later builds reuse and reposition them.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new OpenInviteTask(this));
        }

        if (this.copyButton == null) {
            this.copyButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fuzhi", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fuzhi", 1)));
            this.copyButton.addListener(new CopyButtonListener(this));
        }

        this.closeButton.setPosition(389.0F, 568.0F);
        this.copyButton.setPosition(this.getWidth() / 2.0F - this.copyButton.getWidth() / 2.0F, 380.0F);
        this.addActor(this.closeButton);
    }

    public void dispose() {
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The font colour is set once here and applies to both text lines drawn below. The four
        // values are passed on the 0 to 255 scale.
        FontRenderer.setFontColor(0.0F, 255.0F, 0.0F, 255.0F);
        if (MainScreen.currentPanelId == 49) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        MenuRes.drawFrameOne(batch, this.getX() + 40.0F, this.getY() + 400.0F, 400.0F, 220.0F);
        this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 620.0F - 46.0F + 15.0F, 120.0F, 44.0F);
        batch.draw(this.titleImage, this.getX() + this.getWidth() / 2.0F - (float) (this.titleImage.getRegionWidth() / 2), this.getY() + 620.0F - 41.0F + 15.0F);
        // Both lines are centred on the panel's horizontal middle using a zero-width box, at
        // heights 550 and 500 above the panel's bottom.
        FontRenderer.drawMultiLineAligned(batch, "请将邀请码告知好友", this.getX() + this.getWidth() / 2.0F, this.getY() + 550.0F, 0.0F, Align.center);
        FontRenderer.drawMultiLineAligned(batch, "邀请码：" + GameData.id, this.getX() + this.getWidth() / 2.0F, this.getY() + 500.0F, 0.0F, Align.center);
        super.draw(batch, parentAlpha);
    }
}
