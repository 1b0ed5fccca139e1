/*
 * Leaderboard panel with four tabs. Tabs 0 to 2 list rows from GameData.dataPaihang1, dataPaihang2
 * and dataHistoryRank inside a scroll pane, and tab 3 shows rules text read from a file.
 * initLayout() must run first, because it creates the tab buttons, label regions and scroll pane
 * that switchTab, rebuildList and draw use. rebuildList arms refreshTimer, so that a few frames
 * later act scrolls tab 0 to the player's own row. Nickname changes go through submitName, which
 * checks and sends the name, and applyName, which stores and saves it.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.Data_historyRank;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.caltara.assets.MenuRes;
import app.font.FontRenderer;
import app.util.GiftCodeValidator;
import app.util.TextUtil;
import app.prefs.SaveManager;

import java.lang.reflect.Array;

public class RankPanel extends Group implements Disposable {
    ScrollPane scrollPane;
    ImageButton[] tabButtons;
    /**
     * For each tab, [0] is the normal label and [1] the highlighted label, loaded from guizeStr
     * indices i and i + 4.
     */
    TextureRegion[][] tabRegions;
    TextureRegion tabSelectedRegion;
    TextureRegion rankRegion;
    TextureRegion rankBarRegion;
    TextureRegion nameRegion;
    /**
     * currentTab is the tab shown; pressedTab is the tab under a held touch, set back to
     * currentTab on release.
     */
    int currentTab;
    int pressedTab;
    /**
     * Rule lines and their measured wrapped heights, index-aligned; filled by parseRules and read
     * by draw on tab 3.
     */
    String[] ruleLines;
    float[] ruleHeights;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    private IconButton renameButton;
    String nameInput = "点击输入";
    int nameLength = 0;
    final int maxNameLength = 10;
    String lastRule = "";
    String ruleText = "";
    /**
     * 0 means idle; any positive value counts frames in act until scrollToMyRank runs.
     */
    int refreshTimer = 0;
    int myRankIndex = -1;

    /**
     * Swaps the scroll pane's widget and detaches the pane from this group, so callers must add it
     * back. With resetScroll, both percentages go to 0 and updateVisualScroll shows the new
     * position at once.
     */
    private void setScrollContent(Actor actor, boolean resetScroll) {
        scrollPane.clearChildren();
        scrollPane.remove();
        if (resetScroll) {
            scrollPane.setScrollPercentY(0.0f);
            scrollPane.setScrollPercentX(0.0f);
            scrollPane.updateVisualScroll();
        }
        scrollPane.setWidget(actor);
    }

    private void parseRules(String rules) {
        // Lines are split on '~', and each is measured wrapped at 400 pixels, the width draw wraps
        // at, so the stored heights match what is drawn.
        this.ruleLines = TextUtil.tokenize(rules, "~");
        this.ruleHeights = new float[this.ruleLines.length];
        float totalHeight = 8.0f;
        for (int i = 0; i < this.ruleHeights.length; i++) {
            this.ruleHeights[i] = FontRenderer.measureWrappedHeight(this.ruleLines[i], 0.0f, 0.0f, 400.0f, Align.left);
            totalHeight += this.ruleHeights[i] + 7.0f;
        }
    }

    /**
     * Returns as soon as the running count passes 10, leaving nameInput unchanged and nameLength
     * above 10 for submitName to report. For example, 4 wide characters plus 2 letters total 10
     * and pass, while 5 wide plus 1 letter total 11 and fail.
     */
    private void limitName(String input) {
        this.nameLength = 0;
        char[] chars = input.toCharArray();
        int len = 0;
        for (char c : chars) {
            // wide characters count double toward the limit
            if (GiftCodeValidator.isWideChar(c)) {
                this.nameLength += 2;
            } else {
                this.nameLength++;
            }
            if (this.nameLength > 10) {
                return;
            }
            len++;
        }
        // Reached only when the whole input fits, so len equals its length; spaces are then stored
        // as commas.
        this.nameInput = input.substring(0, len);
        this.nameInput = this.nameInput.replaceAll(" ", ",");
    }

    final void refreshRules() {
        // Reloads only when the rule name from GameData.sv_huodong_go differs from lastRule; the
        // file is read from the Caltara2/ folder, trimmed and split into lines.
        if (!this.lastRule.equals(GameData.sv_huodong_go.getRule())) {
            this.lastRule = GameData.sv_huodong_go.getRule();
            this.ruleText = TextUtil.readTextFile("Caltara2/" + this.lastRule).trim();
            parseRules(this.ruleText);
        }
    }

    public void onShow() {
    }

    /**
     * Detaches every tab button, then adds back all except the selected one, so the selected tab
     * has no button and draw paints tabSelectedRegion in its place.
     */
    public void switchTab(int index) {
        for (ImageButton button : this.tabButtons) {
            button.remove();
        }
        for (int i = 0; i < this.tabButtons.length; i++) {
            if (i != index) {
                addActor(this.tabButtons[i]);
            }
        }
    }

    public void submitName(String name) {
        limitName(name);
        // Offline, nothing is sent. Online, an over-long or empty name is rejected with a message;
        // otherwise the name goes to statisticsService.onChangeName. GameData.name is not changed
        // here; applyName does that.
        if (JalneTorGame.isNetwork) {
            if (this.nameLength > 10) {
                ToastUtil.show("只能输入10个字符或5个中文!");
            } else if (this.nameInput.equals("")) {
                ToastUtil.show("您输入的昵称为空!");
            } else {
                JalneTorGame.statisticsService.onChangeName(this.nameInput);
            }
        } else {
            ToastUtil.show("修改昵称失败,网络异常");
        }
    }

    @Override
    public void act(float delta) {
        // With refreshTimer set to 1, the fourth act call raises it to 5, scrolls to the player's
        // row and sets it back to 0.
        if (this.refreshTimer > 0) {
            this.refreshTimer++;
            if (this.refreshTimer >= 5) {
                scrollToMyRank();
                this.refreshTimer = 0;
            }
        }
        super.act(delta);
    }

    /**
     * For tabs 0 to 2 this adds one RankItem per entry. Tab 3 leaves the pane detached, so the
     * rules text painted in draw is not covered.
     */
    public void rebuildList() {
        this.myRankIndex = -1;
        removeActor(this.scrollPane);
        Table rankTable = new Table(MenuRes.uiSkin);
        if (this.currentTab < 3) {
            int rank;
            switch (this.currentTab) {
                case 0:
                    for (rank = 0; rank < GameData.dataPaihang1.size; rank++) {
                        rankTable.add(new RankItem(rank, this.currentTab));
                        rankTable.row();
                        // Only tab 0 tracks the player's own row, by matching uid; if the uid
                        // appears more than once, the last match wins.
                        if (GameData.dataPaihang1.get(rank).getUid().equals(GameData.uid)) {
                            this.myRankIndex = rank;
                        }
                    }
                    break;
                case 1:
                    for (rank = 0; rank < GameData.dataPaihang2.size; rank++) {
                        rankTable.add(new RankItem(rank, this.currentTab));
                        rankTable.row();
                    }
                    break;
                case 2:
                    for (rank = 0; rank < GameData.dataHistoryRank.size; rank++) {
                        rankTable.add(new RankItem(rank, this.currentTab, GameData.dataHistoryRank.get(rank)));
                        rankTable.row();
                    }
                    break;
                default:
                    break;
            }
            rankTable.row();
            rankTable.top();
            rankTable.left();
            rankTable.layout();
            setScrollContent(rankTable, true);
            this.scrollPane.setSize(430.0f, 375.0f);
            this.scrollPane.setPosition(25.0f, 16.0f);
            addActor(this.scrollPane);
            this.refreshTimer = 1;
        }
    }

    public void scrollToMyRank() {
        // Skipped on other tabs, when the player is not listed, or at row 0, which is already
        // visible at the top. Each row adds 0.025 to the scroll percentage, so myRankIndex 9 gives
        // 0.25.
        if (this.currentTab == 0 && this.myRankIndex > -1 && this.myRankIndex != 0) {
            this.scrollPane.setScrollPercentY(0.025f * ((float) (this.myRankIndex + 1)));
            this.scrollPane.updateVisualScroll();
        }
    }

    public void initLayout() {
        setSize(480.0f, 542.0f);
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_paihang");
        this.tabSelectedRegion = MenuRes.buttonAtlas.findRegion("guizeButton", 1);
        this.nameRegion = MenuRes.uiAtlas.findRegion("dangqiannicheng");
        this.rankRegion = MenuRes.uiAtlas.findRegion("rank", 0);
        this.rankBarRegion = MenuRes.uiAtlas.findRegion("paihangtiao", 2);
        // Tab buttons sit 112 pixels apart starting at x 16 (16, 128, 240, 352), all at y 400.
        this.tabButtons = new ImageButton[4];
        for (int i = 0; i < this.tabButtons.length; i++) {
            this.tabButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 1)));
            this.tabButtons[i].addListener(new RankTabListener(this, i));
            this.tabButtons[i].setPosition((float) ((i * 112) + 16), 400.0f);
        }
        // Reflection builds a 4 by 2 array: one row per tab, with the normal label in column 0
        // from guizeStr 0-3 and the highlighted label in column 1 from guizeStr 4-7.
        this.tabRegions = (TextureRegion[][]) Array.newInstance(TextureRegion.class, new int[]{4, 2});
        for (int i2 = 0; i2 < this.tabRegions.length; i2++) {
            this.tabRegions[i2][0] = MenuRes.uiAtlas.findRegion("guizeStr", i2);
            this.tabRegions[i2][1] = MenuRes.uiAtlas.findRegion("guizeStr", i2 + 4);
        }
        switchTab(this.currentTab);
        if (this.renameButton == null) {
            this.renameButton = new IconButton(MenuRes.buttonAtlas.findRegion("xiugai"));
            this.renameButton.setAction(new NicknameInputTask(this));
            this.renameButton.setPosition(375.0f, 460.0f);
            addActor(this.renameButton);
        }
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.uiSkin);
        }
        rebuildList();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        MenuRes.drawFrameTwo(batch, getX() + 7.0f, getY(), 466.0f, 565.0f);
        this.titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 80.0f, ((((getY() + 557.0f) + 23.0f) - 44.0f)) - 14.0f, 160.0f, 44.0f);
        batch.draw(this.titleRegion, (getX() + (getWidth() / 2.0f)) - (this.titleRegion.getRegionWidth() / 2), ((getY() + 557.0f) + 23.0f) - 37.0f - 16.0f);
        batch.draw(this.rankRegion, getX() + 50.0f, getY() + 460.0f);
        batch.draw(this.nameRegion, getX() + 155.0f, getY() + 470.0f);
        FontRenderer.drawMultiLineAligned(batch, GameData.name, 250.0f + getX(), 491.0f + getY(), 0.0f, Align.left);
        batch.draw(this.rankBarRegion, getX() + 15.0f, getY() + 368.0f);
        if (this.currentTab == 0) {
            if (GameData.dataPaihang1.size == 0) {
                FontRenderer.drawMultiLineAligned(batch, "暂无排行", 240.0f + getX(), 250.0f + getY(), 0.0f, Align.center);
            }
        } else if (this.currentTab == 1) {
            if (GameData.dataPaihang2.size == 0) {
                FontRenderer.drawMultiLineAligned(batch, "暂无排行", 240.0f + getX(), 250.0f + getY(), 0.0f, Align.center);
            }
        } else if (this.currentTab == 2) {
            if (GameData.dataHistoryRank.size == 0) {
                FontRenderer.drawMultiLineAligned(batch, "暂无排行", 240.0f + getX(), 250.0f + getY(), 0.0f, Align.center);
            }
        } else if (this.currentTab == 3) {
            // Rules stack downward from y 218 relative to the panel, and each next line is lowered
            // by the previous height plus 7. With heights 30 and 20, the lines start at 218 and
            // 181.
            float lineY = 210.0f;
            for (int i = 0; i < this.ruleLines.length; i++) {
                FontRenderer.drawColoredWrapped(batch, this.ruleLines[i], 40.0f + getX(), getY() + 8.0f + lineY, 1.0f, 400.0f, Align.left);
                lineY = lineY - this.ruleHeights[i] - 7.0f;
            }
        }
        super.draw(batch, parentAlpha);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        for (int i2 = 0; i2 < this.tabButtons.length; i2++) {
            // A held tab other than the current one shows its highlighted label, and the current
            // tab shows tabSelectedRegion with its highlighted label. Every other tab shows its
            // normal label 3 pixels higher. Labels are centered on a slot the width of
            // tabSelectedRegion.
            if (i2 == this.pressedTab && this.pressedTab != this.currentTab && this.tabButtons[i2].isPressed()) {
                batch.draw(this.tabRegions[i2][1], (((getX() + 16.0f) + ((float) (i2 * 112))) + (this.tabSelectedRegion.getRegionWidth() / 2)) - (this.tabRegions[i2][1].getRegionWidth() / 2), (getY() + 400.0f) + 20.0f);
            } else if (i2 == this.currentTab) {
                batch.draw(this.tabSelectedRegion, getX() + 16.0f + ((float) (i2 * 112)), getY() + 400.0f);
                batch.draw(this.tabRegions[i2][1], (((getX() + 16.0f) + ((float) (i2 * 112))) + (this.tabSelectedRegion.getRegionWidth() / 2)) - (this.tabRegions[i2][1].getRegionWidth() / 2), (getY() + 400.0f) + 20.0f);
            } else {
                batch.draw(this.tabRegions[i2][0], (((getX() + 16.0f) + ((float) (i2 * 112))) + (this.tabSelectedRegion.getRegionWidth() / 2)) - (this.tabRegions[i2][0].getRegionWidth() / 2), (getY() + 400.0f) + 23.0f);
            }
        }
    }

    public void applyName() {
        GameData.name = this.nameInput;
        ToastUtil.show("您的昵称修改成功");
        SaveManager.instance.saveGame();
    }

    public void reload() {
        rebuildList();
    }

    public void resetTab() {
        this.pressedTab = 0;
        this.currentTab = this.pressedTab;
        switchTab(this.currentTab);
        this.refreshTimer = 1;
    }
}
