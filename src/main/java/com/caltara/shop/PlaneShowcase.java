/*
 * Runs a shop panel that shows one plane at a time from a row of four EffectGroup previews placed
 * 480 pixels apart, with stat bars, equipment slots, page dots and buy, upgrade or link buttons
 * for the plane at selectedIndex. initPlaneEffects must run before initPanel, because initPanel
 * walks planeEffects and creates the buttons that selectPlane, act, syncSelectedPlane and
 * refreshView later remove and re-add. Drags arrive through the GestureListener methods: touchDown
 * records a start x, pan sets slideState once the drag passes 150 pixels, and act moves
 * scrollOffset 40 pixels per frame until the neighbour is centred, then rebuilds the controls for
 * the new index. The static selectedIndex is copied from GameData.feijiID by selectPlane and
 * syncSelectedPlane, and is written back to it only when a slide lands on an owned plane. draw
 * enables or disables each control from the current tutorial step on every frame, and grows the
 * stat bars 2 pixels per frame after each change of plane.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.game.particle.EffManager;
import com.message.DialogHelper;
import com.message.IconButton;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.jalnetor.main.talkindata;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.b.stage.EffectGroup;
import app.assets.LoadingActor;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.prefs.SaveManager;
import app.util.TextUtil;

/**
 * 战机展示组
 */
public class PlaneShowcase extends Group implements GestureListener, Disposable
{
    /**
     * Index of the shown plane into GameData.dataFeiji, planeEffects and nameRegions, so it must
     * stay below planeEffects.length (4); being static, it is one value shared by every instance
     * of this class.
     */
    public static int selectedIndex;
    public int slideState; // 0空闲, 1切到上一架, 2切到下一架
    /**
     * Each preview j is placed at getX() + j * 480 + 240 - scrollOffset, so scrollOffset =
     * selectedIndex * 480 centres the selected plane; for index 2 it is 960, which puts plane 2 at
     * getX() + 240.
     */
    public int scrollOffset; // 滑动偏移
    /**
     * Only read here, in draw, where it is subtracted from the y of the diamond icon and price
     * beside the buy button.
     */
    public int priceYOffset; // 价格Y偏移
    
    /**
     * Drawn once for each slot whose newItemFlags entry is set, moved to that slot before each
     * draw.
     */
    SpineActor menuSpine; // 菜单动画
    TextureRegion bgRegion;
    private NinePatch titleFrame;
    private TextureRegion[] nameRegions;
    private NinePatch bottomBarPatch;
    private IconButton leftArrow;
    private IconButton rightArrow;
    private SpineActor buyButton; // 购买按钮
    /**
     * Added only for a plane that is not owned and only when goumaifeiji, openWeixin or
     * openZhifubao, and goumaiType == 0 allow it; every path that changes the plane removes it
     * first so it is never left over from the previous plane.
     */
    private ImageButton linkButton;
    private IconButton upgradeButton;
    private TextureRegion hpIcon;
    private TextureRegion attIcon;
    private TextureRegion liaojiIcon;
    private TextureRegion daodanIcon;
    private NinePatch barBackground;
    private TextureRegion barFill;
    private TextureRegion goldRegion;
    private TextureRegion diamondRegion;
    private TextureRegion powerIcon;
    private TextureRegion dotInactive;
    private TextureRegion dotActive;
    /**
     * Three stacked layers of the same Spine asset that updateGlow bobs and speeds up or slows
     * down each frame; draw paints them before the children.
     */
    private SpineActor glowSpineA, glowSpineB, glowSpineC;
    ArrowIndicator[] arrows; // 升级箭头
    /**
     * Gates both whether initPanel adds sendRankActor and whether draw prints the price beside it;
     * onGiftPackBought clears it.
     */
    private boolean awardAvailable;
    private SpineActor sendRankActor;
    /**
     * firstEffect, secondEffect and thirdEffect are the three box actors; showBoxes places and
     * adds them, and openBoxPanel takes the code that showBoxes returns for them.
     */
    public SpineActor firstEffect;
    public SpineActor secondEffect;
    public SpineActor thirdEffect;
    ParticleEffect effect1;
    public ImageButton[] slotButtons; // 4个装备槽
    TextureRegion redDotRegion;
    boolean[] canEquip; // 是否可装备
    boolean[] newItemFlags; // 新装备标记
    /**
     * Counts the optional rows drawn above the daodan row in the current frame (0 or 1), so that
     * row moves up 30 pixels into the liaoji row's place when slot 1 is empty.
     */
    int barRow;
    /**
     * The four bar widths, in pixels, grown so far; every change of plane resets them to 0 so the
     * bars animate again from empty.
     */
    int hpBarValue;
    int attBarValue;
    int liaojiBarValue;
    int daodanBarValue;
    /**
     * Scratch value that draw recomputes for each bar in turn, not state kept between frames.
     */
    int barTarget;
    ParticleEffect effect2;
    ParticleEffect effect3;
    EffectGroup[] planeEffects; // 飞机效果(4个)
    /**
     * Progress of the slide in progress, in steps of 40 up to -480 or 480; act sets it back to 0
     * when the slide ends.
     */
    int slideOffset;
    /**
     * A value of 0 means no drag is armed: pan needs it above 0 and clears it when it starts a
     * slide, so one drag starts at most one slide.
     */
    float touchStartX;
    float panX;
    /**
     * Indexed by the pinzhi of the equipped item, so pinzhi must lie in 0..3.
     */
    private TextureRegion[] equipFrames;
    /**
     * Vertical bob offsets for glowSpineB and glowSpineC, moved in opposite directions by
     * updateGlow.
     */
    private float vOffsetY;
    private float wOffsetY;
    /**
     * Direction of the bob: true while vOffsetY falls toward -10, false while it rises back above
     * 0.
     */
    private boolean floatingUp = true;
    /**
     * Lower and upper time-scale limits for the three glow layers; updateGlow speeds a layer up
     * toward its max while the current preview's effect is finished and slows it toward its min
     * otherwise.
     */
    private float uScaleMin = 1.0F, uScaleMax = 2 * 15.0F;
    private float vScaleMin = 0.6F, vScaleMax = 2 * 10.0F;
    private float wScaleMin = 0.3F, wScaleMax = 10.0F;
    
    /**
     * Hides every preview, then shows the current plane and the neighbour it slides toward and
     * restarts the neighbour's effect; 0 means the previous plane and any other value the next
     * one. The caller must make sure the neighbour exists (index - 1 >= 0 or index + 1 < length),
     * as pan does before calling.
     */
    final void showSlideNeighbors(int WhatAnimotion, int selectedIndex)
    {
        
        for (int i = 0; i < planeEffects.length; i++)
        {
            planeEffects[i].setVisible(false);
        }
        if (WhatAnimotion == 0)
        {
            planeEffects[selectedIndex].setVisible(true);
            planeEffects[selectedIndex - 1].setVisible(true);
            planeEffects[selectedIndex - 1].restartEffect();
        }
        else
        {
            planeEffects[selectedIndex].setVisible(true);
            planeEffects[selectedIndex + 1].setVisible(true);
            planeEffects[selectedIndex + 1].restartEffect();
        }
        
    }
    
    /**
     * Lays the dots out centred on cx, all spaced by the active dot's width plus 5. For example,
     * if dotActive is 20 pixels wide with 4 planes, dotSpace is 25 and startX is -50, so dot i is
     * drawn at cx - 60 + 25 * i; the active dot sits 1 pixel higher than the others.
     */
    private void drawPageDots(Batch batch, float parentAlpha, float cx, float y)
    {
        int total = planeEffects.length;
        int dotSpace = dotActive.getRegionWidth() + 5;
        int startX = -total * dotSpace / 2;
        for (int i = 0; i < total; i++)
        {
            if (i == selectedIndex)
            {
                batch.draw(dotActive, cx + startX - dotActive.getRegionWidth() / 2 + i * dotSpace, 1 + y);
            }
            else
            {
                batch.draw(dotInactive, cx + startX - dotInactive.getRegionWidth() / 2 + i * dotSpace, y);
            }
        }
    }
    
    /**
     * Each row is {code, amount}; the code picks the GameData adder and codes with no case are
     * skipped. For example, the rows {7, 30}, {6, 300}, {5, 1} call addZuanShi(30), addJinBi(300)
     * and addjuanzhouNum(1).
     */
    private void addRewards(int[][] rewards)
    {
        for (int i = 0; i < rewards.length; i++)
        {
            switch (rewards[i][0])
            {
                case 5:
                    GameData.addjuanzhouNum(rewards[i][1]);
                    break;
                case 6:
                    GameData.addJinBi(rewards[i][1]);
                    break;
                case 7:
                    GameData.addZuanShi(rewards[i][1]);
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
    
    private void hideAllPlanes()
    {
        for (int i = 0; i < this.planeEffects.length; ++i)
        {
            this.planeEffects[i].setVisible(false);
        }
        
    }
    
    /**
     * Called once per frame at the end of act. vOffsetY steps 0.1 per frame and wOffsetY 0.05 the
     * other way, so starting from 0 it takes about 101 frames for vOffsetY to pass -10 (with
     * wOffsetY near +5) before the direction flips back. Each glow layer's time scale then moves
     * one step toward its max or min. The step is taken after the limit test, so a layer can end
     * up one step past the limit.
     */
    private void updateGlow()
    {
        if (floatingUp)
        {
            vOffsetY = vOffsetY - 0.1f;
            wOffsetY = wOffsetY + 0.05f;
            if (vOffsetY < -10)
            {
                floatingUp = !floatingUp;
            }
        }
        else
        {
            vOffsetY = vOffsetY + 0.1f;
            wOffsetY = wOffsetY - 0.05f;
            if (vOffsetY > 0)
            {
                floatingUp = !floatingUp;
            }
        }
        
        // The ramp follows only the selected preview: a finished effect speeds the glow up (A by
        // 0.1, B by 0.06, C by 0.03 per frame), and a running one slows it back down.
        if (planeEffects[selectedIndex].isEffectFinished())
        {
            if (glowSpineA.getAnimationState().getTimeScale() < uScaleMax) glowSpineA.setTimeScale(glowSpineA
                    .getAnimationState().getTimeScale()
                    + 0.1f);
            if (glowSpineB.getAnimationState().getTimeScale() < vScaleMax) glowSpineB.setTimeScale(glowSpineB
                    .getAnimationState().getTimeScale()
                    + 0.06f);
            if (glowSpineC.getAnimationState().getTimeScale() < wScaleMax) glowSpineC.setTimeScale(glowSpineC
                    .getAnimationState().getTimeScale()
                    + 0.03f);
        }
        else
        {
            if (glowSpineA.getAnimationState().getTimeScale() > uScaleMin) glowSpineA.setTimeScale(glowSpineA
                    .getAnimationState().getTimeScale()
                    - 0.1f);
            if (glowSpineB.getAnimationState().getTimeScale() > vScaleMin) glowSpineB.setTimeScale(glowSpineB
                    .getAnimationState().getTimeScale()
                    - 0.06f);
            if (glowSpineC.getAnimationState().getTimeScale() > wScaleMin) glowSpineC.setTimeScale(glowSpineC
                    .getAnimationState().getTimeScale()
                    - 0.03f);
        }
        
        // x follows the group so the glow moves with it, while y is fixed with only the bob
        // offsets added; A stays still as the reference layer.
        glowSpineA.setPosition(getX() + 240, 270 + 120);
        glowSpineB.setPosition(getX() + 240, 270 + 120 + vOffsetY);
        glowSpineC.setPosition(getX() + 240, (float)(270 + 100 + wOffsetY));
        
    }
    
    /**
     * Disables and clears every preview and resets its animation to "action_0", then disposes
     * EffManager. pan calls this before a slide starts and refreshView calls it after refreshing
     * the loadout.
     */
    public final void stopPlaneEffects()
    {
        
        for (int i = 0; i < planeEffects.length; i++)
        {
            planeEffects[i].setEffectEnabled(false);
            planeEffects[i].getEffect().clearEffects();
            planeEffects[i].getEffect().playAnimation("action_0");
        }
        EffManager.dispose();
    }
    
    /**
     * Creates the four previews only once, so repeat calls keep the existing ones; this must run
     * before initPanel or act, which index planeEffects directly.
     */
    public void initPlaneEffects()
    {
        if (planeEffects == null)
        {
            planeEffects = new EffectGroup[4];
            for (int i = 0; i < planeEffects.length; i++)
            {
                planeEffects[i] = new EffectGroup();
                planeEffects[i].init();
            }
        }
        
    }
    
    /**
     * A negative id first points GameData.feijiID at the highest-index owned plane; if no plane is
     * owned, feijiID is left as it was. The view then jumps straight to that plane, with no slide,
     * by setting scrollOffset.
     */
    public void selectPlane(int selectedId)
    {
        if (selectedId < 0)
        {
            for (int i = GameData.dataFeiji.size - 1; i >= 0; i--)
            {
                if (GameData.dataFeiji.get(i).yongyou)
                {
                    GameData.feijiID = i;
                    break;
                }
            }
        }
        selectedIndex = GameData.feijiID;
        hideAllPlanes();
        planeEffects[selectedIndex].setVisible(true);
        scrollOffset = selectedIndex * 480;
        // Both buttons and all slots are removed first so only the set that matches ownership ends
        // up attached, with no duplicates.
        buyButton.remove();
        upgradeButton.remove();
        for (int i = 0; i < slotButtons.length; i++)
        {
            slotButtons[i].remove();
        }
        if (GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            addActor(upgradeButton);
            for (int i = 0; i < slotButtons.length; i++)
            {
                addActor(slotButtons[i]);
            }
            updateEquipHints();
        }
        else
        {
            addActor(buyButton);
        }
        GameData.initShuxing(selectedIndex);
        refreshLoadout(selectedIndex);
        planeEffects[selectedIndex].setEffectEnabled(true);
        // Zero widths make draw grow the bars again from empty for the new plane.
        daodanBarValue = 0;
        liaojiBarValue = 0;
        attBarValue = 0;
        hpBarValue = 0;
    }
    
    @Override
    public void act(float delta)
    {
        int j;
        if (menuSpine != null) menuSpine.act(delta);
        // Value 1 is handled once: firstEffect is removed and the state moves to 2 so later frames
        // skip it.
        if (firstEffectState == 1)
        {
            firstEffectState = 2;
            firstEffect.remove();
        }
        // The third box is dropped for good once GameData reports that the condition
        // getHasAll_ZiSeZhuangBei is met.
        if (thirdEffect.isVisible())
        {
            if (GameData.getHasAll_ZiSeZhuangBei())
            {
                thirdEffect.setVisible(false);
                thirdEffect.remove();
                
            }
        }
        // 每帧滑动40像素，满480后切换到相邻战机
        if (slideState == 1)
        {
            // Twelve frames of 40 pixels reach 480. For example, from index 1 (scrollOffset 480) a
            // slide to the next plane ends with scrollOffset 960, slideOffset 0 and selectedIndex
            // 2.
            slideOffset = slideOffset - 40;
            scrollOffset = scrollOffset - 40;
            if (slideOffset <= -480)
            {
                slideState = 0;
                slideOffset = 0;
                selectedIndex = selectedIndex - 1;
                buyButton.remove();
                upgradeButton.remove();
                linkButton.remove();
                // Same link button test as in onShow and syncSelectedPlane, applied to the plane
                // the slide has just landed on.
                if (!((DataFeiji)GameData.dataFeiji.get(selectedIndex)).yongyou && JalneTorGame.goumaifeiji > 0
                        && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)
                        && JalneTorGame.goumaiType == 0)
                {
                    addActor(linkButton);
                }
                for (int i = 0; i < slotButtons.length; i++)
                {
                    slotButtons[i].remove();
                }
                if (GameData.dataFeiji.get(selectedIndex).yongyou)
                {
                    addActor(upgradeButton);
                    for (int i = 0; i < slotButtons.length; i++)
                    {
                        addActor(slotButtons[i]);
                    }
                    // GameData.feijiID follows the view only for owned planes, so sliding past a
                    // plane that is not owned only previews it.
                    GameData.feijiID = selectedIndex;
                    updateEquipHints();
                }
                else
                {
                    addActor(buyButton);
                }
                // Stats and the loadout preview are rebuilt for the new index before the bars
                // reset, so draw grows them toward the new plane's values.
                GameData.initShuxing(selectedIndex);
                refreshLoadout(selectedIndex);
                planeEffects[selectedIndex].setEffectEnabled(true);
                daodanBarValue = 0;
                liaojiBarValue = 0;
                attBarValue = 0;
                hpBarValue = 0;
            }
        }
        else if (slideState == 2)
        {
            slideOffset = slideOffset + 40;
            scrollOffset = scrollOffset + 40;
            if (slideOffset >= 480)
            {
                slideState = 0;
                slideOffset = 0;
                selectedIndex = selectedIndex + 1;
                buyButton.remove();
                upgradeButton.remove();
                linkButton.remove();
                if (!((DataFeiji)GameData.dataFeiji.get(selectedIndex)).yongyou && JalneTorGame.goumaifeiji > 0
                        && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)
                        && JalneTorGame.goumaiType == 0)
                {
                    addActor(linkButton);
                }
                for (int i = 0; i < slotButtons.length; i++)
                {
                    slotButtons[i].remove();
                }
                if (GameData.dataFeiji.get(selectedIndex).yongyou)
                {
                    addActor(upgradeButton);
                    for (int i = 0; i < slotButtons.length; i++)
                    {
                        addActor(slotButtons[i]);
                    }
                    GameData.feijiID = selectedIndex;
                    updateEquipHints();
                }
                else
                {
                    addActor(buyButton);
                }
                GameData.initShuxing(selectedIndex);
                refreshLoadout(selectedIndex);
                planeEffects[selectedIndex].setEffectEnabled(true);
                daodanBarValue = 0;
                liaojiBarValue = 0;
                attBarValue = 0;
                hpBarValue = 0;
            }
        }
        // Every preview is repositioned each frame from scrollOffset, which is what moves the row
        // during a slide; previews are only shown if made visible.
        for (j = 0; j < planeEffects.length; j++)
        {
            float x = getX() + j * 480 + 240 - scrollOffset;
            planeEffects[j].setEffectPosition(x, 250);
        }
        // Children act before the glow so that updateGlow, run last, sees this frame's effect
        // state and group x.
        super.act(delta);
        glowSpineA.act(delta);
        glowSpineB.act(delta);
        glowSpineC.act(delta);
        for (int i = 0; i < arrows.length; i++)
        {
            arrows[i].act(delta);
        }
        updateGlow();
    }
    
    /**
     * Sets the 480 by 512 size first, because the buttons placed below use getWidth() to sit
     * against the right edge. Actors that have listeners are created once, guarded by null checks,
     * while atlas regions and nine-patches are fetched again on every call. planeEffects must
     * already exist.
     */
    public void initPanel()
    {
        int i;
        GameData.initShuxing(selectedIndex);
        GameData.setChengjiu(4, GameData.dataFeiji.get(selectedIndex).getPower());
        setSize(480, 512);
        if (arrows == null)
        {
            arrows = new ArrowIndicator[4];
            for (i = 0; i < arrows.length; i++)
            {
                // Upgrade arrows share the slot grid (x = 53 + 100 * i, y = 20), and draw moves
                // them to the slot's right side before drawing them.
                arrows[i] = new ArrowIndicator(i * 100 + 53, 20, 1);
            }
        }
        if (menuSpine == null)
        {
            TextureAtlas menuAtlas = (TextureAtlas)LoadingActor.getAsset("menu/", "new.atlas");
            String skeletonData = TextUtil.readTextFile("menu/new.json").trim();
            menuSpine = new SpineActor(menuAtlas, skeletonData, (float)1);
            menuSpine.playAnimation("action_0", true);
        }
        if (upgradeButton == null)
        {
            upgradeButton = new IconButton(MenuRes.buttonAtlas.findRegion("shengji", -1));
            upgradeButton.setPosition((float)(getWidth() - upgradeButton.getWidth() - 22), (float)113);
            upgradeButton.setAction(new ShowPanelAction(this));
        }
        if (firstEffect == null)
        {
            firstEffect = new FirstEffectActor(this, MenuRes.cjdlbSpine);
            firstEffect.playAnimation("action_0", true);
            firstEffect.addListener(new SuperBoxListener(this));
        }
        // The first and third boxes start hidden; only showBoxes makes them visible.
        firstEffect.setVisible(false);
        if (secondEffect == null)
        {
            secondEffect = new SecondEffectActor(this, MenuRes.cjdlbSpine);
            secondEffect.playAnimation("action_1", true);
            secondEffect.addListener(new PlaneBoxListener(this));
        }
        if (thirdEffect == null)
        {
            thirdEffect = new ThirdEffectActor(this, MenuRes.cjdlbSpine);
            thirdEffect.playAnimation("action_2", true);
            thirdEffect.addListener(new ShopListener(this));
        }
        thirdEffect.setVisible(false);
        if (sendRankActor == null)
        {
            sendRankActor = new SpineActor(MenuRes.winboxSpine);
            sendRankActor.playAnimation("action_0", true);
            sendRankActor.setPosition((float)420, (float)410);
            sendRankActor.setSize(120, 110);
            sendRankActor.setScale((float)0.7f);
            sendRankActor.addListener(new SendRankListener(this));
        }
        if (effect1 == null)
        {
            effect1 = new ParticleEffect(GameAssets.bxlightEffect);
            effect2 = new ParticleEffect(GameAssets.bxlightEffect);
            effect3 = new ParticleEffect(GameAssets.bxlightEffect);
        }
        // The three particle effects are reset on every call, whether or not they were just
        // created.
        effect1.reset();
        effect2.reset();
        effect3.reset();
        if (awardAvailable)
        {
            addActor(sendRankActor);
        }
        if (buyButton == null)
        {
            buyButton = new SpineActor(MenuRes.ansgSpine);
            buyButton.setSize(160, 49);
            // The buy button animation is chosen by purchase mode: goumaiType > 0 plays
            // "action_9", otherwise isDrawRMB picks "action_3" and its absence "action_8".
            if (JalneTorGame.goumaiType > 0)
            {
                buyButton.playAnimation("action_9", true);
            }
            else if (JalneTorGame.isDrawRMB)
            {
                buyButton.playAnimation("action_3", true);
            }
            else if (!JalneTorGame.isDrawRMB)
            {
                buyButton.playAnimation("action_8", true);
            }
            buyButton.setPosition((float)(getWidth() - buyButton.getWidth() - 32), (float)113);
            buyButton.addListener(new RefreshListener(this));
        }
        if (linkButton == null)
        {
            linkButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
            linkButton.setPosition((float)35, (float)115);
            linkButton.addListener(new BuyPlaneListener2(this));
        }
        if (slotButtons == null)
        {
            slotButtons = new ImageButton[4];
            for (i = 0; i < slotButtons.length; i++)
            {
                slotButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("jikukuang" + (i + 1))));
                slotButtons[i].setPosition((float)(i * 100 + 53), (float)20);
                slotButtons[i].addListener(new EquipTypeListener(this, i));
            }
        }
        if (leftArrow == null)
        {
            TextureRegion leftArrowRegion = MenuRes.uiAtlas.findRegion("jiantou");
            leftArrowRegion.flip(false, false);
            leftArrow = new IconButton(leftArrowRegion);
            leftArrow.setAction(SoundEffect.sound_ui_select_fighter, new PrevPageAction(this));
        }
        if (rightArrow == null)
        {
            // The right arrow flips a copy of the atlas region, so the left arrow, which uses the
            // atlas region itself, keeps its original orientation.
            TextureRegion rightArrowRegion = new TextureRegion(MenuRes.uiAtlas.findRegion("jiantou"));
            rightArrowRegion.flip(true, false);
            rightArrow = new IconButton(rightArrowRegion);
            rightArrow.setAction(SoundEffect.sound_ui_select_fighter, new NextPageAction(this));
        }
        bgRegion = MenuRes.buttonAtlas.findRegion("di");
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        // One name image per plane in dataFeiji; draw indexes this array with selectedIndex.
        nameRegions = new TextureRegion[GameData.dataFeiji.size];
        for (i = 0; i < nameRegions.length; i++)
        {
            nameRegions[i] = MenuRes.uiAtlas.findRegion("name", i);
        }
        bottomBarPatch = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 12, 13);
        
        hpIcon = MenuRes.uiAtlas.findRegion("zhanjishengming");
        attIcon = MenuRes.uiAtlas.findRegion("zhanjigongji");
        liaojiIcon = MenuRes.uiAtlas.findRegion("liaojigongji");
        daodanIcon = MenuRes.uiAtlas.findRegion("daodangongji");
        
        barBackground = new NinePatch(MenuRes.uiAtlas.findRegion("jdt", 0), 2, 2, 4, 4);
        barFill = new TextureRegion(MenuRes.uiAtlas.findRegion("jdt", 1));
        
        equipFrames = new TextureRegion[4];
        for (i = 0; i < equipFrames.length; i++)
        {
            equipFrames[i] = MenuRes.uiAtlas.findRegion("zhuangbeikuang", i);
        }
        redDotRegion = MenuRes.buttonAtlas.findRegion("hongdian");
        
        powerIcon = MenuRes.uiAtlas.findRegion("zhandouli");
        // Each preview is reset, positioned at the panel centre (240, 250), given its loadout by
        // refreshLoadout and attached as a child, then hidden below except for the selected plane.
        for (i = 0; i < planeEffects.length; i++)
        {
            planeEffects[i].reattachEffect();
            planeEffects[i].setEffectEnabled(false);
            planeEffects[i].setEffectPosition(240, 250);
            planeEffects[i].setEffectId(190);
            planeEffects[i].addEffect(28, 110, 424, 390);
            refreshLoadout(i);
            addActor(planeEffects[i]);
        }
        hideAllPlanes();
        planeEffects[selectedIndex].setVisible(true);
        goldRegion = MenuRes.uiAtlas.findRegion("jinbi1");
        diamondRegion = MenuRes.uiAtlas.findRegion("zuanshi1");
        leftArrow.setPosition((float)20, (float)180);
        rightArrow.setPosition((float)(getWidth() - rightArrow.getWidth() - 20), (float)180);
        addActor(leftArrow);
        addActor(rightArrow);
        dotInactive = MenuRes.buttonAtlas.findRegion("icon", 7);
        dotActive = MenuRes.buttonAtlas.findRegion("icon", 8);
        if (GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            // Removing and re-adding the slots puts them at the end of the child list, so they are
            // drawn above the previews just added.
            for (i = 0; i < slotButtons.length; i++)
            {
                slotButtons[i].remove();
            }
            for (i = 0; i < slotButtons.length; i++)
            {
                addActor(slotButtons[i]);
            }
        }
        // Exactly one of the buy and upgrade buttons is attached, chosen by whether the selected
        // plane is owned.
        buyButton.remove();
        upgradeButton.remove();
        if (!GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            addActor(buyButton);
        }
        else
        {
            addActor(upgradeButton);
        }
        // The glow layers are created together, so a null glowSpineA means none of the three exist
        // yet; they differ in scale, alpha and starting time scale.
        if (glowSpineA == null)
        {
            glowSpineA = new SpineActor(MenuRes.yuanSpine);
            glowSpineA.setPosition(240, 270 + 120);
            glowSpineA.playAnimation("action_0", true);
            glowSpineA.setScaleX(0.97f);
            glowSpineA.setScaleY(0.3F);
            glowSpineA.setSkeletonColor(new Color(1.0f, 1.0f, 1.0f, 0.6f));
            glowSpineA.setTimeScale(1.0f);
            glowSpineB = new SpineActor(MenuRes.yuanSpine);
            glowSpineB.setPosition(240, 270 + 120);
            glowSpineB.playAnimation("action_1", true);
            glowSpineB.setScaleX(0.6f);
            glowSpineB.setScaleY(0.2F);
            glowSpineB.setSkeletonColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
            glowSpineB.setTimeScale(0.6f);
            glowSpineC = new SpineActor(MenuRes.yuanSpine);
            glowSpineC.setPosition(240, 270 + 120);
            glowSpineC.playAnimation("action_0", true);
            glowSpineC.setScaleX(0.45f);
            glowSpineC.setScaleY(0.15F);
            glowSpineC.setSkeletonColor(new Color(1.0f, 1.0f, 1.0f, 0.3f));
            glowSpineC.setTimeScale(0.3f);
        }
        
    }
    
    /**
     * Does nothing when mishuOpen is 1, index is 0 or below, or getGuanqia() is 6 or less. The
     * index matches the codes showBoxes returns: 1 opens panel 54 in mode 1, 2 opens panel 60, and
     * 3 opens panel 54 in mode 0, but only if the super box has not been bought.
     */
    public void openBoxPanel(int index)
    {
        if (JalneTorGame.mishuOpen == 1 || index <= 0 || GameData.getGuanqia() <= 6) return;
        if (index == 1)
        {
            MainScreen.instance.superGiftDialog.setMode(1);
            MainScreen.instance.showPanel(54);
        }
        else if (index == 2)
        {
            MainScreen.instance.showPanel(60);
        }
        else if (index == 3 && !GameData.isBuySuperBox)
        {
            MainScreen.instance.superGiftDialog.setMode(0);
            MainScreen.instance.showPanel(54);
        }
    }
    
    public void removeLinkButton()
    {
        // linkButton exists only after initPanel, so this can run safely before the panel is
        // built.
        if (linkButton != null)
        {
            linkButton.remove();
        }
    }
    
    /**
     * Each zhuangbeiID entry is an index into dataBeibao, or negative for an empty slot, and is
     * turned into that item's id or -1. The ids go to startEffect in the order slot 1, slot 2,
     * slot 0, slot 3, with zeros between them. For example, zhuangbeiID {3, -1, 5, -1} passes -1,
     * dataBeibao[5].id, dataBeibao[3].id and -1.
     */
    public void refreshLoadout(int idx)
    {
        int id1 = GameData.dataFeiji.get(idx).zhuangbeiID[1] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(idx).zhuangbeiID[1]).id;
        int id2 = GameData.dataFeiji.get(idx).zhuangbeiID[2] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(idx).zhuangbeiID[2]).id;
        int id0 = GameData.dataFeiji.get(idx).zhuangbeiID[0] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(idx).zhuangbeiID[0]).id;
        int id3 = GameData.dataFeiji.get(idx).zhuangbeiID[3] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(idx).zhuangbeiID[3]).id;
        planeEffects[idx].startEffect(idx, 0, id1, 0, id2, 0, id0, 0, id3, 0);
        System.out.println("planeID==" + idx + "   hujiaID==" + id0 + "  xinpianID==" + id3);
    }
    
    /**
     * Swaps the buy button for the upgrade button and slots once the selected plane is owned; this
     * is used after a diamond purchase.
     */
    public void showOwnedButtons()
    {
        buyButton.remove();
        addActor(upgradeButton);
        for (int i = 0; i < slotButtons.length; i++)
        {
            addActor(slotButtons[i]);
        }
    }
    
    /**
     * Makes idx the selected plane, then picks the purchase route. If closeZiyuan is 0 or
     * goumaiType is 0, a goumaifeiji of 0 opens panel 51 and any other value sends idx + 15
     * through slistener. Otherwise goumaifeiji 0 still opens panel 51, and the rest is a diamond
     * purchase that either deducts zuanshijiage and marks the plane bought, or calls
     * openZuanshibuzu with that price.
     */
    public void buyPlane(int idx)
    {
        selectedIndex = idx;
        GameData.setBuyFeijiID(idx, 0);
        if (JalneTorGame.closeZiyuan == 0)
        {
            if (JalneTorGame.goumaifeiji == 0)
            {
                MainScreen.instance.showPanel(51);
            }
            else
            {
                GameData.setBuyFeijiID(idx, 0);
                SendFinish.TypeTips = DialogHelper.tipsType;
                JalneTorGame.jalneTor.slistener.send(idx + 15);
            }
        }
        else if (JalneTorGame.goumaiType == 0)
        {
            if (JalneTorGame.goumaifeiji == 0)
            {
                MainScreen.instance.showPanel(51);
            }
            else
            {
                GameData.setBuyFeijiID(idx, 0);
                SendFinish.TypeTips = DialogHelper.tipsType;
                JalneTorGame.jalneTor.slistener.send(idx + 15);
            }
        }
        else if (JalneTorGame.goumaifeiji == 0)
        {
            MainScreen.instance.showPanel(51);
        }
        else if (GameData.getZuanShi() >= ((DataFeiji)GameData.dataFeiji.get(idx)).zuanshijiage)
        {
            GameData.addZuanShi(-((DataFeiji)GameData.dataFeiji.get(idx)).zuanshijiage);
            GameData.setBuyFeijiID(idx, 0);
            GameData.buyFeiJi();
            showOwnedButtons();
            updateEquipHints();
        }
        else
        {
            GameData.openZuanshibuzu(((DataFeiji)GameData.dataFeiji.get(idx)).zuanshijiage);
        }
    }
    
    @Override
    public void dispose()
    {
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Each control is enabled or disabled in every frame from its column in the tutorial step
        // table (39 to 41 for the boxes, 8 and 9 for the arrows, 10 for upgrade, 11 for buy, 12 to
        // 15 for the slots); any value above -1 disables it, so touchability follows the step
        // without a separate update.
        if (TutorialOverlay.stepTable[TutorialOverlay.step][39] > -1)
        {
            this.firstEffect.setTouchable(Touchable.disabled);
        }
        else
        {
            this.firstEffect.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][40] > -1)
        {
            this.secondEffect.setTouchable(Touchable.disabled);
        }
        else
        {
            this.secondEffect.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][41] > -1)
        {
            this.thirdEffect.setTouchable(Touchable.disabled);
        }
        else
        {
            this.thirdEffect.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][8] > -1)
        {
            this.leftArrow.setTouchable(Touchable.disabled);
        }
        else
        {
            this.leftArrow.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][9] > -1)
        {
            this.rightArrow.setTouchable(Touchable.disabled);
        }
        else
        {
            this.rightArrow.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][10] > -1)
        {
            this.upgradeButton.setTouchable(Touchable.disabled);
        }
        else
        {
            this.upgradeButton.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][11] > -1)
        {
            this.buyButton.setTouchable(Touchable.disabled);
        }
        else
        {
            this.buyButton.setTouchable(Touchable.enabled);
        }
        for (int i = 0; i < this.slotButtons.length; i++)
        {
            if (TutorialOverlay.stepTable[TutorialOverlay.step][12 + i] > -1)
            {
                this.slotButtons[i].setTouchable(Touchable.disabled);
            }
            else
            {
                this.slotButtons[i].setTouchable(Touchable.enabled);
            }
        }
        
        FontRenderer.setFontColor(255, 255, 255, 255);
        // Background, bottom bar, glow and the power or price text are drawn before super.draw, so
        // child buttons and previews paint over them.
        MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 512);
        
        this.bottomBarPatch.draw(batch, 20 + getX(), 89 + getY(), 440, 25);
        glowSpineA.draw(batch, parentAlpha);
        glowSpineB.draw(batch, parentAlpha);
        glowSpineC.draw(batch, parentAlpha);
        if (GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            FontRenderer.setFontColor(255, 255, 255, 255);
            batch.draw(powerIcon, getX() + 27, getY() + 113);
            FontRenderer.drawMultiLineAligned(batch, GameData.dataFeiji.get(selectedIndex).getPower() + "", getX() + 85, getY() + 133, 0.0f, Align.left);
        }
        else if (JalneTorGame.goumaifeiji > 0 && JalneTorGame.isDrawRMB
                && ((DataFeiji)GameData.dataFeiji.get(selectedIndex)).RMB > 0
                && JalneTorGame.goumaiType == 0)
        {
            FontRenderer.setFontColor(1, 133, 161, 255);
            FontRenderer.drawMultiLineAligned(batch, "￥" + ((DataFeiji)GameData.dataFeiji.get(selectedIndex)).RMB + ".00元", 425, getY() + 28, 0.0f, Align.right);
        }
        super.draw(batch, parentAlpha);
        
        // The title frame sits at getY() + 469 (557 - 44 - 30 - 14), and the name image 7 pixels
        // higher at getY() + 476, both centred horizontally.
        this.titleFrame.draw(batch, getX() + getWidth() / 2 - 60, getY() + 557 - 44 - 30 - 14, 120, 44);
        batch.draw(nameRegions[selectedIndex], getX() + getWidth() / 2 - nameRegions[selectedIndex].getRegionWidth() / 2, getY() + 557 - 37 - 30 - 14);
        FontRenderer.setFontColor(255, 255, 255, 255);
        if (GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            // lv is zero-based, so the label shows lv + 1.
            FontRenderer.drawMultiLineSmall(batch, "等级：" + (GameData.dataFeiji.get(selectedIndex).lv + 1), 440 + getX(), 470 + getY(), 0.0f, Align.right);
            for (int i = 0; i < 4; i++)
            {
                if (GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i] > -1)
                {
                    // The frame colour comes from the item's pinzhi; frame and icon are centred in
                    // the slot using slot 0's size, with the icon set 3 pixels inside the frame,
                    // and the icon comes from iconRegions[type][id].
                    batch.draw(equipFrames[GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i]).getItem().pinzhi], getX() + 53 + i * 100 + this.slotButtons[0].getWidth() / 2 - this.equipFrames[0].getRegionWidth() / 2, getY() + 20 + this.slotButtons[0].getHeight() / 2 - this.equipFrames[0].getRegionHeight() / 2);
                    batch.draw(MenuRes.iconRegions[GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i]).type][GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i]).id], getX() + 53 + i * 100 + this.slotButtons[0].getWidth() / 2 - this.equipFrames[0].getRegionWidth() / 2 + 3, getY() + 20 + this.slotButtons[0].getHeight() / 2 - this.equipFrames[0].getRegionHeight() / 2 + 3);
                    FontRenderer.drawMultiLineSmall(batch, "Lv:" + (GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i]).lv + 1), getX() + 53 + i * 100 + this.slotButtons[0].getWidth() / 2, getY() + 20 + 4, 0.0f, Align.center);
                }
            }
            for (int i = 0; i < this.arrows.length; i++)
            {
                if (GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i] > -1)
                {
                    DataBeibao item = GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i]);
                    // An arrow appears only while the item is below its last level (lv < lvMax -
                    // 1) and current gold covers the upgrade cost at its current level.
                    if (item.lv < item.getItem().lvMax - 1 && GameData.getJinBi() >= item.getItem().getJinbishengji(item.lv))
                    {
                        this.arrows[i].setPosition(getX() + 53 + 56 + i * 100, getY() + 30);
                        this.arrows[i].draw(batch, parentAlpha);
                    }
                }
            }
            for (int i = 0; i < this.slotButtons.length; i++)
            {
                // The red dot and the animated marker never show on the same slot. For a filled
                // slot canEquip is true only when newItemFlags is also true, so the red dot
                // appears only on an empty slot that has a spare owned item and no new item of its
                // type.
                if (this.canEquip[i] && !this.newItemFlags[i])
                {
                    batch.draw(this.redDotRegion, getX() + 60 + i * 100, getY() + 68);
                }
            }
            for (int i = 0; i < this.slotButtons.length; i++)
            {
                if (this.newItemFlags[i])
                {
                    this.menuSpine.setPosition(getX() + 60 + i * 100, getY() + 76);
                    this.menuSpine.draw(batch, parentAlpha);
                }
            }
        }
        else
        {
            // For a plane that is not owned, the diamond price is shown next to the buy button
            // only when goumaiType > 0 and the price is above 0; the plane's description is
            // wrapped inside 50-pixel margins.
            if (JalneTorGame.goumaiType > 0 && ((DataFeiji)GameData.dataFeiji.get(selectedIndex)).zuanshijiage > 0)
            {
                batch.draw(this.diamondRegion, getX() + this.buyButton.getX() + 63, getY() + 136 - this.priceYOffset);
                FontRenderer.drawMultiLineAligned(batch, ((DataFeiji)GameData.dataFeiji.get(selectedIndex)).zuanshijiage + "", getX() + this.buyButton.getX() + 93, getY() + 154 - this.priceYOffset, 0.0f, Align.left);
            }
            FontRenderer.drawWrapped(batch, GameData.dataFeiji.get(selectedIndex).infor, 50 + getX(), 90 + getY(), getWidth() - 100);
        }
        // The HP value shown is the plane's HP at its level, plus the slot 0 item's stat at that
        // item's level when slot 0 is filled, plus getXinpianPower(0); for example 100 + 20 + 5
        // shows "125".
        batch.draw(hpIcon, getX() + 35, getY() + 485 - 30);
        int basePower;
        if (GameData.dataFeiji.get(selectedIndex).zhuangbeiID[0] > -1)
        {
            basePower = GameData.dataFeiji.get(selectedIndex).getHp(GameData.dataFeiji.get(selectedIndex).lv) + GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[0]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[0]).lv);
            FontRenderer.drawMultiLineSmall(batch, "" + (GameData.dataFeiji.get(selectedIndex).getXinpianPower(0) + basePower), 100 + getX(), getY() + 485 + 18 - 30, 0.0f, Align.left);
        }
        else
        {
            basePower = GameData.dataFeiji.get(selectedIndex).getHp(GameData.dataFeiji.get(selectedIndex).lv);
            FontRenderer.drawMultiLineSmall(batch, "" + (GameData.dataFeiji.get(selectedIndex).getXinpianPower(0) + basePower), 100 + getX(), getY() + 485 + 18 - 30, 0.0f, Align.left);
        }
        // barTarget is the bar length in pixels, out of 100, for the maximum stat. The filled part
        // is hp scaled to the grown length minus 2 pixels of border. For example, with
        // planeHpMax = 200, allHpMax = 400, hp = 100 and the bar fully grown to 50, the fill is
        // 100 * 48 / 200 = 24 pixels. planeHpMax and allHpMax must not be 0.
        this.barTarget = GameData.planeHpMax * 100 / GameData.allHpMax;
        this.barBackground.draw(batch, 40 + getX(), getY() + 477 - 30, this.hpBarValue, 8.0f);
        this.barFill.setRegionWidth(GameData.hp * (this.hpBarValue - 2) / GameData.planeHpMax);
        batch.draw(this.barFill, getX() + 41, getY() + 478 - 30);
        // The bar grows 2 pixels per frame and is clamped at the target; for a target of 45 it
        // goes 0, 2, ..., 44 and then clamps at 45, 23 frames in all.
        if (this.hpBarValue < this.barTarget)
        {
            this.hpBarValue += 2;
            if (this.hpBarValue > this.barTarget)
            {
                this.hpBarValue = this.barTarget;
            }
        }
        batch.draw(attIcon, getX() + 35, getY() + 455 - 30);
        // Attack has no equipment term, only the plane's attack at its level plus
        // getXinpianPower(1).
        basePower = GameData.dataFeiji.get(selectedIndex).getAtt(GameData.dataFeiji.get(selectedIndex).lv);
        FontRenderer.drawMultiLineSmall(batch, "" + (GameData.dataFeiji.get(selectedIndex).getXinpianPower(1) + basePower), 100 + getX(), getY() + 455 + 18 - 30, 0.0f, Align.left);
        this.barTarget = GameData.planeAttMax * 100 / GameData.allAttMax;
        this.barBackground.draw(batch, 40 + getX(), getY() + 447 - 30, this.attBarValue, 8.0f);
        this.barFill.setRegionWidth(GameData.att * (this.attBarValue - 2) / GameData.planeAttMax);
        batch.draw(this.barFill, getX() + 41, getY() + 448 - 30);
        if (this.attBarValue < this.barTarget)
        {
            this.attBarValue += 2;
            if (this.attBarValue > this.barTarget)
            {
                this.attBarValue = this.barTarget;
            }
        }
        // The liaoji row is drawn only when slot 1 is filled, and it increments barRow so the
        // daodan row goes below it (icon y 365 instead of 395).
        this.barRow = 0;
        if (GameData.dataFeiji.get(selectedIndex).zhuangbeiID[1] > -1)
        {
            batch.draw(liaojiIcon, getX() + 35, getY() + 425 - 30);
            basePower = GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[1]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[1]).lv);
            FontRenderer.drawMultiLineSmall(batch, "" + (GameData.dataFeiji.get(selectedIndex).getXinpianPower(2) + basePower), 100 + getX(), getY() + 425 + 18 - 30, 0.0f, Align.left);
            this.barTarget = GameData.planeLiaojiMax * 100 / GameData.allLiaojiMax;
            this.barBackground.draw(batch, 40 + getX(), getY() + 417 - 30, this.liaojiBarValue, 8.0f);
            this.barFill.setRegionWidth(GameData.liaoji * (this.liaojiBarValue - 2) / GameData.planeLiaojiMax);
            batch.draw(this.barFill, getX() + 41, getY() + 418 - 30);
            if (this.liaojiBarValue < this.barTarget)
            {
                this.liaojiBarValue += 2;
                if (this.liaojiBarValue > this.barTarget)
                {
                    this.liaojiBarValue = this.barTarget;
                }
            }
            this.barRow++;
        }
        // With slot 1 empty, barRow is 0 and this row takes the liaoji row's place: icon at 395,
        // bar at 387.
        if (GameData.dataFeiji.get(selectedIndex).zhuangbeiID[2] > -1)
        {
            batch.draw(daodanIcon, getX() + 35, getY() + 395 - this.barRow * 30);
            basePower = GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[2]).getShuxing(GameData.dataBeibao.get(GameData.dataFeiji.get(selectedIndex).zhuangbeiID[2]).lv);
            FontRenderer.drawMultiLineSmall(batch, "" + (GameData.dataFeiji.get(selectedIndex).getXinpianPower(3) + basePower), 100 + getX(), getY() + 395 + 18 - this.barRow * 30, 0.0f, Align.left);
            this.barTarget = GameData.planeDaodanMax * 100 / GameData.allDaodanMax;
            this.barBackground.draw(batch, 40 + getX(), getY() + 417 - this.barRow * 30 - 30, this.daodanBarValue, 8.0f);
            this.barFill.setRegionWidth(GameData.daodan * (this.daodanBarValue - 2) / GameData.planeDaodanMax);
            batch.draw(this.barFill, getX() + 41, getY() + 418 - this.barRow * 30 - 30);
            if (this.daodanBarValue < this.barTarget)
            {
                this.daodanBarValue += 2;
                if (this.daodanBarValue > this.barTarget)
                {
                    this.daodanBarValue = this.barTarget;
                }
            }
        }
        // The price string is placed relative to sendRankActor, which is only attached while
        // awardAvailable is true.
        if (JalneTorGame.isDrawRMB && awardAvailable)
        {
            FontRenderer.setFontColor(Color.YELLOW);
            FontRenderer.drawMultiLineSmall(batch, talkindata.jiage[4], this.sendRankActor.getX() + getX() - 13, this.sendRankActor.getY() + getY() - 40, 0.0f, Align.left);
        }
        drawPageDots(batch, parentAlpha, 240 + getX(), 310);
    }
    
    /**
     * Rebuilds the whole view from GameData.feijiID: the same control rebuild as when a slide
     * ends, plus an immediate jump of scrollOffset and preview visibility to that plane.
     */
    public void syncSelectedPlane()
    {
        selectedIndex = GameData.feijiID;
        buyButton.remove();
        upgradeButton.remove();
        linkButton.remove();
        if (!((DataFeiji)GameData.dataFeiji.get(selectedIndex)).yongyou && JalneTorGame.goumaifeiji > 0
                && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) && JalneTorGame.goumaiType == 0)
        {
            addActor(linkButton);
        }
        for (int i = 0; i < slotButtons.length; i++)
        {
            slotButtons[i].remove();
        }
        if (GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            addActor(upgradeButton);
            for (int i = 0; i < slotButtons.length; i++)
            {
                addActor(slotButtons[i]);
            }
            GameData.feijiID = selectedIndex;
            updateEquipHints();
        }
        else
        {
            addActor(buyButton);
        }
        GameData.initShuxing(selectedIndex);
        refreshLoadout(selectedIndex);
        planeEffects[selectedIndex].setEffectEnabled(true);
        daodanBarValue = 0;
        liaojiBarValue = 0;
        attBarValue = 0;
        hpBarValue = 0;
        hideAllPlanes();
        planeEffects[selectedIndex].setVisible(true);
        scrollOffset = selectedIndex * 480;
    }
    
    /**
     * linkButton is removed at the start and re-added only if the test at the end passes, so it
     * never appears twice. At tutorial step 16 the step is shown and then advanced. Each box actor
     * is dropped when its feature flag is 0 or its condition is already met. secondEffect,
     * thirdEffect and firstEffect must exist, so initPanel must have run.
     */
    public void onShow()
    {
        if (linkButton != null)
        {
            linkButton.remove();
        }
        if (TutorialOverlay.step == 0)
        {
            TutorialOverlay.getInstance().showStep(TutorialOverlay.step);
        }
        if (TutorialOverlay.step == 16)
        {
            TutorialOverlay.getInstance().showStep(TutorialOverlay.step);
            TutorialOverlay.getInstance().nextStep();
        }
        updateEquipHints();
        if (JalneTorGame.planeBox == 0 || GameData.getHasAllPlane())
        {
            secondEffect.remove();
        }
        if (JalneTorGame.ZhuangBeiBox == 0 || GameData.getHasNum_ZiSeZhuangBei() > GameData.num_hasZiSeZhuangbeiMaxForZBBox)
        {
            thirdEffect.setVisible(false);
            thirdEffect.remove();
        }
        if (JalneTorGame.FanLiBox == 0 || GameData.isBuySuperBox)
        {
            firstEffect.remove();
        }
        if (!((DataFeiji)GameData.dataFeiji.get(selectedIndex)).yongyou && JalneTorGame.goumaifeiji > 0
                && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0)
                && JalneTorGame.goumaiType == 0)
        {
            addActor(linkButton);
        }
    }
    
    @Override
    public boolean fling(float velocityX, float velocityY, int button)
    {
        // Returning false leaves the event to other gesture listeners; the same holds for the
        // other handlers here that return false.
        return false;
    }
    
    /**
     * act acts on value 1 by removing firstEffect and then setting the value to 2; nothing in this
     * class sets it to 1.
     */
    private int firstEffectState = 0;
    
    /**
     * Shows each box whose feature flag is 1 and whose condition still holds, and returns the code
     * of the first one shown in the order second (1), third (2), first (3), or -1 if none is
     * shown. For example, with planeBox 0 and both other boxes shown, it returns 2.
     */
    public int showBoxes()
    {
        int result = -1;
        if (JalneTorGame.planeBox == 1 && !GameData.getHasAllPlane())
        {
            secondEffect.playAnimation("action_1", true);
            secondEffect.setPosition(20, 270);
            secondEffect.setSize(120, 110);
            secondEffect.setScale((float)1);
            secondEffect.setVisible(true);
            addActor(secondEffect);
            result = 1;
        }
        if (JalneTorGame.ZhuangBeiBox == 1 && GameData.getHasNum_ZiSeZhuangBei() <= GameData.num_hasZiSeZhuangbeiMaxForZBBox)
        {
            thirdEffect.playAnimation("action_2", true);
            thirdEffect.setPosition(380, 270);
            thirdEffect.setSize(120, 110);
            thirdEffect.setScale((float)1);
            thirdEffect.setVisible(true);
            addActor(thirdEffect);
            if (result < 0)
            {
                result = 2;
            }
        }
        if (JalneTorGame.FanLiBox == 1 && !GameData.isBuySuperBox)
        {
            firstEffect.playAnimation("action_0", true);
            firstEffect.setPosition(380, 370);
            firstEffect.setSize(120, 110);
            firstEffect.setScale((float)1);
            firstEffect.setVisible(true);
            addActor(firstEffect);
            if (result < 0)
            {
                result = 3;
            }
        }
        return result;
    }
    
    /**
     * Rebuilds canEquip on every call, with an item's type matching the slot index 0 to 3. An
     * empty slot is flagged when some owned item of that type is not yet equipped; a filled slot
     * is flagged only when some item of that type has isNew > 0. newItemFlags is refreshed
     * afterwards so draw reads both from the same state.
     */
    public void updateEquipHints()
    {
        canEquip = new boolean[4];
        for (int i = 0; i < canEquip.length; i++)
        {
            if (GameData.dataFeiji.get(selectedIndex).zhuangbeiID[i] < 0)
            {
                for (int j = 0; j < GameData.dataBeibao.size; j++)
                {
                    DataBeibao b = GameData.dataBeibao.get(j);
                    if (b.type == i && b.yongyou && !b.zhuangbei)
                    {
                        canEquip[i] = true;
                        break;
                    }
                }
            }
            else
            {
                for (int j = 0; j < GameData.dataBeibao.size; j++)
                {
                    DataBeibao b = GameData.dataBeibao.get(j);
                    if (b.type == i && b.isNew > 0)
                    {
                        canEquip[i] = true;
                        break;
                    }
                }
            }
        }
        this.updateNewItemFlags();
    }
    
    /**
     * A slot is flagged when any item of its type has isNew > 0, whether or not that item is owned
     * or equipped.
     */
    public void updateNewItemFlags()
    {
        newItemFlags = new boolean[4];
        for (int i = 0; i < newItemFlags.length; i++)
        {
            for (int j = 0; j < GameData.dataBeibao.size; j++)
            {
                DataBeibao b = GameData.dataBeibao.get(j);
                if (b.type == i && b.isNew > 0)
                {
                    newItemFlags[i] = true;
                    break;
                }
            }
        }
    }
    
    /**
     * Disables every preview, and removes the slot buttons only when the selected plane is not
     * owned; an owned plane keeps its slots attached.
     */
    public void pausePlaneEffects()
    {
        for (int i = 0; i < planeEffects.length; i++)
        {
            planeEffects[i].setEffectEnabled(false);
        }
        if (GameData.dataFeiji.get(selectedIndex).yongyou) return;
        for (int i = 0; i < slotButtons.length; i++)
        {
            slotButtons[i].remove();
        }
    }
    
    public void resumePlaneEffect()
    {
        planeEffects[selectedIndex].setEffectEnabled(true);
    }
    
    /**
     * Arrows and buttons are removed and re-added so they end up last among the children and are
     * drawn above the previews; the slots get the same treatment only for an owned plane.
     */
    public void refreshView()
    {
        refreshLoadout(selectedIndex);
        stopPlaneEffects();
        planeEffects[selectedIndex].setClipBounds(28, 110, 424, 410);
        leftArrow.remove();
        rightArrow.remove();
        addActor(leftArrow);
        addActor(rightArrow);
        buyButton.remove();
        upgradeButton.remove();
        if (!GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            addActor(buyButton);
        }
        else
        {
            addActor(upgradeButton);
        }
        if (GameData.dataFeiji.get(selectedIndex).yongyou)
        {
            for (int i = 0; i < slotButtons.length; i++)
            {
                slotButtons[i].remove();
            }
            for (int i = 0; i < slotButtons.length; i++)
            {
                addActor(slotButtons[i]);
            }
        }
        GameData.initShuxing(selectedIndex);
    }
    
    @Override
    public boolean longPress(float x, float y)
    {
        return false;
    }
    
    /**
     * Grants the fixed bundle through addRewards (30 through addZuanShi, 300 through addJinBi, 1
     * through addjuanzhouNum), clears awardAvailable so the price text stops and initPanel no
     * longer re-adds the actor, then saves before showing the toast.
     */
    public void onGiftPackBought()
    {
        sendRankActor.remove();
        int[][] type1 = new int[][] {{7, 30}, {6, 300}, {5, 1}};
        addRewards(type1);
        awardAvailable = false;
        SaveManager.instance.saveGame();
        DialogHelper.ToastUtil.show("恭喜您成功购买感恩回馈大礼包!");
    }
    
    /**
     * Same purchase routes as buyPlane, but for the already selected plane, so the selection does
     * not change.
     */
    public void buyCurrentPlane()
    {
        GameData.setBuyFeijiID(selectedIndex, 0);
        if (JalneTorGame.closeZiyuan == 0)
        {
            if (JalneTorGame.goumaifeiji == 0)
            {
                MainScreen.instance.showPanel(51);
            }
            else
            {
                GameData.setBuyFeijiID(selectedIndex, 0);
                SendFinish.TypeTips = DialogHelper.tipsType;
                JalneTorGame.jalneTor.slistener.send(selectedIndex + 15);
            }
        }
        else if (JalneTorGame.goumaiType == 0)
        {
            if (JalneTorGame.goumaifeiji == 0)
            {
                MainScreen.instance.showPanel(51);
            }
            else
            {
                GameData.setBuyFeijiID(selectedIndex, 0);
                SendFinish.TypeTips = DialogHelper.tipsType;
                JalneTorGame.jalneTor.slistener.send(selectedIndex + 15);
            }
        }
        else if (JalneTorGame.goumaifeiji == 0)
        {
            MainScreen.instance.showPanel(51);
        }
        else if (GameData.getZuanShi() >= ((DataFeiji)GameData.dataFeiji.get(selectedIndex)).zuanshijiage)
        {
            GameData.addZuanShi(-((DataFeiji)GameData.dataFeiji.get(selectedIndex)).zuanshijiage);
            GameData.setBuyFeijiID(selectedIndex, 0);
            GameData.buyFeiJi();
            showOwnedButtons();
            updateEquipHints();
        }
        else
        {
            GameData.openZuanshibuzu(((DataFeiji)GameData.dataFeiji.get(selectedIndex)).zuanshijiage);
        }
    }
    
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {
        // 拖动超过150像素时开始切换战机
        if (MainScreen.lastPanelId == 3 && touchStartX > 0 && TutorialOverlay.step > 11)
        {
            panX = x;
            if (panX < touchStartX - 150
                    && selectedIndex < planeEffects.length - 1)
            {
                // A slide already in progress is never restarted; touchStartX is cleared so
                // further pan events in the same drag are ignored.
                if (slideState == 0)
                {
                    slideState = 2;
                    touchStartX = 0;
                    stopPlaneEffects();
                    showSlideNeighbors(1, selectedIndex);
                }
            }
            else if (panX > touchStartX + 150 && selectedIndex > 0
                    && slideState == 0)
            {
                slideState = 1;
                touchStartX = 0;
                stopPlaneEffects();
                showSlideNeighbors(0, selectedIndex);
            }
        }
        return false;
    }
    
    @Override
    public boolean panStop(float x, float y, int pointer, int button)
    {
        return false;
    }
    
    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }
    
    @Override
    public void pinchStop()
    {
    }
    
    /**
     * Every preview effect is disabled and EffManager is disposed before the group detaches, so
     * nothing keeps running once the panel is gone.
     */
    @Override
    public boolean remove()
    {
        for (int i = 0; i < planeEffects.length; i++)
        {
            planeEffects[i].setEffectEnabled(false);
        }
        EffManager.dispose();
        return super.remove();
        
    }
    
    @Override
    public boolean tap(float x, float y, int count, int button)
    {
        return false;
    }
    
    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        // The start x is recorded only on panel 3; returning false still lets pan and the other
        // listeners receive the gesture.
        if (MainScreen.lastPanelId == 3)
        {
            touchStartX = x;
        }
        return false;
    }
    
    @Override
    public boolean zoom(float initialDistance, float distance)
    {
        return false;
    }
    
}
