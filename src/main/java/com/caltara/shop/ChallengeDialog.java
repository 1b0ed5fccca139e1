/*
 * Shows the challenge list: a 480×542 group holding a scroll pane with one ChallengeCard per entry
 * of GameData.dataTiaozhan, plus a top-right button that opens a help panel. buildLayout creates
 * the scroll pane and must run before refreshList, scrollToTop or draw. refreshList rebuilds the
 * list and raises needsScroll, and the next draw scrolls back to the start once. draw also shows
 * the challenge count split into a base part and a VIP bonus part set by loadBonusCount.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataVip;
import com.jalnetor.game.bean.GameData;
import app.font.FontRenderer;
import com.caltara.assets.MenuRes;

public class ChallengeDialog extends Group implements Disposable {

    private TextureRegion[] images;
    public IconButton closeButton;
    ChallengeCard listener;
    /**
     * VIP bonus attempts; stays 0 until loadBonusCount runs, and for players without a VIP level.
     */
    int bonusCount;
    /**
     * Set by refreshList and cleared by draw after one scrollToTop.
     */
    public boolean needsScroll;

    private void setScrollContent(Actor widget, boolean paramBoolean) {
        // The pane is emptied and detached from its parent before the new widget goes in;
        // refreshList adds it back.
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        if (paramBoolean) {
            // Resetting to 0 and syncing the visual position keeps the new list from opening at
            // the old list's offset.
            this.scrollPane.setScrollPercentY(0.0F);
            this.scrollPane.setScrollPercentX(0.0F);
            this.scrollPane.updateVisualScroll();
        }
        this.scrollPane.setWidget(widget);
    }

    private ScrollPane scrollPane;

    public void onShow() {

    }


    public void setListener(ChallengeCard listener) {
        this.listener = listener;
    }

    public void refreshList() {
        removeActor(scrollPane);
        Table contentTable = new Table(MenuRes.uiSkin);
        for (int i = 0; i < GameData.dataTiaozhan.size; i++) {
            contentTable.add(new ChallengeCard(i));
            contentTable.row();
        }

        contentTable.row();
        contentTable.top();
        contentTable.left();
        // Laid out now, so the table has its final size before it goes into the pane.
        contentTable.layout();

        setScrollContent(contentTable, true);
        scrollPane.setSize(430, 420);
        scrollPane.setPosition(25, 65);
        addActor(scrollPane);
        needsScroll = true;
    }

    public void scrollToTop() {
        // Snaps the visible position to the far end, then sets the target back to 0 without
        // syncing, so the pane moves back to 0 over the next frames instead of staying put.
        scrollPane.setScrollPercentY(1f);
        scrollPane.updateVisualScroll();
        scrollPane.setScrollPercentY(0.0f);
    }

    public ChallengeDialog() {
    }

    public void buildLayout() {
        setSize(480, 542);

        if (scrollPane == null) {
            scrollPane = new ScrollPane(null, MenuRes.uiSkin);
        }

        images = new TextureRegion[3];
        for (int i = 0; i < images.length; i++) {
            images[i] = MenuRes.uiAtlas.findRegion("tiaozhanImage", i);
        }
        if (closeButton == null) {
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("shuoming"));
            closeButton.setAction(new ChallengeHelpTask(this));
        }

        closeButton.setPosition(getWidth() - closeButton.getWidth() - 21, 513);
        addActor(closeButton);

        refreshList();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);
        MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 565);
        batch.draw(images[0], getX() + 30, getY() + 510);

        batch.draw(images[1], getX() + 25, getY() + 522);//顶部字
        batch.draw(images[2], getX() + 25, getY() + 488);//下面字


        FontRenderer.setFontColor(0, 255, 0, 255);
        // The count is split so the two numbers shown add up to getTiaozhanNum(): with 5 and a
        // bonus of 2 this shows 3 and 2; with 1 and a bonus of 2 it shows 0 and 1.
        int surplus = GameData.getTiaozhanNum() - bonusCount;
        FontRenderer.drawMultiLineAligned(batch, "" + (surplus <= 0 ? 0 : surplus),
                getX() + 117, getY() + 543, 0, Align.center);

        int shownBonus = GameData.getTiaozhanNum() > bonusCount ? bonusCount : GameData.getTiaozhanNum();

        FontRenderer.drawMultiLineAligned(batch, "" + shownBonus,
                getX() + 192, getY() + 508, 0, Align.center);

        super.draw(batch, parentAlpha);
        // Done after super.draw, once the pane has been laid out with the new table and its scroll
        // range matches it.
        if (needsScroll) {
            needsScroll = false;
            scrollToTop();
        }
    }

    public void notifyListener() {
        if (listener != null) {
            listener.startBattle();
        }
    }


    public void loadBonusCount() {
        bonusCount = 0;
        if (GameData.vipLv > 0) {
            // vipLv 1 reads entry 0; the bonus is element 4 of that entry's num array.
            bonusCount = GameData.dataVip.get(GameData.vipLv - 1).num[4];
        }
    }
}
