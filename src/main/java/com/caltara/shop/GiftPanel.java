/*
 * Gift screen showing a titled frame, three reward icons with their counts, an input box and a
 * send button. build creates the buttons once and positions them. draw paints the fixed artwork
 * first and then the child actors on top. Pressing send passes the player's id and rewardId to the
 * statistics service through GiftSendListener. Closing runs OpenGiftTask.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class GiftPanel extends Group implements Disposable {
    /**
     * Read by GiftSendListener and passed with the player id to onCreateJiang.
     */
    int rewardId = 1;
    /**
     * Drawn as "x<count>" next to the itemIcons entry with the same index, so both arrays must
     * hold the three entries the draw loop expects.
     */
    int[] rewardCounts = new int[]{1000, 20, 1};
    Image inputBox;
    TextureRegion background;
    ImageButton sendButton;
    private IconButton closeButton;
    private NinePatch titleFrame;
    private TextureRegion titleImage;
    private TextureRegion titleText;
    NinePatch frame;
    private TextureRegion[] itemIcons;
    private String text;

    public GiftPanel() {
        this.text = "";
    }

    public void onShow() {
    }

    /**
     * Positions depend on getWidth(), so setSize must come first. With width 480 and a 290-wide
     * input box, the box's left edge is at 240 - 145 = 95.
     */
    public void build() {
        this.setSize(480.0F, 800.0F);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_libao");
        this.titleText = MenuRes.uiAtlas.findRegion("libaoStr");
        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
        this.itemIcons = new TextureRegion[]{
                MenuRes.uiAtlas.findRegion("buy0-0"),
                MenuRes.uiAtlas.findRegion("buy1-0"),
                MenuRes.uiAtlas.findRegion("juanzhouda")
        };
        // Buttons and the input box are created only on the first build. Later builds reuse them
        // and only reposition and re-add them.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new OpenGiftTask(this));
        }

        if (this.inputBox == null) {
            this.inputBox = new Image(new NinePatch(MenuRes.uiAtlas.findRegion("srk"), 18, 18, 25, 25));
            this.inputBox.addListener(new GiftInputClickListener(this));
        }

        if (this.sendButton == null) {
            this.sendButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 3)));
            this.sendButton.addListener(new GiftSendListener(this));
        }

        this.sendButton.setPosition(this.getWidth() / 2.0F - this.sendButton.getWidth() / 2.0F, 250.0F);
        this.addActor(this.sendButton);
        this.closeButton.setPosition(379.0F, 568.0F);
        this.addActor(this.closeButton);
        this.inputBox.setSize(290.0F, 50.0F);
        this.inputBox.setPosition(this.getWidth() / 2.0F - this.inputBox.getWidth() / 2.0F, 325.0F);
        this.addActor(this.inputBox);
    }

    public void dispose() {
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The full-screen background is painted only while panel 46 is current.
        if (MainScreen.currentPanelId == 46) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        MenuRes.drawFrameOne(batch, this.getX() + 50.0F, this.getY() + 280.0F, 380.0F, 340.0F);
        this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 80.0F, this.getY() + 620.0F - 46.0F, 160.0F, 44.0F);
        batch.draw(this.titleImage, this.getX() + this.getWidth() / 2.0F - (float) (this.titleImage.getRegionWidth() / 2), this.getY() + 620.0F - 39.0F);
        batch.draw(this.titleText, this.getX() + this.getWidth() / 2.0F - (float) (this.titleText.getRegionWidth() / 2), this.getY() + 520.0F);
        this.frame.draw(batch, this.getX() + 75.0F, this.getY() + 400.0F, 330.0F, 102.0F);

        // Icons start at x + 95 and step by 120. Each count is right-aligned on a zero-width box
        // at x + 155 + i*120, so index 2's icon sits at 335 and its count ends at 395.
        for (int i = 0; i < 3; ++i) {
            batch.draw(this.itemIcons[i], this.getX() + 95.0F + (float) (i * 120), this.getY() + 420.0F);
            FontRenderer.drawMultiLineAligned(batch, "x" + this.rewardCounts[i], this.getX() + 155.0F + (float) (i * 120), this.getY() + 440.0F, 0.0F, Align.right);
        }

        // Children are drawn last so the buttons and input box appear above the frames and icons.
        super.draw(batch, parentAlpha);
    }
}
