/*
 * A 480x800 group that shows either the super gift pack (mode 0) or the unlock-all-planes offer
 * (mode 1). setMode must come before buildView, which loads the mode's regions, creates the close,
 * buy and link buttons once, and resets the particle effect; act and draw need that effect to
 * exist. BuyClickListener calls onWinRewardGranted or claimAllPlanes after a diamond purchase, and
 * onPurchased grants the rewards table. sendPurchaseRequest picks a billing point from the
 * shortfall stored by setRewardInfo. mode, selectedRow/selectedCol and onCloseTask are shared with
 * the listeners and CloseTask.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.menu.MainScreen;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.prefs.SaveManager;

public class SuperGiftDialog extends Group implements Disposable {

    int mode = 0;//0是超级大礼包 1是战机全开
    ParticleEffect particles;
    /**
     * Each row is {type, amount}. giveReward maps type 7 to addZuanShi, 6 to addJinBi, 40 to
     * addhudunNum, 41 to addbombNum and 5 to addjuanzhouNum; onPurchased therefore grants 450,
     * 4500, 10, 10 and 10.
     */
    int[][] rewards = {
            {7, 450},
            {6, 4500},
            {40, 10},
            {41, 10},
            {5, 10}
    };

    /**
     * buildView sets this to 10 in mode 0 and 20 in mode 1; nothing in this class reads it.
     */
    int rewardAmount = 10;
    /**
     * BuyClickListener deducts this in mode 1 when goumaiType > 0 and passes it to the
     * not-enough-diamonds dialogs.
     */
    int diamondPrice = 450;
    SpineActor buyButton;
    /**
     * A value of -1 means no selection. CloseTask reads both fields in mode 1 and resets them.
     */
    public int selectedRow = -1;
    public int selectedCol = -1;

    public void onHide() {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void giveReward(int[][] rewards) {

        for (int i = 0; i < rewards.length; i++) {
            // The switch has no default, so rows with any other type grant nothing.
            switch (rewards[i][0]) {
                case 7:
                    GameData.addZuanShi(rewards[i][1]);
                    break;
                case 6:
                    GameData.addJinBi(rewards[i][1]);
                    break;
                case 5:
                    GameData.addjuanzhouNum(rewards[i][1]);
                    break;
                case 40:
                    GameData.addhudunNum(rewards[i][1]);
                    break;
                case 41:
                    GameData.addbombNum(rewards[i][1]);
                    break;
            }

        }


    }

    private int rewardType;
    /**
     * sendPurchaseRequest subtracts the current diamond or gold count from this value to get the
     * shortfall that selects a billing point.
     */
    private float coinBalance;

    /**
     * rewardType 1 selects the dataJinbi thresholds and ids 11-14. rewardType 2 selects
     * dataZuanshi and ids 7-10. Any other value makes sendPurchaseRequest do nothing.
     */
    public void setRewardInfo(int rewardType2, float coindb) {
        rewardType = rewardType2;
        coinBalance = coindb;
    }

    final void startWorker() {
        new GiftCloseThread(this).start();
    }

    //按差额选择计费点
    final void sendPurchaseRequest() {
        // Only mode 0 acts. In mode 1, rewardType is also left unreset.
        if (mode == 0) {
            if (rewardType == 1) {
                SendFinish.sendMenuType = 100;
                // With text-message billing off and WeChat or Alipay on, the choice is stored in
                // PaymentDialog and a panel is shown. Otherwise the item id goes directly to
                // slistener.send.
                if (JalneTorGame.goumaiType == 0 && JalneTorGame.openDuanxin == 0 && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)) {
                    UnlockScreenManager.instance.showPaymentDialog();
                    PaymentDialog.payType = 0;
                    // close15 picks the billing point. 0, 1 and 3 give the fixed levels 13, 14 and
                    // 12, and 2 chooses by shortfall. Any other value sets no level.
                    if (JalneTorGame.close15 == 0) {
                        PaymentDialog.payVipLevel = 13;
                    } else if (JalneTorGame.close15 == 1) {
                        PaymentDialog.payVipLevel = 14;
                    } else if (JalneTorGame.close15 == 2) {

                        // The shortfall here is coinBalance minus the diamond count, compared with
                        // num[0] of dataJinbi entry 1. A larger shortfall gives level 14.
                        if (coinBalance - GameData.getZuanShi() > ((DataJinbi) GameData.dataJinbi.get(1)).num[0]) {
                            PaymentDialog.payVipLevel = 14;
                        } else {
                            // The scan runs from the last index down, with dataZuanshi.size as its
                            // bound. The first entry whose amount exceeds the shortfall wins,
                            // giving level 14 - i. Example: with size 4, a match at i = 3 gives 11
                            // and a match only at i = 0 gives 14. If nothing matches, payVipLevel
                            // keeps its earlier value.
                            for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                                if (coinBalance - GameData.getZuanShi() < ((DataJinbi) GameData.dataJinbi.get(i)).num[0]) {
                                    PaymentDialog.payVipLevel = 11 + 3 - i;
                                    break;
                                }
                            }
                        }
                    } else if (JalneTorGame.close15 == 3) {
                        PaymentDialog.payVipLevel = 12;
                    }
                } else {
                    if (JalneTorGame.close15 == 0) {
                        // In the direct branch, close15 0 measures the shortfall against the gold
                        // count: above dataJinbi entry 1 sends 14, otherwise 13.
                        if (coinBalance - GameData.getJinBi() > ((DataJinbi) GameData.dataJinbi.get(1)).num[0]) {
                            JalneTorGame.jalneTor.slistener.send(14);
                        } else {
                            JalneTorGame.jalneTor.slistener.send(13);
                        }
                    } else if (JalneTorGame.close15 == 1) {
                        JalneTorGame.jalneTor.slistener.send(14);
                    } else if (JalneTorGame.close15 == 2) {

                        if (coinBalance - GameData.getJinBi() > ((DataJinbi) GameData.dataJinbi.get(1)).num[0]) {
                            JalneTorGame.jalneTor.slistener.send(14);
                        } else {
                            // Same downward scan as the panel branch, sending 14 - i. No id is
                            // sent if no entry exceeds the shortfall.
                            for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                                if (coinBalance - GameData.getJinBi() < ((DataJinbi) GameData.dataJinbi.get(i)).num[0]) {
                                    JalneTorGame.jalneTor.slistener.send(11 + 3 - i);
                                    break;
                                }
                            }
                        }
                    } else if (JalneTorGame.close15 == 3) {
                        JalneTorGame.jalneTor.slistener.send(12);
                    }
                }
            } else if (rewardType == 2) {

                // Mirrors rewardType 1 with the dataZuanshi thresholds and billing points 7-10.
                // The fixed levels are 9, 10 and 8 for close15 0, 1 and 3.
                SendFinish.sendMenuType = 100;
                if (JalneTorGame.goumaiType == 0 && JalneTorGame.openDuanxin == 0 && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)) {
                    UnlockScreenManager.instance.showPaymentDialog();
                    PaymentDialog.payType = 1;
                    if (JalneTorGame.close15 == 0) {
                        PaymentDialog.payVipLevel = 9;
                    } else if (JalneTorGame.close15 == 1) {
                        PaymentDialog.payVipLevel = 10;
                    } else if (JalneTorGame.close15 == 2) {

                        if (coinBalance - GameData.getZuanShi() > ((DataZuanshi) GameData.dataZuanshi.get(1)).num[0]) {
                            PaymentDialog.payVipLevel = 10;
                        } else {
                            for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                                if (coinBalance - GameData.getZuanShi() < ((DataZuanshi) GameData.dataZuanshi.get(i)).num[0]) {
                                    // The level is 10 - i. Example: a match at i = 3 gives 7, and
                                    // a match at i = 0 gives 10.
                                    PaymentDialog.payVipLevel = 7 + 3 - i;
                                    break;
                                }
                            }
                        }
                    } else if (JalneTorGame.close15 == 3) {
                        PaymentDialog.payVipLevel = 8;
                    }
                } else {
                    if (JalneTorGame.close15 == 0) {

                        JalneTorGame.jalneTor.slistener.send(9);
                    } else if (JalneTorGame.close15 == 1) {

                        JalneTorGame.jalneTor.slistener.send(10);
                    } else if (JalneTorGame.close15 == 2) {

                        if (coinBalance - GameData.getZuanShi() > ((DataZuanshi) GameData.dataZuanshi.get(1)).num[0]) {
                            JalneTorGame.jalneTor.slistener.send(10);
                        } else {
                            for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                                if (coinBalance - GameData.getZuanShi() < ((DataZuanshi) GameData.dataZuanshi.get(i)).num[0]) {
                                    JalneTorGame.jalneTor.slistener.send(7 + 3 - i);
                                    break;
                                }
                            }
                        }
                    } else if (JalneTorGame.close15 == 3) {
                        JalneTorGame.jalneTor.slistener.send(8);
                    }
                }
            }

            // Clearing rewardType means a second call without a fresh setRewardInfo sends nothing.
            rewardType = 0;
        }
    }

    TextureRegion backgroundRegion;
    private Runnable onFinishTask;

    /**
     * Package-private so CloseTask can run it. resetLayout and buildView both clear it, so
     * setCallbacks has to come after buildView.
     */
    Runnable onCloseTask;

    public void setCallbacks(Runnable onFinish, Runnable onClose) {
        // onFinishTask is stored here but not read anywhere in this class.
        onFinishTask = onFinish;
        onCloseTask = onClose;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // particles is created only in buildView. Calling act before buildView throws a
        // NullPointerException.
        this.particles.update(delta);
    }

    TextureRegion recommendRegion, giftRegion, priceRegion;
    private IconButton closeButton;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    private ImageButton linkButton;

    public void resetLayout() {
        // buildView centres the buy button with getWidth, so with width 480 and button width 160
        // it lands at x = 240 - 80 = 160.
        this.setSize(480.0f, 800.0f);


        onCloseTask = null;
        onFinishTask = null;

    }

    public void buildView() {

        onCloseTask = null;
        onFinishTask = null;

        // The statistics event 3 is reported on every build, not only the first.
        JalneTorGame.statisticsService.onEvent(3, null);
        if (mode == 0) {
            titleRegion = MenuRes.uiAtlas.findRegion("lbtj");
            giftRegion = MenuRes.buttonAtlas.findRegion("libao0");
            priceRegion = MenuRes.uiAtlas.findRegion("jiage5");
            rewardAmount = 10;
        } else {
            titleRegion = MenuRes.uiAtlas.findRegion("zhanjiquankai");
            giftRegion = MenuRes.buttonAtlas.findRegion("libao1");
            if (JalneTorGame.goumaiType > 0) {
                priceRegion = MenuRes.uiAtlas.findRegion("jiage2");
            } else {
                priceRegion = MenuRes.uiAtlas.findRegion("jiage1");
            }
            rewardAmount = 20;
        }
        // The effect is built once from GameAssets.plightEffect. reset() restarts it each time the
        // dialog is rebuilt.
        if (this.particles == null) {
            this.particles = new ParticleEffect(GameAssets.plightEffect);
        }

        this.particles.reset();

        recommendRegion = MenuRes.buttonAtlas.findRegion("tuijiandi");
        backgroundRegion = MenuRes.buttonAtlas.findRegion("di");

        // A new NinePatch is made on each build, with 15/15 left/right and 20/20 top/bottom
        // borders.
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);


        // The close, buy and link buttons are created once and reused. Their listeners hold this
        // dialog, and only their positions are reapplied on later builds.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseTask(this));
            addActor(this.closeButton);
        }

        this.closeButton.setPosition(419f, 638f);
        if (buyButton == null) {
            buyButton = new SpineActor(MenuRes.vjdlbSpine);
            // The idle animation is chosen only when the button is created. Later builds keep
            // whatever animation touchUp last set.
            if (JalneTorGame.isDrawRMB) {
                buyButton.playAnimation("action_0", true);
            } else {
                buyButton.playAnimation("action_2", true);
            }
            buyButton.addListener(new BuyClickListener(this));
            buyButton.setSize(160, 49);
            addActor(buyButton);
        }
        buyButton.setPosition(getWidth() / 2 - buyButton.getWidth() / 2, 150);
        if (linkButton == null) {
            linkButton = new ImageButton(
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie1")),
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie1")));
            linkButton.addListener(new HelpClickListener(this));
            // The link is attached only while WeChat or Alipay is enabled and is detached
            // otherwise. x = 460 - width right-aligns it to x 460.
            if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                linkButton.setPosition(460 - linkButton.getWidth(), 190);
            }
        }
        if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
            addActor(linkButton);
        } else {
            linkButton.remove();
        }


        if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
            linkButton.setPosition(460 - linkButton.getWidth(), 190);
        }

        if (mode == 1) {
            // CloseTask stops this sound when the dialog closes.
            AudioManager.playSound(SoundEffect.s_zhanjiquankai);
        }
    }


    @Override
    public void dispose() {

    }

    public void onPurchased() {
        // Rewards are granted and saved before the menu switches to panel 54, the return-gift
        // button and first effect are removed, and the dialog detaches itself.
        giveReward(rewards);
        GameData.isBuySuperBox = true;
        SaveManager.instance.saveGame();
        MainScreen.instance.switchPanel(54, -1);
        MainScreen.instance.boxPanel.fanLiButton.remove();
        MainScreen.instance.planePanel.firstEffect.remove();
        remove();

        ToastUtil.show("恭喜您成功购买超级大礼包!");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer.setFontColor(255f, 255f, 255f, 255f);
        // The full-screen background is drawn on panel 54 and in game. When both conditions hold,
        // it is drawn twice.
        if (MainScreen.currentPanelId == 54) {
            batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        if (JalneTorGame.GAME_state == 2) {
            batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        // The frame spans y 170 to 690. The title frame sits at y 659 (655 - 46 + 50) and the
        // title image at 666 (655 - 36 + 47).
        MenuRes.drawFrameOne(batch, this.getX() + 10.0f, this.getY() + 220.0f - 50, 460.0f, 520.0f);

        this.titleFrame.draw(batch, (getX() + getWidth() / 2 - 70), (50 + (getY() + 655.0f - 46)), 140.0f, 44.0f);
        batch.draw(this.titleRegion, getX() + getWidth() / 2 - this.titleRegion.getRegionWidth() / 2, getY() + 655.0f - 36 + 47);

        batch.draw(giftRegion, getX() + getWidth() / 2 - giftRegion.getRegionWidth() / 2, getY() + 236f);
        // The x offset uses giftRegion's width, not priceRegion's, so the price sits 10 pixels
        // right of the gift image's left edge.
        batch.draw(priceRegion, getX() + getWidth() / 2 - giftRegion.getRegionWidth() / 2 + 10, getY() + 226f);
        particles.draw(batch);
        // The position is set after drawing, so a change shows from the next frame. (240, 430) is
        // the horizontal centre of the 480-wide dialog.
        particles.setPosition(240, 430);

        if (JalneTorGame.isDrawRMB) {
            if (mode == 0) {
                // This colour is set before super.draw so the child actors use it. It applies only
                // in mode 0 with isDrawRMB; otherwise the white set at the top stays.
                FontRenderer.setFontColor(1f, 133f, 161f, 255f);
            }
        }
        super.draw(batch, parentAlpha);

    }

    public void onWinRewardGranted() {
        System.out.println("asdasdasdasdasd   View_UI.view_ui.GameLose_win_Type==" + UnlockScreenManager.instance.pendingMode);
        // The loop starts at index 1, so plane 0 is never touched. Each unowned plane is marked
        // owned, made the current feijiID and synced. Achievement 0 is incremented and achievement
        // 4 is set to that plane's power.
        for (int i = 1; i < GameData.dataFeiji.size; i++) {

            if (!((DataFeiji) GameData.dataFeiji.get(i)).yongyou) {
                ((DataFeiji) GameData.dataFeiji.get(i)).yongyou = true;
                MainScreen.instance.planePanel.refreshView();
                GameData.feijiID = i;
                MainScreen.instance.planePanel.syncSelectedPlane();
                GameData.setAddChengjiu(0, 1);
                GameData.setChengjiu(4, ((DataFeiji) GameData.dataFeiji.get(i)).getPower());

            }


        }


        // After the loop, feijiID is forced to 3 whatever the loop last set.
        GameData.feijiID = 3;
        // A pendingMode of -1 resets the lose menu's item panel, but only if one exists.
        if (UnlockScreenManager.instance.pendingMode == -1) {
            if (UnlockScreenManager.instance.loseMenu.itemPanel != null) {
                UnlockScreenManager.instance.loseMenu.resetItemPanel();
            }
        }
        remove();
        SaveManager.instance.saveGame();
    }

    public void claimAllPlanes() {
        // From index 1, each unowned plane goes through setBuyFeijiID(i, 0) and buyFeiJi. The
        // plane panel syncs and refreshes on every iteration, owned planes included.
        for (int i = 1; i < GameData.dataFeiji.size; i++) {
            if (!((DataFeiji) GameData.dataFeiji.get(i)).yongyou) {
                GameData.setBuyFeijiID(i, 0);
                GameData.buyFeiJi();
            }
            MainScreen.instance.planePanel.syncSelectedPlane();
            MainScreen.instance.planePanel.refreshView();
        }
        // In game the dialog only detaches. From the menu it returns to panel 54 and rebuilds the
        // bag list and the purchase dialog UI.
        if (JalneTorGame.GAME_state == 2) {

            remove();
        } else {

            MainScreen.instance.switchPanel(54, -1);
            MainScreen.instance.bagPanel.rebuildList();
            MainScreen.instance.purchaseDialog.buildUi();
        }
        // The second effect and the plane button are removed on both paths before the game is
        // saved.
        MainScreen.instance.planePanel.secondEffect.remove();

        MainScreen.instance.boxPanel.planeButton.remove();
        SaveManager.instance.saveGame();
    }
}
