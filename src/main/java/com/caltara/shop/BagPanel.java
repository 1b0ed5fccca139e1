/*
 * A scrollable bag panel for one plane's equipment, with four category tabs above it, a close
 * button and a tutorial-aware draw pass. init builds the tabs, icons and close button.
 * resetSelection or a TabListener sets the active category, then rebuildList fills the list with
 * one EquipItemWidget per matching bag entry. Buying goes through selectItem and purchaseItem,
 * which either pays from the game balance or hands the item id to the send listener. Other classes
 * share the public flags busy, dirty and confirming; while confirming is true the row actions and
 * item clicks do nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.DialogHelper;
import com.message.IconButton;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;

import app.audio.SoundEffect;
import app.prefs.SaveManager;

public class BagPanel extends Group implements Disposable {
    ScrollPane scrollPane;
    ImageButton[] tabButtons;
    TextureRegion[][] tabIcons;
    TextureRegion tabSelectedRegion;
    NinePatch frame;
    TextureRegion background;
    /**
     * Cleared by CloseBagAction.
     */
    public boolean busy;
    /**
     * Category whose tab is shown as selected; mirrors GameData.zhuangbeiType after a tab change.
     */
    int selectedTab;
    /**
     * Set by ReadyAction for the row at position 3 and cleared by resetSelection and tab changes.
     */
    public boolean dirty;
    /**
     * Tab under the current press; draw shows it highlighted until TabListener resets it to
     * selectedTab on release.
     */
    int hoverTab;
    /**
     * Set by UpgradeBatchAction; while true, equip, unequip, upgrade and item clicks are ignored.
     * Tab changes and closing the bag clear it.
     */
    public boolean confirming;
    /**
     * Rows added by the last rebuildList; each row is given its position as a widget constructor
     * argument.
     */
    int itemCount;
    /**
     * Catalogue entry matched by purchaseItem, kept between calls.
     */
    DataItem selectedItem;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    private IconButton closeButton;

    /**
     * Detaches the pane from this group, so the caller must add it back. Resetting the scroll and
     * calling updateVisualScroll puts the view at the top left at once, so a new list does not
     * open at the old list's scroll position.
     */
    private void setContent(Actor actor, boolean resetScroll) {
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        if (resetScroll) {
            this.scrollPane.setScrollPercentY(0.0F);
            this.scrollPane.setScrollPercentX(0.0F);
            this.scrollPane.updateVisualScroll();
        }

        this.scrollPane.setWidget(actor);
    }

    public void onShow() {
    }

    /**
     * The hidden tab's button is left out, so it can't be pressed again; draw paints the selected
     * background in its place. Removing every button first keeps each from being added twice and
     * appends them after other children.
     */
    public void refreshTabs(int hiddenTab) {
        int i;
        for(i = 0; i < this.tabButtons.length; ++i) {
            this.tabButtons[i].remove();
        }

        for(i = 0; i < this.tabButtons.length; ++i) {
            if (i != hiddenTab) {
                this.addActor(this.tabButtons[i]);
            }
        }

    }

    /**
     * A negative GameData.zhuangbeiType lists every bag entry; otherwise only entries of that type
     * are listed. Each widget gets its bag index i and its row position itemCount, so with type 1
     * and bag types [0,1,1] the rows are (1,0) and (2,1).
     */
    public void rebuildList() {
        int i;
        // The pane comes out here and is added back below, after the table is laid out.
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.uiSkin);
        this.itemCount = 0;

        for(i = 0; i < GameData.dataBeibao.size; ++i) {
            if (GameData.zhuangbeiType < 0) {
                table.add(new EquipItemWidget(i, this.itemCount));
                table.row();
                ++this.itemCount;
            } else if (GameData.dataBeibao.get(i).type == GameData.zhuangbeiType) {
                table.add(new EquipItemWidget(i, this.itemCount));
                table.row();
                ++this.itemCount;
            }
        }

        // The table is laid out top-left before it goes into the pane so the pane can size its
        // scroll range from it.
        table.row();

        table.top();
        table.left();
        table.layout();

        this.setContent(table, true);
        this.scrollPane.setSize(420.0F, 506.0F);
        this.scrollPane.setPosition(32.0F, 114.0F);
        // Adding the pane last places it after the tabs and close button in child order.
        this.addActor(this.scrollPane);

        // The title region follows the same rule as the filter: a negative type selects the
        // general title, otherwise the region indexed by the type.
        if (GameData.zhuangbeiType < 0) {
            this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_beibao");
        } else {
            this.titleRegion = MenuRes.uiAtlas.findRegion("beibaoType", GameData.zhuangbeiType);
        }
    }

    /**
     * index is a position in GameData.dataBeibao. The loop picks the first catalogue entry with
     * the same type and id.
     */
    public void purchaseItem(int index) {
        int i;
        DataBeibao beibao = GameData.dataBeibao.get(index);
        for (i = 0; i < GameData.dataItem.size; ++i) {
            if (beibao.type == GameData.dataItem.get(i).type && beibao.id == GameData.dataItem.get(i).id) {
                this.selectedItem = GameData.dataItem.get(i);
                break;
            }
        }
        // Positive type buys with diamonds; otherwise the purchase goes through the send listener
        if (JalneTorGame.zhuangbeiType > 0) {
            // On success the price is deducted, the entry is marked owned and open, the hints and
            // list are refreshed, achievement 5 is bumped and the game is saved before the toast.
            if (GameData.getZuanShi() >= this.selectedItem.zuanshijiage) {
                GameData.addZuanShi(-this.selectedItem.zuanshijiage);
                beibao.yongyou = true;
                beibao.open = true;
                MainScreen.instance.planePanel.updateEquipHints();
                MainScreen.instance.bagPanel.rebuildList();
                GameData.setAddChengjiu(5, 1);
                SaveManager.instance.saveGame();
                DialogHelper.ToastUtil.show("恭喜您购买成功！");
            } else {
                GameData.openZuanshibuzu(this.selectedItem.zuanshijiage);
            }
        } else if (JalneTorGame.closeZiyuan == 0) {
            if (JalneTorGame.zhuangbeiType == 0) {
                GameData.setBuyZhuangbeiID(index, 0);
                SendFinish.sendMenuType = 0;
                JalneTorGame.jalneTor.slistener.send(beibao.id);
            }
        } else if (JalneTorGame.closeZiyuan == 1) {
            GameData.setBuyZhuangbeiID(index, 0);
            SendFinish.sendMenuType = 0;
            JalneTorGame.jalneTor.slistener.send(beibao.id);
        }
    }


    /**
     * Can run more than once: the scroll pane, tab buttons with their listeners and the close
     * button are made only on the first call, while atlas regions and nine-patches are fetched
     * again each time.
     */
    public void init() {
        this.setSize(480.0F, 800.0F);
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane((Actor)null, MenuRes.uiSkin);
        }
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.tabSelectedRegion = MenuRes.buttonAtlas.findRegion("guizeButton", 3);
        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("paihangtiao", 2), 200, 200, 16, 17);
        int i;
        if (this.tabButtons == null) {
            this.tabButtons = new ImageButton[4];
            for(i = 0; i < this.tabButtons.length; ++i) {
                this.tabButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 3)));
                this.tabButtons[i].addListener(new TabListener(this, i));
                // Tabs sit in a row at y 640, each one button width to the right of the last,
                // starting at x 36; draw uses the same formula.
                this.tabButtons[i].setPosition(36.0F + (float)i * this.tabButtons[i].getWidth(), 640.0F);
            }
        }

        this.tabIcons = new TextureRegion[4][2];
        for(i = 0; i < this.tabIcons.length; ++i) {
            // Column 0 holds the plain icon and column 1 the highlighted one, found four indexes
            // later in the atlas.
            this.tabIcons[i][0] = MenuRes.uiAtlas.findRegion("beibaoStr", i);
            this.tabIcons[i][1] = MenuRes.uiAtlas.findRegion("beibaoStr", i + 4);
        }

        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseBagAction(this));
        }
        this.closeButton.setPosition(409.0F, 648.0F);
        this.addActor(this.closeButton);
    }

    /**
     * Both branches buy the item at the given bag index.
     */
    public void selectItem(int index) {
        if (JalneTorGame.closeZiyuan == 0) {
            this.purchaseItem(index);
        } else {
            this.purchaseItem(index);
        }
    }

    /**
     * Takes the active category from GameData and hides its tab. It also marks as open exactly the
     * entries equipped on the plane shown in PlaneShowcase, and closes every other entry.
     */
    public void resetSelection() {
        this.dirty = false;
        this.selectedTab = GameData.zhuangbeiType;
        this.hoverTab = this.selectedTab;
        this.refreshTabs(this.selectedTab);
        for(int i = 0; i < GameData.dataBeibao.size; ++i) {
             DataBeibao beibao = GameData.dataBeibao.get(i);
            if (beibao.zhuangbei && beibao.feijiID == PlaneShowcase.selectedIndex) {
                beibao.open = true;
            } else {
                beibao.open = false;
            }
        }
    }

    public void dispose() {
    }

    public void draw(Batch batch, float parentAlpha) {
        int i;
        // Tutorial table column 29 holds -1 when the close button may be used; any other value
        // blocks touches on it.
        if (TutorialOverlay.stepTable[TutorialOverlay.step][29] > -1) {
            this.closeButton.setTouchable(Touchable.disabled);
        } else {
            this.closeButton.setTouchable(Touchable.enabled);
        }
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The full-screen background is painted only when panel 17 is current.
        if (MainScreen.currentPanelId == 17) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }
        MenuRes.drawFrameOne(batch, this.getX() + 20.0F, this.getY() + 100.0F, 440.0F, 600.0F);
        // Children (pane, tabs, close button) draw over the frame; the strip and tab icons below
        // draw over the children.
        super.draw(batch, parentAlpha);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.frame.draw(batch, 23.0F + this.getX(), 598.0F + this.getY(), 434.0F, 33.0F);
        for(i = 0; i < this.tabButtons.length; ++i) {
            // Tab x matches init: 36 + i·buttonWidth, and the icon is centred on the selected
            // region. For i = 2 the icon's left edge is 36 + 2w + selectedWidth/2 − iconWidth/2,
            // using integer halves. A pressed tab that is not yet selected gets the highlighted
            // icon without the selected background.
            if (i == this.hoverTab && this.hoverTab != this.selectedTab && this.tabButtons[i].isPressed()) {
                batch.draw(this.tabIcons[i][1], this.getX() + 36.0F + (float)i * this.tabButtons[i].getWidth() + (float)(this.tabSelectedRegion.getRegionWidth() / 2) - (float)(this.tabIcons[i][1].getRegionWidth() / 2), this.getY() + 640.0F + 13.0F);
            } else if (i == this.selectedTab) {
                batch.draw(this.tabSelectedRegion, this.getX() + 36.0F + (float)i * this.tabButtons[i].getWidth(), this.getY() + 640.0F);
                batch.draw(this.tabIcons[i][1], this.getX() + 36.0F + (float)i * this.tabButtons[i].getWidth() + (float)(this.tabSelectedRegion.getRegionWidth() / 2) - (float)(this.tabIcons[i][1].getRegionWidth() / 2), this.getY() + 640.0F + 13.0F);
            } else {
                // Plain icons sit 3 pixels higher than highlighted ones.
                batch.draw(this.tabIcons[i][0], this.getX() + 36.0F + (float)i * this.tabButtons[i].getWidth() + (float)(this.tabSelectedRegion.getRegionWidth() / 2) - (float)(this.tabIcons[i][0].getRegionWidth() / 2), this.getY() + 640.0F + 16.0F);
            }
        }

    }
}
