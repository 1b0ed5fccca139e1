/*
 * Upgrade screen for the plane selected by GameData.feijiID, laid out on a 480 by 800 group.
 * buildLayout must run once to create the textures, the four spine effects and the buttons;
 * refreshData then loads the plane and shows the upgrade controls only while it is below its top
 * level. UpgradeRunnable and BatchUpgradeRunnable change plane.lv through the package fields
 * below. act steps currentLevel toward a finished batch, and draw renders stats from currentLevel
 * rather than plane.lv, so the display can trail the real level during that animation.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.assets.LoadingActor;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.util.TextUtil;

public class PlaneUpgradePanel extends Group implements Disposable {

    /**
     * Counts act calls since the last batch step; it is reset to 0 at each step and by
     * CloseRunnable.
     */
    int animFrames;
    /**
     * Batch steps still to animate: BatchUpgradeRunnable fills it and act consumes one step at a
     * time.
     */
    int batchRemaining;
    DataFeiji plane;
    IconButton upgradeTenButton;
    TextureRegion background;
    /**
     * Set while a batch animation is pending; both upgrade actions do nothing while it is true.
     */
    boolean batchUpgrading;
    /**
     * Zero-based level shown on screen. It equals plane.lv after refreshData and is lower only
     * while batch steps remain.
     */
    int currentLevel;
    /**
     * Indicator rows beside the three stat frames, added and removed together with the two upgrade
     * buttons.
     */
    ArrowIndicator levelRow;
    ArrowIndicator hpRow;
    ArrowIndicator attackRow;
    SpineActor energyAnim;
    SpineActor hpAnim;
    SpineActor attackAnim;
    SpineActor levelAnim;
    IconButton upgradeButton;
    private IconButton closeButton;
    private NinePatch titleFrame;
    private TextureRegion titleImage;
    private NinePatch infoFrame;
    private TextureRegion nameFrame;
    private TextureRegion attributeFrame;
    private TextureRegion dividerTop;
    private TextureRegion dividerBottom;
    private TextureRegion coinIcon;
    private TextureRegion gemIcon;
    /**
     * Total price of the last batch purchase, also passed to the shortage dialog when the balance
     * is too low.
     */
    int batchCost;

    public void reset() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The spine effects are not children of the group, so they are advanced here by hand, and
        // draw draws them directly.
        this.energyAnim.act(delta);
        this.hpAnim.act(delta);
        this.attackAnim.act(delta);
        this.levelAnim.act(delta);
        // A batch upgrade advances the shown level by one step every 15 frames
        if (this.batchRemaining > 0) {
            // Starting from animFrames 0, a step fires on the 16th call, so three pending steps
            // take 48 calls. Each step replays the four effects and raises currentLevel by one.
            if (this.animFrames >= 15) {
                this.energyAnim.playAnimation("action_0", false);
                this.hpAnim.playAnimation("action_0", false);
                this.attackAnim.playAnimation("action_0", false);
                this.levelAnim.playAnimation("action_1", false);
                this.currentLevel++;
                // Reaching the top level on screen removes the controls, as UpgradeRunnable does.
                if (this.currentLevel >= this.plane.lvMax - 1) {
                    this.batchUpgrading = false;
                    this.upgradeButton.remove();
                    this.upgradeTenButton.remove();
                    this.levelRow.remove();
                    this.hpRow.remove();
                    this.attackRow.remove();
                }
                this.animFrames = 0;
                this.batchRemaining--;
                // Clearing batchUpgrading here makes the upgrade buttons respond again.
                if (this.batchRemaining <= 0) {
                    this.batchUpgrading = false;
                }
            } else {
                this.animFrames++;
            }
        }
    }

    public void refreshData() {
        // Removing the controls first means they stay off screen for a plane at its top level.
        // buildLayout must already have run, since these fields are dereferenced unconditionally.
        this.upgradeButton.remove();
        this.upgradeTenButton.remove();
        this.levelRow.remove();
        this.hpRow.remove();
        this.attackRow.remove();
        this.plane = GameData.dataFeiji.get(GameData.feijiID);
        if (this.plane.lv < this.plane.lvMax - 1) {
            addActor(this.upgradeButton);
            addActor(this.upgradeTenButton);
            addActor(this.levelRow);
            addActor(this.hpRow);
            addActor(this.attackRow);
        }
        // MenuRes.feijiSpine is a shared actor; addActor takes it from any previous parent and
        // places it at a fixed position in this group.
        MenuRes.feijiSpine.playAnimation("action_" + GameData.feijiID, true);
        MenuRes.feijiSpine.setPosition(101.0f, 477.0f);
        addActor(MenuRes.feijiSpine);
        // Resets the shown level, which discards any unfinished batch display.
        this.currentLevel = this.plane.lv;
    }

    public void buildLayout() {
        setSize(480.0f, 800.0f);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        // The nine-patch splits are left, right, top and bottom in pixels, so the frame stretches
        // without distorting its corners.
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_zhanji");
        this.infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
        this.nameFrame = MenuRes.uiAtlas.findRegion("nameKuang");
        this.attributeFrame = MenuRes.uiAtlas.findRegion("shuxingKuang");
        this.dividerTop = MenuRes.uiAtlas.findRegion("xian", 0);
        this.dividerBottom = MenuRes.uiAtlas.findRegion("xian", 1);
        this.levelRow = new ArrowIndicator(314.0f, 546.0f, 0);
        this.hpRow = new ArrowIndicator(314.0f, 516.0f, 0);
        this.attackRow = new ArrowIndicator(314.0f, 486.0f, 0);
        this.coinIcon = MenuRes.uiAtlas.findRegion("jinbi1");
        this.gemIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
        // All four effect actors are built from one atlas and one JSON file under menu/shengji0
        // and differ only in position.
        TextureAtlas atlas = (TextureAtlas) LoadingActor.getAsset("menu/", "shengji0.atlas");
        String json = TextUtil.readTextFile("menu/shengji0.json").trim();
        this.energyAnim = new SpineActor(atlas, json, 1.0f);
        this.hpAnim = new SpineActor(atlas, json, 1.0f);
        this.attackAnim = new SpineActor(atlas, json, 1.0f);
        this.levelAnim = new SpineActor(atlas, json, 1.0f);
        this.energyAnim.setPosition(195.0f, 493.0f);
        this.hpAnim.setPosition(195.0f, 463.0f);
        this.attackAnim.setPosition(195.0f, 433.0f);
        this.levelAnim.setPosition(212.0f, 502.0f);
        // The null checks keep the three buttons and their bound actions across repeated calls,
        // while the textures and spine effects are rebuilt on each call.
        if (this.upgradeButton == null) {
            this.upgradeButton = new IconButton(MenuRes.buttonAtlas.findRegion("shengji", 0));
            // The single-level button sits 20 units right of the centre line, and the ten-level
            // button mirrors it 20 units left, offset by its own width.
            this.upgradeButton.setPosition((getWidth() / 2.0f) + 20.0f, 300.0f);
            this.upgradeButton.setAction(new UpgradeRunnable(this));
        }
        if (this.upgradeTenButton == null) {
            this.upgradeTenButton = new IconButton(MenuRes.buttonAtlas.findRegion("shengji", 3));
            this.upgradeTenButton.setPosition(((getWidth() / 2.0f) - this.upgradeTenButton.getWidth()) - 20.0f, 300.0f);
            this.upgradeTenButton.setAction(new BatchUpgradeRunnable(this));
        }
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setAction(SoundEffect.sound_ui_close, new CloseRunnable(this));
        }
        this.closeButton.setPosition(369.0f, 598.0f);
        addActor(this.closeButton);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float delta) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        // The full-screen background is painted only when MainScreen.currentPanelId is 22, the id
        // CloseRunnable passes to switchPanel.
        if (MainScreen.currentPanelId == 22) {
            batch.draw(this.background, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        // Below the top level the frame extends down to y 230 to leave room for the buttons and
        // prices; at the top level it starts at y 300.
        if (this.currentLevel < this.plane.lvMax - 1) {
            MenuRes.drawFrameOne(batch, getX() + 60.0f, getY() + 230.0f, getWidth() - 120.0f, 420.0f);
        } else {
            MenuRes.drawFrameOne(batch, getX() + 60.0f, getY() + 300.0f, getWidth() - 120.0f, 350.0f);
        }
        this.titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 60.0f, (getY() + 665.0f) - 46.0f, 120.0f, 44.0f);
        batch.draw(this.titleImage, getX() + (getWidth() / 2.0f) - this.titleImage.getRegionWidth() / 2, (getY() + 665.0f) - 39.0f);
        FontRenderer.drawMultiLineSmall(batch, "战斗力：", getX() + 80.0f, getY() + 630.0f, 0.0f, Align.left);
        FontRenderer.setFontColor(0.0f, 255.0f, 0.0f, 255.0f);
        FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getPowerFeiji())).toString(), getX() + 135.0f, getY() + 630.0f, 0.0f, Align.left);
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        FontRenderer.drawMultiLineAligned(batch, this.plane.name, (getX() + 110.0f) + 36.0f, getY() + 587.0f, 0.0f, Align.center);
        batch.draw(this.attributeFrame, getX() + (getWidth() / 2.0f) + 20.0f, getY() + 538.0f, this.attributeFrame.getRegionWidth() - 15, this.attributeFrame.getRegionHeight());
        batch.draw(this.attributeFrame, getX() + (getWidth() / 2.0f) + 20.0f, getY() + 508.0f, this.attributeFrame.getRegionWidth() - 15, this.attributeFrame.getRegionHeight());
        batch.draw(this.attributeFrame, getX() + (getWidth() / 2.0f) + 20.0f, getY() + 478.0f, this.attributeFrame.getRegionWidth() - 15, this.attributeFrame.getRegionHeight());
        this.infoFrame.draw(batch, getX() + 95.0f, getY() + 350.0f, getWidth() - 190.0f, 100.0f);
        batch.draw(this.dividerBottom, getX() + (getWidth() / 2.0f) + ((float) ((-this.dividerBottom.getRegionWidth()) / 2)), getY() + 450.0f);
        batch.draw(this.dividerBottom, getX() + (getWidth() / 2.0f) + ((float) ((-this.dividerBottom.getRegionWidth()) / 2)), getY() + 350.0f);
        FontRenderer.setFontColor(0.0f, 126.0f, 219.0f, 255.0f);
        FontRenderer.drawMultiLineSmall(batch, "等   级：", getX() + (getWidth() / 2.0f) + 20.0f, getY() + 558.0f, 0.0f, Align.right);
        FontRenderer.drawMultiLineSmall(batch, "生命值：", getX() + (getWidth() / 2.0f) + 20.0f, getY() + 528.0f, 0.0f, Align.right);
        FontRenderer.drawMultiLineSmall(batch, "攻击力：", getX() + (getWidth() / 2.0f) + 20.0f, getY() + 498.0f, 0.0f, Align.right);
        // Below the top level, each stat shows the current value in white and the next level's
        // value in green. Levels are zero-based, so currentLevel 4 reads 5/lvMax and then 6/lvMax.
        if (this.currentLevel < this.plane.lvMax - 1) {
            FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
            FontRenderer.drawMultiLineSmall(batch, String.valueOf(this.currentLevel + 1) + "/" + this.plane.lvMax, getX() + (getWidth() / 2.0f) + 70.0f, getY() + 558.0f, 0.0f, Align.right);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getHp(this.currentLevel))).toString(), getX() + (getWidth() / 2.0f) + 70.0f, getY() + 528.0f, 0.0f, Align.right);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getAtt(this.currentLevel))).toString(), getX() + (getWidth() / 2.0f) + 70.0f, getY() + 498.0f, 0.0f, Align.right);
            FontRenderer.setFontColor(0.0f, 255.0f, 0.0f, 255.0f);
            FontRenderer.drawMultiLineSmall(batch, String.valueOf(this.currentLevel + 2) + "/" + this.plane.lvMax, getX() + (getWidth() / 2.0f) + 100.0f, getY() + 558.0f, 0.0f, Align.left);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getHp(this.currentLevel + 1))).toString(), getX() + (getWidth() / 2.0f) + 100.0f, getY() + 528.0f, 0.0f, Align.left);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getAtt(this.currentLevel + 1))).toString(), getX() + (getWidth() / 2.0f) + 100.0f, getY() + 498.0f, 0.0f, Align.left);
        } else {
            // At the top level a single centred green value is shown for each stat.
            FontRenderer.setFontColor(0.0f, 255.0f, 0.0f, 255.0f);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.currentLevel + 1)).toString(), getX() + (getWidth() / 2.0f) + 85.0f, getY() + 558.0f, 0.0f, Align.center);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getHp(this.currentLevel))).toString(), getX() + (getWidth() / 2.0f) + 85.0f, getY() + 528.0f, 0.0f, Align.center);
            FontRenderer.drawMultiLineSmall(batch, new StringBuilder(String.valueOf(this.plane.getAtt(this.currentLevel))).toString(), getX() + (getWidth() / 2.0f) + 85.0f, getY() + 498.0f, 0.0f, Align.center);
        }
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        FontRenderer.drawWrappedSmall(batch, this.plane.infor, getX() + 105.0f, getY() + 445.0f, getWidth() - 210.0f);
        this.energyAnim.draw(batch, delta);
        this.hpAnim.draw(batch, delta);
        this.attackAnim.draw(batch, delta);
        this.levelAnim.draw(batch, delta);
        // Child actors, including the buttons, indicator rows and plane spine, draw over the frame
        // and text. The price labels drawn after this call sit on top of the buttons.
        super.draw(batch, delta);
        FontRenderer.setFontColor(0.0f, 255.0f, 0.0f, 255.0f);
        if (this.currentLevel < this.plane.lvMax - 1) {
            batch.draw(this.coinIcon, (getX() + (getWidth() / 2.0f)) - this.upgradeTenButton.getWidth() - 5.0f, getY() + 265.0f);
            // Cost of the next (up to) ten levels
            int total = 0;
            // This loop matches BatchUpgradeRunnable's but starts at currentLevel: with
            // currentLevel 97 and lvMax 100, only the prices for levels 97 and 98 are summed.
            for (int i = 0; i < 10 && this.currentLevel + i < this.plane.lvMax - 1; i++) {
                total += this.plane.getJinbishengji(this.currentLevel + i);
            }
            FontRenderer.drawMultiLineAligned(batch, new StringBuilder(String.valueOf(total)).toString(), (getX() + (getWidth() / 2.0f)) - this.upgradeTenButton.getWidth() + 25.0f, getY() + 285.0f, 0.0f, Align.left);
            // The single-level price is getJinbishengji at currentLevel, which is what
            // UpgradeRunnable charges once the display has caught up with plane.lv.
            batch.draw(this.coinIcon, getX() + (getWidth() / 2.0f) + 35.0f, (getY() + 250.0f) + 15.0f);
            FontRenderer.drawMultiLineAligned(batch, new StringBuilder(String.valueOf(this.plane.getJinbishengji(this.currentLevel))).toString(), getX() + (getWidth() / 2.0f) + 65.0f, (getY() + 285.0f) + 0.0f, 0.0f, Align.left);
        }
    }
}
