/*
 * Draws the scrolling level map for either the normal or the challenge track, chosen by the static
 * LevelMapGroup.mode, and advances the four background animations each frame. All the state it
 * reads and changes lives on the owning LevelMapGroup: scroll panes, point tables, icon arrays,
 * progress, and the selection that LevelTouchListener sets. Each draw fades a red overlay, then
 * places the four background segments and the side star markers from the scroll percent. It then
 * walks the points, drawing for each one the path segment, an optional area name, the node icon
 * for its state, its number or boss marker, and extra star decorations. Some animation values
 * (unlockCount, selectedIndex, scrollOffset) are stepped inside draw, so they change once per draw
 * call.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import app.util.ScreenSize;

/**
 * Keeps only a reference to the group; the touch listener shares the same group, so the selection
 * it records shows up here on the next draw.
 */
class LevelMapActor extends Actor {
    final LevelMapGroup screen;

    LevelMapActor(LevelMapGroup screen) {
        this.screen = screen;
    }

    @Override
    public void act(float delta) {
        // Steps all four background segment animations; draw places them by scroll position, and
        // the group's array must hold at least four.
        for (int i = 0; i < 4; i++)
            screen.levelAnimations[i].act(delta);
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The overlay eases in steps of 5 per draw: lastMode 0 lowers unlockCount while it is
        // above 0, and lastMode 1 raises it while it is below 80. Any other lastMode leaves it
        // where it is.
        if (screen.lastMode == 0) {
            if (screen.unlockCount > 0) {
                screen.unlockCount -= 5;
            }
        } else if (screen.lastMode == 1) {
            if (screen.unlockCount < 80) {
                screen.unlockCount += 5;
            }
        }

        // Alpha is unlockCount out of 255, so the cap of 80 gives about 0.31 opacity; the colour
        // goes back to opaque right after, so later draws are not tinted.
        batch.setColor(1, 1, 1, screen.unlockCount / 255f);
        batch.draw(screen.redBackground, 0, 0, 480, 800);
        batch.setColor(1, 1, 1, 1);

        // ================= 普通关卡 ( mode == 0 ) =================
        if (LevelMapGroup.mode == 0) {
            // 1. 卷轴地图绘制（关卡背景）
            for (int i = 0; i < 4; i++) {
                // Segments are 800 apart and move 2400 in all across the scroll range: at percent
                // 0, segment 0 sits at 400 and segment 3 at -2000; at percent 1, segment 3 reaches
                // 400.
                float py = 400 + (2400 * screen.normalScroll.getScrollPercentY() - i * 800);
                int dx = 0;
                // Segment 0 is shifted right to x 340 and segment 2 left to x 140; segments 1 and
                // 3 stay at 240.
                if (i == 0) {
                    dx = 100;
                } else if (i == 2) {
                    dx = -100;
                }
                // Positions are set just before each segment is drawn, so the animations follow
                // the scroll without a separate layout pass.
                screen.levelAnimations[i].setPosition(240 + dx, py);
                screen.levelAnimations[i].draw(batch, parentAlpha);
            }
            // 2. 绘制星级前进标识
            for (int i = 0; i < screen.starScales.length; i++) {
                // Marker i moves with the scroll over (n-1)*800 like the segments, is centred by
                // half its icon height and is nudged by pathOffsets[i]; starScales, starIcons and
                // pathOffsets must all have the same length.
                float y = (screen.starScales.length - 1) * 800 * screen.normalScroll.getScrollPercentY() - i * 800 + 400
                        - screen.starIcons[i].getRegionHeight() / 2
                        + screen.pathOffsets[i];
                // Java's float remainder keeps the sign of y, so the two branches below each map
                // it to a value between 0 and 1.
                float scaleY = y % 800;
                if (y > 0) {
                    // Above zero the marker fades as it rises: y 400 gives 0.5, y 799 gives almost
                    // 0, and y 800 wraps back to 1.
                    screen.starScales[i] = 1 - scaleY * 1 / 800;
                } else if (y < 0) {
                    // Below zero it fades as it drops: y -200 gives (-200+800)/800 = 0.75.
                    screen.starScales[i] = (scaleY + 800) * 1 / 800;
                } else {
                    screen.starScales[i] = 1;
                }
                // The stored value is used as alpha for the marker drawn at x 10, and the colour
                // returns to opaque after each marker.
                batch.setColor(1, 1, 1, screen.starScales[i]);
                batch.draw(screen.starIcons[i], 10, y);
                batch.setColor(1, 1, 1, 1);
            }
            // 3. 绘制普通关卡路径点
            int c = 0;
            // The last entry of normalPoints gets no node; nodes run from index 0 to length-2.
            int size = screen.normalPoints.length - 1;
            for (int i = 0; i < size; i++) {
                if (i < screen.normalPoints.length - 1) {
                    // The path segment is drawn before its node, so the node icon covers the line
                    // where the two meet.
                    screen.drawPath(batch, i, getX(), getY() + 32);
                }
                // 大于560后开始变淡
                if (getY() + 8 + 32 + screen.normalPoints[i][1] - screen.normalIcons[3].getRegionHeight() / 2 > 480 + 80) {
                    // Once a node's bottom edge (actor y + 40 + point y - half the locked icon
                    // height) passes 560, it fades over the next 120 units: 620 gives 0.5, and
                    // from 656 up the floor of 0.2 holds.
                    float alpha = 1 - (getY() + 8 + 32 + screen.normalPoints[i][1] - screen.normalIcons[3].getRegionHeight() / 2 - 480 - 80) / 120;
                    if (alpha < 0.2f) {
                        alpha = 0.2f;
                    }
                    // The colour set here stays in force for the area name, the node icon and the
                    // star decorations drawn later in this iteration.
                    batch.setColor(1, 1, 1, alpha);
                } else {
                    batch.setColor(1, 1, 1, 1);
                }
                // 绘制区域起始文字
                if (c < screen.levelThresholds.length && i == screen.levelThresholds[c]) {
                    // c walks levelThresholds in order, so the thresholds must ascend; a threshold
                    // below the current index never matches and blocks every later name. A
                    // starCounts[c] of 0 puts the name at the left edge; any other value
                    // right-aligns it to the actor's width.
                    if (screen.starCounts[c] == 0) {
                        batch.draw(screen.levelNameRegions[c], getX(), getY() + screen.normalPoints[i][1] - 5);
                    } else {
                        batch.draw(screen.levelNameRegions[c], getX() + getWidth() - screen.levelNameRegions[c].getRegionWidth(), getY() + screen.normalPoints[i][1] - 5);
                    }
                    c++;
                }
                // 绘制点
                if (i > screen.normalLevel) {
                    // Indices beyond normalLevel are locked: boss levels get icon 11 and the
                    // others icon 3, centred on the point and raised 40. GameData.dataGuanqia
                    // needs an entry for every index drawn.
                    if (GameData.dataGuanqia.get(i).boss == 1) {
                        batch.draw(screen.normalIcons[11], getX() + screen.normalPoints[i][0] - screen.normalIcons[11].getRegionWidth() / 2, getY() + 8 + 32 + screen.normalPoints[i][1] - screen.normalIcons[11].getRegionHeight() / 2);
                    } else {
                        batch.draw(screen.normalIcons[3], getX() + screen.normalPoints[i][0] - screen.normalIcons[3].getRegionWidth() / 2, getY() + 8 + 32 + screen.normalPoints[i][1] - screen.normalIcons[3].getRegionHeight() / 2);
                    }
                } else if (i == screen.normalLevel && screen.normalStars[i] < 2) {
                    // This branch is the current level only while it has fewer than 2 stars; at 2
                    // or more it falls through to the cleared branch. A pressed node swaps to icon
                    // 6 for a boss, or 5 otherwise, and its number drops from +123 to +120.
                    if (GameData.dataGuanqia.get(i).boss == 1) {
                        // Current and cleared nodes are centred using icon 0's size, so icons 1,
                        // 2, 4, 5 and 6 are placed as if they were the same size as icon 0.
                        batch.draw(screen.normalIcons[screen.selectedStar > -1 && i == screen.selectedStar ? 6 : 2], getX() + screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 2, getY() + 32 + screen.normalPoints[i][1] - screen.normalIcons[0].getRegionHeight() / 2);
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            // The boss marker floats above the node and is lowered by
                            // selectedIndex; pressing the node lowers it 3 more (67 instead of
                            // 70).
                            batch.draw(screen.normalIcons[9], getX() + screen.normalPoints[i][0] - screen.normalIcons[9].getRegionWidth() / 2, getY() + 8 + 67 + screen.normalPoints[i][1] - screen.normalIcons[9].getRegionHeight() / 2 - screen.selectedIndex);
                        } else {
                            batch.draw(screen.normalIcons[9], getX() + screen.normalPoints[i][0] - screen.normalIcons[9].getRegionWidth() / 2, getY() + 8 + 70 + screen.normalPoints[i][1] - screen.normalIcons[9].getRegionHeight() / 2 - screen.selectedIndex);
                        }
                        // Boss 标记上下浮动
                        if (ScreenSize.instance.counter % 4 == 0) {
                            // On draws where the shared counter is a multiple of 4, selectedIndex
                            // steps from 0 up to 5 and back, with scrollOffset giving the
                            // direction, so the marker bobs over 5 units. It only moves while a
                            // current boss node is being drawn.
                            if (screen.scrollOffset == 0) {
                                if (screen.selectedIndex < 5)
                                    screen.selectedIndex++;
                                else
                                    screen.scrollOffset = 1;
                            } else {
                                if (screen.selectedIndex > 0)
                                    screen.selectedIndex--;
                                else
                                    screen.scrollOffset = 0;
                            }
                        }
                    } else {
                        // A current non-boss node shows its 1-based number in lanFont, centred on
                        // the point.
                        batch.draw(screen.normalIcons[screen.selectedStar > -1 && i == screen.selectedStar ? 5 : 1], getX() + screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 2, getY() + 32 + screen.normalPoints[i][1] - screen.normalIcons[0].getRegionHeight() / 2);
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            MenuRes.lanFont.draw(batch, "" + (i + 1), getX() + screen.normalPoints[i][0], getY() + 120 + screen.normalPoints[i][1], 0, Align.center, false);
                        } else {
                            MenuRes.lanFont.draw(batch, "" + (i + 1), getX() + screen.normalPoints[i][0], getY() + 123 + screen.normalPoints[i][1], 0, Align.center, false);
                        }
                    }
                } else {
                    // Every other unlocked node, including the current one at 2 or more stars,
                    // uses icon 0 (icon 4 when pressed). On top of it goes icon 10 for a boss, or
                    // the number in huangFont otherwise.
                    batch.draw(screen.normalIcons[screen.selectedStar > -1 && i == screen.selectedStar ? 4 : 0], getX() + screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 2, getY() + 32 + screen.normalPoints[i][1] - screen.normalIcons[0].getRegionHeight() / 2);
                    if (GameData.dataGuanqia.get(i).boss == 1) {
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            // Icon 10 is placed using icon 9's size, at the same heights as the
                            // floating marker but without the bob.
                            batch.draw(screen.normalIcons[10], getX() + screen.normalPoints[i][0] - screen.normalIcons[9].getRegionWidth() / 2, getY() + 67 + 8 + screen.normalPoints[i][1] - screen.normalIcons[9].getRegionHeight() / 2);
                        } else {
                            batch.draw(screen.normalIcons[10], getX() + screen.normalPoints[i][0] - screen.normalIcons[9].getRegionWidth() / 2, getY() + 70 + 8 + screen.normalPoints[i][1] - screen.normalIcons[9].getRegionHeight() / 2);
                        }
                    } else {
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            MenuRes.huangFont.draw(batch, "" + (i + 1), getX() + screen.normalPoints[i][0], getY() + 120 + screen.normalPoints[i][1], 0, Align.center, false);
                        } else {
                            MenuRes.huangFont.draw(batch, "" + (i + 1), getX() + screen.normalPoints[i][0], getY() + 123 + screen.normalPoints[i][1], 0, Align.center, false);
                        }
                    }
                }
                // Each star beyond the first adds a decorRegion copy in a row, starting at the
                // node's left edge + 8 and stepping region width + 5: 3 stars give 2 copies.
                if (screen.normalStars[i] > 1) {
                    for (int j = 0; j < screen.normalStars[i] - 1; j++) {
                        batch.draw(screen.decorRegion, getX() + screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 2 + 8 + (screen.decorRegion.getRegionWidth() + 5) * j, getY() + 36 + screen.normalPoints[i][1] - screen.normalIcons[0].getRegionHeight() / 2);
                    }
                }
            }
            if (GameData.wcId < 0) {
                // While GameData.wcId is negative, the map animation sits on the current level's
                // point. Its position adds the group's own offset to the actor's, and normalLevel
                // must index a row of normalPoints.
                screen.mapAnimation.setPosition(screen.getX() + getX() + screen.normalPoints[screen.normalLevel][0], screen.getY() + getY() + 44 + screen.normalPoints[screen.normalLevel][1]);
                screen.mapAnimation.draw(batch, parentAlpha);
            }
        }
        // ================= 挑战关卡 =================
        else {
            // 1. 卷轴地图绘制（关卡背景）
            for (int i = 0; i < 4; i++) {
                // The challenge track repeats the normal layout using hardScroll, hardPoints,
                // hardIcons, hardLevel, hardStars and dataGuanqia1. The area names, star markers,
                // thresholds and the bob state are shared with the normal track.
                float py = 400 + (2400 * screen.hardScroll.getScrollPercentY() - i * 800);
                int dx = 0;
                if (i == 0) {
                    dx = 100;
                } else if (i == 2) {
                    dx = -100;
                }
                screen.levelAnimations[i].setPosition(240 + dx, py);
                screen.levelAnimations[i].draw(batch, parentAlpha);
            }

            // 2. 绘制星级前进标识
            for (int i = 0; i < screen.starScales.length; i++) {
                float y = (screen.starScales.length - 1) * 800 * screen.hardScroll.getScrollPercentY() - i * 800 + 400
                        - screen.starIcons[i].getRegionHeight() / 2
                        + screen.pathOffsets[i];
                float scaleY = y % 800;
                if (y > 0) {
                    screen.starScales[i] = 1 - scaleY * 1 / 800;
                } else if (y < 0) {
                    screen.starScales[i] = (scaleY + 800) * 1 / 800;
                } else {
                    screen.starScales[i] = 1;
                }
                batch.setColor(1, 1, 1, screen.starScales[i]);
                batch.draw(screen.starIcons[i], 10, y);
                batch.setColor(1, 1, 1, 1);
            }

            int c = 0;
            int size = screen.hardPoints.length - 1;
            // 3. 绘制挑战关卡路径点
            for (int i = 0; i < size; i++) {
                if (i < screen.hardPoints.length - 1) {
                    // Unlike the normal track, no height fade is applied here; the batch colour
                    // stays opaque from the end of the marker loop.
                    screen.drawPath(batch, i, getX(), getY() + 32);
                }
                // 绘制区域起始文字
                if (c < screen.levelThresholds.length && i == screen.levelThresholds[c]) {
                    if (screen.starCounts[c] == 0) {
                        batch.draw(screen.levelNameRegions[c], getX(), getY() + screen.hardPoints[i][1] - 5);
                    } else {
                        batch.draw(screen.levelNameRegions[c], getX() + getWidth() - screen.levelNameRegions[c].getRegionWidth(), getY() + screen.hardPoints[i][1] - 5);
                    }
                    c++;
                }
                // 绘制点
                if (i > screen.hardLevel) {
                    if (GameData.dataGuanqia1.get(i).boss == 1) {
                        batch.draw(screen.hardIcons[11], getX() + screen.hardPoints[i][0] - screen.hardIcons[11].getRegionWidth() / 2, getY() + 8 + 32 + screen.hardPoints[i][1] - screen.hardIcons[11].getRegionHeight() / 2);
                    } else {
                        batch.draw(screen.hardIcons[3], getX() + screen.hardPoints[i][0] - screen.hardIcons[3].getRegionWidth() / 2, getY() + 8 + 32 + screen.hardPoints[i][1] - screen.hardIcons[3].getRegionHeight() / 2);
                    }
                } else if (i == screen.hardLevel && screen.hardStars[i] < 2) {
                    if (GameData.dataGuanqia1.get(i).boss == 1) {
                        batch.draw(screen.hardIcons[screen.selectedStar > -1 && i == screen.selectedStar ? 6 : 2], getX() + screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 2, getY() + 32 + screen.hardPoints[i][1] - screen.hardIcons[0].getRegionHeight() / 2);
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            batch.draw(screen.hardIcons[9], getX() + screen.hardPoints[i][0] - screen.hardIcons[9].getRegionWidth() / 2, getY() + 8 + 67 + screen.hardPoints[i][1] - screen.hardIcons[9].getRegionHeight() / 2 - screen.selectedIndex);
                        } else {
                            batch.draw(screen.hardIcons[9], getX() + screen.hardPoints[i][0] - screen.hardIcons[9].getRegionWidth() / 2, getY() + 8 + 70 + screen.hardPoints[i][1] - screen.hardIcons[9].getRegionHeight() / 2 - screen.selectedIndex);
                        }
                        // Boss 标记上下浮动
                        if (ScreenSize.instance.counter % 4 == 0) {
                            if (screen.scrollOffset == 0) {
                                if (screen.selectedIndex < 5)
                                    screen.selectedIndex++;
                                else
                                    screen.scrollOffset = 1;
                            } else {
                                if (screen.selectedIndex > 0)
                                    screen.selectedIndex--;
                                else
                                    screen.scrollOffset = 0;
                            }
                        }
                    } else {
                        // The current non-boss challenge node shows its number in hongFont rather
                        // than lanFont.
                        batch.draw(screen.hardIcons[screen.selectedStar > -1 && i == screen.selectedStar ? 5 : 1], getX() + screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 2, getY() + 32 + screen.hardPoints[i][1] - screen.hardIcons[0].getRegionHeight() / 2);
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            MenuRes.hongFont.draw(batch, "" + (i + 1), getX() + screen.hardPoints[i][0], getY() + 120 + screen.hardPoints[i][1], 0, Align.center, false);
                        } else {
                            MenuRes.hongFont.draw(batch, "" + (i + 1), getX() + screen.hardPoints[i][0], getY() + 123 + screen.hardPoints[i][1], 0, Align.center, false);
                        }
                    }
                } else {
                    batch.draw(screen.hardIcons[screen.selectedStar > -1 && i == screen.selectedStar ? 4 : 0], getX() + screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 2, getY() + 32 + screen.hardPoints[i][1] - screen.hardIcons[0].getRegionHeight() / 2);
                    if (GameData.dataGuanqia1.get(i).boss == 1) {
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            batch.draw(screen.hardIcons[10], getX() + screen.hardPoints[i][0] - screen.hardIcons[9].getRegionWidth() / 2, getY() + 67 + 8 + screen.hardPoints[i][1] - screen.hardIcons[9].getRegionHeight() / 2);
                        } else {
                            batch.draw(screen.hardIcons[10], getX() + screen.hardPoints[i][0] - screen.hardIcons[9].getRegionWidth() / 2, getY() + 70 + 8 + screen.hardPoints[i][1] - screen.hardIcons[9].getRegionHeight() / 2);
                        }
                    } else {
                        if (screen.selectedStar > -1 && i == screen.selectedStar) {
                            MenuRes.huangFont.draw(batch, "" + (i + 1), getX() + screen.hardPoints[i][0], getY() + 120 + screen.hardPoints[i][1], 0, Align.center, false);
                        } else {
                            MenuRes.huangFont.draw(batch, "" + (i + 1), getX() + screen.hardPoints[i][0], getY() + 123 + screen.hardPoints[i][1], 0, Align.center, false);
                        }
                    }
                }
                if (screen.hardStars[i] > 1) {
                    for (int j = 0; j < screen.hardStars[i] - 1; j++) {
                        batch.draw(screen.decorRegion, getX() + screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 2 + 8 + (screen.decorRegion.getRegionWidth() + 5) * j, getY() + 36 + screen.hardPoints[i][1] - screen.hardIcons[0].getRegionHeight() / 2);
                    }
                }
            }
            if (GameData.wcId1 < 0) {
                // The challenge marker is gated by GameData.wcId1 and placed on hardLevel's point,
                // with the same offsets as the normal track.
                screen.mapAnimation.setPosition(screen.getX() + getX() + screen.hardPoints[screen.hardLevel][0], screen.getY() + getY() + 44 + screen.hardPoints[screen.hardLevel][1]);
                screen.mapAnimation.draw(batch, parentAlpha);
            }
        }
    }
}
