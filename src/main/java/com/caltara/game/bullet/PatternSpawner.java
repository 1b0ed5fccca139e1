/*
 * Drives a set of bullet emitters through patterns, where each pattern is a list of steps and each
 * step lists emitter indices that run together. After a start delay of baseDelay plus the level's
 * shield time, update waits out the step's count, then updates each unfinished emitter of the
 * step. Once all of them are finished it moves to the next step; after the last step it picks a
 * new pattern from choices, resets its emitters and notifies the PatternFinishedListener. Emitters
 * call back through onItemHit, which records a short flash that draw renders at the emitter's
 * spawn point while updatePositions keeps it there. Call init or copyFrom before update, and set
 * choices before any pattern is picked.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.LevelConfig;

public class PatternSpawner implements ItemHitListener {
    private PatternFinishedListener listener;
    /**
     * Start delay for a newly chosen pattern, counted in update calls; the level's shield time is
     * added each time a pattern is chosen.
     */
    int baseDelay;
    int delay;
    BulletEmitter[] items;
    /**
     * patterns[p][s] lists the emitter indices that run together in step s of pattern p.
     */
    int[][][] patterns;
    int currentPattern;
    int stepIndex;
    int[] intervals;
    /**
     * Per-pattern number of update calls each step waits before its emitters run; remaining holds
     * the live countdown, which activatePattern refills.
     */
    int[] counts;
    int[] remaining;
    /**
     * Per-pattern marker; a value of 1 makes isFinished report true while that pattern is current.
     */
    int[] endFlags;
    private int mode;
    private boolean enabled;
    private int selectMode;
    /**
     * Pools of pattern indices: row 0 is used when selectMode is 0 and row 1 otherwise; an entry
     * of -1 leaves the spawner without a pattern.
     */
    private int[][] choices;
    private BulletEmitter currentItem;
    /**
     * True while an emitter of the current step is running; draw shows flashes only then.
     */
    private boolean active;
    // per emitter: x, y, frames left to draw the hit flash
    private int[][] flashes;
    private boolean hasPattern;
    private float scale;
    /**
     * When false the start delay never counts down, so a chosen pattern waits until restart,
     * startPattern or reset clears the delay.
     */
    private boolean repeat = true;
    Array candidates = new Array();

    /**
     * Keeps each live flash on its emitter's current spawn point, so a moving emitter drags its
     * flash along.
     */
    private void updatePositions() {
        int count = this.items.length;

        for (int j = 0; j < count; ++j) {
            if (this.flashes[j][2] > 0) {
                this.flashes[j][0] = (int) this.items[j].getSpawnX();
                this.flashes[j][1] = (int) this.items[j].getSpawnY();
            }
        }

    }

    /**
     * Sets the start delay to baseDelay plus shield time, floored at 0 (base 30 with shield -40
     * gives 0), picks a pattern and rewinds to step 0. The emitters aren't reset here;
     * activatePattern does that.
     */
    private void chooseNextPattern() {
        int shield = (int) LevelConfig.instance.getShieldTime();
        this.delay = this.baseDelay + shield;
        if (this.delay < 0) {
            this.delay = 0;
        }

        this.currentPattern = this.pickRandomPattern();
        if (this.currentPattern == -1) {
            this.hasPattern = false;
        } else {
            this.hasPattern = true;
        }
        this.stepIndex = 0;
    }

    /**
     * Resets the emitters of the current step and refills the step's wait from counts; does
     * nothing without a pattern.
     */
    private void activatePattern() {
        if (this.hasPattern) {
            int count = this.patterns[this.currentPattern][this.stepIndex].length;

            for (int j = 0; j < count; ++j) {
                this.items[this.patterns[this.currentPattern][this.stepIndex][j]].reset();
            }

            this.remaining[this.currentPattern] = this.counts[this.currentPattern];
        }
    }

    /**
     * Draws uniformly from the active row of choices; MathUtils.random(n) includes n, so any index
     * from 0 to length - 1 can come up, and a one-entry row is returned without a draw.
     */
    private int pickRandomPattern() {
        int result = 0;
        this.candidates.clear();
        int index;
        if (this.selectMode == 0) {
            index = 0;
            if (this.choices[0].length != 1) {
                index = MathUtils.random(this.choices[0].length - 1);
            }

            result = this.choices[0][index];
        } else {
            index = 0;
            if (this.choices[1].length != 1) {
                index = MathUtils.random(this.choices[1].length - 1);
            }

            result = this.choices[1][index];
        }

        return result;
    }

    /**
     * Does nothing while disabled or without a pattern. Within a call the order is start delay,
     * then the step's wait, then the step's emitters.
     */
    public void update(float playerX, float playerY) {
        if (this.enabled && this.hasPattern) {
            int count;
            int steps;
            if (this.delay <= 0) {
                int shield = (int) LevelConfig.instance.getShieldTime();
                // The step waits until remaining plus shield time reaches 0, so shield time
                // lengthens it: counts 5 with shield 3 decrements to -3 over 8 calls, and the
                // emitters start on the 9th.
                if (this.remaining[this.currentPattern] + shield <= 0) {
                    count = this.patterns[this.currentPattern][this.stepIndex].length;
                    boolean done = true;

                    for (int i = 0; i < count; ++i) {
                        this.currentItem = this.items[this.patterns[this.currentPattern][this.stepIndex][i]];
                        if (!this.currentItem.finished) {
                            this.currentItem.update(playerX, playerY);
                            this.active = true;
                            done = false;
                        }
                    }

                    // A step ends only in a call where none of its emitters was unfinished, that
                    // is, the call after the last one finishes.
                    if (done) {
                        ++this.stepIndex;
                        steps = this.patterns[this.currentPattern].length - 1;
                        if (this.stepIndex > steps) {
                            // Past the last step a new pattern is chosen and armed before the
                            // listener runs, so the listener already sees the next pattern.
                            this.chooseNextPattern();
                            this.activatePattern();
                            if (this.listener != null) {
                                this.listener.onFinished();
                            }

                            this.active = false;
                        } else {
                            this.activatePattern();
                        }
                    }
                } else {
                    --this.remaining[this.currentPattern];
                }
            } else if (this.repeat) {
                --this.delay;
            }

            this.updatePositions();
        }
    }

    /**
     * Writes newState to every emitter's sprite value, exactly as setDamage does.
     */
    public void setAllStates(int newState) {
        int count = this.items.length;

        for (int j = 0; j < count; ++j) {
            this.items[j].setSprite(newState);
        }

    }

    /**
     * Deep-copies the pattern table and reads entries 1 to 3 of each latch row as wait count,
     * interval and end flag. The emitter array is cloned, but the emitters themselves are shared
     * and report hits here. No pattern is picked, so update stays idle until startPattern or
     * restart sets one.
     */
    public void init(int config, int delay, int[][][] pattern, int[][] latches, BulletEmitter[] items) {
        this.baseDelay = delay;
        this.delay = delay;
        this.patterns = new int[pattern.length][][];
        this.intervals = new int[latches.length];
        this.counts = new int[latches.length];
        this.remaining = new int[latches.length];
        this.endFlags = new int[latches.length];
        int len1 = this.patterns.length;

        int j;
        int i;
        for (i = 0; i < len1; ++i) {
            this.patterns[i] = new int[pattern[i].length][];
            j = this.patterns[i].length;

            for (int k = 0; k < j; ++k) {
                this.patterns[i][k] = new int[pattern[i][k].length];
                System.arraycopy(pattern[i][k], 0, this.patterns[i][k], 0, pattern[i][k].length);
            }
        }

        len1 = latches.length;

        for (i = 0; i < len1; ++i) {
            this.counts[i] = latches[i][1];
            this.remaining[i] = latches[i][1];
            this.intervals[i] = latches[i][2];
            this.endFlags[i] = latches[i][3];
        }

        this.items = new BulletEmitter[items.length];
        this.items = (BulletEmitter[]) items.clone();
        int[] dimensions = new int[]{items.length, 4};
        this.flashes = (int[][]) java.lang.reflect.Array.newInstance(int.class, dimensions);

        for (i = 0; i < this.items.length; ++i) {
            this.items[i].setListener(this);
        }

    }

    /**
     * Draws each flash whose counter is positive, centred and scaled by scale, and uses up one
     * count per call; a flash from onItemHit therefore shows for three calls.
     */
    public void draw(Batch spriteBatch, TextureRegion particle) {
        if (this.active) {
            int len = this.items.length;

            for (int i = 0; i < len; ++i) {
                if (this.flashes[i][2] > 0) {
                    spriteBatch.draw(particle, (float) (this.flashes[i][0] - particle.getRegionWidth() / 2), (float) (this.flashes[i][1] - particle.getRegionHeight() / 2), (float) (particle.getRegionWidth() / 2), (float) (particle.getRegionHeight() / 2), (float) particle.getRegionWidth(), (float) particle.getRegionHeight(), this.scale, this.scale, 0.0F);
                    --this.flashes[i][2];
                }
            }
        }

    }

    /**
     * Matches the emitter with equals, so an emitter listed in several slots flashes in each, and
     * starts a three-draw flash at its spawn point.
     */
    @Override
    public void onItemHit(BulletEmitter item) {
        int len = this.items.length;
        for (int i = 0; i < len; ++i) {
            if (item.equals(this.items[i])) {
                this.flashes[i][0] = (int) item.getSpawnX();
                this.flashes[i][1] = (int) item.getSpawnY();
                this.flashes[i][2] = 3;
            }
        }

    }

    /**
     * Builds an independent spawner from a template: tables are deep-copied, each emitter is
     * copied and rescaled, and a pattern is picked and armed at once. choices and selectMode
     * aren't copied, so call setChoices first. Flash slots start at -1, so nothing draws until a
     * hit.
     */
    public void copyFrom(PatternSpawner pattern, float scale) {
        this.baseDelay = pattern.baseDelay;
        this.delay = this.baseDelay;
        this.scale = scale;
        this.patterns = new int[pattern.patterns.length][][];
        int len1 = this.patterns.length;

        int j;
        int i;
        for (i = 0; i < len1; ++i) {
            this.patterns[i] = new int[pattern.patterns[i].length][];
            j = this.patterns[i].length;

            for (int k = 0; k < j; ++k) {
                this.patterns[i][k] = new int[pattern.patterns[i][k].length];
                System.arraycopy(pattern.patterns[i][k], 0, this.patterns[i][k], 0, pattern.patterns[i][k].length);
            }
        }

        this.intervals = new int[pattern.intervals.length];
        this.counts = new int[pattern.counts.length];
        this.remaining = new int[pattern.remaining.length];
        this.endFlags = new int[pattern.endFlags.length];
        System.arraycopy(pattern.intervals, 0, this.intervals, 0, pattern.intervals.length);
        System.arraycopy(pattern.counts, 0, this.counts, 0, pattern.counts.length);
        System.arraycopy(pattern.remaining, 0, this.remaining, 0, pattern.remaining.length);
        System.arraycopy(pattern.endFlags, 0, this.endFlags, 0, pattern.endFlags.length);
        this.items = new BulletEmitter[pattern.items.length];
        len1 = this.items.length;

        for (i = 0; i < len1; ++i) {
            this.items[i] = pattern.items[i].copy();
            this.items[i].setScale(this.scale);
        }

        this.chooseNextPattern();
        this.activatePattern();
        int[] dimensions = new int[]{this.items.length, 4};
        this.flashes = (int[][]) java.lang.reflect.Array.newInstance(int.class, dimensions);

        for (i = 0; i < this.items.length; ++i) {
            this.flashes[i][0] = -1;
            this.flashes[i][1] = -1;
            this.flashes[i][2] = -1;
            this.flashes[i][3] = 0;
        }

        for (i = 0; i < this.items.length; ++i) {
            this.items[i].setListener(this);
        }

        this.repeat = true;
    }

    public void setListener(PatternFinishedListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setChoices(int[][] choices) {
        this.choices = choices;
        this.selectMode = 0;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRepeat(boolean b) {
        this.repeat = b;
    }

    /**
     * Reads the current pattern's flag, so a pattern with end flag 1 reports finished for its
     * whole run, not only after its last step.
     */
    public boolean isFinished() {
        return !this.hasPattern || this.endFlags[this.currentPattern] == 1;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Marks every emitter finished, so the next update treats the current step as done and moves
     * on to the next step or pattern.
     */
    public void deactivate() {
        int count = this.items.length;

        for (int j = 0; j < count; ++j) {
            this.items[j].finished = true;
        }

        this.active = false;
    }

    /** The bullets' damage is the emitters' sprite value (Bullet.zOrder). */
    public void setDamage(int damage) {
        int count = this.items.length;

        for (int j = 0; j < count; ++j) {
            this.items[j].setSprite(damage);
        }

    }

    public void applyToItems(int altMode) {
        int count = this.items.length;

        for (int j = 0; j < count; ++j) {
            this.items[j].setAltMode(altMode);
        }

    }

    /**
     * Rewinds to the first pattern of row 0 with no delay or wait, but leaves hasPattern unchanged
     * and doesn't reset that step's emitters.
     */
    public void reset() {
        this.delay = 0;
        this.currentPattern = this.choices[0][0];
        this.stepIndex = 0;
        this.remaining[this.currentPattern] = 0;
    }

    /**
     * Starts a given pattern at once: -1 disables the spawner. Otherwise the first step is armed
     * and its wait cleared after activatePattern refilled it, so the emitters run on the next
     * update unless a positive shield time holds them back.
     */
    public void startPattern(int pattern) {
        this.delay = 0;
        this.currentPattern = pattern;
        if (this.currentPattern == -1) {
            this.hasPattern = false;
        } else {
            this.hasPattern = true;
        }
        this.stepIndex = 0;
        this.activatePattern();
        if (this.hasPattern) {
            this.remaining[this.currentPattern] = 0;
        }
    }

    /**
     * Picks and arms a new pattern and drops its start delay; the step's wait from counts still
     * applies.
     */
    public void restart() {
        this.chooseNextPattern();
        this.activatePattern();
        this.delay = 0;
    }
}
