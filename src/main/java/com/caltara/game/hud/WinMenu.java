/*
 * Runs the post-battle victory screen as a scene2d group, animating result bars and reward
 * counters and then granting rewards. show() resets every counter and flag, picks the layout from
 * the game mode in winType, fixes the coin and gem targets, records stage progress and schedules
 * two timed tasks. act() sends each frame to the update routine for winType; draw() paints the
 * background and children and then the matching layout through draw2, and both do nothing for the
 * counters until running is true. handleContinue() works in two presses: one while counters still
 * run snaps them to their targets, and the next one grants rewards and either shows rewardBox or
 * closes the menu and starts loading. resetRewards() must run before load(), because load() uses
 * rewardBox and only resetRewards() creates it.
 */
package com.caltara.game.hud;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.IconButton;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.caltara.assets.MenuRes;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.GameScreen;
import com.caltara.game.LevelConfig;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.shop.LootPopup;
import app.assets.LoadingActor;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.prefs.SaveManager;
import app.util.Alignment;
import app.util.ScreenSize;

/**
 * Group that owns the result widgets and reward state for one victory; dispose() releases nothing,
 * so reused actors live as long as the menu.
 */
public class WinMenu extends Group implements Disposable {
    /**
     * Three icons, built once in load(), that popChengjiuIcon() animates in order using popIndex;
     * each show() pops at most one per bar, so three slots suffice.
     */
    private Image[] chengjiuImages;
    /**
     * Counter digits that show gemsShown in stage modes, the score count in mode 2 and a fixed 100
     * in mode 4.
     */
    private DigitGroup planeView;
    /**
     * Counter digits that show coinsShown in every mode.
     */
    private DigitGroup stageView;
    /**
     * Mode 4 only: 0 while the coin counter runs, set to 1 by handleContinue() after
     * grantChallengeRewards(), which makes drawMode4() switch to rewardBox.
     */
    int rewardPhase;
    /**
     * Stage indices checked by checkChengjiu(); the position of the first match, not the stage
     * number, is passed on, e.g. stage 23 gives index 2.
     */
    int[] chengjiuStages = new int[]{5, 13, 23, 35, 46, 59};
    private TextureRegion background;
    /**
     * Gems to grant; zero unless show() found every challenge condition met, in which case it is
     * the player's reward number.
     */
    private int gemReward;
    /**
     * 0 while coin and gem counters still step, 1 once they reached their targets or a press of
     * continue snapped them.
     */
    private int animFinished = 0;
    private TextureRegion remainRegion;
    private TextureRegion scoreRegion;
    private TextureRegion hpRegion;
    private TextureRegion gemRegion;
    private TextureRegion statusRegion;
    private TextureRegion moneyRegion;
    private TextureRegion chengRegion;
    private TextureRegion defenRegion;
    /**
     * Bar background and fills; barFillLow is used below 100 percent and barFillHigh exactly at
     * 100.
     */
    private NinePatch expBarBg;
    private NinePatch barFillLow;
    private NinePatch barFillHigh;
    /**
     * Gate for the counting logic in act() and for draw2(); show() and load() both clear it.
     */
    boolean running = false;
    private int gemsShown;
    private int coinsShown;
    /**
     * Stage-mode step of updateStage(): 0 hp bar, 1 score bar, 2 defense bar, 3 a single frame
     * that may open a popup, 4 coin and gem counting.
     */
    private int phase = 0;
	/**
	 * Coin total counted toward; for stage modes it is getCoinTarget() taken at show(), for mode 4
	 * the total of the fight map chosen by grazeCount.
	 */
	private int targetCoins;
    /**
     * Number of icons already popped and the slot the next pop uses; settleRewards() saves
     * popIndex + 1 as the stage star count.
     */
    private int popIndex = 0;
    /**
     * Bar fill percents, also used directly as fill width in pixels, so 100 fills 100 of the 104
     * pixel background after a 2 pixel inset.
     */
    private int hpBarPercent;
    private int scoreBarPercent;
    private int defenseBarPercent;
    private TextureRegion rewardTitleRegion;
    /**
     * Numbers printed beside the score and defense bars, animated separately from the bar widths.
     */
    private int scoreCounter;
    private int defenseCounter;
    /**
     * Set by recordLevelProgress() from the player's targets; maxScore divides in phase 1 and
     * maxDefense in phase 2.
     */
    private int maxScore;
    private int maxDefense;
    /**
     * Becomes true once rewardBox replaces the results, after which draw() stops calling draw2().
     */
    private boolean itemsShown = false;

    // phases: 0 hp bar, 1 score bar, 2 defense bar, 3 follow-up popups, 4 count up coins and gems
    private void updateStage(float delta) {
        // Each call moves only the current phase by one step, so the phases play out one after
        // another over many frames.
        if (running) {
            if (phase == 0) {
                // Percent of boss hits over lastScoreIndex, e.g. 3 of 4 gives 75; the steps below
                // then add 5 while more than 50 remains, 2 while more than 20 remains and 1 after
                // that, so 0 to 75 takes 5 + 15 + 20 = 40 frames.
                int target = PlayerStats.instance.bossHitCount * 100 / PlayerStats.instance.lastScoreIndex;
                if (hpBarPercent < target) {
                    if (target - hpBarPercent > 50) {
                        hpBarPercent += 5;
                        hpBarTrail += 5;
                    } else if (target - hpBarPercent > 20) {
                        hpBarPercent += 2;
                        hpBarTrail += 2;
                    } else if (target - hpBarPercent > 0) {
                        hpBarPercent++;
                        hpBarTrail++;
                    }
                    // Steps are at most the remaining gap, but both values are still clamped so
                    // neither passes the target.
                    if (hpBarPercent > target) {
                        hpBarPercent = target;
                    }
                    if (hpBarTrail > target) {
                        hpBarTrail = target;
                    }
                } else {
                    phase = 1;
                    if (hpBarPercent >= 100) {
                        popChengjiuIcon();
                    }
                }
            } else if (phase == 1) {
                // Score target as a percent of maxScore, capped at 100, e.g. 3000 of 5000 gives
                // 60.
                int target = getScoreTarget() * 100 / maxScore;
                if (target > 100) {
                    target = 100;
                }
                // The printed score moves faster when far away: 1000 per frame above a gap of
                // 2000, then 100, 50, 10, 5 and finally 1, so large scores finish in a bounded
                // number of frames.
                if (getScoreTarget() - scoreCounter > 2000) {
                    scoreCounter += 1000;
                } else if (getScoreTarget() - scoreCounter > 1000) {
                    scoreCounter += 100;
                } else if (getScoreTarget() - scoreCounter > 100) {
                    scoreCounter += 50;
                } else if (getScoreTarget() - scoreCounter > 50) {
                    scoreCounter += 10;
                } else if (getScoreTarget() - scoreCounter > 10) {
                    scoreCounter += 5;
                } else if (getScoreTarget() - scoreCounter > 0) {
                    scoreCounter++;
                }
                if (scoreCounter >= getScoreTarget()) {
                    scoreCounter = getScoreTarget();
                }
                // The bar width animates on its own toward the capped percent while the counter
                // goes on to the full uncapped score.
                if (scoreBarPercent < target) {
                    if (target - scoreBarPercent > 50) {
                        scoreBarPercent += 5;
                    } else if (target - scoreBarPercent > 20) {
                        scoreBarPercent += 2;
                    } else if (target - scoreBarPercent > 0) {
                        scoreBarPercent++;
                    }
                    if (scoreBarPercent > target) {
                        scoreBarPercent = target;
                    }
                }
                // Phase 2 starts only once both the bar and the counter have arrived, whichever is
                // slower.
                if (scoreBarPercent == target
                        && scoreCounter == getScoreTarget()) {
                    phase = 2;
                }
                // A full bar also pops an icon; this sets phase 2 again, which the check above may
                // already have done, so the pop happens once.
                if (scoreBarPercent >= 100 && scoreCounter == getScoreTarget()) {
                    phase = 2;
                    popChengjiuIcon();
                }
            } else if (phase == 2) {
                // Both values read the same hp percent: target is the bar percent relative to
                // maxDefense (100 once hp reaches it), defTarget is the printed number capped at
                // maxDefense, e.g. hp 60 and maxDefense 80 give bar 75 and label 60.
                int hpNow = PlaneGroup.getPlane().getBattleState().getHpPercent();
                int defTarget = PlaneGroup.getPlane().getBattleState().getHpPercent();
                int target;
                if (hpNow >= maxDefense) {
                    target = 100;
                }else{
				target = hpNow * 100 / maxDefense;
				}
                if (defTarget >= maxDefense) {
                    defTarget = maxDefense;
                }
                // Same 5, 2, 1 stepping as the hp bar, applied to the printed defense value.
                if (defenseCounter < defTarget) {
                    if (defTarget - defenseCounter > 50) {
                        defenseCounter += 5;
                    } else if (defTarget - defenseCounter > 20) {
                        defenseCounter += 2;
                    } else if (defTarget - defenseCounter > 0) {
                        defenseCounter++;
                    }
                    if (defenseCounter > defTarget) {
                        defenseCounter = defTarget;
                    }
                }
                if (defenseBarPercent < target) {
                    if (target - defenseBarPercent > 50) {
                        defenseBarPercent += 5;
                    } else if (target - defenseBarPercent > 20) {
                        defenseBarPercent += 2;
                    } else if (target - defenseBarPercent > 0) {
                        defenseBarPercent++;
                    }
                    if (defenseBarPercent > target) {
                        defenseBarPercent = target;
                    }
                }
                // Phase 3 waits for both the printed value and the bar; a full bar pops the third
                // icon.
                if (defenseCounter == defTarget && defenseBarPercent == target) {
                    phase = 3;
                    if (defenseBarPercent >= 100) {
                        popChengjiuIcon();
                    }
                }
            } else if (phase == 3) {
                // Phase 4 is set first, so this block runs for exactly one frame and opens at most
                // one popup, and only for winType 0.
                phase = 4;
                if (winType == 0) {
                    if (PlayerData.instance.isTryOn()) {
                        if (PlayerData.instance.getTryOnType() == 0) {
                            GameData.isOpenTryOn[PlayerData.instance.getTryOnId()] = false;
                            if (JalneTorGame.ZhuangBeiBox == 1) {//宝箱
                                UnlockScreenManager.instance.showDialogWithCallbacks(null,new EquipBoxCallback(this));
                            } else {
                                UnlockScreenManager.instance.showWeaponUnlock();
                            }
                        } else {
                            // Plane path; rewardState is set to 1 only when the plain plane unlock
                            // is shown, not when the box dialog opens.
                            GameData.isOpenTryOnPlane[PlayerData.instance
                                    .getTryOnId()] = false;
                            if (JalneTorGame.planeBox == 1) {//宝箱
                                if (!GameData.getHasAllPlane())// 判断是否拥有所有飞机
                                {
                                    UnlockScreenManager.instance.showDialogWithCallbacksB(null,new PlaneBoxCallback(this));
                                }
                            } else {
                                UnlockScreenManager.instance.showPlaneUnlock();
                                rewardState = 1;
                            }
                        }
                    } else if (JalneTorGame.gameWinZhanlipinOpen == 1) {
                        UnlockScreenManager.instance.showLootPopup();
                    }
                }
            } else if (phase == 4) {
                // Coins and gems step only on frames where ScreenSize.counter is a multiple of 3;
                // each step (1000, 500, 200, 50, 20, 10, 1) is smaller than the gap that chose it,
                // so the counters land exactly on their targets and the equality test below is
                // reached without clamping.
                if (animFinished == 0) {
                    if (ScreenSize.counter % 3 == 0) {
                        if (gemReward - gemsShown > 2000) {
                            gemsShown += 1000;
                        } else if (gemReward - gemsShown > 1000) {
                            gemsShown += 500;
                        }else if (gemReward - gemsShown > 500) {
                            gemsShown += 200;
                        }else if (gemReward - gemsShown > 200) {
                            gemsShown += 50;
                        }else if (gemReward - gemsShown > 50) {
                            gemsShown += 20;
                        }else if (gemReward - gemsShown > 10) {
                            gemsShown += 10;
                        }else if (gemReward - gemsShown > 0) {
                            gemsShown++;
                        }
                        if (targetCoins - coinsShown > 2000) {
                            coinsShown += 1000;
                        } else if (targetCoins - coinsShown > 1000) {
                            coinsShown += 500;
                        }else if (targetCoins - coinsShown > 500) {
                            coinsShown += 200;
                        }else if (targetCoins - coinsShown > 200) {
                            coinsShown += 50;
                        }else if (targetCoins - coinsShown > 50) {
                            coinsShown += 20;
                        }else if (targetCoins - coinsShown > 10) {
                            coinsShown += 10;
                        }else if (targetCoins - coinsShown > 0) {
                            coinsShown++;
                        }
                    }

                    // Both counters must be done; handleContinue() checks the same pair before
                    // moving on.
                    if (targetCoins == coinsShown && gemReward == gemsShown) {
                        animFinished = 1;
                    }
                }

                // The views are fed every frame, even after counting stops, so their pop scale
                // keeps shrinking to minScale.
                updateStageView(coinsShown);
                updatePlaneView(gemsShown);
            }
        }
    }

    /**
     * Each call builds and starts a fresh DelayThread carrying this menu and the given index.
     */
    private void startDelay(final int index) {
        new DelayThread(this, index).start();
    }

    /**
     * Last value shown in stageView; -1 makes the first update always count as a change and set
     * the digits.
     */
    int levelId = -1;
    /**
     * Current stageView scale; it jumps to 0.4 on each new value and shrinks toward minScale.
     */
    float stageScale = 0.4f;
    final float minScale = 0.3f;
    final float resetScale = 0.3f;

    /**
     * Draws the label image at (x, y), the text 180 pixels to its right and the bar 15 pixels
     * below; the fill sits 2 pixels inside the background, 6 pixels high and hpBarPercent pixels
     * wide.
     */
    private void drawHpBar(Batch batch, float delta, float x, float y) {
        batch.draw(remainRegion, x, y);
        // Prints hpBarTrail over 100; passing a non-null region picks the percent format.
        drawBarLabel(batch, delta, x + 180, y - 15, hpBarTrail, 100,
                sharedRegions.get(10));
        expBarBg.draw(batch, x, y - 15, 104, 10);
        if (hpBarPercent > 0) {
            if (hpBarPercent < 100) {
                barFillLow.draw(batch, x + 2, y - 15 + 2, hpBarPercent, 6);
            } else {
                barFillHigh.draw(batch, x + 2, y - 15 + 2, hpBarPercent, 6);
            }
        }
    }

    /**
     * The region argument only chooses the format: non-null prints "current%/max%", null prints
     * "current/max"; the text is centred on x and drawn 14 pixels above y.
     */
    private void drawBarLabel(Batch batch, float delta, float x, float y,
                              int current, int max, TextureRegion region) {
        float textY = y + 14;
        FontRenderer.setFontColor(64, 244, 255, 255);
        if (region == null) {
            FontRenderer.drawMultiLineSmall(batch, "" + current + "/" + max, x,
                    textY, 0, Align.center);
        } else {
            FontRenderer.drawMultiLineSmall(batch, "" + current + "%" + "/" + max + "%", x,
                    textY, 0, Align.center);
        }
    }

    /**
     * Each row is {type, id} with an optional third value; the type picks which GameData counter
     * gets the row, and every row that reaches the default branch also adds to counter 5 through
     * setAddChengjiu.
     */
    private void applyRewards(int[][] fuhuoItem) {
        for (int i = 0; i < fuhuoItem.length; i++) {
            switch (fuhuoItem[i][0]) {
                // Type 4 gives one addhudunNum for id 0 or one addbombNum for id 1; other ids add
                // nothing.
                case 4:
                    if (fuhuoItem[i][1] == 0) {
                        GameData.addhudunNum(1);
                    } else {
                        if (fuhuoItem[i][1] == 1)
                            GameData.addbombNum(1);
                    }
                    break;
                case 5:
                    GameData.addjuanzhouNum(1);
                    break;
                // Types 6 and 7 add the num of the item resource for that id, e.g. row {6, 2} adds
                // getItemRes(6, 2).num through addJinBi.
                case 6:
                    GameData.addJinBi(GameData.getItemRes(6, fuhuoItem[i][1]).num);
                    break;
                case 7:
                    GameData.addZuanShi(GameData.getItemRes(7, fuhuoItem[i][1]).num);
                    break;
                // Type 8 marks the dataFeiji entry at the id as owned and sets its lv to that same
                // id.
                case 8:
                    GameData.dataFeiji.get(fuhuoItem[i][1]).yongyou = true;
                    GameData.dataFeiji.get(fuhuoItem[i][1]).lv = fuhuoItem[i][1];
                    break;
                default:
                    // A third element in the row is passed on to addItem; two-element rows use the
                    // shorter overload.
                    if (fuhuoItem[i].length > 2) {
                        GameData.addItem(fuhuoItem[i][0], fuhuoItem[i][1], 1, fuhuoItem[i][2]);
                    } else {
                        GameData.addItem(fuhuoItem[i][0], fuhuoItem[i][1], 1);
                    }
                    GameData.setAddChengjiu(5, 1);
                    break;
            }
        }


    }

    /**
     * Mode 2 counting: gems count toward getScoreTarget() and coins toward getCoinTarget(), both
     * recomputed every call, with the same every-third-frame step table as phase 4.
     */
    private void updateMode2(float delta) {
        if (running) {
            if (animFinished == 0) {
                if (ScreenSize.counter % 3 == 0) {
                    if (getScoreTarget() - gemsShown > 2000) {
                        gemsShown += 1000;
                    } else if (getScoreTarget() - gemsShown > 1000) {
                        gemsShown += 500;
                    }else if (getScoreTarget() - gemsShown > 500) {
                        gemsShown += 200;
                    }else if (getScoreTarget() - gemsShown > 200) {
                        gemsShown += 50;
                    }else if (getScoreTarget() - gemsShown > 50) {
                        gemsShown += 20;
                    }else if (getScoreTarget() - gemsShown > 10) {
                        gemsShown += 10;
                    }else if (getScoreTarget() - gemsShown > 0) {
                        gemsShown++;
                    }
                    if (getCoinTarget() - coinsShown > 2000) {
                        coinsShown += 1000;
                    } else if (getCoinTarget() - coinsShown > 1000) {
                        coinsShown += 500;
                    }else if (getCoinTarget() - coinsShown > 500) {
                        coinsShown += 200;
                    }else if (getCoinTarget() - coinsShown > 200) {
                        coinsShown += 50;
                    }else if (getCoinTarget() - coinsShown > 50) {
                        coinsShown += 20;
                    }else if (getCoinTarget() - coinsShown > 10) {
                        coinsShown += 10;
                    }else if (getCoinTarget() - coinsShown > 0) {
                        coinsShown++;
                    }
                }

                // Both counters must match for the count to finish; handleContinue() for mode 2
                // checks only the coins.
                if (getCoinTarget() == coinsShown && getScoreTarget() == gemsShown) {
                    animFinished = 1;
                }
            }

            // planeView shows the score-based count here, so in mode 2 it holds the score rather
            // than gems.
            updatePlaneView(gemsShown);
            updateStageView(coinsShown);
        }
    }

    /**
     * A new value resets the scale to 0.4 for a pop; unchanged values shrink it by 0.03 per frame,
     * 0.4, 0.37, 0.34, 0.31, then clamped to 0.3 on the fourth frame.
     */
    private void updatePlaneView(int planeIdValue) {
        if (planeId != planeIdValue) {
            planeScale = 0.4f;
            planeId = planeIdValue;
            planeView.setValue(planeId);
            planeView.setScale(planeScale);
        } else if (planeScale > minScale) {
            planeScale -= 0.03f;
            if (planeScale < minScale) {
                planeScale = minScale;
            }
            planeView.setScale(planeScale);
        }
    }

    /**
     * Last value given to planeView; -1 forces the first call to set the digits.
     */
    int planeId = -1;
    float planeScale = 0.4f;

    /**
     * Lays the stage-mode result on the fixed 480 by 800 canvas: three bars 40 pixels apart, then
     * the coin row with icons placed left of x 240 and the digits starting at 240.
     */
    private void drawLayout(Batch batch, float delta) {
        drawHpBar(batch, delta, 125, 395);
        drawScoreBar(batch, delta, 125, 355);
        drawDefenseBar(batch, delta, 125, 315);
        stageView.setPosition(240, 266);
        stageView.draw(batch, delta);
        batch.draw(moneyRegion, 240 - moneyRegion.getRegionWidth() - 20 - 10,
                266);
        batch.draw(chengRegion, 240 - chengRegion.getRegionWidth() - 5, 266);
        // At phase 4, statusRegion (set by show() when grazing or when the challenge failed)
        // replaces the gem row; the gem row appears only when it is null.
        if (!PlayerData.instance.isGrazing) {
            if (phase == 4) {
                if (statusRegion != null) {
                    batch.draw(statusRegion,
                            240 - statusRegion.getRegionWidth() / 2, 232);
                }else{
                planeView.setPosition(240, 220);
                planeView.draw(batch, delta);
                batch.draw(gemRegion, 240 - gemRegion.getRegionWidth() - 20 - 10,
                        220);
                batch.draw(chengRegion, 240 - chengRegion.getRegionWidth(), 220);
				}
            }
        } else {
            if (phase == 4 && statusRegion != null) {
                batch.draw(statusRegion,
                        240 - statusRegion.getRegionWidth() / 2, 232);
            }
        }
        // The button is re-centred on every draw, overriding the spot chosen in show().
        nextButton.setPosition(240, 150, Align.center);
        nextButton.draw(batch, delta);
    }

    /**
     * Same layout as the hp bar; the null region gives a plain "count/maxScore" label.
     */
    private void drawScoreBar(Batch batch, float delta, float x, float y) {
        batch.draw(scoreRegion, x, y);

        drawBarLabel(batch, delta, x + 180, y - 15, scoreCounter, maxScore,
                null);
        expBarBg.draw(batch, x, y - 15, 104, 10);
        if (scoreBarPercent > 0) {
            if (scoreBarPercent < 100) {
                barFillLow.draw(batch, x + 2, y - 15 + 2, scoreBarPercent, 6);
            } else {
                barFillHigh.draw(batch, x + 2, y - 15 + 2, scoreBarPercent, 6);
            }
        }
    }

    /**
     * Mode 4 counts only coins, and unlike the other modes the finished check sits inside the
     * every-third-frame block.
     */
    private void updateMode4(float delta) {
        if (running) {
            if (animFinished == 0) {
                if (ScreenSize.counter % 3 == 0) {
                    if (targetCoins - coinsShown > 2000) {
                        coinsShown += 1000;
                    } else if (targetCoins - coinsShown > 1000) {
                        coinsShown += 500;
                    }else if (targetCoins - coinsShown > 500) {
                        coinsShown += 200;
                    }else if (targetCoins - coinsShown > 200) {
                        coinsShown += 50;
                    }else if (targetCoins - coinsShown > 50) {
                        coinsShown += 20;
                    }else if (targetCoins - coinsShown > 10) {
                        coinsShown += 10;
                    }else if (targetCoins - coinsShown > 0) {
                        coinsShown++;
                    }

                    if (targetCoins == coinsShown) {
                        animFinished = 1;
                    }
                }
            }

            updateStageView(coinsShown);
            // planeView is held at a fixed 100 here so its scale settles after the first call.
            updatePlaneView(100);
            // rightEffect is not added as a child, so it is advanced here and drawn by
            // drawMode4(); it runs only while running is true.
            rightEffect.act(delta);
        }
    }

    /**
     * Same pop-and-shrink scaling as updatePlaneView(), applied to the coin digits.
     */
    private void updateStageView(int stageLevel) {
        if (levelId != stageLevel) {
            stageScale = 0.4f;
            levelId = stageLevel;
            stageView.setValue(levelId);
            stageView.setScale(stageScale);

        } else if (stageScale > minScale) {
            stageScale -= 0.03f;
            if (stageScale < minScale) {
                stageScale = minScale;
            }
            stageView.setScale(stageScale);
        }
    }

    /**
     * Prints defenseCounter over maxDefense in the percent format with the bar below, like the
     * other bars.
     */
    private void drawDefenseBar(Batch batch, float delta, float x, float y) {
        batch.draw(hpRegion, x, y);
        drawBarLabel(batch, delta, x + 180, y - 15, defenseCounter,
                maxDefense, sharedRegions.get(10));
        expBarBg.draw(batch, x, y - 15, 104, 10);
        if (defenseBarPercent > 0) {
            if (defenseBarPercent < 100) {
                barFillLow.draw(batch, x + 2, y - 15 + 2, defenseBarPercent, 6);
            } else {
                barFillHigh.draw(batch, x + 2, y - 15 + 2, defenseBarPercent, 6);
            }
        }
    }

    /**
     * Mode 2 layout: score digits at the top, reward title, optional item, then the coin row at y
     * 290.
     */
    private void drawMode2(Batch batch, float delta) {
        batch.draw(defenRegion, 240 - defenRegion.getRegionWidth(), 380);
        batch.draw(rewardTitleRegion, 240 - rewardTitleRegion.getRegionWidth()
                / 2, 330);

        itemBox.setPosition(240, 252, Align.center);
        // show() keeps itemBox invisible, so the group's own child drawing skips it and this
        // explicit call is what paints the frame; the icon is centred on the frame's centre.
        if (itemIcon != null) {

            if (showItem)
                itemBox.draw(batch, delta);
            batch.draw(itemIcon, itemBox.getX(Align.center) - itemIcon.getRegionWidth() / 2, itemBox.getY(Align.center) - itemIcon.getRegionHeight() / 2);
        }

        stageView.setPosition(240, 290);
        stageView.draw(batch, delta);

        planeView.setPosition(240, 380);
        planeView.draw(batch, delta);
        batch.draw(moneyRegion, 240 - moneyRegion.getRegionWidth() - 20 - 10,
                290);
        batch.draw(chengRegion, 240 - chengRegion.getRegionWidth() - 10, 290);
    }

    /**
     * Before rewards are granted it shows the title, the coin row and the box animation; after
     * that only rewardBox.
     */
    private void drawMode4(Batch batch, float delta) {
        if (rewardPhase == 0) {
            batch.draw(rewardTitleRegion, 240 - rewardTitleRegion.getRegionWidth()
                    / 2, 380);

            // itemBox is positioned but not drawn in this mode.
            itemBox.setPosition(240, 280, Align.center);

            stageView.setPosition(240, 330);
            stageView.draw(batch, delta);
            batch.draw(gemRegion, 240 - gemRegion.getRegionWidth() - 20 - 10,
                    330);
            batch.draw(chengRegion, 240 - chengRegion.getRegionWidth() - 10, 330);

            rightEffect.draw(batch, delta);
        }
        if (rewardPhase > 0) {
            rewardBox.draw(batch, delta);
        }
    }

    /**
     * Copied from the graze count in show().
     */
    private int subMode;

    /**
     * Copied from the game mode in show(); 0 and 1 use the bar layout, 2 and 4 their own routines,
     * and any other value makes act(), draw2() and handleContinue() do nothing.
     */
    int winType;

    /**
     * The first press while counters run snaps them to their targets; a later press grants rewards
     * and leaves; the progress is saved on every handled press.
     */
    final void handleContinue() {
        switch (winType) {
            case 0:
            case 1:
                // In stage modes, presses are ignored until the bars are done and phase 4 has
                // begun.
                if (phase > 3)// 结算完金币
                {
                    // Counting counts as finished only when coins reached getCoinTarget() and gems
                    // reached gemReward; otherwise the else branch below snaps them.
                    if (coinsShown == getCoinTarget() && gemsShown == gemReward) {
                        if (!TutorialLayer.tutorialFinished) {
                            // During the tutorial only step 18 does anything: it advances the step
                            // and grants one fixed item {1, 0}, shown in rewardBox.
                            if (TutorialLayer.getInstance().isStep(18)) {
                                TutorialLayer.getInstance().nextStep();
                                int[][] reward;
                                reward = new int[1][];
                                reward[0] = new int[]{1, 0};
                                rewardBox.setRewards(reward);
                                GameData.addItem(1, 0, 1);
                                GameData.setAddChengjiu(5, 1);
                                clear();
                                addActor(rewardBox);
                                itemsShown = true;
                            }
                        } else {
                            // Pending reward items are shown in rewardBox and applied; the menu
                            // then stays open on rewardBox.
                            if (PlayerData.instance.hasRewardItems()) {
                                    int re[][] = PlayerData.instance.getFrameData();
                                    rewardBox.setRewards(re);
                                    applyRewards(re);
                                    clear();
                                    addActor(rewardBox);
                                    itemsShown = true;
                            } else {
                                // No items: unpause, leave the stage and settle coins, gems and
                                // stars before loading.
                                GameScreen.paused = false;
                                setVisible(false);
                                remove();
                                settleRewards();
                                // Loading target 6 is chosen when a plane was awarded outside
                                // stage 3, or when a plane try-on has rewardState 2; otherwise
                                // target 1.
                                if (LootPopup.planeAwarded && (PlayerData.instance.getStageB() != 3)) {
                                    LoadingActor.instance.startLoading(1, 6);
                                }else if(PlayerData.instance.isTryOn()
                                        && PlayerData.instance.getTryOnType() == 1 && UnlockScreenManager.instance.winMenu.rewardState==2){
                                    LoadingActor.instance.startLoading(1, 6);
                                }
                                else {
                                    LoadingActor.instance.startLoading(1, 1);
                                }
                            }
                            // Clearing stage 3 raises TutorialOverlay.step to at least 13,
                            // whichever branch ran above.
                            if (PlayerData.instance.getStageB() == 3 && TutorialOverlay.step < 13) {
                                TutorialOverlay.step = 13;
                                System.out.println("开启挑战教学");
                            }
                        }
                    } else {
                        // Snap: both counters jump to their targets, and the views get the new
                        // values so they pop once.
                        coinsShown = getCoinTarget();
                        gemsShown = gemReward;
                        updateStageView(coinsShown);
                        updatePlaneView(gemsShown);
                        animFinished = 1;
                    }
                    SaveManager.instance.saveGame();
                }
                break;
            // Mode 2 leaves as soon as coins are done; the gem counter is not checked.
            case 2:
                if (coinsShown == getCoinTarget()) {
                    GameScreen.paused = false;
                    setVisible(false);
                    remove();
                    settleRewards();
                    LoadingActor.instance.startLoading(1, 1);
                } else {
                    coinsShown = getCoinTarget();
                    gemsShown = getScoreTarget();

                    updateStageView(coinsShown);
                    updatePlaneView(gemsShown);
                    animFinished = 1;
                }
                SaveManager.instance.saveGame();
                break;
            // Mode 4 grants challenge rewards once: rewardPhase guards against granting twice on
            // repeated presses.
            case 4:
                if (coinsShown == targetCoins) {
                    if (rewardPhase == 0) {
                        grantChallengeRewards();
                        rewardPhase = 1;
                    }
                } else {
                    coinsShown = targetCoins;
                    updateStageView(coinsShown);
                    animFinished = 1;
                }
                SaveManager.instance.saveGame();
                break;
            default:
                break;
        }
    }

    /**
     * Created only by resetRewards() and reused across shows.
     */
    private RewardBox rewardBox;

    /**
     * Grants mode 4 rewards: the counted targetCoins go through addZuanShi, each row of frame data
     * is applied by type, and the challenge level for the current map is raised.
     */
    private void grantChallengeRewards() {
        int mode = 0;
        int[][] re = PlayerData.instance.getFrameData();
        rewardBox.setRewards(re);
		// The tiaozhan count is reduced only once TutorialOverlay.step is 20 or more.
		if (TutorialOverlay.step >= 20) {
			GameData.addTiaozhanNum(-1);
		}
        GameData.addZuanShi(targetCoins);
        addActor(rewardBox);
        for (int i = 0; i < re.length; i++) {
            switch (re[i][0]) {
                // Unlike applyRewards(), any non-zero id here counts as a bomb, and there is no
                // type 8 or third-element case.
                case 4:
                    if (re[i][1] == 0) {
                        GameData.addhudunNum(1);
                        System.out.println("护盾++");
                    } else {
                        GameData.addbombNum(1);
                        System.out.println("核弹++");
                    }
                    break;
                case 5:
                    GameData.addjuanzhouNum(1);
                    System.out.println("寻宝卷++");
                    break;
                case 6:
                    System.out.println("金币+" + GameData.getItemRes(6, re[i][1]).num);
                    GameData.addJinBi(GameData.getItemRes(6, re[i][1]).num);
                    break;
                case 7:
                    System.out.println("钻石+" + GameData.getItemRes(7, re[i][1]).num);
                    GameData.addZuanShi(GameData.getItemRes(7, re[i][1]).num);
                    break;
                default:
                    GameData.addItem(re[i][0], re[i][1], 1);
                    GameData.setAddChengjiu(5, 1);
                    System.out.println("装备++");
                    break;
            }
        }
        // Map index from grazeCount: 2 gives 1, 3 gives 2, any other value gives 0.
        switch (PlayerData.instance.grazeCount) {
            case 2:
                mode = 1;
                break;
            case 3:
                mode = 2;
                break;
            default:
                break;
        }
        // The level rises by one per win and stops at 30.
        if (GameData.dataTiaozhan.get(mode).lv < 30) {
            GameData.dataTiaozhan.get(mode).lv++;
        }
        SaveManager.instance.saveGame();
    }

    /**
     * Creates rewardBox on first use and empties it; must run before load(), which calls
     * rewardBox.load().
     */
    public void resetRewards() {
        if (rewardBox == null)
            rewardBox = new RewardBox();
        rewardBox.reset();
        rewardState = 0;
    }

    /**
     * 0 after resetRewards(), 1 after the plain plane unlock in phase 3; handleContinue() tests
     * for 2, which this class never assigns.
     */
    public int rewardState;
    /**
     * Number printed on the hp bar; it moves in step with hpBarPercent but is clamped separately.
     */
    private int hpBarTrail;

    /**
     * Applies the final result: coins from getCoinTarget(), gems from gemReward, stamina cost
     * subtracted, stage flags and stars, then the stage's target item.
     */
    final void settleRewards() {
        GameData.addJinBi(getCoinTarget());// 得到金币
        GameData.addZuanShi(gemReward);// 得到钻石
        GameData.addTiLi(-PlayerData.instance.getStaminaCost());// 减体力
        if (winType == 0) {
            // Clearing the current stage below 59 sets wcId and resets mapbuffPower to 1.0.
            if (PlayerData.instance.getStageB() == GameData.getGuanqia() && PlayerData.instance.getStageB() < 59) {
                GameData.wcId = 1;
                GameData.mapbuffPower = 1.0f;
            }
            // The star count is popIndex + 1, saved only if higher than before, e.g. two pops save
            // 3 stars over a stored 2.
            if (GameData.getGuanqiaStar(PlayerData.instance.getStageB()) < popIndex + 1) {
                GameData.setGuanqia(PlayerData.instance.getStageB(), popIndex + 1);
            }
        } else if (winType == 1) {
            if (PlayerData.instance.getStageB() == GameData.getGuanqia1() && PlayerData.instance.getStageB() < 59) {
                GameData.wcId1 = 1;
                GameData.mapbuffPower_hero = 1.0f;
            }
            if (GameData.getGuanqiaStar1(PlayerData.instance.getStageB()) < popIndex + 1) {
                GameData.setGuanqia1(PlayerData.instance.getStageB(), popIndex + 1);
            }
        }

        // Starts the stamina timer only if it is not running, e.g. tiliHuifuTime 5 sets it 300000
        // ms ahead.
        if (GameData.tiliTime <= 0) {
            GameData.tiliTime = System.currentTimeMillis() + GameData.tiliHuifuTime * 60 * 1000;
        }

        // A negative targetX means no target item; types 4 to 7 follow the same scheme as
        // applyRewards(), and any other type marks every matching dataBeibao entry as owned.
        if (PlayerData.instance.getTargetX() >= 0) {
            if (PlayerData.instance.getTargetX() == 4) {
                if (PlayerData.instance.getTargetY() == 0) {
                    GameData.addhudunNum(1);
                } else {
                    GameData.addbombNum(1);
                }
            }else if (PlayerData.instance.getTargetX() == 5) {
                GameData.addjuanzhouNum(1);
            }  else if (PlayerData.instance.getTargetX() == 6) {
                GameData.addJinBi(GameData.getItemRes(6, PlayerData.instance.getTargetY()).num);
            }else if (PlayerData.instance.getTargetX() == 7) {
                GameData.addZuanShi(GameData.getItemRes(7, PlayerData.instance.getTargetY()).num);
            } else {
                for (DataBeibao db : GameData.dataBeibao) {
                    if (db.type == PlayerData.instance.getTargetX() && db.id == PlayerData.instance.getTargetY()) {
                        db.yongyou = true;
                    }
                }
                GameData.setAddChengjiu(5, 1);
            }
        }
    }

    /**
     * Loads maxScore and maxDefense and stores stage progress, keeping the best score and best hp
     * percent; show() calls it before judging the challenge, which compares against these maxima.
     */
    private void recordLevelProgress() {
        maxScore = 0;
        maxDefense = 0;

        if (winType == 0) {
            maxScore = PlayerData.instance.getTargetScore();
            maxDefense = PlayerData.instance.getTargetHp();
            GameData.dataGuanqia.get(PlayerData.instance.getStageB()).tongguanJindu = 100;
            if (GameData.dataGuanqia.get(PlayerData.instance.getStageB()).tongguanCount < PlayerStats.instance.getScore()) {
                GameData.dataGuanqia.get(PlayerData.instance.getStageB()).tongguanCount = PlayerStats.instance.getScore();
            }
            if (GameData.dataGuanqia.get(PlayerData.instance.getStageB()).tongguanHp < PlaneGroup.getPlane().getBattleState().getHpPercent()) {
                GameData.dataGuanqia.get(PlayerData.instance.getStageB()).tongguanHp = PlaneGroup.getPlane().getBattleState().getHpPercent();
            }
        } else if (winType == 1) {
            maxScore = PlayerData.instance.getTargetScore();
            maxDefense = PlayerData.instance.getTargetHp();
            GameData.dataGuanqia1.get(PlayerData.instance.getStageB()).tongguanJindu = 100;
            if (GameData.dataGuanqia1.get(PlayerData.instance.getStageB()).tongguanCount < PlayerStats.instance.getScore()) {
                GameData.dataGuanqia1.get(PlayerData.instance.getStageB()).tongguanCount = PlayerStats.instance.getScore();
            }
            if (GameData.dataGuanqia1.get(PlayerData.instance.getStageB()).tongguanHp < PlaneGroup.getPlane().getBattleState().getHpPercent()) {
                GameData.dataGuanqia1.get(PlayerData.instance.getStageB()).tongguanHp = PlaneGroup.getPlane().getBattleState().getHpPercent();
            }
        }
        SaveManager.instance.saveGame();
    }

    /**
     * Only the first matching entry of chengjiuStages counts because of the break; then the stage
     * number plus one goes to counter 3 or 10, depending on the mode.
     */
    private void checkChengjiu()// 检查胜利成就
    {
        for (int i = 0; i < chengjiuStages.length; i++) {
            if (PlayerData.instance.getStageB() == chengjiuStages[i]) {
                GameData.setChengjiu(1, i);
                break;
            }
        }
        if (winType == 0) {
        	GameData.setChengjiu(3, PlayerData.instance.getStageB()+1);
        } else if (winType == 1) {
        	GameData.setChengjiu(10, PlayerData.instance.getStageB()+1);
        }
        SaveManager.instance.saveGame();
    }

    /**
     * Adds this battle's combo and bomb counts; show() calls this on every show, so the counts are
     * added once per victory.
     */
    private void reportKillStats() {
        GameData.setAddChengjiu(2, PlayerStats.instance.comboCount);
        System.out.println("UI_WinMenu.setChengJiu_smallDead()enemyDead_bomber=="
                        + PlayerStats.instance.bombCount);
        GameData.setAddChengjiu(9, PlayerStats.instance.bombCount);
    }

    /**
     * Pops the icon at popIndex and advances popIndex; show() resets it, and at most three pops
     * per show match the three slots.
     */
    private void popChengjiuIcon() {
        chengjiuImages[popIndex].clearActions();
        chengjiuImages[popIndex].setColor(1, 1, 1, 0);
        chengjiuImages[popIndex].setOrigin(chengjiuImages[popIndex].getWidth() / 2,chengjiuImages[popIndex].getHeight() / 2);
        // Centres icon i at x = 170 + 70 * i and y 492, so the three land at 170, 240 and 310,
        // balanced around the screen centre.
        chengjiuImages[popIndex].setPosition(70 * popIndex + 170 - chengjiuImages[popIndex].getWidth() / 2,
                492 - chengjiuImages[popIndex].getHeight() / 2);
        chengjiuImages[popIndex].setScale(5);
        chengjiuImages[popIndex].remove();
        // Starts at scale 5 and transparent, waits 0.1 s per index, fades in over 0.1 s while
        // shrinking to 1 over 0.2 s, then runs StarPopTask.
        chengjiuImages[popIndex].addAction(sequence(delay(popIndex * 0.1f),
                 parallel(alpha(1, 0.1f), scaleTo(1, 1,
                        0.2f)), run(new StarPopTask(this))));
        addActor(chengjiuImages[popIndex]);
        popIndex++;
    }

    /**
     * Score raised by the current plane's percent bonus, multiplied before dividing so integer
     * math keeps precision, e.g. 1234 with a bonus of 15 gives 1234 * 115 / 100 = 1419.
     */
    private int getScoreTarget() {
        int score = PlayerStats.instance.getScore();
        return score
                * (100 + GameData.dataFeiji.get(PlayerData.instance.getPlaneId())
                .getFeiji_addMapScore()) / 100;
    }

    /**
     * The base coins depend on the game mode (0 and 1 read jiangliNum from their stage lists, mode
     * 1 also multiplied by LevelConfig's fire rate and truncated; mode 2 uses the reward number;
     * others 0), then get the plane's money bonus, e.g. 200 at rate 1.5 with bonus 10 gives 330.
     */
    private int getCoinTarget() {
        int coin = 0;
        if (PlayerData.instance.getGameMode() == 0) {
            coin = GameData.dataGuanqia.get(PlayerData.instance.getStageB()).jiangliNum;
        } else if (PlayerData.instance.getGameMode() == 1) {
			DataGuanqia dg = GameData.dataGuanqia1.get(PlayerData.instance.getStageB());
			float hdjl = LevelConfig.instance.getFireRate();
            coin = (int) (dg.jiangliNum * hdjl);
        } else if (PlayerData.instance.getGameMode() == 2) {
            coin = PlayerData.instance.getRewardNum();
        }
        return coin
                * (100 + GameData.dataFeiji.get(PlayerData.instance.getPlaneId())
                .getFeiji_addMapMoney()) / 100;
    }

    /**
     * Background first, stretched over 480 by 800, then children (icons, effects, rewardBox), then
     * the results layout on top.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isVisible()) {
            batch.setColor(1, 1, 1, 1);
            batch.draw(background, 0, 0, 480,
                    800);
            super.draw(batch, parentAlpha);
            batch.setColor(1, 1, 1, 1);
            // The results stop drawing once rewardBox is shown, and are hidden during tutorial
            // step 19.
            if (!itemsShown) {
                if (!TutorialLayer.tutorialFinished) {
                    if (!TutorialLayer.getInstance().isStep(19)) {
                        draw2(batch, parentAlpha);
                    }
                } else {
                    draw2(batch, parentAlpha);
                }
            }

        }

    }

    /**
     * Draws only while running; winType values other than 0, 1, 2 and 4 draw nothing.
     */
    public void draw2(Batch batch, float parentAlpha) {
        if (running) {
            switch (winType) {
                case 0:
                    drawLayout(batch, parentAlpha);
                    break;
                case 1:
                    drawLayout(batch, parentAlpha);
                    break;
                case 2:
                    drawMode2(batch, parentAlpha);
                    break;
                case 4:
                    drawMode4(batch, parentAlpha);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Continue button, created once in load() and drawn by drawLayout(); its listener comes from
     * NextButtonListener.
     */
    IconButton nextButton;

    /**
     * Both the counters and this group's own actions, including the timed tasks scheduled by
     * show(), advance only while visible; super.act runs after the counter update.
     */
    @Override
    public void act(float delta) {
        if (isVisible()) {
            switch (winType) {
                case 0:
                case 1:
                    updateStage(delta);
                    break;
                case 2:
                    updateMode2(delta);
                    break;
                case 4:
                    updateMode4(delta);
                    break;
                default:
                    break;
            }
            super.act(delta);
        }

    }

    /**
     * leftEffect is added as a child in show(); rightEffect is never added and is advanced and
     * drawn by the mode 4 routines.
     */
    SpineActor leftEffect;
    SpineActor rightEffect;

    /**
     * One-time setup: fetches regions, builds nine-patches and creates reusable actors only when
     * they are still null, so calling it again keeps the same actors; it ends hidden and not
     * running.
     */
    public void load() {
        setBounds(0, 0, 480,
                800);

        rewardBox.load();
        rewardBox.setCallback(new RewardBoxListener(this));

        background = GameAssets.publicResAtlas.findRegion("tm");
        remainRegion = GameResources.uiAtlas.findRegion("win-mapremain");
        scoreRegion = GameResources.uiAtlas.findRegion("win-mapscore");
        hpRegion = GameResources.uiAtlas.findRegion("win-planehp");
        gemRegion = GameResources.uiAtlas.findRegion("win-gem");
        moneyRegion = GameResources.uiAtlas.findRegion("win-money");
        chengRegion = GameResources.uiAtlas.findRegion("win-cheng");

        // Nine-patch borders are 3 pixels left and right and 10 or 6 on top, with none at the
        // bottom.
        expBarBg = new NinePatch(GameResources.uiAtlas
                .findRegion("win-tiao0"), 3, 3, 10, 0);
        barFillLow = new NinePatch(GameResources.uiAtlas.findRegion("win-tiao1"), 3, 3, 6, 0);
        barFillHigh = new NinePatch(GameResources.uiAtlas
                .findRegion("win-tiao2"), 3, 3, 6, 0);
        sharedRegions = GameAssets.winNumRegions;
        if (chengjiuImages == null) {
            chengjiuImages = new Image[3];
            for (int i = 0; i < 3; i++) {
                chengjiuImages[i] = new Image(GameResources.uiAtlas.findRegion("ui-win-xx"));
            }
        }
        if (itemBox == null) {
            itemBox = new Image(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 0));
            itemBox.addListener(new ItemBoxListener(this));
        }
        if (nextButton == null) {
            nextButton = new IconButton(
                    GameResources.uiAtlas.findRegion("ui-win-next"));
            nextButton.setAction(new NextButtonListener(this));
        }

        if (planeView == null) {
            planeView = new DigitGroup(Alignment.Left_Bottom);
            stageView = new DigitGroup(Alignment.Left_Bottom);
        }
        if (leftEffect == null) {
            leftEffect = new SpineActor(GameResources.menuwinAnim);
        }
        leftEffect.setPosition(40, 100);
        if (rightEffect == null) {
            rightEffect = new SpineActor(GameResources.winBoxAnim);
        }
        rightEffect.setPosition(240, 100);
        LeftEffectListener animationStateListener = new LeftEffectListener(this);
        leftEffect.addAnimationListener(animationStateListener);
        running = false;
        setVisible(false);
    }

    /**
     * Does nothing; handleContinue() hides the menu with setVisible(false) and remove().
     */
    public void hide() {

    }
    /**
     * Cleared at the start of every show() and set true only for winType 0.
     */
    public static boolean isShowing = false;
    /**
     * True when mode 2 has a target item; drawMode2() draws the frame only then.
     */
    boolean showItem;
    private TextureRegion itemIcon;
    Image itemBox;

    /**
     * Resets every counter and flag, then sets up per mode; clear() drops all children first, so
     * leftEffect is re-added at the end and rewardBox only when granted.
     */
    public void show() {
        GameScreen.shaking = true;
        itemsShown = false;
        isShowing = false;
        clear();
        // Player control stays off for the whole time the menu is shown.
        PlaneGroup.getPlane().getBattleState().setControlEnabled(false);
        winType = PlayerData.instance.getGameMode();
        subMode = PlayerData.instance.getGrazeCount();

        coinsShown = 0;
        gemsShown = 0;
        gemReward = 0;
        animFinished = 0;
        phase = 0;
        rewardPhase = 0;
        popIndex = 0;

        running = false;
        itemIcon = null;
        statusRegion = null;
        hpBarPercent = 0;
        scoreBarPercent = 0;
        defenseBarPercent = 0;
        hpBarTrail = 0;
        scoreCounter = 0;
        defenseCounter = 0;
        itemBox.setVisible(false);
        showItem = false;
        switch (winType) {
            case 0:
            case 1:
                JalneTorGame.statisticsService.onLevelMy(1,winType,PlayerData.instance.getStageB());
                AudioManager.playSound(SoundEffect.s_gamewin);
                // The coin target is fixed here; getCoinTarget() is called again later and must
                // still match it.
                targetCoins = getCoinTarget();

                checkChengjiu();
                recordLevelProgress();


                leftEffect.playSequence("action_0", "action_1", true);
                if (PlayerData.instance.isGrazing) {
                    statusRegion = GameResources.uiAtlas.findRegion("win-yilingqu");
                } else {
                    // The challenge succeeds only when all three bars would fill: every boss hit,
                    // score at least maxScore and hp at least maxDefense, the same cases that pop
                    // the three icons, so gems come only with three pops.
                    boolean tiaozhan = PlayerStats.instance.bossHitCount == PlayerStats.instance.lastScoreIndex;
                    if (this.getScoreTarget() < maxScore)
                        tiaozhan = false;
                    if (PlaneGroup.getPlane().getBattleState().getHpPercent() < maxDefense)
                        tiaozhan = false;
                    if (tiaozhan)// 挑战成功
                    {
                        statusRegion = null;
                        gemReward = PlayerData.instance.getRewardNum();
                    } else {
                        statusRegion = GameResources.uiAtlas.findRegion("win-weiwancheng");
                    }
                    System.out.println("关卡 挑战is=" + tiaozhan + "   gameModeGetGem=" + gemReward);
                }
                // The views restart at 0 at reset scale; the first new counter value makes them
                // pop.
                planeView.setValue(0);
                planeView.setScale(resetScale);
                stageView.setValue(0);
                stageView.setScale(resetScale);
                stageView.setPosition(240, 244);
                nextButton.setPosition(240 - nextButton.getWidth() / 2, 100);
                if (winType == 0) {
                    isShowing = true;
                }
                break;
            case 2:
                JalneTorGame.statisticsService.onLevelMy(1,winType,PlayerData.instance.getStageB());
                AudioManager.playSound(SoundEffect.voice_congratulations);
                // itemBox is removed here and added back only if there is a target item.
                itemBox.remove();
                defenRegion = GameResources.uiAtlas.findRegion("ui-win-defen");
                rewardTitleRegion = GameResources.uiAtlas.findRegion("ui-win-huodejiangli");
                leftEffect.playSequence("action_6", "action_7", true);
                if (PlayerData.instance.getTargetX() >= 0) {
                    if (PlayerData.instance.getTargetX() == 4) {
                        if (PlayerData.instance.getTargetY() == 0) {
                            itemIcon = MenuRes.uiAtlas.findRegion("chengjiubaohu");
                        } else
                            itemIcon = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
                        // Frame index 1 is used for types 4 to 7; item types look up their pinzhi
                        // below.
                        itemBox.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
                    } else if (PlayerData.instance.getTargetX() == 5) {
                        itemIcon = MenuRes.uiAtlas.findRegion("juanzhouda");
                        itemBox.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
                    } else if (PlayerData.instance.getTargetX() == 6) {
                        itemIcon = MenuRes.uiAtlas.findRegion("jb" + PlayerData.instance
                                .getTargetY());
                        itemBox.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
                    }  else if (PlayerData.instance.getTargetX() == 7) {
                        itemIcon = MenuRes.uiAtlas.findRegion("zs" + PlayerData.instance
                                .getTargetY());
                        itemBox.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
                    } else {
                        itemIcon = MenuRes.iconRegions[PlayerData.instance.getTargetX()][PlayerData
                                .instance.getTargetY()];
                        // The pinzhi of the last matching dataItem entry picks the frame; 0 if
                        // none match.
                        int pinzhi = 0;
                        for (int i = 0; i < GameData.dataItem.size; i++) {
                            if (GameData.dataItem.get(i).type == PlayerData.instance.getTargetX() && GameData.dataItem.get(i).id == PlayerData.instance.getTargetY()) {
                                pinzhi = GameData.dataItem.get(i).pinzhi;
                            }
                        }
                        itemBox.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", pinzhi)));
                    }
                    addActor(itemBox);
                    showItem = true;

                }
                stageView.setScale(resetScale);
                stageView.setPosition(240, 244);
                nextButton.setPosition(240 - nextButton.getWidth() / 2, 70);
                break;
            case 4:
                AudioManager.playSound(SoundEffect.voice_congratulations);
                leftEffect.playSequence("action_4", "action_5", true);
                // rightEffect loops action_0 at half scale; a new RightEffectListener is attached
                // on each mode 4 show.
                rightEffect.playAnimation("action_0", true);
                rightEffect.setPosition(240, 278);
                rightEffect.setScale(0.5f);
                rightEffect.addAnimationListener(new RightEffectListener(this));
                defenRegion = GameResources.uiAtlas.findRegion("ui-win-defen");
                rewardTitleRegion = GameResources.uiAtlas.findRegion("ui-win-huodejiangli");
                if (PlayerData.instance.getTargetX() >= 0) {

                    itemIcon = RewardBox.iconOf(PlayerData.instance.getTargetX(), PlayerData.instance.getTargetY());
                    int pinzhi = 0;
                    for (int i = 0; i < GameData.dataItem.size; i++) {
                        if (GameData.dataItem.get(i).type == PlayerData.instance.getTargetX() && GameData.dataItem.get(i).id == PlayerData.instance.getTargetY()) {
                            pinzhi = GameData.dataItem.get(i).pinzhi;
                        }
                    }
                    itemBox.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", pinzhi)));
                }
                stageView.setScale(resetScale);
                stageView.setPosition(240, 244);
                nextButton.setPosition(240 - nextButton.getWidth() / 2, 100);

                // The coin total depends on grazeCount: 0, 2, 3 and 4 use different fight maps, 1
                // or any other value leaves 0; statistics are sent only for 0, 2 and 3.
                targetCoins = 0;
                switch (PlayerData.instance.grazeCount) {
                    case 0:
                        targetCoins = com.caltara.game.data.LevelConfig.INSTANCE.fightMap0.getTotalValue();
                        JalneTorGame.statisticsService.onLevelMy(1, 3, com.caltara.game.data.LevelConfig.INSTANCE.fightMap0.count);
                        break;
                    case 2:
                        targetCoins = com.caltara.game.data.LevelConfig.INSTANCE.fightMap3.getTotalValue();
                        JalneTorGame.statisticsService.onLevelMy(1,4,com.caltara.game.data.LevelConfig.INSTANCE.fightMap3.count);
                        break;
                    case 3:
                        targetCoins = com.caltara.game.data.LevelConfig.INSTANCE.fightMap2.getTotalValue();
                        JalneTorGame.statisticsService.onLevelMy(1,5,com.caltara.game.data.LevelConfig.INSTANCE.fightMap2.count);
                        break;
                    case 4:
                        targetCoins = com.caltara.game.data.LevelConfig.INSTANCE.fightMap1.getTotalValue();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Drops timed tasks left from a previous show, then schedules FirstDelayedTask after 1 s
        // and SecondDelayedTask 1 s after that.
        clearActions();
        addAction(sequence(delay(1f), run(new FirstDelayedTask(this)), delay(1f),
                run(new SecondDelayedTask(this))));
        planeView.setScale(resetScale);
        planeView.setPosition(240, 200);
        // Re-added because clear() above removed all children.
        addActor(leftEffect);
        setVisible(true);

        reportKillStats();
    }

    /**
     * Releases nothing; the regions used here are looked up from atlases held by GameAssets,
     * GameResources and MenuRes.
     */
    @Override
    public void dispose() {

    }

    /**
     * Only entry 10 is read, and drawBarLabel() checks it only for null to choose the percent
     * format.
     */
    private Array<TextureRegion> sharedRegions;
}
