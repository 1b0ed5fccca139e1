/*
 * Full-screen 480 by 800 about page: draw paints a frame, a title and two centered text lines, the
 * second showing GameData.apkVer, then its children. build() must run before drawing, since it
 * loads the regions and nine-patch that draw uses; repeated calls reuse the buttons and the intro
 * scene. The close button runs AboutCloseTask, and the info button runs AboutInfoTask, which adds
 * infoPanel as a child.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.intro.IntroScene;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class AboutPanel extends Group implements Disposable {
    TextureRegion background;
    private IconButton closeButton;
    private IconButton aboutButton;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    IntroScene infoPanel;

    public void onShow() {
    }

    public void build() {
        setSize(480.0f, 800.0f);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_guanyu");
        // Buttons are created only once, so repeated build() calls don't stack extra click
        // actions; only their positions are applied again.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new AboutCloseTask(this));
        }
        this.closeButton.setPosition(409.0f, 568.0f);
        if (this.aboutButton == null) {
            this.aboutButton = new IconButton(MenuRes.buttonAtlas.findRegion("gs"));
            this.aboutButton.setAction(new AboutInfoTask(this));
        }
        // Centers the button on x 240, half the 480 panel width.
        this.aboutButton.setPosition(240.0f - (this.aboutButton.getWidth() / 2.0f), 280.0f);
        if (this.infoPanel == null) {
            this.infoPanel = new IntroScene();
        }
        this.infoPanel.initialize();
        addActor(this.closeButton);
        addActor(this.aboutButton);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The background is painted only while the main screen's current panel id is 20.
        if (MainScreen.currentPanelId == 20) {
            batch.draw(this.background, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawFrameOne(batch, getX() + 20.0f, getY() + 180.0f, 440.0f, 440.0f);
        // The frame sits at y 589 (620 - 46 + 15) relative to the panel, is 120 wide, and is
        // centered by subtracting half its width.
        this.titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 60.0f, ((((getY() + 620.0f) - 46.0f) + 15.0f)), 120.0f, 44.0f);
        batch.draw(this.titleRegion, (getX() + (getWidth() / 2.0f)) - (this.titleRegion.getRegionWidth() / 2), ((getY() + 620.0f) - 41.0f) + 15.0f);
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        FontRenderer.drawMultiLineAligned(batch, "游戏名称：雷霆EX星际大战", 240.0f, getY() + 500.0f, 0.0f, Align.center);
        FontRenderer.drawMultiLineAligned(batch, "版本号：" + GameData.apkVer, 240.0f, getY() + 370.0f, 0.0f, Align.center);
        // Children draw last, so the buttons and any added infoPanel cover the frame and text.
        super.draw(batch, parentAlpha);
    }
}
