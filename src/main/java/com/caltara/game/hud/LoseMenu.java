/*
 * Builds and draws the defeat screen shown after a battle, as a 480x800 scene2d Group with one
 * layout for each game mode from 0 to 4. initialize must run first: it creates the buttons, digit
 * groups, panels and Spine actors once and hides the group. showResult then reads the mode from
 * PlayerData, clears the children, re-adds and positions the widgets that mode needs, loads its
 * reward regions and digit values, and makes the group visible. Each frame, draw paints the
 * background and children, and drawMode paints that mode's regions, text and digits on top. In
 * mode 3 the upload callbacks change the resultType, networked and message fields that
 * drawScoreLayout reads, and dismiss hides the screen and starts loading the next screen chosen by
 * mode.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.message.DialogHelper;
import com.message.IconButton;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.caltara.assets.MenuRes;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.shop.PlaneUnlockDialog;
import com.caltara.shop.PlaneShowcase;
import app.font.FontRenderer;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.prefs.SaveManager;
import app.assets.LoadingActor;
import app.util.Alignment;

import java.util.Date;

/**
 * Coordinates assume the 480x800 bounds set in initialize, so x 240 is the horizontal centre and
 * an expression such as 240 - w / 2 centres a region of width w.
 */
public class LoseMenu extends Group implements Disposable {

    /**
     * Regions that the layout methods draw straight to the batch; showResult reassigns the title,
     * prize, chest, frame, money and achieve regions for each mode, and in modes 2 and 4 chest and
     * frame stay null when no target reward is set.
     */
    private TextureRegion background, titleRegion, prizeRegion, chestRegion,
            frameRegion, moneyRegion, achieveRegion;
    private Image titleImage, retryLink;
    private TextureRegion txtRegion, lineRegion;
    TextureRegion redDotRegion;
    private NinePatch txtPatch;
    private Image powerupSlot0, powerupSlot1, powerupSlot2, powerupSlot3;

    private IconButton nextButton;
    private SpineActor uploadAnimation, leftButton, rightButton;
    /**
     * Game mode copied from PlayerData by showResult; it picks the layout in drawMode and the
     * loading target in dismiss.
     */
    int mode;

    /**
     * Tip sentences for the banner; drawLoseLayout passes only tips[0] to drawBannerText.
     */
    final String[] tips = { "购买更牛逼的战机，可有效增强战斗力",
            "提升战机等级，能够提高战机攻击力", "升级装备能够提供大量属性，增加战斗力",
            "更高的装备品质能够带来更多的战斗力成长" };

    /**
     * Created together in initialize; showResult and updateScoreDisplay set their values,
     * positions, scales and digit images for each mode and result type.
     */
    DigitGroup scoreNum, rankNum, rankChangeNum;
    /**
     * Result category from GameData.resultScore.getType(); in drawScoreLayout -1, 0, 1 and 2
     * choose which digit groups appear, and any other value draws none.
     */
    private int resultType;
    public LoseItemPanel itemPanel;
    public LoseExtraPanel extraPanel;
    /**
     * Cleared by initialize and set at the end of showResult.
     */
    boolean shown = false;
    /**
     * Set by showResult in mode 3; while true, drawScoreLayout hides the rank digits, and
     * updateScoreDisplay clears it once a server result is applied.
     */
    private boolean networked; // 是否已连接网络
    /**
     * Last dialog built by showPlaneUnlockPanel, kept so removeSecretaryPanel can detach it from
     * the stage.
     */
    PlaneUnlockDialog secretaryPanel;
    private int openCount = 0;
    /**
     * Static, so the value outlives this instance; initialize resets it to 0 and handleOption sets
     * 1 or 2 just before loading starts.
     */
    public static int loseState;
    /**
     * drawScoreLayout prints uploadMessage only while showMessage is true; onUploadFailed and
     * setUploadMessage set both, and showResult and updateScoreDisplay clear the flag.
     */
    private String uploadMessage = "";
    private boolean showMessage = false;
    /**
     * When true at dismiss in modes 0 and 1, PlaneShowcase.selectedIndex becomes GameData.feijiID
     * before loading; initialize resets it.
     */
    public boolean planeChanged = false;
    /**
     * Filled by computeUpgrades on each showResult: equippedCount counts equipment slots holding
     * an id above -1, and upgradeCount counts the level-ups the current coins can pay for in a
     * row.
     */
    int upgradeCount = 0, equippedCount = 0;

    /**
     * Option 0 sends statistics event 28 and sets loseState 1, option 1 sends event 27 and sets
     * loseState 2; both then make the same loading call, and any other value does nothing.
     */
    void handleOption(int opt) {
        switch (opt) {
        case 0:
            JalneTorGame.statisticsService.onEvent(28, null);
            loseState = 1;
            LoadingActor.instance.startLoading(1, 6);
            break;
        case 1:
            JalneTorGame.statisticsService.onEvent(27, null);
            loseState = 2;
            LoadingActor.instance.startLoading(1, 6);
            break;
        }
    }

    /**
     * Draws a 350x100 nine-patch box spanning x 65 to 415 with a line centred on its top and
     * bottom edges, then wraps the tip in blue inside a 340-wide column starting at x 70, with the
     * first text line placed at y + 67 (100 - 3 - 30).
     */
    private void drawBannerText(Batch batch, final String tip, float y) {
        txtPatch.draw(batch, 65, y, 350, 100);
        batch.draw(lineRegion, 240 - lineRegion.getRegionWidth() / 2, y + 100);
        batch.draw(lineRegion, 240 - lineRegion.getRegionWidth() / 2, y);
        FontRenderer.setFontColor(0, 156, 255, 255);
        FontRenderer.drawWrappedAligned(batch, tip, 70, y + 100 - 3
                - 30, 340, Align.center);
    }

    /**
     * Layout for modes 0 and 1: the mode 2 and 4 layout raised by 50, so the box spans y 380 to
     * 615 rather than 330 to 565 and each region is centred at 400 + offset + 50, e.g. the title
     * at y 675. The chest is drawn after its frame so it sits on top, and scoreNum shows the
     * reward that showResult set; instead of the tip banner this layout adds a white caption at
     * (240, 550).
     */
    private void drawLevelLayout(Batch batch, float parentAlpha) {
        batch.draw(titleRegion, 240 - titleRegion.getRegionWidth() / 2,
                400 - titleRegion.getRegionHeight() / 2 + 225 + 50);
        txtPatch.draw(batch, 65, 380, 350, 235);
        batch.draw(lineRegion, 240 - lineRegion.getRegionWidth() / 2, 380);
        batch.draw(lineRegion, 240 - lineRegion.getRegionWidth() / 2, 380 + 235);
        // 奖励
        batch.draw(prizeRegion, 240 - prizeRegion.getRegionWidth() / 2,
                400 - prizeRegion.getRegionHeight() / 2 + 125 + 50);
        FontRenderer.setFontColor(255, 255, 255, 255);
        FontRenderer.drawMultiLineAligned(batch, "有几率掉落", 240, 550, 0,
                Align.center);

        batch.draw(frameRegion, 240 - frameRegion.getRegionWidth() / 2,
                400 - frameRegion.getRegionHeight() / 2 + 45 + 50);
        batch.draw(chestRegion, 240 - chestRegion.getRegionWidth() / 2,
                400 - chestRegion.getRegionHeight() / 2 + 45 + 50);

        batch.draw(moneyRegion, 195, 410);
        batch.draw(achieveRegion, 230, 410);

        scoreNum.draw(batch, parentAlpha);
    }

    /**
     * Layout for mode 3, driven by showMessage, resultType and networked rather than by regions.
     */
    private void drawScoreLayout(Batch batch, float parentAlpha) {
        if (showMessage) {
            FontRenderer.drawMultiLineSmall(batch, uploadMessage, 240, 460, 0,
                    Align.center);
        }

        // The bonus label appears exactly when computeScore adds its 5%, since both test
        // getScoreBonus() > 0.
        if (PlayerData.instance.getScoreBonus() > 0) {
            FontRenderer.setFontColor(255, 255, 0, 255);
            FontRenderer.drawScaledMultiLine(.7f, batch, "分数加成", 321, 546, 0,
                    Align.center);
            FontRenderer.drawScaledMultiLine(.7f, batch, "+5%", 321, 532, 0,
                    Align.center);
        }
        // Rank digits are drawn only while networked is false, which means offline from the start
        // or after updateScoreDisplay has applied a server result; types 1 and 2 also draw the
        // rank change digits.
        switch (resultType) {
        case -1:
            scoreNum.draw(batch, parentAlpha);
            break;
        case 0:
            scoreNum.draw(batch, parentAlpha);
            if (!networked)
                rankNum.draw(batch, parentAlpha);
            break;
        case 1:
            scoreNum.draw(batch, parentAlpha);
            if (!networked) {
                rankNum.draw(batch, parentAlpha);
                rankChangeNum.draw(batch, parentAlpha);
            }

            break;
        case 2:
            scoreNum.draw(batch, parentAlpha);
            if (!networked) {
                rankNum.draw(batch, parentAlpha);
                rankChangeNum.draw(batch, parentAlpha);
            }

            break;
        }
    }

    /**
     * Layout for modes 2 and 4, with the reward box spanning y 330 to 565 and the tip banner below
     * it covering y 210 to 310.
     */
    private void drawLoseLayout(Batch batch, float parentAlpha) {
        batch.draw(titleRegion, 240 - titleRegion.getRegionWidth() / 2,
                400 - titleRegion.getRegionHeight() / 2 + 225);
        txtPatch.draw(batch, 65, 330, 350, 235);
        batch.draw(lineRegion, 240 - lineRegion.getRegionWidth() / 2, 330);
        batch.draw(lineRegion, 240 - lineRegion.getRegionWidth() / 2, 330 + 235);
        // 奖励
        batch.draw(prizeRegion, 240 - prizeRegion.getRegionWidth() / 2,
                400 - prizeRegion.getRegionHeight() / 2 + 125);
        batch.draw(frameRegion, 240 - frameRegion.getRegionWidth() / 2,
                400 - frameRegion.getRegionHeight() / 2 + 45);
        batch.draw(chestRegion, 240 - chestRegion.getRegionWidth() / 2,
                400 - chestRegion.getRegionHeight() / 2 + 45);

        batch.draw(moneyRegion, 195, 360);
        batch.draw(achieveRegion, 230, 360);

        scoreNum.draw(batch, parentAlpha);
        drawBannerText(batch, tips[0], 210);
    }

    /**
     * Records a semicolon-separated key:value line in GameData.cheat (channel, app version, player
     * message, phase and two counters, the bonus-adjusted score and the current time), then sends
     * the same score to the statistics service with the id and activity id of
     * GameData.sv_huodong_go, the plane id, VIP level and name.
     */
    final void uploadScore() {
        GameData.cheat = "c:" + GameData.channel + ";v:"
                + GameData.apkVer + ";" + PlayerData.instance.message + ";l0:"
                + PlayerData.instance.phase + ";l1:"+PlayerData.instance.counterR+";l2:"+PlayerData.instance.counterS+";s:" + computeScore()
                + ";d1:" + new Date() + ";";
        int playerId = PlayerData.instance.getPlaneId();
        int tmpVipLv = GameData.vipLv;
    	String userName = GameData.name;
        JalneTorGame.statisticsService.onUploadScore(computeScore(),
                GameData.sv_huodong_go.getId(), GameData.sv_huodong_go.getActivityId(),
                playerId, tmpVipLv, userName);
    }

    /**
     * When JalneTorGame.planeBox is 1, it asks UnlockScreenManager for its dialog unless every
     * plane is owned. Otherwise it acts only when plane 3 is not owned: it preselects index 3 if
     * plane 2 is owned, else 2, and adds a new PlaneUnlockDialog to the game stage rather than to
     * this group, so clear() in showResult leaves the dialog in place and removeSecretaryPanel is
     * what detaches it.
     */
    final void showPlaneUnlockPanel() {
        if (JalneTorGame.planeBox == 1) {
            if (!GameData.getHasAllPlane()) {
                UnlockScreenManager.instance.showDialogWithCallbacksB(null, null);
            }
        } else {
            boolean shouldShow = false;
            if (!GameData.dataFeiji.get(3).yongyou) {
                shouldShow = true;
                if (GameData.dataFeiji.get(2).yongyou) {
                    PlaneShowcase.selectedIndex = 3;
                } else {
                    PlaneShowcase.selectedIndex = 2;
                }
            }
            if (shouldShow) {
                secretaryPanel = new PlaneUnlockDialog();
                secretaryPanel.sizeToScreen();
                secretaryPanel.show();
                JalneTorGame.getGameStage().addActor(secretaryPanel);
            }
        }
    }

    /**
     * Adds 5% with integer arithmetic when a score bonus is active, truncating the result: 1000
     * becomes 1050, and 999 gives 104895 / 100 = 1048.
     */
    private int computeScore() {
        int score = PlayerStats.instance.getScore();
        if (PlayerData.instance.getScoreBonus() > 0) {
            return score * 105 / 100;
        }
        return score;
    }

    /**
     * Base reward is the stage's jiangliNum in mode 0, or that value from dataGuanqia1 scaled by
     * LevelConfig's fire rate and truncated in mode 1; other modes give 0. The plane's map-money
     * percentage is then added: base 200 with 10 gives 200 * 110 / 100 = 220, and jiangliNum 150
     * at rate 1.5 gives 225 before that step.
     */
    private int computeReward() {
        int baseReward = 0;
        if (PlayerData.instance.getGameMode() == 0)
            baseReward = GameData.dataGuanqia.get(PlayerData.instance.getStageB()).jiangliNum;
        else if (PlayerData.instance.getGameMode() == 1) {
            DataGuanqia level = GameData.dataGuanqia1.get(PlayerData.instance.getStageB());
            float rate = LevelConfig.instance.getFireRate();
            baseReward = (int) (level.jiangliNum * rate);
        }
        return baseReward * (100 + GameData.dataFeiji.get(PlayerData.instance.getPlaneId()).getFeiji_addMapMoney()) / 100;
    }

    /**
     * Passes the battle's combo and bomb counts to achievement ids 2 and 9; showResult calls this
     * only in mode 3.
     */
    private void addAchievements() {
        GameData.setAddChengjiu(2, PlayerStats.instance.comboCount);
        GameData.setAddChengjiu(9, PlayerStats.instance.bombCount);
    }

    /**
     * Hides and detaches the screen first, then starts loading with a target for each mode: 6 for
     * modes 0 and 1, 5 for mode 2, 3 for mode 3 after saving the game, and 4 for mode 4; any other
     * mode only hides.
     */
    final void dismiss() {
        this.setVisible(false);
        this.remove();
        switch (mode) {
        case 0:
        case 1:
            // Copies the showcase selection into the current plane id before loading, so the next
            // battle uses the plane picked on this screen.
            if (planeChanged) {
                GameData.feijiID = PlaneShowcase.selectedIndex;
                LoadingActor.instance.startLoading(1, 6);
            } else {
                LoadingActor.instance.startLoading(1, 6);
            }
            break;
        case 2:
            LoadingActor.instance.startLoading(1, 5);
            break;
        case 3:
            SaveManager.instance.saveGame();
            LoadingActor.instance.startLoading(1, 3);
            break;
        case 4:
            LoadingActor.instance.startLoading(1, 4);
            break;
        }
    }

    public void onEnter() {

    }

    /**
     * Modes 2 and 4 share drawLoseLayout and differ only in the regions and value that showResult
     * loaded; any other mode draws nothing here.
     */
    public void drawMode(Batch batch, float parentAlpha) {
        switch (mode) {
        case 0:
        case 1:
            drawLevelLayout(batch, parentAlpha);
            break;
        case 2:
            drawLoseLayout(batch, parentAlpha);
            break;
        case 3:
            drawScoreLayout(batch, parentAlpha);
            break;
        case 4:
            drawLoseLayout(batch, parentAlpha);
            break;
        }
    }

    /**
     * Always toasts the fixed failure text and detaches the retry link; a null or empty message
     * falls back to that same text on screen, and otherwise the given message is what
     * drawScoreLayout prints.
     */
    public void setUploadMessage(String message) {
        DialogHelper.ToastUtil.show("上传失败");
        retryLink.remove();
        if (message == null || message.equals(""))
            uploadMessage = "上传失败";
        else
            uploadMessage = message;
        showMessage = true;
    }

    /**
     * Does nothing while hidden, so neither queued actions nor the resume flag are handled until
     * showResult makes the group visible. canResume is cleared before resume() so touch is
     * re-enabled once for each request, and then the children and actions advance.
     */
    @Override
    public void act(float delta) {
        if (!isVisible())
            return;
        else {
            if (canResume) {
                canResume = false;
                resume();
            }
            super.act(delta);
        }
    }

    /**
     * Must run before showResult, which uses nextButton, the digit groups, both spine buttons and
     * the item panel. Widgets are created only while their field is null, so repeated calls reuse
     * them and each keeps a single listener, while texture regions and the nine-patch are fetched
     * again on every call.
     */
    public void initialize() {
        setBounds(0, 0, 480, 800);
        background = GameAssets.publicResAtlas.findRegion("tm");
        titleImage = new Image(GameResources.uiAtlas.findRegion("ui-lose-top"));
        txtRegion = GameResources.uiAtlas.findRegion("ui-lose-txt");
        lineRegion = GameResources.uiAtlas.findRegion("ui-lose-line");
        // Split sizes are left 9, right 9, top 7 and bottom 7; those borders stay unscaled while
        // the centre stretches to the box sizes used by the layouts and drawBannerText.
        txtPatch = new NinePatch(
                GameResources.uiAtlas.findRegion("ui-lose-txtk"), 9, 9, 7, 7);
        redDotRegion = MenuRes.buttonAtlas.findRegion("hongdian1");

        if (nextButton == null) {
            nextButton = new IconButton(
                    GameResources.uiAtlas.findRegion("ui-win-next"));
            nextButton.setAction(new NextButtonHandler(this));
        }
        // 各种加成图标
        if (powerupSlot0 == null) {
            powerupSlot0 = new Image(
                    GameResources.uiAtlas.findRegion("ui-lose-powerup0"));
            powerupSlot0.addListener(new PowerupSlot0Listener(this));
        }
        if (powerupSlot1 == null) {
            powerupSlot1 = new Image(
                    GameResources.uiAtlas.findRegion("ui-lose-powerup1"));
            powerupSlot1.addListener(new PowerupSlot1Listener(this));
        }
        if (powerupSlot2 == null) {
            powerupSlot2 = new Image(
                    GameResources.uiAtlas.findRegion("ui-lose-powerup2"));
            powerupSlot2.addListener(new PowerupSlot2Listener(this));
        }
        if (powerupSlot3 == null) {
            powerupSlot3 = new Image(
                    GameResources.uiAtlas.findRegion("ui-lose-powerup3"));
            powerupSlot3.addListener(new PowerupSlot3Listener(this));
        }

        if (uploadAnimation == null) {
            uploadAnimation = new SpineActor(GameResources.settlementAnim);
        }
        // Restarted on every call, even when the actor already exists.
        uploadAnimation.playAnimation("action_0", true);
        // The three digit groups are always created together, so checking scoreNum covers rankNum
        // and rankChangeNum as well.
        if (scoreNum == null) {
            scoreNum = new DigitGroup(Alignment.Middle_Top);
            rankNum = new DigitGroup(Alignment.Middle_Top);
            rankChangeNum = new DigitGroup(Alignment.Middle_Top);
        }
        if (retryLink == null) {
            retryLink = new Image(
                    GameResources.uiAtlas.findRegion("ui-lose-restlink"));
            retryLink.addListener(new RetryLinkListener(this));
        }

        if (leftButton == null) {
            leftButton = new LeftSpineButton(this, MenuRes.sjzjSpine);
            leftButton.playAnimation("action_0", true);
            leftButton.setSize(110, 45);
            leftButton.addListener(new LeftButtonListener(this));
        }
        if (rightButton == null) {
            rightButton = new RightSpineButton(this, MenuRes.sjzbSpine);
            rightButton.playAnimation("action_0", true);
            rightButton.setSize(110, 45);
            rightButton.addListener(new RightButtonListener(this));
        }
        if (itemPanel == null) {
            itemPanel = new LoseItemPanel(this);
        }
        if (extraPanel == null) {
            extraPanel = new LoseExtraPanel();
        }
        // Resets the per-showing state and leaves the group hidden until showResult.
        planeChanged = false;
        shown = false;
        loseState = 0;
        this.setVisible(false);
    }

    /** Set when a plane offer opened over this screen has closed (PlaneCloseTask). */
    public boolean canResume;

    /** The offer over this screen has closed: the screen takes touches again. */
    public void resume() {
        // Reverses the Touchable.disabled that showResult applies in modes 0 and 1 when mishuOpen
        // is 0.
        this.setTouchable(Touchable.enabled);
    }

    /**
     * Does nothing when showPlaneUnlockPanel has not built a dialog.
     */
    public void removeSecretaryPanel() {
        if (secretaryPanel != null)
            secretaryPanel.remove();
    }

    /**
     * Collapses the item panel when initialize has created it.
     */
    public void resetItemPanel() {
        if (itemPanel != null)
            itemPanel.setExpanded(false);
    }

    @Override
    public void dispose() {

    }

    /**
     * The background fills the whole 480x800 area first, super.draw then paints the child actors,
     * and drawMode paints last, so the mode's regions and digits appear above the buttons and
     * panels.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!isVisible())
            return;
        batch.draw(background, 0, 0, 480, 800);
        batch.draw(background, 0, 0, 480, 800);
        super.draw(batch, parentAlpha);
        drawMode(batch, parentAlpha);
    }

    /**
     * Must follow initialize.
     */
    public void showResult() {
        // Removes every child and pending action, so widgets added by an earlier showing are not
        // added twice; each mode branch re-adds only what it needs.
        this.clear();
        showMessage = false;
        mode = PlayerData.instance.getGameMode();
        // Uses GameData.feijiID, the current plane, not PlayerData's plane id.
        computeUpgrades();
        switch (mode) {
        case 0:
            case 1:
                // When the lost stage equals GameData.getGuanqia() in mode 0 or getGuanqia1() in
                // mode 1, the map buff drops by 0.05 plus its _val / 100 but never below 0.85:
                // from 1.0 with val 5 it becomes 0.90, and the next such loss gives 0.80, which is
                // clamped to 0.85. Losses on other stages leave it unchanged.
                if (mode == 0) {
                    if (PlayerData.instance.getStageB() == GameData
                            .getGuanqia())
                    {
                        if(GameData.mapbuffPower > 0.85f)
                        {
                            GameData.mapbuffPower -= 0.05f;
                            GameData.mapbuffPower -= GameData.mapbuffPower_val / 100f;
                            if(GameData.mapbuffPower < 0.85f)
                            {
                                GameData.mapbuffPower = 0.85f;
                            }
                        }
                    }
                } else {
                    if (PlayerData.instance.getStageB() == GameData
                            .getGuanqia1()) {
                        if(GameData.mapbuffPower_hero > 0.85f)
                        {
                        GameData.mapbuffPower_hero -= 0.05f;
                        GameData.mapbuffPower_hero -= GameData.mapbuffPower_hero_val / 100f;
                        if(GameData.mapbuffPower_hero < 0.85f)
                        {
                            GameData.mapbuffPower_hero = 0.85f;
                        }
                        }

                    }

                }
			JalneTorGame.statisticsService.onEvent(26, null);
			JalneTorGame.statisticsService.onLevelMy(2, mode,
					PlayerData.instance.getStageB());
			titleRegion = GameResources.uiAtlas.findRegion("ui-lose-top");
			prizeRegion = GameResources.uiAtlas.findRegion("losejiangli");
			chestRegion = GameResources.uiAtlas.findRegion("baoxiang");
			frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
			moneyRegion = GameResources.uiAtlas.findRegion("win-money");
			achieveRegion = GameResources.uiAtlas.findRegion("win-cheng");
			// Align.center centres the next button on (240, 260); the spine buttons are given left
			// edges that centre them at x 150 and 330.
			nextButton.setPosition(240, 260, Align.center);

			leftButton.setPosition(150 - leftButton.getWidth() / 2, 315);
			rightButton.setPosition(330 - rightButton.getWidth() / 2, 315);
			this.addActor(leftButton);
			this.addActor(rightButton);
			this.addActor(nextButton);
			// The item panel is used only in mode 0 while JalneTorGame.zhandoushibai is positive,
			// and is added only if refresh leaves it with items.
			if (JalneTorGame.zhandoushibai > 0&&mode==0) {
                System.out.println("UI_LoseMenu.openLose()");
				itemPanel.refresh();
				if (itemPanel.hasItems()) {
					itemPanel.setPosition(240, 43);
					this.addActor(itemPanel);
				}
			}

			// In this layout scoreNum shows the reward from computeReward, not the score.
			scoreNum.setPosition(280, 435);
			scoreNum.setScale(0.3f);
			int reward = computeReward();
			scoreNum.setValue(reward);
            this.openCount++;

                System.out.println("JalneTorGame.mishuOpen=="+JalneTorGame.mishuOpen);
                // When mishuOpen is 0, touch is blocked and ShowSecretaryTask runs after one
                // second of act time; the group stays untouchable until canResume leads act to
                // call resume().
                if(JalneTorGame.mishuOpen==0) {
                    this.setTouchable(Touchable.disabled);
                    this.addAction(Actions.sequence(Actions.delay(1), Actions.run(new ShowSecretaryTask(this))));
                }

			break;
		case 2:
			JalneTorGame.statisticsService.onEvent(26, null);
			JalneTorGame.statisticsService.onLevelMy(2, mode,
					PlayerData.instance.getStageB());
			titleRegion = GameResources.uiAtlas.findRegion("ui-tzlose-top");
			prizeRegion = GameResources.uiAtlas.findRegion("losejiangli");
			chestRegion = null;
			frameRegion = null;
			// A negative targetX leaves chest and frame null. Types 4 to 7 use fixed or
			// targetY-suffixed regions with frame index 1, e.g. targetX 6 and targetY 2 load
			// "jb2". Any other type takes iconRegions[X][Y] and a frame indexed by the pinzhi of
			// the dataItem entry with that type and id, where the last match wins and 0 is used
			// when none matches.
			if (PlayerData.instance.getTargetX() >= 0) {
				if (PlayerData.instance.getTargetX() == 4) {
					// 道具，类型为4

					if (PlayerData.instance.getTargetY() == 0) {
						chestRegion = MenuRes.uiAtlas
								.findRegion("chengjiubaohu");

					} else {
						chestRegion = MenuRes.uiAtlas
								.findRegion("chengjiuzhadan");
					}
					frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
							1);
				} else if (PlayerData.instance.getTargetX() == 5) {
					// 卷轴,类型为5

					chestRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
					frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
							1);
				} else if (PlayerData.instance.getTargetX() == 6) {

					chestRegion = MenuRes.uiAtlas
							.findRegion("jb" + PlayerData.instance.getTargetY());
					frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
							1);
				} else if (PlayerData.instance.getTargetX() == 7) {
					// 钻石,类型为7
					chestRegion = MenuRes.uiAtlas
							.findRegion("zs" + PlayerData.instance.getTargetY());
					frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
							1);
				} else {
					chestRegion = MenuRes.iconRegions[PlayerData.instance
							.getTargetX()][PlayerData.instance.getTargetY()];
					int pinzhi = 0;
					for (int i = 0; i < GameData.dataItem.size; i++) {
						if (GameData.dataItem.get(i).type == PlayerData.instance
								.getTargetX()
								&& GameData.dataItem.get(i).id == PlayerData.instance
										.getTargetY()) {
							pinzhi = GameData.dataItem.get(i).pinzhi;
						}
					}
					frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
							pinzhi);
				}
			}
			moneyRegion = GameResources.uiAtlas.findRegion("win-money");
			achieveRegion = GameResources.uiAtlas.findRegion("win-cheng");
			nextButton.setPosition(240, 130, Align.center);
			this.addActor(nextButton);

			scoreNum.setPosition(280, 385);
			scoreNum.setScale(0.3f);
			// Mode 2 shows the reward count stored in PlayerData.
			scoreNum.setValue(PlayerData.instance.getRewardNum());
			break;
		case 3:
			scoreNum.setScale(0.3f);
			rankNum.setScale(0.3f);
			rankChangeNum.setScale(0.3f);
			// Both branches display the bonus-adjusted score; only the online branch sends it and
			// sets networked, which keeps the rank digits hidden until updateScoreDisplay runs.
			if (JalneTorGame.isNetwork) {
				networked = true;
				// 网络环境下尝试上传分数
				uploadScore();
				scoreNum.setValue(computeScore());
			} else {
				// 断线环境下分数计算
				networked = false;
				scoreNum.setValue(computeScore());
			}
			// When GameData.resultScore is null, resultType keeps its earlier value and the digit
			// groups keep their earlier positions.
			if (GameData.resultScore != null) {
				nextButton.setPosition(240, 280, Align.center);
				resultType = GameData.resultScore.getType();
				switch (resultType) {
				case 0:
					scoreNum.setPosition(240, 518);
					rankNum.setPosition(240, 455);
					uploadAnimation.playAnimation("action_0", true);
					break;
				case 1:
					scoreNum.setPosition(240, 518);
					rankNum.setPosition(240, 455);
					rankNum.setDigits(GameAssets.numAtlas.findRegions("num"));
					rankNum.setScale(.3f);
					rankChangeNum.setDigits(GameAssets.numBlueRegions);
					rankChangeNum.setScale(1.0f);
					rankChangeNum.setPosition(277, 404);
					uploadAnimation.playAnimation("action_1", true);
					break;
				case 2:
					scoreNum.setPosition(240, 510);
					rankNum.setDigits(GameAssets.numBlueRegions);
					rankNum.setScale(.3f);
					rankNum.setPosition(292, 437);
					rankChangeNum.setDigits(GameAssets.numBlueRegions);
					rankChangeNum.setScale(1.0f);
					rankChangeNum.setPosition(292, 403);
					uploadAnimation.playAnimation("action_2", true);
					break;
				}
				uploadAnimation.playAnimation("action_3", true);
			}
			this.addActor(nextButton);
			this.addActor(uploadAnimation);
			// Records achievements only for this mode.
			addAchievements();
			break;
        case 4:
            JalneTorGame.statisticsService.onEvent(26, null);
            titleRegion = GameResources.uiAtlas.findRegion("ui-tzlose-top");
            prizeRegion = GameResources.uiAtlas.findRegion("losejiangli");
            chestRegion = null;
            frameRegion = null;
            if (PlayerData.instance.getTargetX() >= 0) {
                if (PlayerData.instance.getTargetX() == 4) {
                    // 道具，类型为4

                    if (PlayerData.instance.getTargetY() == 0) {
                        chestRegion = MenuRes.uiAtlas
                                .findRegion("chengjiubaohu");

                    } else {
                        chestRegion = MenuRes.uiAtlas
                                .findRegion("chengjiuzhadan");
                    }
                    frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
                            1);
                } else if (PlayerData.instance.getTargetX() == 5) {
                    // 卷轴,类型为5

                    chestRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
                    frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
                            1);
                } else if (PlayerData.instance.getTargetX() == 6) {

                    chestRegion = MenuRes.uiAtlas
                            .findRegion("jb" + PlayerData.instance.getTargetY());
                    frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
                            1);
                } else if (PlayerData.instance.getTargetX() == 7) {
                    // 钻石,类型为7
                    chestRegion = MenuRes.uiAtlas
                            .findRegion("zs" + PlayerData.instance.getTargetY());
                    frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
                            1);
                } else {
                    chestRegion = MenuRes.iconRegions[PlayerData.instance
                            .getTargetX()][PlayerData.instance.getTargetY()];
                    int pinzhi = 0;
                    for (int i = 0; i < GameData.dataItem.size; i++) {
                        if (GameData.dataItem.get(i).type == PlayerData.instance
                                .getTargetX()
                                && GameData.dataItem.get(i).id == PlayerData.instance
                                .getTargetY()) {
                            pinzhi = GameData.dataItem.get(i).pinzhi;
                        }
                    }
                    frameRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang",
                            pinzhi);
                }
            }
            // Mode 4 uses the gem icon where mode 2 uses the money icon.
            moneyRegion = GameResources.uiAtlas.findRegion("win-gem");
            achieveRegion = GameResources.uiAtlas.findRegion("win-cheng");
            nextButton.setPosition(240, 130, Align.center);
            this.addActor(nextButton);

            scoreNum.setPosition(280, 385);
            scoreNum.setScale(0.3f);
            // grazeCount picks the fight map: 0, 2, 3 and 4 read the totals of fightMap0,
            // fightMap3, fightMap2 and fightMap1, while 1 or any other value shows 0. Statistics
            // are sent only for 0, 2 and 3, with ids 3, 4 and 5. The full package name is needed
            // because the imported LevelConfig is a different class.
            int zuanshinum = 0;
            switch (PlayerData.instance.grazeCount)
            {
                case 0:
                  zuanshinum = com.caltara.game.data.LevelConfig.INSTANCE.fightMap0.getTotalValue();
                    JalneTorGame.statisticsService.onLevelMy(2,3,com.caltara.game.data.LevelConfig.INSTANCE.fightMap0.count);

                    break;
                case 1:
                    zuanshinum = 0;
                    break;
                case 2:
                   zuanshinum = com.caltara.game.data.LevelConfig.INSTANCE.fightMap3.getTotalValue();
                    JalneTorGame.statisticsService.onLevelMy(2,4,com.caltara.game.data.LevelConfig.INSTANCE.fightMap3.count);
                    break;
                case 3:
                    zuanshinum = com.caltara.game.data.LevelConfig.INSTANCE.fightMap2.getTotalValue();
                    JalneTorGame.statisticsService.onLevelMy(2,5,com.caltara.game.data.LevelConfig.INSTANCE.fightMap2.count);
                    break;
                case 4:
                    zuanshinum = com.caltara.game.data.LevelConfig.INSTANCE.fightMap1.getTotalValue();

                    break;
            }
            scoreNum.setValue(zuanshinum);
            break;
        }
        // Shared by every mode: play the lose sound, deactivate the player plane's battle state,
        // then mark the screen shown and make it visible, which also lets act begin running queued
        // actions.
        AudioManager.playSound(SoundEffect.s_gamelose);
        PlaneGroup.getPlane().getBattleState().setActive(false);
        shown = true;
        this.setVisible(true);
    }

    /**
     * Places the retry link centred at y 382 and shows the retry text through drawScoreLayout;
     * setUploadMessage and updateScoreDisplay remove the link again.
     */
    public void onUploadFailed() {
        DialogHelper.ToastUtil.show("网络连接异常，请重试。  ");
        uploadMessage = "网络异常,上传分数失败,请重试";
        retryLink.setPosition(240 - retryLink.getWidth() / 2, 382);
        this.addActor(retryLink);
        showMessage = true;
    }

    /**
     * Expects GameData.resultScore to be set. It clears networked so drawScoreLayout starts
     * drawing rank digits, and removes any retry link and message. Type -1 only shows a toast and
     * leaves the digit values unchanged.
     */
    public void updateScoreDisplay() {
        resultType = GameData.resultScore.getType();
        networked = false;
        retryLink.remove();
        showMessage = false;
        switch (resultType) {
        case -1:
            DialogHelper.ToastUtil.show("对不起，活动已结束，无法上传分数。");
            // 活动已结束将调出toast提示
            break;
        case 0:
            scoreNum.setValue(GameData.resultScore.getScore());
            rankNum.setValue(GameData.resultScore.getRank());
            scoreNum.setPosition(240, 525);
            rankNum.setPosition(240, 455);
            uploadAnimation.playAnimation("action_0", true);
            break;
        case 1:
            scoreNum.setValue(GameData.resultScore.getScore());
            rankNum.setValue(GameData.resultScore.getRank());
            // Shows how far the rank moved, as old minus new, so a rise from 50 to 30 shows 20.
            rankChangeNum
                    .setValue(GameData.resultScore.getOldRank()
                            - GameData.resultScore.getRank());

            scoreNum.setPosition(240, 518);
            rankNum.setPosition(240, 455);
            rankNum.setDigits(GameAssets.numAtlas.findRegions("num"));
            rankNum.setScale(.3f);
            rankChangeNum.setDigits(GameAssets.numBlueRegions);
            rankChangeNum.setScale(1.0f);
            rankChangeNum.setPosition(277, 404);
            uploadAnimation.playAnimation("action_1", true);

            break;
        case 2:
            // For this type scoreNum shows the local bonus-adjusted score, while rankNum and
            // rankChangeNum show the result's score and rank.
            scoreNum.setValue(computeScore());
            rankNum.setValue(GameData.resultScore.getScore());
            rankChangeNum.setValue(GameData.resultScore.getRank());

            scoreNum.setPosition(240, 505);
            rankNum.setDigits(GameAssets.numBlueRegions);
            rankNum.setScale(1.0f);
            rankNum.setPosition(292, 437);
            rankChangeNum.setDigits(GameAssets.numBlueRegions);
            rankChangeNum.setScale(1.0f);
            rankChangeNum.setPosition(292, 403);
            uploadAnimation.playAnimation("action_2", true);
            break;
        }
        // Unlike showResult, this path fills the item panel from GameData.getLoopOverItem() in any
        // mode, and only when that call returns a non-null array.
        if (JalneTorGame.zhandoushibai > 0) {
            int[][] allItems = GameData.getLoopOverItem();
            if (allItems != null) {
                itemPanel.setItems(allItems);
                itemPanel.setPosition(240, 43);
                itemPanel.setExpanded(false);
                this.addActor(itemPanel);
            }
        }

    }

    /**
     * Counts level-ups by summing getJinbishengji from the current level upward and stopping at
     * the first total that exceeds the coins. With 500 coins and costs 100, 200 and 300 the totals
     * are 100 and 300, which are affordable, then 600, which is not, so upgradeCount is 2.
     */
    public void computeUpgrades() {
        upgradeCount = 0;
        equippedCount = 0;
        DataFeiji feiji = GameData.dataFeiji.get(GameData.feijiID);
        for (int i = 0; i < feiji.zhuangbeiID.length; i++) {
            if (feiji.zhuangbeiID[i] > -1)
                equippedCount++;
        }

        // A plane at lvMax - 1 or above is skipped, so with lvMax 10 a plane at level 9 keeps
        // upgradeCount 0.
        if (feiji.lv < feiji.lvMax - 1) {
            int total = 0;
            for (int i = feiji.lv; i < feiji.lvMax; i++) {
                total += feiji.getJinbishengji(i);
                if (total > GameData.getJinBi())
                    return;
                else
                    upgradeCount++;
            }
        }
    }
}
