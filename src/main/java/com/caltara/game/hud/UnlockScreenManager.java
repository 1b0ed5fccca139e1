/*
 * Owns one instance of each in-game panel and dialog and puts them on screen as its own children.
 * The constructor publishes itself in the static instance field; initPanels then creates any
 * missing panels and runs their per-session setup, and resetPanels lays them out and adds the base
 * HUD, so initPanels must come before resetPanels and any show method. Each show method prepares a
 * panel and adds it as a child, and several set the shared GameScreen.paused flag. pendingMode
 * records whether a win or loss result is on screen.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.shop.GiftPackDialog;
import com.caltara.shop.LootPopup;
import com.caltara.shop.PaymentDialog;
import com.caltara.shop.PlaneShowcase;
import com.caltara.shop.PlaneUnlockDialog;
import com.caltara.shop.PurchaseDialog;
import com.caltara.shop.SuperGiftDialog;
import com.caltara.shop.TryOnDialog;
import com.caltara.shop.VipDialog;

/**
 * 游戏内各 UI 面板的单例管理器。
 * 在 initPanels() 中延迟创建面板，在 resetPanels() 中重置，
 * 在 show*() 方法中显示，dispose() 中销毁。
 */
public class UnlockScreenManager extends Group implements Disposable {
    /**
     * Overwritten by each constructor call, so the most recently built manager is the one reached
     * through this field.
     */
    public static UnlockScreenManager instance = null;

    public GameHud baseLayer;
    public ChestPanel chestPanel;
    public PlaneSelectPanel planeSelectPanel;
    public WinMenu winMenu;
    public LoseMenu loseMenu;
    public GuidePanel guidePanel;
    public GoldItemRow bannerPanel;
    public BoxPanel boxPanel;
    public WeaponUnlockScene weaponUnlock;
    public PlaneUnlockScene planeUnlock;
    public LootPopup lootPopup;
    public VipDialog vipDialog;
    public TryOnDialog tryOnDialog;
    public PlaneUnlockDialog planeUnlockDialog;
    public SuperGiftDialog superGiftDialog;
    public GiftPackDialog giftPackDialog;
    public PurchaseDialog purchaseDialog;
    public PaymentDialog paymentDialog;

    public int pendingMode;
    public ReviveDialog revivePanel;
    private LastPanel lastPanel;

    public UnlockScreenManager() {
        instance = this;
    }

    /**
     * 创建并初始化所有面板实例。
     */
    public void initPanels() {
        // Each panel is built only on the first call; later calls reuse it and rerun just its
        // setup method.
        if (baseLayer == null) {
            baseLayer = new GameHud();
        }
        baseLayer.resetState();
        if (chestPanel == null) {
            chestPanel = new ChestPanel();
        }
        chestPanel.init();
        // Gets no setup call here; resetPanels resets it later.
        if (planeSelectPanel == null) {
            planeSelectPanel = new PlaneSelectPanel();
        }
        if (winMenu == null) {
            winMenu = new WinMenu();
        }
        winMenu.resetRewards();
        if (loseMenu == null) {
            loseMenu = new LoseMenu();
        }
        loseMenu.onEnter();
        if (guidePanel == null) {
            guidePanel = new GuidePanel();
        }
        guidePanel.init();
        if (bannerPanel == null) {
            bannerPanel = new GoldItemRow();
        }
        bannerPanel.init();
        if (lastPanel == null) {
            lastPanel = new LastPanel();
        }
        if (boxPanel == null) {
            boxPanel = new BoxPanel();
        }
        if (tryOnDialog == null) {
            tryOnDialog = new TryOnDialog();
        }
        tryOnDialog.reset();
        if (weaponUnlock == null) {
            weaponUnlock = new WeaponUnlockScene();
        }
        weaponUnlock.onReset();
        if (planeUnlock == null) {
            planeUnlock = new PlaneUnlockScene();
        }
        planeUnlock.onReset();
        if (superGiftDialog == null) {
            superGiftDialog = new SuperGiftDialog();
        }
        superGiftDialog.onHide();
        if (giftPackDialog == null) {
            giftPackDialog = new GiftPackDialog();
        }
        giftPackDialog.reset();
        if (planeUnlockDialog == null) {
            planeUnlockDialog = new PlaneUnlockDialog();
        }
        planeUnlockDialog.reset();
        if (purchaseDialog == null) {
            purchaseDialog = new PurchaseDialog();
        }
        purchaseDialog.onEnter();
        if (paymentDialog == null) {
            paymentDialog = new PaymentDialog();
        }
        paymentDialog.onOpen();
        if (lootPopup == null) {
            lootPopup = new LootPopup();
        }
        lootPopup.refresh();
        if (vipDialog == null) {
            vipDialog = new VipDialog();
        }
        vipDialog.onOpen();
    }

    /**
     * 暂停游戏并显示横幅面板。
     * @param bannerType 横幅类型标识，传递给 bannerPanel.show(int)。
     */
    public void showBanner(int bannerType) {
        // Pauses before showing; hideBanner clears the flag again.
        GameScreen.paused = true;
        bannerPanel.show(bannerType);
        addActor(bannerPanel);
    }

    /**
     * 显示弹窗模式0，附带两个回调。
     * @param onDone 传给弹窗的第一个回调。
     * @param onClose 传给弹窗的第二个回调。
     */
    public void showDialogWithCallbacks(Runnable onDone, Runnable onClose) {
        // Same steps as showDialogWithCallbacksB except for the mode; showFreeBoxIfEligible uses
        // this with both callbacks null.
        superGiftDialog.setMode(0);
        superGiftDialog.buildView();
        superGiftDialog.setCallbacks(onDone, onClose);
        addActor(superGiftDialog);
    }

    /**
     * 重置所有面板状态。
     */
    public void resetPanels() {
        // 0 means no result is pending. showWinMenu sets 1 for a win and showLoseMenu sets -1 for a
        // loss.
        pendingMode = 0;
        // Lays out every panel created by initPanels, so calling this before initPanels
        // dereferences null fields; baseLayer is the one panel added to the screen here.
        baseLayer.init();
        chestPanel.reset();
        planeSelectPanel.reset();
        winMenu.load();
        loseMenu.initialize();
        guidePanel.reset();
        bannerPanel.reset();
        boxPanel.reset();
        tryOnDialog.buildLayout();
        weaponUnlock.layoutFullScreen();
        planeUnlock.layoutFullScreen();
        superGiftDialog.resetLayout();
        giftPackDialog.resetLayout();
        planeUnlockDialog.sizeToScreen();
        lootPopup.initSize();
        purchaseDialog.setupPlatformBonus();
        vipDialog.init();
        paymentDialog.init();
        addActor(baseLayer);
    }

    /**
     * 显示弹窗模式1，附带两个回调。
     * @param onDone 传给弹窗的第一个回调。
     * @param onClose 传给弹窗的第二个回调。
     */
    public void showDialogWithCallbacksB(Runnable onDone, Runnable onClose) {
        superGiftDialog.setMode(1);
        superGiftDialog.buildView();
        superGiftDialog.setCallbacks(onDone, onClose);
        addActor(superGiftDialog);
    }

    /**
     * 显示战机选择面板。
     * @param planeId 传给 planeSelectPanel.show(int) 的战机标识。
     */
    public void showPlaneSelectPanel(int planeId) {
        planeSelectPanel.show(planeId);
        addActor(planeSelectPanel);
    }

    /**
     * 显示 VIP 面板。
     */
    public void showVipDialog() {
        vipDialog.refreshVipState();
        addActor(vipDialog);
    }

    /**
     * 显示礼包面板。
     * @param onDone 传给面板的第一个回调。
     * @param onClose 传给面板的第二个回调。
     */
    public void showGiftPackDialog(Runnable onDone, Runnable onClose) {
        // show runs before setCallbacks here, the reverse of the super gift dialog path.
        giftPackDialog.show();
        giftPackDialog.setCallbacks(onDone, onClose);
        addActor(giftPackDialog);
    }

    /**
     * 显示宝箱面板 boxPanel。
     * @param page 传给 boxPanel.show(int) 的参数。
     */
    public void showBoxPanel(int page) {
        boxPanel.show(page);
        addActor(boxPanel);
    }

    /**
     * 显示宝箱 UI 并暂停游戏。
     */
    public void showChestPanel() {
        GameScreen.paused = true;
        // The HUD's children ignore touches while the chest panel is open; both hide methods
        // enable them again.
        baseLayer.setChildrenTouchable(Touchable.disabled);
        chestPanel.show();
        addActor(chestPanel);
    }

    /**
     * 设置选中索引并显示 planeUnlockDialog。
     * @param boxResultIndex 选中索引。
     */
    public void showPlaneUnlockDialog(int boxResultIndex) {
        // Writes the shared static selection before the dialog is shown.
        PlaneShowcase.selectedIndex = boxResultIndex;
        planeUnlockDialog.show();
        addActor(planeUnlockDialog);
    }

    /**
     * 释放各面板资源并清空子节点。
     */
    @Override
    public void dispose() {
        // Exactly these five panels are disposed; clear then detaches every child.
        baseLayer.dispose();
        guidePanel.dispose();
        chestPanel.dispose();
        winMenu.dispose();
        loseMenu.dispose();
        clear();
    }

    /**
     * 暂停游戏并再次显示宝箱面板。
     */
    public void showChestPanelAgain() {
        // Unlike showChestPanel, this leaves the HUD's touch state unchanged and calls showAgain
        // instead of show.
        GameScreen.paused = true;
        chestPanel.showAgain();
        addActor(chestPanel);
    }

    /**
     * 恢复游戏并隐藏宝箱面板。
     */
    public void hideChestPanel() {
        // Unlike hideChestPanelAndEnable, this also resumes the game.
        GameScreen.paused = false;
        chestPanel.hide();
        chestPanel.remove();
        baseLayer.setChildrenTouchable(Touchable.enabled);
    }

    /**
     * 直接隐藏宝箱面板。
     */
    public void hideChestPanelAndEnable() {
        // Leaves GameScreen.paused as it is.
        chestPanel.hide();
        chestPanel.remove();
        baseLayer.setChildrenTouchable(Touchable.enabled);
    }

    /**
     * 隐藏横幅并重新显示宝箱面板。
     */
    public void hideBanner() {
        // paused is cleared and then set again by showChestPanelAgain, so the game stays paused
        // with the chest panel back on screen.
        GameScreen.paused = false;
        bannerPanel.remove();
        instance.showChestPanelAgain();
    }

    /**
     * 显示胜利UI面板（模式1）。
     */
    public void showWinMenu() {
        pendingMode = 1;
        winMenu.show();
        addActor(winMenu);
    }

    /**
     * 显示失败UI面板（模式-1）。
     */
    public void showLoseMenu() {
        pendingMode = -1;
        loseMenu.showResult();
        addActor(loseMenu);
    }

    /**
     * 显示支付面板。
     */
    public void showPaymentDialog() {
        paymentDialog.onClose();
        addActor(paymentDialog);
    }

    /**
     * 显示购买面板 purchaseDialog。
     */
    public void showPurchaseDialog() {
        purchaseDialog.buildUi();
        addActor(purchaseDialog);
    }

    /**
     * 检查商店状态后显示免费宝箱弹窗。
     * 仅在商店类型 1 或 2 且 FanLiBox==1 且超级宝箱未购买时显示。
     */
    public void showFreeBoxIfEligible() {
        // For example shopType 2 with FanLiBox 1 and isBuySuperBox false opens mode 0 with both
        // callbacks null; shopType 0 shows nothing whatever the other flags are.
        if (PurchaseDialog.shopType == 1 || PurchaseDialog.shopType == 2) {
            if (JalneTorGame.FanLiBox == 1 && !GameData.isBuySuperBox) {
                showDialogWithCallbacks(null, null);
            }
        }
    }

    /**
     * 显示当前选中机体的奖励浮层。
     */
    public void showTryOnDialog() {
        tryOnDialog.showItem(PlayerData.instance.getTryOnId());
        addActor(tryOnDialog);
    }

    /**
     * 显示当前机体的解锁对话框。
     */
    public void showPlaneUnlockDialog() {
        // Unlike the int overload, the selection comes from the try-out id and the dialog's plane
        // id is set to 1 before showing.
        PlaneShowcase.selectedIndex = PlayerData.instance.getTryOnId();
        planeUnlockDialog.setPlaneId(1);
        planeUnlockDialog.show();
        addActor(planeUnlockDialog);
    }

    /**
     * 启动当前机体的装备试用动画。
     */
    public void showWeaponUnlock() {
        // The try-out's id (its slot) is used as the device type row into the icon table and the
        // item data.
        weaponUnlock.start(PlayerData.instance.getTryOnId());
        addActor(weaponUnlock);
    }

    /**
     * 启动当前机体的战机试用动画。
     */
    public void showPlaneUnlock() {
        // start pauses the game and rebuilds the scene before it is added here.
        planeUnlock.start(PlayerData.instance.getTryOnId());
        addActor(planeUnlock);
    }

    /**
     * 显示奖励面板，设置阶段并触发奖励显示。
     */
    public void showLootPopup() {
        // Cleared before showing, so a later claimReward, which checks this flag, does not open
        // the popup again.
        WinMenu.isShowing = false;
        lootPopup.setStageId(PlayerData.instance.getStageB());
        lootPopup.show();
        addActor(lootPopup);
        // Reports a statistics event with id 36 and no parameters.
        JalneTorGame.statisticsService.onEvent(36, null);
    }

    /**
     * 2 秒后暂停游戏并显示引导面板。
     */
    public void scheduleDelayedPanel() {
        // The two-second delay is counted by this group's own act calls before the guide panel
        // appears.
        addAction(Actions.sequence(
                Actions.delay(2.0f),
                Actions.run(new UnlockScreenDelayTask(this))));
    }

    /**
     * The plane has died (BattleState): one second later, the revive offer while lives are left,
     * else the lose screen.
     */
    public void onPlaneDead() {
        // The life count is checked when the delayed action runs, not at the moment of death.
        addAction(Actions.sequence(Actions.delay(1.0f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // For example, with a maximum of 3 lives, counts 0 to 2 offer a revive and 3 ends
                // the game.
                if (PlayerData.instance.getNewLifeCount() < PlayerData.instance.getMaxLives()) {
                    // Built on first need; later deaths reuse the same dialog.
                    if (revivePanel == null) {
                        revivePanel = new ReviveDialog();
                    }
                    revivePanel.show();
                    addActor(revivePanel);
                } else {
                    GameScreen.paused = true; // the battle stops under the lose screen
                    PlayerStats.instance.setGameOver(true);
                    showLoseMenu();
                }
            }
        })));
    }

    /**
     * 为所选机体添加物品，关闭奖励浮层，必要时显示奖励面板。
     */
    public void claimReward() {
        // Adds one item of id 3 in the try-out's slot, the same id the unlock scenes read quality
        // tiers from.
        GameData.addItem(PlayerData.instance.getTryOnId(), 3, 1, 0);
        tryOnDialog.remove();
        // Opens the loot popup only while the win menu's flag is set; showLootPopup clears that
        // flag.
        if (WinMenu.isShowing) {
            instance.showLootPopup();
        }
        JalneTorGame.statisticsService.onEvent(35, null);
    }
}
