/*
 * Lists the entries of GameData.dataChengjiu in a scrollable table inside a framed panel with a
 * title banner. initUi must run first, because it creates the scroll pane and the textures that
 * draw uses. rebuildList, also reached through reload, rebuilds every row from scratch and scrolls
 * back to the top. reload clears the public dirty flag, but nothing in this class sets it.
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
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;

public class AchievementPanel extends Group implements Disposable {
    ScrollPane scrollPane;
    private NinePatch frame;
    private TextureRegion titleTexture;
    public boolean dirty;

    /**
     * Detaches the scroll pane from its parent and empties it before installing the new widget.
     * With isReset, the scroll goes back to the top-left, and updateVisualScroll applies that at
     * once instead of animating to it.
     */
    private void setScrollWidget(Actor actor, boolean isReset) {
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        if (isReset) {
            this.scrollPane.setScrollPercentY(0.0F);
            this.scrollPane.setScrollPercentX(0.0F);
            this.scrollPane.updateVisualScroll();
        }

        this.scrollPane.setWidget(actor);
    }

    public AchievementPanel() {
    }

    public void onShow() {
    }

    /**
     * Rows are added in three passes: entries with lingqu false and jindu at least xuqiu come
     * first, then entries with jindu below xuqiu, then entries with lingqu set. itemCount gives
     * each row its running position across all passes, and an empty list leaves the table with no
     * rows.
     */
    public void rebuildList() {
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.uiSkin);
        int itemCount = 0;

        int i;
        for (i = 0; i < GameData.dataChengjiu.size; ++i) {
            if (!GameData.dataChengjiu.get(i).lingqu && GameData.dataChengjiu.get(i).jindu >= GameData.dataChengjiu.get(i).xuqiu) {
                table.add(new AchievementItem(i, itemCount));
                table.row();
                ++itemCount;
            }
        }

        for (i = 0; i < GameData.dataChengjiu.size; ++i) {
            if (GameData.dataChengjiu.get(i).jindu < GameData.dataChengjiu.get(i).xuqiu) {
                table.add(new AchievementItem(i, itemCount));
                table.row();
                ++itemCount;
            }
        }

        for (i = 0; i < GameData.dataChengjiu.size; ++i) {
            if (GameData.dataChengjiu.get(i).lingqu) {
                table.add(new AchievementItem(i, itemCount));
                table.row();
                ++itemCount;
            }
        }

        table.row();
        table.top();
        table.left();
        table.layout();
        this.setScrollWidget(table, true);
        // The 420 by 506 pane at (32, 15) sits inside the 480 by 542 panel size set in initUi.
        this.scrollPane.setSize(420.0F, 506.0F);
        this.scrollPane.setPosition(32.0F, 15.0F);
        this.addActor(this.scrollPane);
    }

    public void initUi() {
        this.setSize(480.0F, 542.0F);
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane((Actor)null, MenuRes.uiSkin);
        }

        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleTexture = MenuRes.uiAtlas.findRegion("biaoti_chengjiu");
    }

    public void reload() {
        this.dirty = false;
        this.rebuildList();
    }

    public void dispose() {
    }

    /**
     * The frame, banner and title are drawn before the children so the scroll list lies on top.
     * The 120-wide banner is centered horizontally with its top at y plus 565.
     */
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        MenuRes.drawFrameTwo(batch, this.getX() + 15.0F, this.getY(), 450.0F, 564.0F);
        this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 565.0F - 44.0F, 120.0F, 44.0F);
        batch.draw(this.titleTexture, this.getX() + this.getWidth() / 2.0F - (float)(this.titleTexture.getRegionWidth() / 2), this.getY() + 565.0F - 37.0F);
        super.draw(batch, parentAlpha);
    }
}
