/*
 * A help panel that lists one HelpTipPanel per GameData.dataBangzhu entry in a scroll pane, under
 * a centred title and with a close button. build can run again: the scroll pane and close button
 * are made once, while the list is rebuilt from the current data on each call. setContent works
 * like the bag panel's version and detaches the pane, so build adds it back after loading it.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;

import app.audio.SoundEffect;

public class HelpPanel extends Group implements Disposable {
    ScrollPane scrollPane;
    TextureRegion background;
    private NinePatch frame;
    private TextureRegion titleRegion;
    private IconButton closeButton;

    private void setContent(Actor actor, boolean resetScroll) {
        this.scrollPane.clearChildren();
        // The pane leaves this group here; build adds it back after setting its size.
        this.scrollPane.remove();
        // Resetting the scroll and calling updateVisualScroll shows a rebuilt list from the top at
        // once instead of scrolling there from the old position.
        if (resetScroll) {
            this.scrollPane.setScrollPercentY(0.0F);
            this.scrollPane.setScrollPercentX(0.0F);
            this.scrollPane.updateVisualScroll();
        }

        this.scrollPane.setWidget(actor);
    }

    public void onShow() {
    }

    public void build() {
        int i;
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane((Actor)null, MenuRes.uiSkin);
        }

        this.setSize(480.0F, 800.0F);
        this.background = MenuRes.uiAtlas.findRegion("di");
        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_bangzhu");
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseHelpAction(this));
        }

        // Removing the pane before the rebuild keeps a second call from adding it twice.
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.uiSkin);
        for(i = 0; i < GameData.dataBangzhu.size; ++i) {
            table.add(new HelpTipPanel(i));
            table.row();
        }

        table.row();
        table.top();
        table.left();
        table.layout();
        // The table is laid out first so the pane can size its scroll range from it.
        this.setContent(table, true);
        this.scrollPane.setSize(426.0F, 465.0F);
        this.scrollPane.setPosition(27.0F, 167.0F);
        this.addActor(this.scrollPane);
        this.closeButton.setPosition(409.0F, 648.0F);
        this.addActor(this.closeButton);
    }

    public void dispose() {
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The full-screen background is painted only while panel 19 is current.
        if (MainScreen.currentPanelId == 19) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        MenuRes.drawFrameOne(batch, this.getX() + 20.0F, this.getY() + 100.0F, 440.0F, 600.0F);
        // With width 480 the title frame starts at x 240 − 60 = 180 and spans 120, so it is
        // centred; its bottom sits at 700 − 46 + 15 = 669.
        this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 700.0F - 46.0F + 15.0F, 120.0F, 44.0F);
        // The title is centred the same way using half its region width (integer division), and
        // sits 5 pixels above the frame's bottom edge.
        batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0F - (float)(this.titleRegion.getRegionWidth() / 2), this.getY() + 700.0F - 41.0F + 15.0F);
        // Children draw last, so the list and close button sit over the frame and title.
        super.draw(batch, parentAlpha);
    }
}
