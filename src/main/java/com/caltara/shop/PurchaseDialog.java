/*
 * Builds a 480×800 scene2d purchase and prompt dialog whose art and buttons follow the static
 * shopType (0 to 6), and applies the purchases it offers. buildUi refreshes the upgrade counters
 * and loads atlas regions. It creates the reusable buttons once, then re-attaches only those the
 * current type needs into a fresh ShopPanelGroup, ending with updateEquipHints. shopType and
 * payIndex are static, so listeners and the buy methods read whatever was set last. The buy
 * methods change GameData, toast, save and then switch MainScreen to panel 52, or in one case
 * remove the dialog.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jallara.SpineActor;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataTuijian;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.prefs.SaveManager;

public class PurchaseDialog extends Group implements Disposable {

    /**
     * 弹窗类型
     */
    public static int shopType;
    /**
     * 打开的充值页面下标
     */
    public static int payIndex;
    /**
     * Filled by buildUi from MenuRes atlases, so these are null until the first buildUi;
     * bonusRegion is set only when shopType is 0 to 6 and otherwise keeps its previous value.
     */
    NinePatch infoFrame;
    NinePatch titleFrame;
    TextureRegion backgroundRegion;
    TextureRegion recommendRegion;
    TextureRegion ownedRegion;
    TextureRegion dotRegion;
    TextureRegion lineRegion;
    TextureRegion bonusRegion;
    TextureRegion treasureHintRegion;
    TextureRegion challengeHintRegion;
    TextureRegion[] shopRegions;
    TextureRegion redDotRegion;
    TextureRegion[] planeRegions;
    TextureRegion[] goumaiRegions;
    TextureRegion diamondRegion;
    TextureRegion[] buyRegions;
    /**
     * Replaced by a new ShopPanelGroup on each buildUi; the close button and every type-specific
     * button are its children, while the equip hint actors are added to the dialog itself.
     */
    Group content;
    private IconButton closeButton;
    /**
     * Made once and reused. Index 3 serves shopType 6 and, while GameData.vipLv is below
     * dataVip.size, shopType 0 and 3. Index 0 serves shopType 0 otherwise, and indexes 1 and 2
     * serve shopType 1 and 2.
     */
    SpineActor[] buyButtons;
    IconButton yesButton;
    IconButton noButton;
    IconButton forceClearButton;
    SpineActor leftButton;
    SpineActor rightButton;
    /**
     * Rebuilt on every buildUi together with equipButtons, which share their indexes; index 0
     * pairs with the getFeijiAll check and index 1 with getZhuangbeiAll, in updateEquipHints and
     * ShopBuyListener alike.
     */
    IconButton[] equipSlots;
    SpineActor[] equipButtons;
    Image linkImage;
    /**
     * Vertical shift of 135 for the shopType 1 and 2 layouts: their buy button sits at y 440 - 135
     * = 305 and the close button at 643 - 135 = 508, against y 623 (800 - 87 - 90) for the other
     * types.
     */
    int rowOffset;
    /**
     * Per buy-button index, the number appended to "action_" for the goumai spine; the Rmb table
     * is used when JalneTorGame.isDrawRMB is set, so index 2 gives "action_4" there and "action_7"
     * otherwise.
     */
    int[] buyActionsRmb;
    int[] buyActionsNormal;
    int extraValue;
    String[] tips;
    /**
     * Copied from GameData.vipLv in buildUi and capped at dataVip.size - 1, so it indexes an
     * existing row whenever the table is non-empty.
     */
    int vipLevel;
    boolean needRefresh;
    /**
     * Levels the current feiji can buy in a row from its present lv with the player's jinbi,
     * counted by countUpgrades; like equippedCount it stays 0 unless shopType is 4.
     */
    int affordableLevels;
    int equippedCount;

    /**
     * Acts only when GameData.vipLv is 0: it sets sendMenuType to 1, shows panel 57, and sets
     * PaymentDialog's payType and payVipLevel both to 4; any other VIP level changes nothing.
     */
    final void showVipPrompt() {
        if (GameData.vipLv == 0) {
            SendFinish.sendMenuType = 1;
            MainScreen.instance.showPanel(57);
            PaymentDialog.payType = 4;
            PaymentDialog.payVipLevel = 4;
        }
    }

    /**
     * Logs events 12, 13, 14 and 18 for shopType 0 to 3; type 4 and above log nothing here, unlike
     * buildUi, whose open events also cover type 4.
     */
    final void logShopEvent() {
        switch (shopType) {
            case 0:
                JalneTorGame.statisticsService.onEvent(12, null);
                break;
            case 1:
                JalneTorGame.statisticsService.onEvent(13, null);
                break;
            case 2:
                JalneTorGame.statisticsService.onEvent(14, null);
                break;
            case 3:
                JalneTorGame.statisticsService.onEvent(18, null);
                break;
        }
    }

    /**
     * Sets only plain data and never touches MenuRes, so regions and actors exist only after
     * buildUi runs.
     */
    public PurchaseDialog() {
        rowOffset = 135;
        buyActionsRmb = new int[]{3, 2, 4, 1};
        buyActionsNormal = new int[]{6, 5, 7, 1};
        tips = new String[]{"体力已用光！", "可立即补满或等待恢复！", "提升VIP等级可补满体力，且每日可免费领取：", "限时特惠，豪享特权！", "购买7500金币，加送1000金币！",
                "购买15000金币，加送2500金币！", "购买750钻石，加送100钻石！", "购买1500钻石，加送250钻石！", "挑战次数已用尽！", "可等待次日重置，或提升VIP等级",
                "战斗力不足，是否提升战斗力之后进入关卡？", "升级战机或装备可提升战斗力", "更换高等级高品质的装备，可显著提升战斗力",
                "挑战次数每日更新,且无法叠加,当日的挑战次数未用完,是否退出游戏？"};
    }

    public void onEnter() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * When both openWeixin and openZhifubao are 0 or below, extraValue keeps its prior value,
     * which is 0 on a new instance.
     */
    public void setupPlatformBonus() {
        setSize(480.0f, 800.0f);
        if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
            extraValue = 30;
        }
    }

    /**
     * Resets both counters, then, for shopType 4 only, counts occupied slots and adds
     * getJinbishengji(level) from lv up to lvMax - 1, stopping at the first level whose running
     * total exceeds getJinBi().
     */
    public void countUpgrades() {
        int totalCost = 0;
        affordableLevels = 0;
        equippedCount = 0;
        if (shopType == 4) {
            DataFeiji fighter = (DataFeiji) GameData.dataFeiji.get(GameData.feijiID);
            for (int index = 0; index < fighter.zhuangbeiID.length; index++) {
                if (fighter.zhuangbeiID[index] > -1) { ++equippedCount; }
            }
            // Example: with lv 3, lvMax 6, costs 100, 200 and 300, and 350 jinbi, the totals 100
            // and 300 are counted and 600 stops the loop, giving affordableLevels 2. With lv at
            // lvMax - 1 or above, nothing is counted.
            if (fighter.lv < fighter.lvMax - 1) {
                for (int level = fighter.lv; level < fighter.lvMax; level++) {
                    totalCost += fighter.getJinbishengji(level);
                    if (totalCost > GameData.getJinBi()) { return; }
                    ++affordableLevels;
                }
                return;
            }
        }
    }

    public void buildUi() {
        // Counters are refreshed and needRefresh cleared first, so they match current GameData by
        // the time the content group below is created.
        countUpgrades();
        needRefresh = false;
        vipLevel = GameData.vipLv;
        // Example: with dataVip.size 10, a vipLv of 10 or 12 becomes 9; an empty table would leave
        // -1.
        if (vipLevel >= GameData.dataVip.size) { vipLevel = GameData.dataVip.size - 1; }
        setSize(480.0f, 800.0f);
        recommendRegion = MenuRes.buttonAtlas.findRegion("tuijiandi1");
        planeRegions = new TextureRegion[4];
        for (int index = 0; index < planeRegions.length; index++) {
            if (index == 0) {
                planeRegions[index] = MenuRes.uiAtlas.findRegion("feiji", index);
                continue;
            }
            planeRegions[index] = MenuRes.buttonAtlas.findRegion("feiji", index);
        }
        // Old equip actors lose their listeners and are detached before being dropped, so a
        // rebuild leaves no stale or doubly-listened actors on screen; both arrays are made
        // together with the same length.
        if (equipSlots != null) {
            for (int i = 0; i < equipSlots.length; i++) {
                equipButtons[i].clearListeners();
                equipButtons[i].remove();
                equipSlots[i].clearListeners();
                equipSlots[i].remove();
            }
            equipSlots = null;
            equipButtons = null;
        }
        if (equipSlots == null) {
            equipSlots = new IconButton[2];
            equipButtons = new SpineActor[2];
            // Each of the two slots gets a 63×63 spine button starting on "action_0" and wired to
            // ShopBuyListener, plus an icon whose action runs UnlockCheckTask with the same index.
            for (int index = 0; index < equipSlots.length; index++) {
                equipButtons[index] = new SpineActor(MenuRes.zhuangbeiSpine);
                equipButtons[index].setSize(63.0f, 63.0f);
                equipButtons[index].playAnimation("action_" + 0, true);

                equipSlots[index] = new IconButton(MenuRes.buttonAtlas.findRegions("zhuangbei"));
                equipButtons[index].addListener(new ShopBuyListener(this, SoundEffect.sound_ui_level_start, index));
                equipSlots[index].setAction(SoundEffect.sound_ui_level_start, new UnlockCheckTask(this, index));
            }
        }
        diamondRegion = MenuRes.uiAtlas.findRegion("zuanshi1");
        redDotRegion = MenuRes.buttonAtlas.findRegion("hongdian1");
        backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        dotRegion = MenuRes.uiAtlas.findRegion("dian");
        lineRegion = MenuRes.uiAtlas.findRegion("xian", 1);
        treasureHintRegion = MenuRes.buttonAtlas.findRegion("xunbaotisheng");
        challengeHintRegion = MenuRes.buttonAtlas.findRegion("tiaozhantisheng");
        ownedRegion = MenuRes.uiAtlas.findRegion("yiyongyou");
        goumaiRegions = new TextureRegion[9];
        for (int index = 0; index < goumaiRegions.length; index++) {
            goumaiRegions[index] = MenuRes.buttonAtlas.findRegion("goumaiImage", index);
        }
        buyRegions = new TextureRegion[5];
        buyRegions[0] = MenuRes.uiAtlas.findRegion("buy0-0");
        buyRegions[1] = MenuRes.uiAtlas.findRegion("buy1-0");
        buyRegions[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
        buyRegions[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
        buyRegions[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");

        shopRegions = new TextureRegion[7];
        for (int index = 0; index < shopRegions.length; index++) {
            shopRegions[index] = MenuRes.buttonAtlas.findRegion("shop" + index);
        }
        // Picks the banner region and logs an open event: 8, 9, 10, 17 and 19 for types 0 to 4,
        // and none for 5 and 6. Any other value skips both.
        switch (shopType) {
            case 0:
                bonusRegion = MenuRes.uiAtlas.findRegion("buchongtili");
                JalneTorGame.statisticsService.onEvent(8, null);
                break;
            case 1:
                bonusRegion = MenuRes.uiAtlas.findRegion("buchongjinbi");
                JalneTorGame.statisticsService.onEvent(9, null);
                break;
            case 2:
                bonusRegion = MenuRes.uiAtlas.findRegion("buchongzuanshi");
                JalneTorGame.statisticsService.onEvent(10, null);
                break;
            case 3:
                bonusRegion = MenuRes.uiAtlas.findRegion("buchongtiaozhan");
                JalneTorGame.statisticsService.onEvent(17, null);
                break;
            case 4:
                bonusRegion = MenuRes.uiAtlas.findRegion("buchongzhanli");
                JalneTorGame.statisticsService.onEvent(19, null);
                break;
            case 5:
                bonusRegion = MenuRes.uiAtlas.findRegion("tuichuyouxi");
                break;
            case 6:
                bonusRegion = MenuRes.uiAtlas.findRegion("xunbaojuanbuzu");
                break;
        }
        // The previous content group is detached before a new ShopPanelGroup replaces it, so
        // repeated builds never stack two panels.
        if (content != null) { content.remove(); }
        content = new ShopPanelGroup(this);
        if (closeButton == null) {
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close1"));
            closeButton.setAction(SoundEffect.sound_ui_close, new PanelCloseTask(this));
        }
        if (shopType == 1 || shopType == 2) {
            closeButton.setPosition(480.0f - 101 - 70.0f, 643 - rowOffset);
        }else{
            closeButton.setPosition(480.0f - 101 - 70.0f, 800.0f - 87 - 90 );
        }
        // These, like the other lazily made buttons below, are built only on the first call, so
        // their animation follows buyTiliType and isDrawRMB at that moment and later changes to
        // those flags do not reach them.
        if (buyButtons == null) {
            buyButtons = new SpineActor[4];
            for (int index = 0; index < buyButtons.length; index++) {
                buyButtons[index] = new SpineActor(MenuRes.goumaiSpine);
                buyButtons[index].clearListeners();
                buyButtons[index].setSize(107.0f, 36.0f);
                //体力补充
                if (index == 0 && JalneTorGame.buyTiliType > 0) {
                    buyButtons[index].playAnimation("action_" + 0, true);
                } else if (JalneTorGame.isDrawRMB) {
                    buyButtons[index].playAnimation("action_" + buyActionsRmb[index], true);
                } else {
                    buyButtons[index].playAnimation("action_" + buyActionsNormal[index], true);
                }
                buyButtons[index].addListener(new ShopButtonListener(this, index));
            }
        }
        if (linkImage == null) {
            linkImage = new Image(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
            linkImage.addListener(new BuyButtonListener3(this));
        }
        if (yesButton == null) {
            yesButton = new IconButton(MenuRes.buttonAtlas.findRegion("yes"));
            yesButton.setAction(new ExitRunnable(this));
        }
        if (noButton == null) {
            noButton = new IconButton(MenuRes.buttonAtlas.findRegion("no"));
            noButton.setAction(new ResetStateRunnable(this));
        }
        if (forceClearButton == null) {
            forceClearButton = new IconButton(MenuRes.buttonAtlas.findRegion("qiangxingchuangguan"));
            forceClearButton.setAction(new OpenPageRunnable(this));
        }
        if (leftButton == null) {
            leftButton = new SpineActor(MenuRes.sjzjSpine);
            leftButton.setSize(110.0f, 45.0f);
            leftButton.playAnimation("action_" + 0, true);
            leftButton.addListener(new PowerBoostListener(this));
        }
        if (rightButton == null) {
            rightButton = new SpineActor(MenuRes.sjzbSpine);
            rightButton.setSize(110.0f, 45.0f);
            rightButton.playAnimation("action_" + 0, true);
            rightButton.addListener(new EquipSelectListener(this));
        }
        // Every reusable actor is detached from wherever it sat and only the close button is
        // re-added, so the switch below attaches exactly the set the current type needs.
        for (int i = 0; i < buyButtons.length; i++) {
            buyButtons[i].remove();
        }
        linkImage.remove();
        yesButton.remove();
        noButton.remove();
        forceClearButton.remove();
        leftButton.remove();
        rightButton.remove();
        closeButton.remove();
        content.addActor(closeButton);
        // A shopType outside 0 to 6 matches no case and leaves only the close button in the
        // content.
        switch (shopType) {
            case 0: {
                // Below the last dataVip row, buy button 3 goes at (127, 290). The link image
                // appears only when openWeixin or openZhifubao is positive and goumaiType is 0,
                // with its right edge at x 350; width 60 gives x 290.
                if (GameData.vipLv < GameData.dataVip.size) {
                    buyButtons[3].setPosition(127.0f, 290.0f);
                    content.addActor(buyButtons[3]);
                    if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                        linkImage.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
                        linkImage.setPosition(170.0f + 180.0f - linkImage.getWidth(), 290.0f - 15.0f);
                        if (JalneTorGame.goumaiType == 0) { content.addActor(linkImage); }
                    }
                    break;
                }
                // Here the link image's right edge is at x 340 (170 + 170), and it sits 35 below
                // the button at y 405.
                buyButtons[0].setPosition(127.0f, 440.0f);
                content.addActor(buyButtons[0]);
                if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                    linkImage.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
                    linkImage.setPosition(170.0f + 170 - linkImage.getWidth(), 440.0f - 35.0f);
                    if (JalneTorGame.goumaiType == 0) { content.addActor(linkImage); }
                }
                break;
            }
            // The same pattern as type 0's fallback, shifted by rowOffset: the button goes to y
            // 305 and the link image to y 270.
            case 1: {
                buyButtons[1].setPosition(127.0f, 440.0f - rowOffset);
                content.addActor(buyButtons[1]);
                if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                    linkImage.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
                    linkImage.setPosition(170.0f + 170 - linkImage.getWidth(), 440.0f - rowOffset - 35.0f);
                    if (JalneTorGame.goumaiType == 0) { content.addActor(linkImage); }
                }
                break;
            }
            case 2: {
                buyButtons[2].setPosition(127.0f, 440.0f - rowOffset);
                content.addActor(buyButtons[2]);
                if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                    linkImage.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
                    linkImage.setPosition(170.0f + 170 - linkImage.getWidth(), 440.0f - rowOffset - 35.0f);
                    if (JalneTorGame.goumaiType == 0) { content.addActor(linkImage); }
                }
                break;
            }
            // Once vipLv has reached dataVip.size no buy button is added, leaving only the close
            // button.
            case 3: {
                if (GameData.vipLv < GameData.dataVip.size) {
                    buyButtons[3].setPosition(127.0f, 290.0f);
                    content.addActor(buyButtons[3]);
                    if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                        linkImage.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
                        linkImage.setPosition(170.0f + 180.0f - linkImage.getWidth(), 290.0f - 15.0f);
                        if (JalneTorGame.goumaiType == 0) { content.addActor(linkImage); }
                    }

                }
                break;
            }
            // forceClearButton sits above leftButton and rightButton, which stand side by side at
            // y 320; PowerBoostListener on leftButton acts only for this type.
            case 4: {
                forceClearButton.setPosition(119.0f, 375.0f);
                content.addActor(forceClearButton);
                leftButton.setPosition(59.0f, 320.0f);
                content.addActor(leftButton);
                rightButton.setPosition(194.0f, 320.0f);
                content.addActor(rightButton);
                break;
            }
            case 5: {
                yesButton.setPosition(70.0f, 315.0f);
                content.addActor(yesButton);
                noButton.setPosition(205.0f, 315.0f);
                content.addActor(noButton);
                break;
            }
            // Same placement as type 0's first branch but with no VIP check, so buy button 3 is
            // shown whenever this type is built.
            case 6: {
                buyButtons[3].setPosition(127.0f, 290.0f);
                content.addActor(buyButtons[3]);
                if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                    linkImage.setDrawable(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
                    linkImage.setPosition(170.0f + 180.0f - linkImage.getWidth(), 290.0f - 15.0f);
                    if (JalneTorGame.goumaiType == 0) { content.addActor(linkImage); }
                }
                break;
            }
        }
        // The content is offset 60 to the right, and equip hints are applied afterwards so their
        // actors, added to the dialog itself, draw above it.
        addActor(content);
        content.setPosition(60.0f, 0.0f);
        updateEquipHints();
    }

    @Override
    public void dispose() {
    }

    /**
     * Resets the batch tint to opaque white, then paints the full-size backgroundRegion only while
     * MainScreen's current panel is 52 or GAME_state is 2, before the children draw over it.
     */
    @Override
    public void draw(Batch batch, float delta) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (MainScreen.currentPanelId == 52 || JalneTorGame.GAME_state == 2) {
            batch.draw(backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        super.draw(batch, delta);
    }

    /**
     * Shows the equip hint actors only for shopType 4 with a positive zhandoulibuzu, taking the
     * stage from the level panel. That branch needs the equipButtons that buildUi creates, and
     * every other case detaches both buttons and slots.
     */
    public void updateEquipHints() {
        if (JalneTorGame.zhandoulibuzu > 0 && shopType == 4) {
            int type = MainScreen.instance.levelPanel.stageIndex;
            // When a recommended feiji or zhuangbei id exists, button 0 plays the recommended
            // feiji id and button 1 plays the stage's DataTuijian id2, and both are attached;
            // otherwise they and the slots are removed.
            if (MainScreen.instance.levelPanel.recommendPlaneId > -1 || MainScreen.instance.levelPanel.recommendEquipId > -1) {
                equipButtons[0].playAnimation("action_" + MainScreen.instance.levelPanel.recommendPlaneId, true);
                equipButtons[1].playAnimation("action_" + ((DataTuijian) GameData.dataTuijian.get(type)).id2, true);
                addActor(equipButtons[0]);
                addActor(equipButtons[1]);
            } else {
                equipButtons[0].remove();
                equipButtons[1].remove();
                hideEquipSlots();
            }
            // Each slot then stays only while its stage check fails, re-attaching its button. When
            // both checks pass, the slots are hidden but the buttons keep the state set above.
            if (GameData.getZhuangbeiAll(type) && GameData.getFeijiAll(type)) {
                hideEquipSlots();
            } else {
                if (!GameData.getFeijiAll(type)) {
                    addActor(equipSlots[0]);
                    addActor(equipButtons[0]);
                } else {
                    equipSlots[0].remove();
                }
                if (!GameData.getZhuangbeiAll(type)) {
                    addActor(equipSlots[1]);
                    addActor(equipButtons[1]);
                } else {
                    equipSlots[1].remove();
                }
            }
        } else {
            if (equipButtons != null) {
                equipButtons[0].remove();
                equipButtons[1].remove();
            }
            hideEquipSlots();
        }
    }

    /**
     * Null-safe, so it can run before buildUi; it detaches the two slot icons but leaves
     * equipButtons in place.
     */
    public void hideEquipSlots() {
        if (equipSlots != null) {
            equipSlots[0].remove();
            equipSlots[1].remove();
        }
    }

    /**
     * Returns the first slot whose equipped id matches a DataBeibao entry with yongyou and
     * zhuangbei set and lv below lvMax - 1; the inner loop finds the entry by its index equalling
     * the id.
     */
    public int findUpgradableSlot() {
        DataFeiji fighter = (DataFeiji) GameData.dataFeiji.get(GameData.feijiID);
        boolean found = false;
        int result = 0;
        // Example: zhuangbeiID {-1, 4, 7}, with entry 4 at its cap and entry 7 below it, returns
        // 2. With no match the result is 0, the same value a match in slot 0 gives.
        for (int i = 0; i < fighter.zhuangbeiID.length; i++) {
            if (fighter.zhuangbeiID[i] > -1) {
                for (int j = 0; j < GameData.dataBeibao.size; j++) {
                    DataBeibao bag = (DataBeibao) GameData.dataBeibao.get(j);
                    if (bag.yongyou && bag.zhuangbei && fighter.zhuangbeiID[i] == j && bag.lv < bag.getItem().lvMax - 1) {
                        found = true;
                        result = i;
                        break;
                    }
                }
                if (found) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Refills tili to tiliMax and clears tiliTime, saving after the change so the refill persists
     * before the switch to panel 52.
     */
    public void buyTili() {
        GameData.setInitTiLi(GameData.tiliMax);
        GameData.tiliTime = 0L;
        ToastUtil.show("体力购买成功");
        SaveManager.instance.saveGame();
        MainScreen.instance.switchPanel(52, -1);
    }

    /**
     * payIndex maps in reverse to table rows, 0 to row 3 down to 3 to row 0, adding that row's
     * num[0]; payIndex 1 adds row 2's amount. Any other payIndex grants nothing but still toasts,
     * saves and switches.
     */
    public void buyJinbi() {
        switch (PurchaseDialog.payIndex) {
            case 0:
                GameData.addJinBi(((DataJinbi) GameData.dataJinbi.get(3)).num[0]);
                break;
            case 1:
                GameData.addJinBi(((DataJinbi) GameData.dataJinbi.get(2)).num[0]);
                break;
            case 2:
                GameData.addJinBi(((DataJinbi) GameData.dataJinbi.get(1)).num[0]);
                break;
            case 3:
                GameData.addJinBi(((DataJinbi) GameData.dataJinbi.get(0)).num[0]);
                break;
        }
        ToastUtil.show("金币购买成功");
        SaveManager.instance.saveGame();
        MainScreen.instance.switchPanel(52, -1);
    }

    /**
     * Uses the same reversed payIndex mapping on dataZuanshi and passes the same amount to
     * setAddChengjiu with 8; during GAME_state 2 the dialog removes itself instead of switching
     * panel.
     */
    public void buyZuanshi() {
        switch (PurchaseDialog.payIndex) {
            case 0:
                GameData.addZuanShi(((DataZuanshi) GameData.dataZuanshi.get(3)).num[0]);
                GameData.setAddChengjiu(8, ((DataZuanshi) GameData.dataZuanshi.get(3)).num[0]);
                break;
            case 1:
                GameData.addZuanShi(((DataZuanshi) GameData.dataZuanshi.get(2)).num[0]);
                GameData.setAddChengjiu(8, ((DataZuanshi) GameData.dataZuanshi.get(2)).num[0]);
                break;
            case 2:
                GameData.addZuanShi(((DataZuanshi) GameData.dataZuanshi.get(1)).num[0]);
                GameData.setAddChengjiu(8, ((DataZuanshi) GameData.dataZuanshi.get(1)).num[0]);
                break;
            case 3:
                GameData.addZuanShi(((DataZuanshi) GameData.dataZuanshi.get(0)).num[0]);
                GameData.setAddChengjiu(8, ((DataZuanshi) GameData.dataZuanshi.get(0)).num[0]);
                break;
        }
        ToastUtil.show("钻石购买成功");
        SaveManager.instance.saveGame();
        if (JalneTorGame.GAME_state == 2) {
            remove();
        } else {
            MainScreen.instance.switchPanel(52, -1);
        }
    }

    /**
     * Refreshes the VIP dialog's state before showing panel 39, then switches to panel 52 and
     * toasts; unlike the buy methods, it does not save.
     */
    public void upgradeVip() {
        MainScreen.instance.vipDialog.refreshVipState();
        MainScreen.instance.showPanel(39);
        MainScreen.instance.switchPanel(52, -1);
        ToastUtil.show("提升VIP等级成功");
    }

}
