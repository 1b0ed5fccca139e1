/*
 * Shows a scrollable level map in two modes, normal and hard, each with its own path points, level
 * counter and scroll pane, and two buttons that switch between them. initAssets must run first: it
 * builds the panes, reads path points from two tiled maps through loadMaps, loads the icons and
 * creates the buttons. rebuildTable, reached through reload, then puts one shared map table into
 * the pane for the current mode. Each frame, act recentres the panes when flagged and slides the
 * buttons toward their places. drawPath advances a per-mode wcId counter that fills the current
 * segment's dots and, when they are full, raises the saved level and reloads the points.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.prefs.SaveManager;

public class LevelMapGroup extends Group implements Disposable {
    /**
     * Set by rebuildTable and reload so that the next act recentres both scroll panes once, then
     * clears it.
     */
    boolean needsRefresh;


    /**
     * Static, so every instance shares it: 0 draws and scrolls the normal path and any other value
     * the hard path; the two mode runnables set it to 0 or 1.
     */
    public static int mode;

    /**
     * Positions that act eases each mode button toward; the runnables copy each button's current x
     * here on a mode change so the slide starts where the button is.
     */
    float normalButtonX, hardButtonX;


    /**
     * Reset to 0 for each dot drawn while the fill runs and set to the segment's whole dot count
     * once the counter reaches it; drawPath finishes the level only when it is above zero.
     */
    int normalProgressSteps;
    int hardProgressSteps;


    TextureRegion[] starIcons;
    float[] starScales;
    TextureRegion[] levelNameRegions;
    private TextureRegion powerBackground;
    TextureRegion decorRegion;
    SpineActor[] levelAnimations;
    public IconButton normalModeButton, hardModeButton;
    TextureRegion[] normalIcons;
    TextureRegion[] hardIcons;

    TextureRegion redBackground;


    public SpineActor mapAnimation;
    /**
     * Both panes share one table: updateScrollPane detaches both panes and gives the table to the
     * pane for the current mode.
     */
    public ScrollPane normalScroll, hardScroll;
    TmxMapLoader mapLoader;
    TiledMap normalMap;
    TiledMap hardMap;
    /**
     * One x,y pair per object in layer 1 of each tiled map; segment k runs from point k to point
     * k+1, so point k+1 must exist for any segment drawn.
     */
    float[][] normalPoints, hardPoints;
    /**
     * Copies taken by loadMaps; the scroll methods use these rather than the live GameData values,
     * so they reflect the last load.
     */
    int normalLevel, hardLevel;
    public boolean isLoaded;
    Table scrollTable;

    int selectedStar = -1;
    public int selectedIndex;
    /** Direction of the boss markers' bob: 0 while selectedIndex rises, 1 while it falls. */
    public int scrollOffset;


    /**
     * Sized from the level data when the group is built; loadMaps refills them with each level's
     * star count.
     */
    public int[] normalStars = new int[GameData.dataGuanqia.size];
    public int[] hardStars = new int[GameData.dataGuanqia1.size];

    /**
     * Maps each hard icon slot to an "icon" region number; slot 7, the unfilled dot, stays region
     * 7 while slot 8, the filled dot, becomes region 18.
     */
    int[] iconIndexes = new int[]{12, 14, 16, 3, 13, 15, 17, 7, 18, 19, 20, 11};

    public int lastMode = -1;

    int[] levelThresholds = new int[]{0, 6, 14, 24, 36, 47};
    int[] starCounts = new int[6];
    int unlockCount = 0;
    int lastModeValue = 0;

    int[] pathOffsets = new int[]{-240, -260, -300, -270, -130, 130};
    int offsetIndex = 0;




    @Override
    public void dispose() {

    }

    // Draws the dotted path of one segment; on the current level the dots fill up while wcId counts,
    // and once full the next level is unlocked.
    void drawPath(Batch batch, int segmentIndex, float x, float y) {
        int iconIndex;

        if (mode == 0) {
            // computeSegment gives length, angle in degrees and angle in radians; cos of the
            // radians is dx/length and sin of the degrees is dy/length, so stepX and stepY are one
            // dot width along the segment.
            float[] segment = computeSegment(normalPoints[segmentIndex][0], normalPoints[segmentIndex][1], normalPoints[segmentIndex + 1][0], normalPoints[segmentIndex + 1][1]);
            float stepX = (float) Math.cos(segment[2]) * normalIcons[7].getRegionWidth();
            float stepY = (float) Math.sin(Math.toRadians(segment[1])) * normalIcons[7].getRegionWidth();

            // The dot count is length over dot width, rounded up by the loop test: a 100-long
            // segment with 24-wide dots gives 4.17, so dots 0 to 4 are drawn.
            for (int i = 0; i < segment[0] / normalIcons[7].getRegionWidth(); ++i) {
                // Only the segment leaving the current level animates; earlier segments draw
                // filled and later ones unfilled.
                if (segmentIndex == GameData.getGuanqia()) {
                    iconIndex = 7;
                    // A negative wcId means no fill is running; otherwise it rises by one for
                    // every dot drawn in each frame, and wcId/30 is the index of the last filled
                    // dot.
                    if (GameData.wcId >= 0) {
                        normalProgressSteps = 0;
                        GameData.wcId++;

                        // With the 4.17 dots above, the integer wcId/30 must reach 5, that is wcId
                        // 150, before the whole segment shows filled.
                        if (segment[0] / normalIcons[7].getRegionWidth() <= GameData.wcId / 30) {
                            normalProgressSteps = (int) segment[0] / normalIcons[7].getRegionWidth();
                            iconIndex = 8;
                        } else {
                            iconIndex = i <= GameData.wcId / 30 ? 8 : 7;
                        }

                        // On completion the saved level rises by one unless it is already the
                        // last, points and cached levels reload, and wcId returns to -1 and is
                        // saved, so the fill is not run again.
                        if (normalProgressSteps > 0 && GameData.wcId / 30 >= segment[0] / normalIcons[7].getRegionWidth()) {
                            if (GameData.getGuanqia() < GameData.dataGuanqia.size - 1) {
                                GameData.setGuanqia(GameData.getGuanqia() + 1, 1);
                                AudioManager.playSound(SoundEffect.sound_ui_level_unlock);
                                // Reaching the level named by the first boss entry's unlockMapID
                                // also shows the boss unlock toast and moves the tutorial to step
                                // 26.
                                if (GameData.getGuanqia() == GameData.dataBoss.get(0).unlockMapID) {
                                    ToastUtil.show("boss模式已解锁，挑战boss模式，有几率掉落装备");
                                    TutorialOverlay.step = 26;
                                }
                                loadMaps();
                            }
                            GameData.wcId = -1;
                            SaveManager.instance.saveGame();
                        }
                    }
                } else {
                    iconIndex = segmentIndex < GameData.getGuanqia() ? 8 : 7;
                }

                // Dots above 560 fade by 1/120 per unit down to a floor of 0.2: a dot at 620 draws
                // at alpha 0.5, and one at 656 or higher at 0.2.
                if (normalPoints[segmentIndex][1] + y + i * stepY > 560.0F) {
                    float alpha = 1.0F - (normalPoints[segmentIndex][1] + y + i * stepY - 560.0F) / 120.0F;
                    if (alpha < 0.2F) {
                        alpha = 0.2F;
                    }

                    batch.setColor(1.0F, 1.0F, 1.0F, alpha);
                } else {
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }

                // Every dot takes region 7's size, with its centre as origin, so filled and
                // unfilled regions draw over the same area.
                batch.draw(normalIcons[iconIndex], i * stepX + (normalPoints[segmentIndex][0] + x), i * stepY + (normalPoints[segmentIndex][1] + y),
                        normalIcons[7].getRegionWidth() / 2, normalIcons[7].getRegionHeight() / 2, normalIcons[7].getRegionWidth(),
                        normalIcons[7].getRegionHeight(), 1.0F, 1.0F, 0.0F);
                // The colour is reset after each dot so the fade does not carry into later draws.
                batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        } else {
            // Mirrors the normal branch using wcId1, getGuanqia1 and hardIcons, with no boss
            // unlock check.
            float[] segment = computeSegment(hardPoints[segmentIndex][0], hardPoints[segmentIndex][1], hardPoints[segmentIndex + 1][0], hardPoints[segmentIndex + 1][1]);
            float stepX = (float) Math.cos(segment[2]) * hardIcons[7].getRegionWidth();
            float stepY = (float) Math.sin(Math.toRadians(segment[1])) * hardIcons[7].getRegionWidth();

            for (int i = 0; i < segment[0] / hardIcons[7].getRegionWidth(); ++i) {
                iconIndex = 7;
                if (segmentIndex == GameData.getGuanqia1()) {
                    if (GameData.wcId1 >= 0) {
                        hardProgressSteps = 0;
                        ++GameData.wcId1;

                        if (segment[0] / hardIcons[7].getRegionWidth() <= GameData.wcId1 / 30) {
                            iconIndex = 8;
                            hardProgressSteps = (int) segment[0] / hardIcons[7].getRegionWidth();
                        } else if (i <= GameData.wcId1 / 30) {
                            iconIndex = 8;
                        }

                        if (hardProgressSteps > 0 && GameData.wcId1 / 30 >= segment[0] / hardIcons[7].getRegionWidth()) {
                            if (GameData.getGuanqia1() < GameData.dataGuanqia1.size - 1) {
                                GameData.setGuanqia1(GameData.getGuanqia1() + 1, 1);
                                AudioManager.playSound(SoundEffect.sound_ui_level_unlock);
                                loadMaps();
                            }
                            GameData.wcId1 = -1;

                            SaveManager.instance.saveGame();
                        }
                    }
                } else if (segmentIndex < GameData.getGuanqia1()) {
                    iconIndex = 8;
                }

                if (hardPoints[segmentIndex][1] + y + i * stepY > 560.0F) {
                    float alpha = 1.0F - (hardPoints[segmentIndex][1] + y + i * stepY - 560.0F) / 120.0F;
                    if (alpha < 0.2F) {
                        alpha = 0.2F;
                    }

                    batch.setColor(1.0F, 1.0F, 1.0F, alpha);
                } else {
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }

                batch.draw(hardIcons[iconIndex], i * stepX + (hardPoints[segmentIndex][0] + x), i * stepY + (hardPoints[segmentIndex][1] + y),
                        hardIcons[7].getRegionWidth() / 2, hardIcons[7].getRegionHeight() / 2, hardIcons[7].getRegionWidth(), hardIcons[7].getRegionHeight(),
                        1.0F, 1.0F, 0.0F);
                batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }

        }
    }

    /**
     * Loads the points first if they are still null. It then builds a fresh map actor with the
     * touch listener and places it in the shared table.
     */
    private void rebuildTable() {
        if (normalPoints == null) {
            this.loadMaps();
        }

        Actor mapActor = new LevelMapActor(this);
        // The height is the y of the second-to-last path point plus 300, so the scrollable area
        // grows with the map.
        mapActor.setSize(480.0F, normalPoints[normalPoints.length - 2][1] + 300.0F);
        mapActor.addListener(new LevelTouchListener(this));
        if (scrollTable == null) {
            scrollTable = new Table(MenuRes.uiSkin);
        } else {
            // Reusing the table keeps it as the panes' widget; clear drops the previous map actor.
            scrollTable.clear();
        }

        scrollTable.add(mapActor);
        scrollTable.row();
        scrollTable.left();
        scrollTable.top();
        scrollTable.layout();
        // Both panes cover the 480 by 800 area whichever one is attached.
        normalScroll.setPosition(0.0F, 0.0F);
        normalScroll.setSize(480.0F, 800.0F);
        hardScroll.setPosition(0.0F, 0.0F);
        hardScroll.setSize(480.0F, 800.0F);
        this.updateScrollPane();

        needsRefresh = true;
    }

    public void onShow(){}

    /**
     * Returns {length, degrees in [0, 360), radians in [0, π]} for the vector from start to end. A
     * zero length becomes 1 so the division stays finite, giving 90 degrees. acos carries no sign,
     * so downward vectors are mirrored: dx=3, dy=-4 gives length 5, 0.927 rad and 53.13°, then
     * -53.13 + 360 = 306.87°.
     */
    public float[] computeSegment(float startX, float startY, float endX, float endY) {
        float[] out = new float[3];
        float dx = endX - startX;
        float dy = endY - startY;
        out[0] = (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
        if (out[0] == 0.0F) {
            out[0] = 1.0F;
        }

        out[2] = (float) Math.acos(dx / out[0]);
        out[1] = (float) (180.0 / (3.141592653589793 / out[2]));
        if (dy < 0.0F) {
            out[1] = -out[1];
        } else if (dy == 0.0F && dx < 0.0F) {
            out[1] = 180.0F;
        }

        if (dy < 0.0F) {
            out[1] += 360.0F;
        }

        return out;
    }

    @Override
    public void act(float delta) {
        // Recentring runs here rather than in rebuildTable or reload, which only set the flag.
        if (needsRefresh) {
            updateNormalScroll();
            updateHardScroll();
            needsRefresh = false;
        }

        mapAnimation.act(delta);
        // Both buttons are raised each frame because updateScrollPane adds a pane after them.
        normalModeButton.toFront();
        hardModeButton.toFront();
        // The active button moves 8 per frame until its right edge meets 480, and the other until
        // its x reaches 430; a 60-wide button goes 430, 422, then clamps at 420.
        if (mode == 0) {
            if (normalButtonX > 480.0F - normalModeButton.getWidth()) {
                normalButtonX -= 8.0F;
                if (normalButtonX < 480.0F - normalModeButton.getWidth()) {
                    normalButtonX = 480.0F - normalModeButton.getWidth();
                }

                normalModeButton.setPosition(normalButtonX, normalModeButton.getY());
            }

            if (hardButtonX < 430.0F) {
                hardButtonX += 8.0F;
                if (hardButtonX > 430.0F) {
                    hardButtonX = 430.0F;
                }

                hardModeButton.setPosition(hardButtonX, hardModeButton.getY());
            }
        } else {
            if (hardButtonX > 480.0F - hardModeButton.getWidth()) {
                hardButtonX -= 8.0F;
                if (hardButtonX < 480.0F - hardModeButton.getWidth()) {
                    hardButtonX = 480.0F - hardModeButton.getWidth();
                }

                hardModeButton.setPosition(hardButtonX, hardModeButton.getY());
            }

            if (normalButtonX < 430.0F) {
                normalButtonX += 8.0F;
                if (normalButtonX > 430.0F) {
                    normalButtonX = 430.0F;
                }

                normalModeButton.setPosition(normalButtonX, normalModeButton.getY());
            }
        }

        super.act(delta);
    }

    /**
     * First refreshes the cached levels and star counts from GameData. It then reloads both tiled
     * maps and copies the x and y properties of each layer-1 object into the point arrays.
     */
    public void loadMaps() {
        normalLevel = GameData.getGuanqia();
        hardLevel = GameData.getGuanqia1();
        int i;
        for (i = 0; i < normalStars.length; ++i) {
            normalStars[i] = GameData.getGuanqiaStar(i);
        }

        for (i = 0; i < hardStars.length; ++i) {
            hardStars[i] = GameData.getGuanqiaStar1(i);
        }

        if (mapLoader == null) {
            mapLoader = new TmxMapLoader();
        }

        // Maps from an earlier call are disposed before loading again.
        if (normalMap != null) {
            normalMap.dispose();
        }

        if (hardMap != null) {
            hardMap.dispose();
        }

        normalMap = mapLoader.load("menu/level.tmx");
        hardMap = mapLoader.load("menu/levelH.tmx");
        normalPoints = new float[normalMap.getLayers().get(1).getObjects().getCount()][2];

        for (i = 0; i < normalMap.getLayers().get(1).getObjects().getCount(); ++i) {
            // The property is turned into text before parsing, so a missing one arrives as the
            // word null and parseFloat throws.
            normalPoints[i][0] = Float.parseFloat("" + normalMap.getLayers().get(1).getObjects().get(i).getProperties().get("x"));
            normalPoints[i][1] = Float.parseFloat("" + normalMap.getLayers().get(1).getObjects().get(i).getProperties().get("y"));
        }

        // The map is disposed once its points are copied; the drawing and scrolling code reads
        // only the arrays.
        normalMap.dispose();
        hardPoints = new float[hardMap.getLayers().get(1).getObjects().getCount()][2];

        for (i = 0; i < hardMap.getLayers().get(1).getObjects().getCount(); ++i) {
            hardPoints[i][0] = Float.parseFloat("" + hardMap.getLayers().get(1).getObjects().get(i).getProperties().get("x"));
            hardPoints[i][1] = Float.parseFloat("" + hardMap.getLayers().get(1).getObjects().get(i).getProperties().get("y"));
        }

        hardMap.dispose();
    }

    public void updateNormalScroll() {
        // While a fill runs, the view targets the next level, so that level's point must exist.
        int highlightLevel = normalLevel;
        if (GameData.wcId >= 0) {
            highlightLevel = normalLevel + 1;
        }

        // Points up to 600 keep percent 1, the bottom of the pane. Higher ones use 1 minus (y -
        // 200) over the span from the first to the second-to-last point: y 1000 over a span of
        // 4000 gives 0.8.
        if (normalPoints[highlightLevel][1] > 600.0F) {
            normalScroll.setScrollPercentY(1.0F - (normalPoints[highlightLevel][1] - 200.0F) / (normalPoints[normalPoints.length - 2][1] - normalPoints[0][1]));
        } else {
            normalScroll.setScrollPercentY(1.0F);
        }

        // Applies the new position at once, skipping the pane's smoothing.
        normalScroll.updateVisualScroll();
    }

    /**
     * Same calculation as updateNormalScroll, for the hard path with wcId1, hardLevel and
     * hardPoints.
     */
    public void updateHardScroll() {
        int highlightLevel = hardLevel;
        if (GameData.wcId1 >= 0) {
            highlightLevel = hardLevel + 1;
        }

        if (hardPoints[highlightLevel][1] > 600.0F) {
            hardScroll.setScrollPercentY(1.0F - (hardPoints[highlightLevel][1] - 200.0F) / (hardPoints[hardPoints.length - 2][1] - hardPoints[0][1]));
        } else {
            hardScroll.setScrollPercentY(1.0F);
        }

        hardScroll.updateVisualScroll();
    }

    public void draw(Batch batch, float parentAlpha) {
        // Columns 21, 22 and 23 of the current tutorial step's row lock the normal button, the
        // hard button and the normal pane's flick scrolling whenever they hold a value above -1.
        if (TutorialOverlay.stepTable[TutorialOverlay.step][21] > -1) {
            this.normalModeButton.setTouchable(Touchable.disabled);
        } else {
            this.normalModeButton.setTouchable(Touchable.enabled);
        }

        if (TutorialOverlay.stepTable[TutorialOverlay.step][22] > -1) {
            this.hardModeButton.setTouchable(Touchable.disabled);
        } else {
            this.hardModeButton.setTouchable(Touchable.enabled);
        }

        if (TutorialOverlay.stepTable[TutorialOverlay.step][23] > -1) {
            this.normalScroll.setFlickScroll(false);
        } else {
            this.normalScroll.setFlickScroll(true);
        }

        super.draw(batch, parentAlpha);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        // After the children, the power box is drawn 105 below the top of the 800-high area, with
        // the power of the dataFeiji entry at feijiID in green to its right.
        float y = this.getY() + 800.0F - 105.0F - (float)this.powerBackground.getRegionHeight();
        batch.draw(this.powerBackground, this.getX() + 10.0F, y);
        FontRenderer.setFontColor(0.0F, 255.0F, 0.0F, 255.0F);
        String t = "" + GameData.dataFeiji.get(GameData.feijiID).getPower();

        float x = this.getX() + 10.0F;
        FontRenderer.drawMultiLineAligned(batch, t, (float)this.powerBackground.getRegionWidth() + x, this.getY() + 800.0F - 105.0F - 8.0F, 0.0F, Align.left);
    }

    /**
     * Panes, star icons, spine actors and buttons are created only on the first call. Maps, name
     * regions, icons and backgrounds are loaded again on every call.
     */
    public void initAssets() {
        int i;
        if (this.normalScroll == null) {
            this.normalScroll = new ScrollPane((Actor) null, MenuRes.uiSkin);
        }

        if (this.hardScroll == null) {
            this.hardScroll = new ScrollPane((Actor) null, MenuRes.uiSkin);
        }

        loadMaps();
        if (this.starIcons == null) {
            this.starIcons = new TextureRegion[6];
            this.starScales = new float[6];

            for (i = 0; i < this.starScales.length; ++i) {
                // Star regions are stored in reverse: atlas index 0 goes to slot 5 and index 5 to
                // slot 0.
                this.starIcons[this.starIcons.length - 1 - i] = MenuRes.uiAtlas.findRegion("xingzuo", i);
                this.starScales[i] = 1.0F;
            }
        }

        this.levelNameRegions = new TextureRegion[6];

        for (i = 0; i < this.levelNameRegions.length; ++i) {
            this.levelNameRegions[i] = MenuRes.uiAtlas.findRegion("guanqiaName", i);
        }

        this.powerBackground = MenuRes.uiAtlas.findRegion("dangqianzhandouli");

        this.decorRegion = MenuRes.uiAtlas.findRegion("xx1");

        this.redBackground = MenuRes.uiAtlas.findRegion("hongdi");

        this.normalIcons = new TextureRegion[12];

        for (i = 0; i < this.normalIcons.length; ++i) {
            this.normalIcons[i] = MenuRes.buttonAtlas.findRegion("icon", i);
        }

        this.hardIcons = new TextureRegion[12];

        for (i = 0; i < this.hardIcons.length; ++i) {
            this.hardIcons[i] = MenuRes.buttonAtlas.findRegion("icon", this.iconIndexes[i]);
        }

        if (this.mapAnimation == null) {
            this.mapAnimation = new SpineActor(MenuRes.xuanzeSpine);
        }

        this.mapAnimation.playAnimation("action_0", true);
        if (this.levelAnimations == null) {
            this.levelAnimations = new SpineActor[4];

            for (i = 0; i < 4; ++i) {
                this.levelAnimations[i] = new SpineActor(MenuRes.menuBackSpines[i]);
                this.levelAnimations[i].playAnimation("action_0", true);
                // Animations 0 and 2 are squashed to half height, tilted 45° in opposite
                // directions and slowed to 0.3; 1 and 3 keep their defaults.
                if (i == 2) {
                    this.levelAnimations[i].setScaleY(0.5F);
                    this.levelAnimations[i].setRotation(-45.0F);
                    this.levelAnimations[i].setTimeScale(0.3F);
                } else if (i == 0) {
                    this.levelAnimations[i].setScaleY(0.5F);
                    this.levelAnimations[i].setRotation(45.0F);
                    this.levelAnimations[i].setTimeScale(0.3F);
                }
            }
        }

        if (this.normalModeButton == null) {
            this.normalModeButton = new IconButton(MenuRes.buttonAtlas.findRegions("bq_pt"));
            this.normalModeButton.setAction(new NormalModeRunnable(this));
            // The starting positions are the ones act holds in mode 0: normal flush with the right
            // edge at 480 and hard at 430.
            this.normalModeButton.setPosition(480.0F - this.normalModeButton.getWidth(), 630.0F);
            this.normalButtonX = 480.0F - this.normalModeButton.getWidth();
        }

        if (this.hardModeButton == null) {
            this.hardModeButton = new IconButton(MenuRes.buttonAtlas.findRegions("bq_yx"));
            this.hardModeButton.setAction(new HardModeRunnable(this));
            this.hardModeButton.setPosition(430.0F, 580.0F);
            this.hardButtonX = 430.0F;
        }

        this.addActor(this.normalModeButton);
        this.addActor(this.hardModeButton);
    }

    public void updateScrollPane() {
        // Both panes are detached first so that only the pane for the current mode stays a child,
        // and the shared table moves into it.
        this.normalScroll.remove();
        this.hardScroll.remove();
        if (mode == 0) {
            if (this.normalScroll != null) {
                this.normalScroll.setWidget(this.scrollTable);
                this.normalScroll.layout();
            }

            this.addActor(this.normalScroll);
        } else {
            if (this.hardScroll != null) {
                this.hardScroll.setWidget(this.scrollTable);
                this.hardScroll.layout();
            }

            this.addActor(this.hardScroll);
        }

    }

    /**
     * Flags the panes for recentring, reloads points and levels, then rebuilds the table, which
     * sets the flag again.
     */
    public void reload() {
        needsRefresh = true;
        loadMaps();
        rebuildTable();
    }
}
