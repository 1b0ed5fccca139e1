/*
 * Drives one scripted segment of a round, chosen by type: timed spawn rows from bomber tables
 * (types 0, 6 and 7) or boss tables (type 1), a scrolling maze of beams and sparks (3), a one-shot
 * stone ring (4), a countdown phase (5) and side bullet bursts (8), with an optional repeating
 * trap pattern chosen by source. update waits for panels to close and, except for type 4, for the
 * screen to clear. It then runs onStart once, spends the counter wait and calls the type's step on
 * each later call. Spent pattern entries are marked by setting their first value to -1.
 */
package com.caltara.game.enemy;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.data.MazeData;
import com.caltara.game.data.StoneData;
import com.caltara.game.ui.menu.PauseMenu;
import com.caltara.game.hud.StatusBar;
import com.caltara.game.hud.UnlockScreenManager;
import java.util.Iterator;

public class Spawner {
    /**
     * These defaults mean "nothing pending", so types that do not use a field still pass
     * isComplete; initByType flips only the field its own type needs.
     */
    private boolean rowSpawned = true;

    private int rowWait = 0;
    private boolean idle = true;

    private int timer = 0;
    private int extraTimer = 0;
    private boolean flagged = false;

    private boolean ready = true;

    private int cooldown = 0;

    /**
     * delay counts down to the next trap pattern, and interval is the value it is refilled with.
     */
    private int delay;
    private int interval;
    private int[][] bulletPattern;
    int waveIndex;
    float accumulator;
    Array sprites;
    int[] waves;
    private float endTime;
    Array bullets;
    boolean spawned;
    SoundEffect listener;
    int[][] pattern;
    int counter;
    /**
     * Set from the constructor's second argument; it is the scroll speed restored when the
     * hitWarning period ends.
     */
    public final float speed;
    public final int type;
    private final int index;
    private final int source;
    int startX;
    int startY;
    private float elapsed;
    int stepX;
    int stepY;
    public boolean flipped;
    private final int texture;


    private int rowSpacing;
    private int rowOffset;

    boolean first;
    boolean hitWarning;
    boolean hitFlag;
    int hitTimer;
    private boolean finished;
    public boolean active;

    private boolean pending;

    /**
     * amount becomes counter, a wait in update calls before the type step begins, and stepX is
     * kept only when flipped is 1. The three setup calls read type, index, source and counter, so
     * they must follow the field assignments.
     */
    public Spawner(int amount, int counterPerWave, int type, int index,
                   int texture, int flipped, int source, int xStart, int yStart, int deltaX,
                   int deltaY, int rowSpacing, int rowOffset) {
        this.counter = amount;
        this.speed = counterPerWave;
        this.type = type;
        this.index = index;
        this.texture = texture;
        this.flipped = flipped == 1;
        this.source = source;
        this.startX = xStart;
        this.startY = yStart;
        this.stepX = this.flipped ? deltaX : 0;
        this.stepY = deltaY;
        this.rowSpacing = rowSpacing;
        this.rowOffset = rowOffset;
        this.applyDifficulty(type);
        this.initByType();
        this.loadPattern();
        this.first = true;
        this.hitWarning = false;
        this.hitFlag = false;
        this.hitTimer = 0;
        this.active = true;
        this.pending = false;
    }

    /**
     * Only type 0 scales its start wait, by the level's bullet damage factor, and clamps it at
     * zero; for example, 100 with a factor of 0.5 waits 50 calls. Case 0 falls through to the
     * empty default.
     */
    private void applyDifficulty(int type) {
        switch (type) {
            case 0:
                this.counter = (int) (counter * LevelConfig.instance.getBulletDamage());
                if (this.counter < 0) {
                    this.counter = 0;
                }
            default:
                break;
        }
    }

    /**
     * Patterns are copied row by row because the fire methods overwrite entries in place, counting
     * waits down and setting ids to -1, and copying leaves the shared RoundData rows unchanged.
     */
    private void initByType() {
        switch (type) {
            case 0:
                this.pattern = new int[RoundData.bomberRounds[index].length][];

                for (int i = 0; i < this.pattern.length; ++i) {
                    this.pattern[i] = (int[]) RoundData.bomberRounds[index][i].clone();
                }
                break;
            case 1:
                this.pattern = new int[RoundData.bossRounds[index].length][];
                for (int i = 0; i < this.pattern.length; ++i) {
                    this.pattern[i] = (int[]) RoundData.bossRounds[index][i].clone();
                }
                break;
            case 3:
                this.waveIndex = 0;
                // accumulator starts at a full section height, so the first maze section is
                // emitted on the first step.
                this.accumulator = MazeData.pixelHeight;
                this.waves = (int[]) RoundData.moneyRounds[index].clone();
                this.bullets = (Array) MazeData.moneyPoints.get(this.waves[this.waveIndex]);
                this.spawned = false;
                break;
            case 4:
                this.rowSpawned = false;
                this.rowWait = StoneData.stoneIds[index];
                break;
            case 5:
                this.idle = false;
                this.timer = 900;
                this.extraTimer = 0;
                break;
            case 6:
                this.pattern = new int[RoundData.bomberRounds[index].length][];

                for (int i = 0; i < this.pattern.length; ++i) {
                    this.pattern[i] = (int[]) RoundData.bomberRounds[index][i].clone();
                }
                break;
            case 7:
                this.pattern = new int[RoundData.bomberRounds[index].length][];

                for (int i = 0; i < this.pattern.length; ++i) {
                    this.pattern[i] = (int[]) RoundData.bomberRounds[index][i].clone();
                }
                break;
            case 8:
                this.ready = false;
                // Type 8 stays busy for 60 calls per index step, for example 120 for index 1.
                this.cooldown = 60 * (index + 1);
        }

    }

    /**
     * A negative source means no trap pattern. If trapLayout[src] has more than one entry, a
     * random entry names the pattern; otherwise src itself is used. Each loaded pattern starts
     * with delay 0, and updateAlternates then refills delay to trapDelays[src] for the patterns
     * that follow.
     */
    private void loadPattern() {
        this.bulletPattern = null;
        int src = this.source;
        if (src >= 0) {
            int patternId;
            if (RoundData.trapLayout[src].length - 1 > 0) {
                patternId = MathUtils.random(RoundData.trapLayout[src].length - 1);
                patternId = RoundData.trapLayout[src][patternId];
            } else {
                patternId = src;
            }

            this.delay = RoundData.trapDelays[src];
            this.interval = this.delay;
            this.delay = 0;
            this.bulletPattern = new int[RoundData.trapRounds[patternId].length][];

            for (int i = 0; i < this.bulletPattern.length; ++i) {
                this.bulletPattern[i] = (int[]) RoundData.trapRounds[patternId][i].clone();
            }
        }

    }
    /**
     * Triggers at most once per spawner: types 5 and 6, and type 4 while RoundPlayer.active, raise
     * the scroll speed to 20 for 120 update calls. During that time update only counts hitTimer
     * down; when it ends, hitFlag blocks any repeat.
     */
    private void checkHitBonus() {
        if (!this.hitFlag && !this.hitWarning) {
            if (this.type == 5) {
                this.hitWarning = true;
            }

            if (this.type == 4 && RoundPlayer.active) {
                this.hitWarning = true;
            }

            if (this.type == 6) {
                this.hitWarning = true;
            }

            if (this.hitWarning) {
                PauseMenu.Effects.setScrollSpeed(20.0F);
                this.hitTimer = 120;
            }
        }

    }

    /**
     * The body runs once, on the first update call that gets past the wait checks. It shows a
     * pending box panel, sets the section count and end distance for a type 3 maze, opens plane
     * select panels (and turns controls off for types 1, 5 and 6), starts boss mode for type 6,
     * and ends boss mode with controls back on for type 7.
     */
    private void onStart() {
        if (first) {
            first = false;
            if (this.pending) {
                this.pending = false;
                UnlockScreenManager.instance.showBoxPanel(Difficulty.getLoopIndex());
            }

            if (this.type == 3) {
                PauseMenu.Effects.setSectionCount(this.waves.length);
                this.elapsed = 0.0F;
                // The maze ends after every section plus 800 more scrolled pixels; for example, 3
                // sections of 400 give 2000.
                this.endTime = MazeData.pixelHeight * this.waves.length + 800;
                this.finished = false;
            }

            if (this.type == 1) {
                UnlockScreenManager.instance.showPlaneSelectPanel(0);
                BattleStage.instance.spawner.setEnabled(false);
                PlaneGroup.getPlane().getBattleState().setControlEnabled(false);
            }

            if (this.type == 5) {
                PlaneGroup.getPlane().getBattleState().setControlEnabled(false);
                UnlockScreenManager.instance.showPlaneSelectPanel(1);
                PauseMenu.Effects.setScrollSpeed(0.0F);
                // In mode 4 the timer is replaced only when grazeCount is 2 and otherwise keeps
                // the 900 set in initByType; every other mode resets it to 900.
                if (PlayerData.instance.gameMode == 4) {
                    if (PlayerData.instance.grazeCount == 2) {
                        this.timer = com.caltara.game.data.LevelConfig.INSTANCE.fightMap3.getLastX();
                        StatusBar.showCountdown(this.timer);
                    }
                } else {
                    this.timer = 900;
                }
            }

            if (this.type == 4 && RoundPlayer.active) {
                // Clearing RoundPlayer.active keeps later type 4 spawners from opening the same
                // panel or starting a hit warning.
                RoundPlayer.active = false;
                UnlockScreenManager.instance.showPlaneSelectPanel(2);
            }

            if (this.type == 6) {
                if (!PlayerData.instance.hasBlackWhiteValue()) {
                    PlayerData.instance.setBlackWhiteValue(com.caltara.game.data.LevelConfig.getBlackWhiteValue(PlayerData.instance.getStageB(),
                            PlayerData.instance.getGameMode()));
                }

                UnlockScreenManager.instance.baseLayer.setMode(2);
                UnlockScreenManager.instance.baseLayer.setPositionY(780);
                UnlockScreenManager.instance.baseLayer.play();
                PlayerData.instance.setBossActive(true);
                PlaneGroup.getPlane().setBossMode(true);
                UnlockScreenManager.instance.showPlaneSelectPanel(4);
                PlaneGroup.getPlane().getBattleState().setControlEnabled(false);
            }

            if (this.type == 7) {
                UnlockScreenManager.instance.baseLayer.setMode(0);
                UnlockScreenManager.instance.baseLayer.setPositionY(600);
                PlayerData.instance.setBossActive(false);
                PlaneGroup.getPlane().setBossMode(false);
                PlaneGroup.getPlane().getBattleState().setControlEnabled(true);
            }
        }

    }

    /**
     * Emits one maze section each time the scrolled distance in accumulator reaches pixelHeight,
     * spawning its money beams and its walls 800 pixels up; walls keep their column at index 2 and
     * their row at index 1. elapsed keeps counting after the last section until it reaches
     * endTime, and only then is finished set.
     */
    private void updateWaves() {
        if (!this.finished) {
            if (this.waveIndex < this.waves.length) {
                if (this.accumulator >= MazeData.pixelHeight) {
                    if (this.waveIndex < this.waves.length) {
                        this.bullets = (Array) MazeData.moneyPoints.get(this.waves[this.waveIndex]);
                        this.sprites = (Array) MazeData.mazeWalls.get(this.waves[this.waveIndex]);
                        // Subtracting rather than zeroing keeps the leftover distance, so a scroll
                        // step that overshoots does not push later sections out of place.
                        this.accumulator -= (float) MazeData.pixelHeight;
                    }

                    Iterator iterator = this.bullets.iterator();

                    while (iterator.hasNext()) {
                        int[] point = (int[]) iterator.next();
                        BattleStage.instance.spawnBeam(point[0], 21, point[1], point[2] + 800);
                    }

                    iterator = this.sprites.iterator();

                    while (iterator.hasNext()) {
                        int[] wall = (int[]) iterator.next();
                        BattleStage.instance.spawnSpark(wall[0], wall[2] * MazeData.cellWidth, wall[1] * MazeData.cellHeight + 800);
                    }

                    ++this.waveIndex;
                }

                this.accumulator += PauseMenu.Effects.getScrollSpeed(0);
            }

            this.elapsed += PauseMenu.Effects.getScrollSpeed(0);
            if (this.elapsed >= this.endTime) {
                this.finished = true;
            }
        }

    }

    /**
     * rowWait is decremented on every call, even after spawning; once it is at or below zero, the
     * whole stone ring list for index is spawned a single time, 800 pixels up.
     */
    private void updateRow() {
        if (this.rowWait-- <= 0 && !this.rowSpawned) {
            int[][] rows = (int[][]) StoneData.stones.get(this.index);
            int length = rows.length;

            for (int i = 0; i < length; ++i) {
                BattleStage.instance.spawnMissileRing(rows[i][0], this.texture, rows[i][1], rows[i][2] + 800, rows[i][3]);
            }

            this.rowSpawned = true;
        }

    }

    /**
     * On its first call it sets the phase from texture and locks controls. When timer reaches
     * exactly 0 the overlay starts leaving. On the 122nd call with a negative timer the phase
     * ends: boss mode turns off, controls return unless the plane is dead, and the tutorial may
     * advance. The countdown is shown only while timer is 0 or more.
     */
    private void updateTimer() {
        if (!this.idle) {
            if (!this.flagged) {
                BattleStage.instance.setPhase(this.texture);
                this.flagged = true;
                PlaneGroup.getPlane().getBattleState().setControlEnabled(false);
            }

            --this.timer;
            if (this.timer == 0) {
                BattleStage.instance.overlay.startLeaving();
            }

            if (this.timer < 0 && this.extraTimer++ > 120) {
                this.idle = true;
                PlaneGroup.getPlane().setBossMode(false);
                if (!PlaneGroup.getPlane().getBattleState().isDead()) {
                    PlaneGroup.getPlane().getBattleState().setControlEnabled(true);
                }

                if (!TutorialLayer.huDunLessonDone && TutorialLayer.getInstance().isStep(4003)) {
                    TutorialLayer.getInstance().nextStep();
                }
            }

            if (this.timer >= 0) {
                StatusBar.showCountdown(this.timer);
            }
        }

    }

    /**
     * Once delay has expired, each call counts down every entry whose wait at index 3 is positive;
     * entries with no wait left spawn and are marked -1. allSpawned stays true only on a call
     * where no entry was still waiting, so the call that spawns the final entries loads the next
     * pattern at once and refills delay from interval.
     */
    private void updateAlternates() {
        if (this.bulletPattern != null) {
            --this.delay;
            if (this.delay <= 0) {
                int length = this.bulletPattern.length;
                boolean allSpawned = true;

                for (int i = 0; i < length; ++i) {
                    if (this.bulletPattern[i][0] != -1) {
                        if (this.bulletPattern[i][3] > 0) {
                            --this.bulletPattern[i][3];
                            allSpawned = false;
                        } else {
                            BattleStage.instance.spawnExplosion(this.bulletPattern[i][0], this.source, this.bulletPattern[i][1], 800, this.bulletPattern[i][2]);
                            this.bulletPattern[i][0] = -1;
                        }
                    }
                }

                if (allSpawned) {
                    this.loadPattern();
                    this.delay = this.interval;
                }

            }
        }
    }

    /**
     * While hitWarning is on, update only counts it down and restores the scroll speed at the end.
     * Otherwise it waits while a plane select or box panel is showing, and for types other than 4
     * while any enemy remains, returning early before the trap step. counter is post-decremented,
     * so a counter of 2 first runs the type step on the fourth call; the trap step runs on every
     * call that gets this far.
     */
    public void update() {
        if (this.active) {
            if (this.hitWarning) {
                --this.hitTimer;
                if (this.hitTimer <= 0) {
                    this.hitWarning = false;
                    this.hitFlag = true;
                    PauseMenu.Effects.setScrollSpeed(this.speed);
                }

            } else if (!UnlockScreenManager.instance.planeSelectPanel.isShowing() && !UnlockScreenManager.instance.boxPanel.isShowing()) {
                if (this.type != 4) {
                    if (BattleStage.instance.getEnemyCount() > 0) {
                        return;
                    }

                    if (this.listener != null) {
                        AudioManager.playSound(this.listener);
                        this.listener = null;
                    }
                }

                this.checkHitBonus();
                if (!this.hitWarning) {
                    this.onStart();
                    if (this.counter-- < 0) {
                        switch (this.type) {
                            case 0:
                                this.fireRing();
                                break;
                            case 1:
                                this.fireAimed();
                                break;
                            case 3:
                                if (!this.spawned) {
                                    this.spawned = true;
                                }

                                this.updateWaves();
                                break;
                            case 4:
                                this.updateRow();
                                break;
                            case 5:
                                this.updateTimer();
                                break;
                            case 6:
                                this.fireRing();
                                break;
                            case 7:
                                this.fireRing();
                                break;
                            case 8:
                                this.spawnSideRows();
                        }
                    }

                    this.updateAlternates();
                }
            }
        }
    }

    /**
     * The sound plays once, on the first update that finds no enemies left (types other than 4),
     * and is then cleared.
     */
    public void setListener(SoundEffect listener) {
        this.listener = listener;
    }

    /**
     * A pending spawner shows the box panel in onStart, using Difficulty's current loop index.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Skipped during the tutorial's dense-fire step. Each entry counts its index 4 wait down once
     * per call and then spawns with rowSpacing divided by the entry count, so 300 over 5 entries
     * gives 60, before it is marked -1. Only the first spawn receives the original rowOffset;
     * every later spawn receives -1.
     */
    public void fireRing() {
        if (TutorialLayer.tutorialFinished || !TutorialLayer.getInstance().isDenseFireStep()) {
            if (this.pattern != null) {
                for (int i = 0; i < this.pattern.length; ++i) {
                    if (this.pattern[i][0] != -1) {
                        if (this.pattern[i][4] > 0) {
                            --this.pattern[i][4];
                        } else {
                            BattleStage.instance.spawnEnemyBullet(this.pattern[i][0], this.texture,
                                    this.pattern[i][1], this.pattern[i][2], this.pattern[i][3],
                                    this.rowSpacing / this.pattern.length, this.rowOffset);

                            this.pattern[i][0] = -1;
                            this.rowOffset = -1;
                        }
                    }
                }
            }

        }
    }

    /**
     * Counts cooldown down to zero and then sets ready. While cooldown is above 60 and a multiple
     * of 20, it fires three bullets from x -20 at heights 710, 620 and 530. With index 0 the
     * cooldown starts at 60, so no volley fires; with index 1, volleys fire at 100 and 80.
     */
    public void spawnSideRows() {
        if (!this.ready) {
            --this.cooldown;
            if (this.cooldown <= 0) {
                this.ready = true;
            }

            if (this.cooldown > 60 && this.cooldown % 20 == 0) {
                for (int i = 0; i < 3; ++i) {
                    BattleStage.instance.spawnBullet(-20, 710 - i * 90);
                }

            }
        }
    }

    /**
     * Returns false while any pattern entry is unspent. When maze waves exist, it also needs every
     * section emitted, no beams left and finished set. In every case it also waits for the stone
     * ring, the countdown and the side cooldown.
     */
    public boolean isComplete() {
        boolean complete = false;
        int i;
        if (this.pattern != null) {
            for (i = 0; i < this.pattern.length; ++i) {
                if (this.pattern[i][0] != -1) {
                    return complete;
                }
            }
        }

        if ((this.waves != null && (this.waveIndex < this.waves.length || BattleStage.instance.getBeamCount() > 0 || !this.finished) || !this.rowSpawned || !this.idle || !this.ready)) {
            return complete;
        } else {
            complete = true;
            return complete;
        }
    }

    /**
     * Works like fireRing but uses the wait at index 2 and has no tutorial check. Each spawn
     * re-enables the battle stage spawner that onStart turned off for type 1.
     */
    public void fireAimed() {
        if (this.pattern != null) {
            for (int i = 0; i < this.pattern.length; ++i) {
                if (this.pattern[i][0] != -1) {
                    if (this.pattern[i][2] > 0) {
                        --this.pattern[i][2];
                    } else {
                        BattleStage.instance.spawnShot(this.pattern[i][0], this.texture, this.pattern[i][1], this.rowSpacing);
                        this.pattern[i][0] = -1;
                        BattleStage.instance.spawner.setEnabled(true);
                    }
                }
            }
        }

    }
}
