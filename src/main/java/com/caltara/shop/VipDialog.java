/*
 * VIP panel. init loads the art and Spine animations and builds the buy action actor, link button
 * and close button once, and draw shows the frame and the price of the next level, held at dataVip
 * index vipLv. upgradeVip and upgradeVipQuiet raise vipLv, then refreshVipState and
 * applyVipRewards update the panel and GameData from the level just reached, read at index vipLv
 * minus 1. upgradeVip also refreshes the other main-screen panels that show VIP data when they are
 * signed in or open.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;
import app.prefs.SaveManager;
import app.assets.LoadingActor;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.util.TextUtil;

public class VipDialog extends Group implements Disposable {
    SpineActor vipAnimation;
    NinePatch backgroundPatch;
    TextureRegion background;
    private TextureRegion[] iconRegions;
    /**
     * Set by refreshVipState and cleared by VipCloseTask2.
     */
    public boolean active;
    private TextureRegion[] frameRegions;
    private TextureRegion titleRegion;
    private ImageButton linkButton;
    private IconButton closeButton;
    private SpineActor actionActor;
    /**
     * Static flag, cleared by VipCloseTask2 and read by VipBuyListener to decide whether to send
     * its one statistics event.
     */
    public static boolean firstOpen;

    public void onOpen() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // vipAnimation is not added as a child, so it has to be advanced here and drawn in draw by
        // hand.
        vipAnimation.act(delta);
    }

    public void init() {
        setSize(480, 800);
        background = MenuRes.buttonAtlas.findRegion("di");
        // Nine-patch with 103 pixel left and right borders and 136 pixel top and bottom borders,
        // taken from region index -1.
        backgroundPatch = new NinePatch(MenuRes.uiAtlas.findRegion("vipdi", -1), 103, 103, 136, 136);
        frameRegions = new TextureRegion[5];
        // Fills indices 0 to 3 from the atlas; index 4 is built below.
        for (int i = 0; i < frameRegions.length - 1; i++) {
            frameRegions[i] = MenuRes.uiAtlas.findRegion("vipdi", i);
        }

        // 第5个为第2个的水平镜像
        frameRegions[4] = new TextureRegion(MenuRes.uiAtlas.findRegion("vipdi", 1));
        frameRegions[4].flip(true, false);

        iconRegions = new TextureRegion[8];
        for (int i = 0; i < iconRegions.length; i++) {
            iconRegions[i] = MenuRes.uiAtlas.findRegion("vipIcon", i);
        }
        titleRegion = MenuRes.buttonAtlas.findRegion("vip");

        // The atlas and JSON are read on every init, so each call replaces vipAnimation with a
        // fresh actor positioned at y 500.
        TextureAtlas atlas = (TextureAtlas) LoadingActor.getAsset("menu/", "zhizunvip.atlas");
        String json = TextUtil.readTextFile("menu/" + "zhizunvip.json").trim();
        vipAnimation = new SpineActor(atlas, json, 1);
        vipAnimation.setPosition(50, 500);

        // Created once, and the looping animation is chosen at that point: action_1 when every
        // level is owned, otherwise action_11 or action_12 by goumaiType, matching the two
        // branches in VipBuyListener.
        if (actionActor == null) {
            actionActor = new SpineActor(MenuRes.ansgSpine);
            actionActor.setSize(192, 52);

            if (GameData.vipLv >= GameData.dataVip.size)
                actionActor.playAnimation("action_1", true);
            else {
                if (JalneTorGame.goumaiType > 0) {
                    actionActor.playAnimation("action_11", true);
                } else {
                    actionActor.playAnimation("action_12", true);
                }
            }
            actionActor.addListener(new VipBuyListener(this));
        }

        if (linkButton == null) {
            linkButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
            linkButton.addListener(new VipPayListener(this));
            // The link is placed only if a payment method is on, and attached only when goumaiType
            // is 0, the case where VipBuyListener sends requests instead of spending zuanShi.
            if (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) {
                linkButton.setPosition(getWidth() - 40 - linkButton.getWidth(), 190);
                if (JalneTorGame.goumaiType == 0)
                    addActor(linkButton);
            }
        }
        if (closeButton == null) {
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close1"));
            closeButton.setAction(SoundEffect.sound_ui_close, new VipCloseTask2(this));
        }
        closeButton.setPosition(419, 656);
        // getWidth is 480 from setSize, so the 192 wide actor lands at x 240 minus 96, which is
        // 144.
        actionActor.setPosition(getWidth() / 2 - actionActor.getWidth() / 2, 212);

        // Children are re-added on every init; an actor already in this group is moved, not
        // duplicated.
        addActor(closeButton);
        addActor(actionActor);

    }

    /**
     * vipLv is raised first because refreshVipState compares it with dataVip.size and
     * applyVipRewards reads entry vipLv minus 1.
     */
    public void upgradeVip() {
        GameData.vipLv++;
        refreshVipState();
        applyVipRewards();
        MainScreen.instance.homePanel.updateReward();
        SaveManager.instance.saveGame();
        if (MainScreen.instance.vipSignInPanel.signedIn)
            MainScreen.instance.vipSignInPanel.refresh();
        MainScreen.instance.challengeDialog.loadBonusCount();

        // purchaseDialog is rebuilt only if panel 52 is among the open ids.
        for (int i = 0; i < MainScreen.instance.openPanelIds.size; i++) {
            if (MainScreen.instance.openPanelIds.get(i) == 52) {
                MainScreen.instance.purchaseDialog.buildUi();
                break;
            }
        }
    }

    /**
     * Same steps as upgradeVip but without the sign-in refresh or the purchase rebuild, and it
     * saves last.
     */
    public void upgradeVipQuiet() {
        GameData.vipLv++;
        refreshVipState();
        applyVipRewards();
        MainScreen.instance.homePanel.updateReward();
        MainScreen.instance.challengeDialog.loadBonusCount();
        SaveManager.instance.saveGame();
    }

    @Override
    public void dispose() {

    }

    /**
     * With y passed as getY plus 560, the zuanShi price lands at getY plus 241 and the RMB line at
     * getY plus 227; for example, with getY 0 they sit at 241 and 227.
     */
    private void drawPrice(Batch g, float delta, float x, float y) {
        // Nothing is drawn once every level is owned.
        if (GameData.vipLv < GameData.dataVip.size) {
            if (JalneTorGame.goumaiType > 0) {
                FontRenderer.setFontColor(115, 18, 17, 255);
                FontRenderer.drawMultiLineAligned(g, "x" + GameData.dataVip.get(GameData.vipLv).zuanshijiage, 222, 137 + (y - 456), 0, Align.left);
            } else if (JalneTorGame.isDrawRMB) {
                FontRenderer.setFontColor(0, 126, 219, 255);
                FontRenderer.drawMultiLineSmall(g, "￥" + GameData.dataVip.get(GameData.vipLv).rmbjiage + ".00元", 15, 137 + (y - 470), 0, Align.left);
            }
        }
    }

    @Override
    public void draw(Batch g, float delta) {
        if (JalneTorGame.GAME_state == 2)
            g.draw(GameAssets.blackTexture, 0, 0, 480, 800);
        g.setColor(1, 1, 1, 1);
        FontRenderer.setFontColor(0, 255, 0, 255);
        if (MainScreen.currentPanelId == 39)
            g.draw(background, 0, 0, 480, 800);
        // Frame 2 is shown while a level is left to buy, and frame 3 once all are owned, centred
        // using frame 0's width.
        if (GameData.vipLv < GameData.dataVip.size)
            g.draw(frameRegions[2], getX() + getWidth() / 2 - frameRegions[2].getRegionWidth() / 2, getY() + 69 + 137);
        else
            g.draw(frameRegions[3], getX() + getWidth() / 2 - frameRegions[0].getRegionWidth() / 2, getY() - 150 + 365);

        // Drawn before super.draw so the buttons and action actor appear above the animation and
        // title.
        vipAnimation.draw(g, delta);
        g.draw(titleRegion, 240 - titleRegion.getRegionWidth() / 2, getY() + 403 - 150);

        super.draw(g, delta);

        g.setColor(1, 1, 1, 1);
        // The price text is drawn after the children, so it sits on top of the action actor.
        drawPrice(g, delta, getX() + 90, getY() + 560);
    }

    public void applyVipRewards() {
        // Index vipLv minus 1 is the level just reached, so vipLv must be at least 1. num[5]
        // becomes tiliMax and is passed to setInitTiLi, and num[3] and num[4] are added to the
        // fuhuo and tiaozhan counts.
        GameData.tiliMax = GameData.dataVip.get(GameData.vipLv - 1).num[5];
        GameData.setInitTiLi(GameData.tiliMax);
        GameData.addfuhuoNum(GameData.dataVip.get(GameData.vipLv - 1).num[3]);
        GameData.addTiaozhanNum(GameData.dataVip.get(GameData.vipLv - 1).num[4]);

        int item1Idx = 0;
        int item2Idx = 0;

        // Row 0 of d gives each column's kind, row 1 the item kind when the kind is 0, and row 2
        // the value to add. For example, a column of 0, 1, 3 adds 3 to bombNum and sets item2Idx
        // to 3; kinds other than 0 to 3 are skipped.
        int[][] d = GameData.dataVipQiandao.get(GameData.vipLv - 1);

        for (int i = 0; i < d[0].length; i++) {
            switch (d[0][i]) {
                case 0:
                    switch (d[1][i]) {
                        case 0:
                            item1Idx = d[2][i];
                            GameData.addhudunNum(d[2][i]);
                            break;
                        case 1:
                            item2Idx = d[2][i];
                            GameData.addbombNum(d[2][i]);
                            break;
                    }
                    break;
                case 1:
                    GameData.addJinBi(d[2][i]);
                    break;
                case 2:
                    GameData.addZuanShi(d[2][i]);
                    break;
                case 3:
                    GameData.addjuanzhouNum(d[2][i]);
                    break;
            }
        }
        // guidePanel receives the hudun and bomb values from this reward only when GAME_state is
        // 2; each value stays 0 if the row has none.
        if (JalneTorGame.GAME_state == 2)
            UnlockScreenManager.instance.guidePanel.updateItems(1, item1Idx, item2Idx);
        SaveManager.instance.saveGame();
    }

    public void refreshVipState() {
        // Moves the animation and close button into the upgraded layout, which stays until init
        // runs again and resets them.
        active = true;
        vipAnimation.playAnimation("action_0", true);
        vipAnimation.setPosition(50, 605);

        closeButton.setPosition(419, 586);

        // 已达最高等级，移除购买按钮
        if (GameData.vipLv == GameData.dataVip.size) {
            if (null != actionActor) {
                actionActor.clearListeners();
                actionActor.remove();
                actionActor = null;
            }
            if (null != linkButton) {
                linkButton.clearListeners();
                linkButton.remove();
                linkButton = null;
            }
        }
    }
}
