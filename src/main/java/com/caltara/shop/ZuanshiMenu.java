/*
 * Purchase panel: build creates its widgets and must run before show, because refreshList relies
 * on the scroll pane made there. When openWeixin or openZhifubao is positive, a row of two or
 * three payment buttons appears. PayTypeListener writes payType and hoverIndex, applyPayType turns
 * payType into the static GameData.zhifu, and refreshList reads zhifu to pick which item table to
 * list. show picks a default method, applies it and fills the list.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;

import java.lang.reflect.Array;

public class ZuanshiMenu extends Group implements Disposable {
    private IconButton closeButton;
    private TextureRegion background;
    private TextureRegion titleImage;
    private NinePatch titleFrame;
    private TextureRegion diamondIcon;
    /**
     * Set true by show and false by CloseMenuRunnable.
     */
    public boolean showing;
    ScrollPane scrollPane;
    private ImageButton buyButton;
    /**
     * Drawn by draw in place of the selected payment button; its region width also centres every
     * payment icon on its button.
     */
    TextureRegion selectedBg;
    /**
     * One row per payment button: [0] is the normal icon and [1] the highlighted one, taken from
     * zhifuStr regions n and n + 4.
     */
    TextureRegion[][] payIcons;
    /**
     * Index of the selected payment button; applyPayType maps it to GameData.zhifu, and
     * refreshPayButtons hides that button.
     */
    int payType;
    ImageButton[] payButtons;
    /**
     * Button being held down; draw highlights it only while it is pressed and not already
     * selected.
     */
    int hoverIndex;
    /**
     * Becomes 50 once a payment flag is set, otherwise 0. It raises the close button, buy button,
     * title, diamond icon and frame top by that much.
     */
    int offsetY;
    /**
     * Item granted by onBuyOk, set through setCallback.
     */
    private PurchaseItem callback;

    /**
     * Detaches the pane and its old content before setting the new widget. With isPop the scroll
     * resets to 0 on both axes, and updateVisualScroll applies that at once, so a rebuilt list
     * opens at its start rather than at the old position.
     */
    private void setScrollWidget(Actor w, boolean isPop) {
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        if (isPop) {
            this.scrollPane.setScrollPercentY(0.0f);
            this.scrollPane.setScrollPercentX(0.0f);
            this.scrollPane.updateVisualScroll();
        }
        this.scrollPane.setWidget(w);
    }

    /**
     * The mapping depends on which flags are on. With both, payType 0, 1 and 2 give zhifu 0, 1 and
     * 2. With only openWeixin, 0 and 1 give 0 and 1. With only openZhifubao, 0 and 1 give 0 and 2,
     * so button 1 stands for the single enabled method. Any other payType, or neither flag, leaves
     * zhifu unchanged.
     */
    final void applyPayType() {
        if (JalneTorGame.openWeixin <= 0 || JalneTorGame.openZhifubao <= 0) {
            if (JalneTorGame.openWeixin > 0) {
                switch (this.payType) {
                    case 0:
                        GameData.zhifu = 0;
                        return;
                    case 1:
                        GameData.zhifu = 1;
                        return;
                    default:
                        return;
                }
            } else if (JalneTorGame.openZhifubao > 0) {
                switch (this.payType) {
                    case 0:
                        GameData.zhifu = 0;
                        return;
                    case 1:
                        GameData.zhifu = 2;
                        return;
                    default:
                        return;
                }
            }
        } else {
            switch (this.payType) {
                case 0:
                    GameData.zhifu = 0;
                    return;
                case 1:
                    GameData.zhifu = 1;
                    return;
                case 2:
                    GameData.zhifu = 2;
                    return;
                default:
                    return;
            }
        }
    }

    public void onOpen() {
    }

    /**
     * Removes every button and re-adds all but the selected one, so the selected method cannot be
     * pressed again and draw paints selectedBg in its place. An index outside the array re-adds
     * all. Re-adding also places the buttons above children added earlier.
     */
    public void refreshPayButtons(int payButtonIndex) {
        for (int i = 0; i < this.payButtons.length; i++) {
            this.payButtons[i].remove();
        }
        for (int i2 = 0; i2 < this.payButtons.length; i2++) {
            if (i2 != payButtonIndex) {
                addActor(this.payButtons[i2]);
            }
        }
    }

    public void setCallback(PurchaseItem item) {
        this.callback = item;
    }

    public void build() {
        // Payment widgets are set up only when at least one payment flag is on; otherwise offsetY
        // keeps its value and no payment row exists.
        if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
            this.offsetY = 50;
            this.selectedBg = MenuRes.buttonAtlas.findRegion("guizeButton", 3);
            // Created only on the first build, so the flag values seen then fix the button count
            // for the life of this menu.
            if (this.payButtons == null) {
                if (JalneTorGame.openWeixin <= 0 || JalneTorGame.openZhifubao <= 0) {
                    this.payButtons = new ImageButton[2];
                    // java.lang.reflect.Array builds the same array as new TextureRegion[2][2].
                    this.payIcons = (TextureRegion[][]) Array.newInstance(TextureRegion.class, 2, 2);
                    this.payIcons[0][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 0);
                    this.payIcons[0][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 4);
                    // Row 1 shows the single enabled method: regions 1 and 5 for openWeixin, or 2
                    // and 6 for openZhifubao. These match the zhifu values 1 and 2 that
                    // applyPayType gives to button 1.
                    if (JalneTorGame.openWeixin > 0) {
                        this.payIcons[1][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 1);
                        this.payIcons[1][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 5);
                    } else {
                        this.payIcons[1][0] = MenuRes.uiAtlas.findRegion("zhifuStr", 2);
                        this.payIcons[1][1] = MenuRes.uiAtlas.findRegion("zhifuStr", 6);
                    }
                } else {
                    this.payButtons = new ImageButton[3];
                    this.payIcons = (TextureRegion[][]) Array.newInstance(TextureRegion.class, 3, 2);
                    int i = 0;
                    while (true) {
                        TextureRegion[][] textureRegionArr = this.payIcons;
                        if (i >= textureRegionArr.length) {
                            break;
                        }
                        // With both flags on, row i uses regions i and i + 4, so row 2 gets 2 and
                        // 6.
                        textureRegionArr[i][0] = MenuRes.uiAtlas.findRegion("zhifuStr", i);
                        this.payIcons[i][1] = MenuRes.uiAtlas.findRegion("zhifuStr", i + 4);
                        i++;
                    }
                }
                for (int i2 = 0; i2 < this.payButtons.length; i2++) {
                    this.payButtons[i2] = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 3)));
                    this.payButtons[i2].addListener(new PayTypeListener(this, i2));
                    // Buttons sit side by side from x = 60 at y = 510; with a width of 100, button
                    // 2 starts at x = 260.
                    this.payButtons[i2].setPosition(60.0f + (this.payButtons[i2].getWidth() * ((float) i2)), 510.0f);
                }
            }
        }
        if (this.scrollPane == null) {
            // Created without a widget; refreshList supplies the table.
            this.scrollPane = new ScrollPane(null, MenuRes.uiSkin);
        }
        // The regions below are looked up again on every build.
        setSize(480.0f, 800.0f);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.diamondIcon = MenuRes.uiAtlas.findRegion("zuanshidi");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_zuanshi");
        // The close and buy buttons are created once, but they are repositioned and re-added on
        // every build.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseMenuRunnable(this));
        }
        if (this.buyButton == null) {
            this.buyButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitisheng", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitisheng", 1)));
            this.buyButton.addListener(new VipLevelListener(this));
        }
        this.closeButton.setPosition(384.0f, (float) (623 + this.offsetY));
        addActor(this.closeButton);
        // Centred on the 480 width: a 200-wide button gets x = 140.
        this.buyButton.setPosition((getWidth() / 2.0f) - (this.buyButton.getWidth() / 2.0f), (float) (550 + this.offsetY));
        addActor(this.buyButton);
    }

    /**
     * Grants the item at index through a fresh PurchaseItem's fallback path, without touching the
     * stored callback.
     */
    public void buyZuanshi(int index) {
        System.out.println("Menu_Zuanshi.setSMS_buyOK_forOnlyAdd()");
        new PurchaseItem(index).grantPurchaseFallback();
    }

    /**
     * Grants only the item registered through setCallback; with none set, nothing happens.
     */
    public void onBuyOk() {
        System.out.println("Menu_Zuanshi.setSMS_buyOK()");
        if (this.callback != null) {
            this.callback.grantPurchase();
        }
    }

    /**
     * Rebuilds the list from scratch according to GameData.zhifu. With zhifu 0 it lists
     * dataZuanshi, skipping the first two entries when goumaiType is positive; with any other
     * value it lists dataZuanshi1. For example, 6 entries with goumaiType 1 give rows for indices
     * 2 to 5. Each row is a new PurchaseItem given its index in that list.
     */
    public void refreshList() {
        removeActor(this.scrollPane);
        Table frame = new Table(MenuRes.uiSkin);
        if (GameData.zhifu == 0) {
            if (JalneTorGame.goumaiType > 0) {
                for (int i = 2; i < GameData.dataZuanshi.size; i++) {
                    frame.add(new PurchaseItem(i));
                    frame.row();
                }
            } else {
                for (int i2 = 0; i2 < GameData.dataZuanshi.size; i2++) {
                    frame.add(new PurchaseItem(i2));
                    frame.row();
                }
            }
        } else {
            for (int i3 = 0; i3 < GameData.dataZuanshi1.size; i3++) {
                frame.add(new PurchaseItem(i3));
                frame.row();
            }
        }
        // The table is anchored top-left and laid out before the scroll pane takes it.
        frame.row();
        frame.top();
        frame.left();
        frame.layout();
        setScrollWidget(frame, true);
        // Size and position are set again on each call, and the pane is re-added last, above the
        // payment buttons.
        this.scrollPane.setSize(370.0f, 365.0f);
        this.scrollPane.setPosition(55.0f, 145.0f);
        addActor(this.scrollPane);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int i = 0;
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The backdrop is drawn only while panel 10 is current, at the batch origin rather than at
        // the group position. The frame, title and diamond icon follow, then the children, then
        // the payment icons on top.
        if (MainScreen.currentPanelId == 10) {
            batch.draw(this.background, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawFrameOne(batch, getX() + 45.0f, getY() + 125.0f, 390.0f, (float) (550 + this.offsetY));
        this.titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 60.0f, (getY() + 670.0f) - 26.0f + ((float) this.offsetY), 120.0f, 44.0f);
        batch.draw(this.titleImage, getX() + (getWidth() / 2.0f) + ((float) (-(this.titleImage.getRegionWidth() / 2))), (getY() + 670.0f) - 21.0f + ((float) this.offsetY));
        batch.draw(this.diamondIcon, getX() + (getWidth() / 2.0f) + ((float) (-(this.diamondIcon.getRegionWidth() / 2))), getY() + 500.0f + ((float) this.offsetY));
        super.draw(batch, parentAlpha);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (this.payButtons != null) {
            // Each button gets one icon. It gets the highlighted icon 13 above y = 510 while
            // pressed and not selected, selectedBg plus the highlighted icon when selected, and
            // otherwise the normal icon 16 above. Icons are centred with integer halves: a
            // 120-wide selectedBg and an 81-wide icon give 60 - 40 = 20 px right of the button's
            // left edge.
            while (i < this.payButtons.length) {
                if (i == this.hoverIndex && this.hoverIndex != this.payType && this.payButtons[i].isPressed()) {
                    batch.draw(this.payIcons[i][1], (((getX() + 60.0f) + (this.payButtons[i].getWidth() * ((float) i))) + ((float) (this.selectedBg.getRegionWidth() / 2))) - ((float) (this.payIcons[i][1].getRegionWidth() / 2)), getY() + 510.0f + 13.0f);
                } else if (i == this.payType) {
                    batch.draw(this.selectedBg, getX() + 60.0f + (this.payButtons[i].getWidth() * ((float) i)), getY() + 510.0f);
                    batch.draw(this.payIcons[i][1], (((getX() + 60.0f) + (this.payButtons[i].getWidth() * ((float) i))) + ((float) (this.selectedBg.getRegionWidth() / 2))) - ((float) (this.payIcons[i][1].getRegionWidth() / 2)), getY() + 510.0f + 13.0f);
                } else {
                    batch.draw(this.payIcons[i][0], (((getX() + 60.0f) + (this.payButtons[i].getWidth() * ((float) i))) + ((float) (this.selectedBg.getRegionWidth() / 2))) - ((float) (this.payIcons[i][0].getRegionWidth() / 2)), getY() + 510.0f + 16.0f);
                }
                i++;
            }
        }
    }

    /**
     * Defaults to zhifu 1 when openWeixin is on, else to zhifu 2 for openZhifubao, and uses that
     * value as the button index. applyPayType must come before refreshList, which reads zhifu.
     * With neither flag on, the list follows whatever zhifu already holds.
     */
    public void show() {
        this.showing = true;
        if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
            if (JalneTorGame.openWeixin > 0) {
                GameData.zhifu = 1;
            } else if (JalneTorGame.openZhifubao > 0) {
                GameData.zhifu = 2;
            }
            this.payType = GameData.zhifu;
            this.hoverIndex = this.payType;
            refreshPayButtons(this.payType);
            applyPayType();
        }
        refreshList();
    }

}
