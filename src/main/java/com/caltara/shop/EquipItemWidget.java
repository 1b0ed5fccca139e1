/*
 * Builds and draws one row of an item list as a scene2d Group. The constructor finds the
 * GameData.dataBeibao entry at beibaoIndex and the DataItem with the same type and id, then sizes
 * the row with updateLayout. It then creates the frame, Spine animations and buttons, attaching
 * only the buttons whose conditions hold. act() runs a staggered slide-in once
 * MainScreen.instance.bagPanel is no longer dirty, and it applies queued level-ups one at a time.
 * draw() sets button touchability from the tutorial step table and paints the header, stats and
 * cost figures. It also writes GameData.zhuangbei and GameData.dataTemp, which every row in the
 * list shares.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.assets.LoadingActor;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.util.TextUtil;

public class EquipItemWidget extends Group implements Disposable {

    int selected = 0;
    /**
     * Height of the collapsed header strip; the row's full height is headerHeight plus
     * detailOffset, so 85 when closed and 235 when open with a 150 panel.
     */
    int headerHeight = 85;
    /**
     * Indexed by itemData.pinzhi, like qualityAnims, so pinzhi must lie in 0..3 for both lookups
     * to stay in bounds.
     */
    String[] qualityNames = {"绿色品质", "蓝色品质", "紫色品质", "橙色品质"};
    /**
     * Used only to stagger the slide-in: the row waits slotIndex * 0.05 seconds, so slot 4 starts
     * moving after 0.2 s.
     */
    int slotIndex;
    /**
     * Index into GameData.dataBeibao; draw() also stores it in GameData.zhuangbei and compares it
     * with that table.
     */
    int beibaoIndex;
    DataBeibao beibaoData;
    /**
     * First DataItem whose type and id equal beibaoData's; updateLayout and draw dereference it,
     * so the constructor needs such an entry to exist.
     */
    DataItem itemData;
    /**
     * Zero-based level this row displays, shown as level + 1. It starts at beibaoData.lv and is
     * then advanced only by the queued-upgrade loop in act(), not by reading beibaoData.lv again.
     */
    int level;
    NinePatch frameNormal;
    NinePatch frameHighlight;
    Image frameImage;
    NinePatch barBackground;
    SpineActor[] qualityAnims;
    TextureRegion progressBar;
    TextureRegion equippedTag;
    TextureRegion arrowUp;
    TextureRegion arrowDown;
    /**
     * Five regions indexed by beibaoData.feijiID in draw(), so that id must be 0..4 when the plane
     * icon is drawn.
     */
    TextureRegion[] planeIcons;
    /**
     * Both rectangles are right-aligned 15 px inside the row and vertically centred on its height
     * at construction time.
     */
    Rectangle settingsBounds;
    Rectangle equipBounds;
    SpineActor upgradeFxA;
    SpineActor upgradeFxB;
    SpineActor upgradeFxC;
    SpineActor newBadge;
    TextureRegion attrFrame;
    NinePatch descFrame;
    TextureRegion goldIcon;
    TextureRegion gemIcon;
    IconButton equipButton;
    IconButton unequipButton;
    IconButton upgradeButton;
    IconButton upgradeButtonAlt;
    SpineActor buyButton;
    /**
     * Created by updateLayout only while the item can still level up and yongyou is set; draw()
     * shows it only when the gold covers the next level.
     */
    ArrowIndicator costHint;
    /**
     * Height of the expanded detail area: 150 or 75 while open. Closing the row leaves this value
     * unchanged and only zeroes detailOffset.
     */
    int panelHeight;
    /**
     * Vertical shift applied to the header contents: equals panelHeight when open, 0 when closed,
     * so the header sits above the detail panel.
     */
    int detailOffset;
    /**
     * Per-frame counter that drives the slide-in. It is set to 100 while the bag panel is dirty,
     * which skips the slide and lets draw() paint immediately.
     */
    int slideStep;
    ArrowIndicator sparkTop;
    ArrowIndicator sparkBottom;
    /**
     * Number of level-ups still to animate; act() consumes one every 16 frames, counted in
     * upgradeFrame.
     */
    int upgradeLeft;
    int upgradeFrame;

    /**
     * Clears the shared equip tables, resolves the item records, lays out the row, then builds
     * visuals and attaches the buttons whose conditions match the item's flags.
     */
    public EquipItemWidget(int beibaoIndex, int slotIndex) {
        this.slotIndex = slotIndex;

        // Every new row resets all GameData.zhuangbei slots to -1 and dataTemp to null; rows
        // refill them as they draw, so building any row clears what earlier rows recorded.
        int i;
        for (i = 0; i < GameData.zhuangbei.length; ++i) {
            GameData.zhuangbei[i] = -1;
            GameData.dataTemp[i] = null;
        }

        this.beibaoIndex = beibaoIndex;
        this.beibaoData = GameData.dataBeibao.get(this.beibaoIndex);

        // Linear search that stops at the first match on both type and id; itemData stays null if
        // none matches.
        for (i = 0; i < GameData.dataItem.size; ++i) {
            if (this.beibaoData.type == GameData.dataItem.get(i).type
                    && this.beibaoData.id == GameData.dataItem.get(i).id) {
                this.itemData = GameData.dataItem.get(i);
                break;
            }
        }

        this.level = this.beibaoData.lv;
        // Must run before the frame is placed, because the frame reads panelHeight and getWidth(),
        // and getWidth() is only 416 after updateLayout's setSize.
        this.updateLayout();
        // Nine-patch split of 32, 32, 42 and 43 px keeps the corners unscaled; region index 0 is
        // the plain frame and index 3 the highlighted one.
        this.frameNormal = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 0), 32, 32, 42, 43);
        this.frameHighlight = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 3), 32, 32, 42, 43);
        // The highlighted frame is used only when yongyou and open are both true; the other two
        // branches build the same plain frame. With panelHeight 0 it sits at y = 1 and is 83 px
        // tall.
        if (this.beibaoData.yongyou) {
            if (this.beibaoData.open) {
                this.frameImage = new Image(this.frameHighlight);
                this.frameImage.setPosition(this.getX(), this.getY() + (float) this.panelHeight + 1.0F);
                this.frameImage.setSize(this.getWidth(), (float) (this.headerHeight - 2));
            } else {
                this.frameImage = new Image(this.frameNormal);
                this.frameImage.setPosition(this.getX(), this.getY() + (float) this.panelHeight + 1.0F);
                this.frameImage.setSize(this.getWidth(), (float) (this.headerHeight - 2));
            }
        } else {
            this.frameImage = new Image(this.frameNormal);
            this.frameImage.setPosition(this.getX(), this.getY() + (float) this.panelHeight + 1.0F);
            this.frameImage.setSize(this.getWidth(), (float) (this.headerHeight - 2));
        }

        this.addActor(this.frameImage);
        this.barBackground = new NinePatch(MenuRes.uiAtlas.findRegion("beibaotiao"), 20, 20, 15, 15);
        this.qualityAnims = new SpineActor[4];

        // One looping animation per quality, named action_0 to action_3; draw() shows only the one
        // at itemData.pinzhi.
        for (i = 0; i < this.qualityAnims.length; ++i) {
            this.qualityAnims[i] = new SpineActor(MenuRes.zhuangbeiSpine);
            this.qualityAnims[i].playAnimation("action_" + i, true);
        }

        this.progressBar = MenuRes.buttonAtlas.findRegion("chengjiutiao");
        this.equippedTag = MenuRes.uiAtlas.findRegion("zhuangbeiyu");
        this.arrowUp = MenuRes.uiAtlas.findRegion("jiantoushang");
        this.arrowDown = MenuRes.uiAtlas.findRegion("jiantouxia");
        this.planeIcons = new TextureRegion[5];

        for (i = 0; i < this.planeIcons.length; ++i) {
            this.planeIcons[i] = MenuRes.uiAtlas.findRegion("feiji", i);
        }

        this.settingsBounds = new Rectangle(this.getX() + this.getWidth() - (float) MenuRes.uiAtlas.findRegion("shezhikuang").getRegionWidth() - 15.0F,
                this.getY() + this.getHeight() / 2.0F - (float) (MenuRes.uiAtlas.findRegion("shezhikuang").getRegionHeight() / 2),
                (float) MenuRes.uiAtlas.findRegion("shezhikuang").getRegionWidth(),
                (float) MenuRes.uiAtlas.findRegion("shezhikuang").getRegionHeight());
        this.equipBounds = new Rectangle(this.getX() + this.getWidth() - (float) MenuRes.buttonAtlas.findRegion("zhuangbei").getRegionWidth() - 15.0F,
                this.getY() + this.getHeight() / 2.0F - (float) (MenuRes.buttonAtlas.findRegion("zhuangbei").getRegionHeight() / 2),
                (float) MenuRes.buttonAtlas.findRegion("zhuangbei").getRegionWidth(),
                (float) MenuRes.buttonAtlas.findRegion("zhuangbei").getRegionHeight());
        // The three upgrade effect actors share one atlas and skeleton JSON; they are not
        // children, so act() and draw() drive them by hand.
        TextureAtlas upgradeAtlas = (TextureAtlas) LoadingActor.getAsset("menu/", "shengji0.atlas");
        String upgradeJson = TextUtil.readTextFile("menu/shengji0.json").trim();
        this.upgradeFxA = new SpineActor(upgradeAtlas, upgradeJson, 1.0F);
        this.upgradeFxB = new SpineActor(upgradeAtlas, upgradeJson, 1.0F);
        this.upgradeFxC = new SpineActor(upgradeAtlas, upgradeJson, 1.0F);
        TextureAtlas newAtlas = (TextureAtlas) LoadingActor.getAsset("menu/", "new.atlas");
        String newJson = TextUtil.readTextFile("menu/new.json").trim();
        this.newBadge = new SpineActor(newAtlas, newJson, 1.0F);
        this.newBadge.playAnimation("action_0", true);
        this.attrFrame = MenuRes.uiAtlas.findRegion("shuxingKuang");
        this.descFrame = new NinePatch(MenuRes.uiAtlas.findRegion("miaoshukuang"), 9, 9, 9, 9);
        this.goldIcon = MenuRes.uiAtlas.findRegion("jinbi1");
        this.gemIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
        // Buttons sit 15 px in from the right edge and are centred in the header: y = detailOffset
        // + 42 - height / 2, since 85 / 2 is 42 in integer division.
        if (this.equipButton == null) {
            this.equipButton = new IconButton(MenuRes.buttonAtlas.findRegion("zhuangbei"));
            this.equipButton.setPosition(this.getX() + this.getWidth() - this.equipButton.getWidth() - 15.0F, this.getY() + (float) this.detailOffset + (float) (this.headerHeight / 2) - this.equipButton.getHeight() / 2.0F);
            this.equipButton.setAction(SoundEffect.sound_ui_equip, new EquipAction(this));
            // Created in every case but attached only when GameData.zhuangbeiType > -1, yongyou is
            // set and zhuangbei is clear; an unattached button is neither drawn nor clickable.
            if (GameData.zhuangbeiType > -1 && this.beibaoData.yongyou && !this.beibaoData.zhuangbei) {
                this.addActor(this.equipButton);
            }
        }

        if (this.unequipButton == null) {
            this.unequipButton = new IconButton(MenuRes.buttonAtlas.findRegion("xiexia", 2));
            this.unequipButton.setPosition(this.getX() + this.getWidth() - this.unequipButton.getWidth() - 15.0F, this.getY() + (float) this.detailOffset + (float) (this.headerHeight / 2) - this.unequipButton.getHeight() / 2.0F);
            this.unequipButton.setAction(SoundEffect.sound_ui_unequip, new UnequipAction(this));
            // Attached only when the item's feijiID matches GameData.feijiID, so the unequip
            // button appears just on rows equipped to that plane.
            if (GameData.zhuangbeiType > -1 && this.beibaoData.yongyou && this.beibaoData.zhuangbei && this.beibaoData.feijiID == GameData.feijiID) {
                this.addActor(this.unequipButton);
            }
        }

        // Both upgrade buttons sit 40 px above the bottom, 30 px either side of centre. They
        // appear only while lv < lvMax - 1; for lvMax 10 that means lv 0 to 8.
        if (this.upgradeButton == null) {
            this.upgradeButton = new IconButton(MenuRes.buttonAtlas.findRegion("shengji", 0));
            this.upgradeButton.setPosition(this.getX() + this.getWidth() / 2.0F + 30.0F, this.getY() + 40.0F);
            this.upgradeButton.setAction(new UpgradeAction(this));
            if (this.beibaoData.open && this.beibaoData.yongyou && this.beibaoData.lv < this.itemData.lvMax - 1) {
                this.addActor(this.upgradeButton);
            }
        }

        if (this.upgradeButtonAlt == null) {
            this.upgradeButtonAlt = new IconButton(MenuRes.buttonAtlas.findRegion("shengji", 3));
            this.upgradeButtonAlt.setPosition(this.getX() + this.getWidth() / 2.0F - 30.0F - this.upgradeButtonAlt.getWidth(), this.getY() + 40.0F);
            this.upgradeButtonAlt.setAction(new UpgradeBatchAction(this));
            if (this.beibaoData.open && this.beibaoData.yongyou && this.beibaoData.lv < this.itemData.lvMax - 1) {
                this.addActor(this.upgradeButtonAlt);
            }
        }

        if (this.buyButton == null) {
            // Sized before positioning so getWidth() is 62 when the right-edge x is computed; the
            // loop animation depends on JalneTorGame.isDrawRMB.
            this.buyButton = new SpineActor(MenuRes.ansgSpine);
            this.buyButton.setSize(62.0F, 39.0F);
            if (JalneTorGame.isDrawRMB) {
                this.buyButton.playAnimation("action_0", true);
            } else {
                this.buyButton.playAnimation("action_7", true);
            }

            this.buyButton.setPosition(this.getX() + this.getWidth() - this.buyButton.getWidth() - 15.0F, this.getY() + (float) this.detailOffset + (float) (this.headerHeight / 2) - this.buyButton.getHeight() / 2.0F);
            this.buyButton.addListener(new EquipClickListener(this));
            // Attached only for items without yongyou, in the same right-edge spot the equip and
            // unequip buttons use.
            if (GameData.zhuangbeiType > -1 && !this.beibaoData.yongyou) {
                this.addActor(this.buyButton);
            }
        }

        // Clicks on the header frame go to ToggleOpenListener.
        this.frameImage.addListener(new ToggleOpenListener(this));
    }

    /**
     * Derives panelHeight, detailOffset and the row size from the open flag, level and yongyou.
     * For example, open, yongyou, lv 3, lvMax 10 gives panelHeight 150 and a 416 x 235 row; closed
     * gives 416 x 85.
     */
    public void updateLayout() {
        if (this.beibaoData.open) {
            if (this.beibaoData.lv < this.itemData.lvMax - 1) {
                if (this.beibaoData.yongyou) {
                    this.panelHeight = 150;
                } else {
                    this.panelHeight = 75;
                }

                // The two indicators are created once, at y 128 and 93 for a 150 panel; later
                // calls do not move them even if panelHeight changes.
                if (this.sparkTop == null) {
                    this.sparkTop = new ArrowIndicator(157.0F, (float) (this.panelHeight - 22), 0);
                    this.sparkBottom = new ArrowIndicator(157.0F, (float) (this.panelHeight - 22 - 35), 0);
                    this.addActor(this.sparkTop);
                    this.addActor(this.sparkBottom);
                }
            } else {
                this.panelHeight = 75;
            }

            this.detailOffset = this.panelHeight;
            this.setSize(416.0F, (float) (this.headerHeight + this.detailOffset));
        } else {
            this.detailOffset = 0;
            this.setSize(416.0F, (float) this.headerHeight);
        }

        // Created once, at y = panelHeight + 30, and only while the item can still level up and
        // yongyou is set.
        if (this.beibaoData.lv < this.itemData.lvMax - 1 && this.beibaoData.yongyou && this.costHint == null) {
            this.costHint = new ArrowIndicator(100.0F, (float) (this.panelHeight + 30), 1);
        }

    }

    @Override
    public void act(float delta) {
        // super.act advances child actions, including the moveBy queued below and the children's
        // own updates.
        super.act(delta);
        // Slide the row in from the right, staggered by its slot index.
        if (!MainScreen.instance.bagPanel.dirty) {
            // On frame 4 the row jumps off-screen to x = 480. On frame 5 it waits, then slides
            // back 480 px in 0.2 s and runs ReadyAction. Later frames match neither case, and
            // after a dirty reset to 100 the counter never hits 4 or 5 again.
            ++this.slideStep;
            if (this.slideStep == 4) {
                this.setX(480.0F);
            } else if (this.slideStep == 5) {
                this.setX(480.0F);
                this.addAction(Actions.sequence(Actions.delay((float) this.slotIndex * 0.05F), Actions.moveBy(-480.0F, 0.0F, 0.2F, Interpolation.pow5Out), Actions.run(new ReadyAction(this))));
            }
        } else {
            this.slideStep = 100;
        }

        // These actors are not children, so super.act does not update them.
        this.upgradeFxA.act(delta);
        this.upgradeFxB.act(delta);
        this.upgradeFxC.act(delta);
        this.newBadge.act(delta);

        for (int i = 0; i < this.qualityAnims.length; ++i) {
            this.qualityAnims[i].act(delta);
        }

        if (this.costHint != null) {
            this.costHint.act(delta);
        }

        // Apply queued upgrades one level at a time, playing the effects for each.
        if (this.upgradeLeft > 0) {
            // Counts 15 waiting frames and fires on the 16th: effects play once, level rises by
            // one and the counter restarts. With upgradeLeft 3, the levels land about 16, 32 and
            // 48 frames apart.
            if (this.upgradeFrame < 15) {
                ++this.upgradeFrame;
            } else {
                this.upgradeFxA.playAnimation("action_0", false);
                this.upgradeFxB.playAnimation("action_0", false);
                this.upgradeFxC.playAnimation("action_2", false);
                ++this.level;
                // Reaching the last level asks the bag panel to rebuild its list and clears its
                // confirming flag even if queued upgrades remain.
                if (this.level >= this.itemData.lvMax - 1) {
                    MainScreen.instance.bagPanel.rebuildList();
                    MainScreen.instance.bagPanel.confirming = false;
                }

                this.upgradeFrame = 0;
                --this.upgradeLeft;
                if (this.upgradeLeft <= 0) {
                    MainScreen.instance.bagPanel.confirming = false;
                }
            }
        }

    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Buttons are locked while the current tutorial step blocks them.
        if (TutorialOverlay.stepTable[TutorialOverlay.step][26] > -1) {
            this.equipButton.setTouchable(Touchable.disabled);
        } else {
            this.equipButton.setTouchable(Touchable.enabled);
        }

        if (TutorialOverlay.stepTable[TutorialOverlay.step][27] > -1) {
            this.upgradeButton.setTouchable(Touchable.disabled);
            this.upgradeButtonAlt.setTouchable(Touchable.disabled);
        } else {
            this.upgradeButton.setTouchable(Touchable.enabled);
            this.upgradeButtonAlt.setTouchable(Touchable.enabled);
        }

        if (TutorialOverlay.stepTable[TutorialOverlay.step][28] > -1) {
            this.buyButton.setTouchable(Touchable.disabled);
        } else {
            this.buyButton.setTouchable(Touchable.enabled);
        }

        // Nothing is painted during the first four frames, so the row is never seen in its resting
        // place before it jumps off-screen.
        if (this.slideStep >= 5) {
            if (this.beibaoData.open) {
                // Background and attribute frames are drawn before super.draw, so the frame,
                // buttons and indicators appear on top. The two attribute frames are 35 px apart.
                this.barBackground.draw(batch, this.getX(), 6.0F + this.getY(), this.getWidth(), (float) this.panelHeight);
                batch.draw(this.attrFrame, this.getX() + 95.0F, this.getY() + (float) this.panelHeight - 30.0F);
                batch.draw(this.attrFrame, this.getX() + 95.0F, this.getY() + (float) this.panelHeight - 30.0F - 35.0F);
            }

            super.draw(batch, parentAlpha);
            // Restores an opaque white tint before drawing the plain regions that follow.
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            batch.draw(this.progressBar, this.getX() + 80.0F, this.getY() + (float) this.detailOffset + 50.0F);
            batch.draw(MenuRes.iconRegions[this.beibaoData.type][this.beibaoData.id], this.getX() + 20.0F + 3.0F, this.getY() + (float) this.detailOffset + (float) (this.headerHeight / 2) - 31.0F + 3.0F);
            // y = 115 + detailOffset + 42 - 31, the same header-centred base the item icon uses.
            this.qualityAnims[this.itemData.pinzhi].setPosition(this.getX() + 53.0F, this.getY() + 115.0F + (float) this.detailOffset + (float) (this.headerHeight / 2) - 31.0F);
            this.qualityAnims[this.itemData.pinzhi].draw(batch, parentAlpha);
            // The badge is drawn only while isNew is positive.
            if (this.beibaoData.isNew > 0) {
                this.newBadge.setPosition(this.getX() + 52.0F, this.getY() + (float) this.detailOffset + (float) this.headerHeight - 23.0F + 115.0F);
                this.newBadge.draw(batch, parentAlpha);
            }

            FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
            if (this.beibaoData.yongyou) {
                // An owned item equipped on a plane other than the selected one is labelled in
                // green. This uses PlaneShowcase.selectedIndex, not GameData.feijiID.
                if (this.beibaoData.zhuangbei && this.beibaoData.feijiID != PlaneShowcase.selectedIndex) {
                    // Green label, with the suffix appended to the quality name.
                    FontRenderer.setFontColor(2.0F, 242.0F, 41.0F, 255.0F);
                    FontRenderer.drawMultiLineAligned(batch, this.qualityNames[this.itemData.pinzhi] + "（已装备）", this.getX() + 82.0F + 15.0F, this.getY() + (float) this.detailOffset + 70.0F, 0.0F, Align.left);
                } else {
                    FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
                    FontRenderer.drawMultiLineAligned(batch, this.qualityNames[this.itemData.pinzhi], this.getX() + 82.0F + 15.0F, this.getY() + (float) this.detailOffset + 70.0F, 0.0F, Align.left);
                }
            } else {
                // Grey label with a suffix, then the colour is reset for the price text.
                FontRenderer.setFontColor(125.0F, 125.0F, 125.0F, 255.0F);
                FontRenderer.drawMultiLineAligned(batch, this.qualityNames[this.itemData.pinzhi] + "（未获得）", this.getX() + 82.0F + 15.0F, this.getY() + (float) this.detailOffset + 70.0F, 0.0F, Align.left);
                FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
                // An unowned item shows a gem price when JalneTorGame.zhuangbeiType > 0. Otherwise it
                // shows an RMB price only if that display is enabled.
                if (JalneTorGame.zhuangbeiType > 0) {
                    // Gem icon drawn at 80% of its region size, followed by the price from
                    // zuanshijiage.
                    batch.draw(this.gemIcon, this.getX() + 340.0F, this.getY() + (float) this.detailOffset + 2.0F, 0.8F * (float) this.gemIcon.getRegionWidth(), 0.8F * (float) this.gemIcon.getRegionHeight());
                    FontRenderer.drawMultiLineSmall(batch, "x" + this.itemData.zuanshijiage, this.getX() + 365.0F, this.getY() + (float) this.detailOffset + 17.0F, 0.0F, Align.left);
                } else if (JalneTorGame.isDrawRMB) {
                    FontRenderer.drawMultiLineSmall(batch, "￥" + this.itemData.RMB + ".00元", this.getX() + 368.0F, this.getY() + (float) this.detailOffset + 20.0F, 0.0F, Align.center);
                }
            }

            FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
            // Shown one-based, so level 3 with lvMax 10 reads Lv:4/10.
            FontRenderer.drawMultiLineSmall(batch, "Lv:" + (this.level + 1) + "/" + this.itemData.lvMax, this.getX() + 270.0F, this.getY() + (float) this.detailOffset + 68.0F, 0.0F, Align.left);
            // While the bag panel is busy, all stats are replaced by the fixed price text in the
            // else branch.
            if (!MainScreen.instance.bagPanel.busy) {
                // Types below 3 show a power value and comparison; others show an xinpianStr line
                // chosen by shuxingType.
                if (this.itemData.type < 3) {
                    FontRenderer.drawMultiLineSmall(batch, "战斗力：" + this.beibaoData.getPower(this.level), this.getX() + 160.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 25.0F, 0.0F, Align.left);
                    if (this.beibaoData.yongyou) {
                        if (GameData.feijiID == this.beibaoData.feijiID && this.beibaoData.zhuangbei) {
                            // Records this row as the equipped entry for its type. Rows drawn
                            // earlier in the same frame still see -1 after the constructor reset,
                            // so their comparison appears one frame later.
                            GameData.zhuangbei[this.beibaoData.type] = this.beibaoIndex;
                        } else if (GameData.zhuangbei[this.beibaoData.type] > -1) {
                            // Compare against the item currently equipped in the same slot.
                            GameData.dataTemp[this.beibaoData.type] = GameData.dataBeibao.get(GameData.zhuangbei[this.beibaoData.type]);
                            // An equipped row is never compared with itself.
                            if (this.beibaoIndex != GameData.zhuangbei[this.beibaoData.type]) {
                                // Compares this row's power at its displayed level with the
                                // equipped item's power at its own lv. For this 120 and equipped
                                // 150, a red down arrow with 30 is drawn; for this 150 and
                                // equipped 120, a green up arrow with 30. Equal power draws
                                // nothing.
                                if (this.beibaoData.getPower(this.level) < GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv)) {
                                    batch.draw(this.arrowDown, this.getX() + 260.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 10.0F);
                                    FontRenderer.setFontColor(255.0F, 0.0F, 0.0F, 255.0F);
                                    FontRenderer.drawMultiLineSmall(batch, GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv) - this.beibaoData.getPower(this.level) + "", this.getX() + 285.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 25.0F, 0.0F, Align.left);
                                } else if (this.beibaoData.getPower(this.level) > GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv)) {
                                    batch.draw(this.arrowUp, this.getX() + 260.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 10.0F);
                                    FontRenderer.setFontColor(0.0F, 255.0F, 0.0F, 255.0F);
                                    FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getPower(this.level) - GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv) + "", this.getX() + 285.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 25.0F, 0.0F, Align.left);
                                }
                            }
                        }
                    }
                } else {
                    FontRenderer.drawMultiLineSmall(batch, GameData.xinpianStr[this.itemData.shuxingType], this.getX() + 160.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 25.0F, 0.0F, Align.left);
                }

                if (this.beibaoData.yongyou) {
                    FontRenderer.setFontColor(0.0F, 255.0F, 0.0F, 255.0F);
                    FontRenderer.drawMultiLineSmall(batch, this.itemData.name, this.getX() + 160.0F - 78.0F + 15.0F, this.getY() + (float) this.detailOffset + 45.0F, 0.0F, Align.left);
                    // The hint appears only below the last level and when GameData.getJinBi()
                    // covers getJinbishengji(level), the gold cost for the next level.
                    if (this.level < this.itemData.lvMax - 1 && GameData.getJinBi() >= this.itemData.getJinbishengji(this.level) && this.costHint != null) {
                        this.costHint.setPosition(this.getX() + 70.0F, this.getY() + (float) this.detailOffset + 15.0F);
                        this.costHint.draw(batch, parentAlpha);
                    }
                }

                if (this.beibaoData.open) {
                    FontRenderer.setFontColor(0.0F, 126.0F, 219.0F, 255.0F);
                    // Labels are right-aligned at x + 100 and use panelHeight, while values use
                    // detailOffset; the two are equal while the row is open.
                    FontRenderer.drawMultiLineAligned(batch, "等     级：", 100.0F + this.getX(), this.getY() + (float) this.panelHeight - 10.0F, 0.0F, Align.right);
                    FontRenderer.drawMultiLineAligned(batch, GameData.itemStr[this.itemData.shuxingType] + "：", 100.0F + this.getX(), this.getY() + (float) this.panelHeight - 10.0F - 35.0F, 0.0F, Align.right);
                    // Below the last level, two columns are drawn: current values right-aligned at
                    // x + 153 and next-level values left-aligned in green at x + 183. Types 3 and
                    // up get a percent sign.
                    if (this.level < this.itemData.lvMax - 1) {
                        FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
                        FontRenderer.drawMultiLineSmall(batch, this.level + 1 + "/" + this.itemData.lvMax, 153.0F + this.getX(), this.getY() + (float) this.detailOffset - 10.0F, 0.0F, Align.right);
                        if (this.itemData.type < 3) {
                            FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getShuxing(this.level) + "", 153.0F + this.getX(), this.getY() + (float) this.detailOffset - 10.0F - 35.0F, 0.0F, Align.right);
                        } else {
                            FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getShuxing(this.level) + "%", 153.0F + this.getX(), this.getY() + (float) this.detailOffset - 10.0F - 35.0F, 0.0F, Align.right);
                        }

                        FontRenderer.setFontColor(0.0F, 255.0F, 0.0F, 255.0F);
                        FontRenderer.drawMultiLineSmall(batch, this.level + 2 + "/" + this.itemData.lvMax, 183.0F + this.getX(), this.getY() + (float) this.detailOffset - 10.0F, 0.0F, Align.left);
                        if (this.itemData.type < 3) {
                            FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getShuxing(this.level + 1) + "", 183.0F + this.getX(), this.getY() + (float) this.detailOffset - 10.0F - 35.0F, 0.0F, Align.left);
                        } else {
                            FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getShuxing(this.level + 1) + "%", 183.0F + this.getX(), this.getY() + (float) this.detailOffset - 10.0F - 35.0F, 0.0F, Align.left);
                        }
                    } else {
                        // At the last level there is no next value, so one green column is centred
                        // at x + 168.
                        FontRenderer.setFontColor(0.0F, 255.0F, 0.0F, 255.0F);
                        FontRenderer.drawMultiLineSmall(batch, this.level + 1 + "/" + this.itemData.lvMax, this.getX() + 153.0F + 15.0F, this.getY() + (float) this.detailOffset - 10.0F, 0.0F, Align.center);
                        if (this.itemData.type < 3) {
                            FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getShuxing(this.level) + "", this.getX() + 153.0F + 15.0F, this.getY() + (float) this.detailOffset - 10.0F - 35.0F, 0.0F, Align.center);
                        } else {
                            FontRenderer.drawMultiLineSmall(batch, this.beibaoData.getShuxing(this.level) + "%", this.getX() + 153.0F + 15.0F, this.getY() + (float) this.detailOffset - 10.0F - 35.0F, 0.0F, Align.center);
                        }
                    }

                    // Effects A and B line up with the two attribute rows, and C sits near the
                    // header; each plays only when act() starts it.
                    this.upgradeFxA.setPosition(this.getX() + 70.0F, this.getY() + (float) this.panelHeight + 35.0F);
                    this.upgradeFxB.setPosition(this.getX() + 70.0F, this.getY() + (float) this.panelHeight + 35.0F - 35.0F);
                    this.upgradeFxC.setPosition(this.getX() + 135.0F + 15.0F, this.getY() + (float) this.panelHeight + 131.0F);
                    this.upgradeFxA.draw(batch, parentAlpha);
                    this.upgradeFxB.draw(batch, parentAlpha);
                    this.upgradeFxC.draw(batch, parentAlpha);
                    // Description box is 150 x 55 at x + 260; text wraps at 140 px inside it.
                    this.descFrame.draw(batch, 260.0F + this.getX(), this.getY() + (float) this.panelHeight - 62.0F, 150.0F, 55.0F);
                    FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
                    FontRenderer.drawWrappedSmall(batch, this.itemData.infor, this.getX() + 265.0F, this.getY() + (float) this.panelHeight - 10.0F, 140.0F);
                }
            } else {
                float x = this.getX();
                // Fixed text at the row's horizontal centre, drawn only while the bag panel is
                // busy.
                FontRenderer.drawMultiLineSmall(batch, "售价：100", this.getWidth() / 2.0F + x, this.getY() + (float) this.detailOffset + 25.0F, 0.0F, Align.left);
            }

            // Shown for rows equipped to a plane other than PlaneShowcase.selectedIndex: the icon
            // for that feijiID, right-aligned 10 px in and centred at panelHeight + 42.
            if (GameData.zhuangbeiType > -1 && this.beibaoData.yongyou && this.beibaoData.zhuangbei && this.beibaoData.feijiID != PlaneShowcase.selectedIndex) {
                batch.draw(this.planeIcons[this.beibaoData.feijiID], this.getX() + this.getWidth() - (float) this.planeIcons[this.beibaoData.feijiID].getRegionWidth() - 10.0F, this.getY() + (float) this.panelHeight + (float) (this.headerHeight / 2) - (float) (this.planeIcons[this.beibaoData.feijiID].getRegionHeight() / 2));
            }

            // The left gold figure sits on the side of upgradeButtonAlt and the right one, 165 px
            // further on, beside upgradeButton.
            if (this.beibaoData.open && this.beibaoData.yongyou && this.level < this.itemData.lvMax - 1) {
                batch.draw(this.goldIcon, this.getX() + 90.0F, this.getY() + 10.0F);
                int total = 0;

                // Gold needed for up to ten upgrades at once.
                for (int i = 0; i < 10 && this.level + i < this.itemData.lvMax - 1; ++i) {
                    total += this.itemData.getJinbishengji(this.level + i);
                }

                FontRenderer.drawMultiLineSmall(batch, "x" + total, 120.0F + this.getX(), 30.0F + this.getY(), 0.0F, Align.left);
                batch.draw(this.goldIcon, this.getX() + 90.0F + 165.0F, this.getY() + 10.0F);
                // Single-level cost, the same value the cost hint check uses.
                FontRenderer.drawMultiLineSmall(batch, "x" + this.itemData.getJinbishengji(this.level), 120.0F + this.getX() + 165.0F, 30.0F + this.getY(), 0.0F, Align.left);
            }

        }
    }
}
