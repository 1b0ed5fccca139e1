/*
 * Holds the active missiles and steps, draws and recycles them each frame. Missiles come from the
 * group's pool and are added by MissileRing or by a splitting missile. Act runs each missile, lets
 * kind 4 hits apply area damage through the battle stage, and resets dead ones before returning
 * them to the pool. ensureList must run before init, which loads the shared sprite regions once
 * and clears the list.
 */
package com.engine.actor.weapon.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.assets.GameAssets;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BattleStage;

import java.util.Iterator;

import app.util.TextUtil;

public class MissileGroup extends Actor implements Disposable {
    public static boolean enabled = true;
    /**
     * Sprite animations indexed by region number; every group shares them and init fills them
     * once.
     */
    public static Array missileRegions;
    private Missile current;
    public Array missiles;
    public Pool pool;
    int capacity = 100;

    public void addMissile(Missile missile) {
        this.missiles.add(missile);
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public void act(float delta) {
        if (!GameScreen.paused) {
            int size = this.missiles.size;
            int i = 0;
            // Size is read once, so missiles added during this loop wait until the next tick.
            // Removing by index and then stepping i and size back keeps the loop from skipping the
            // next missile.
            while (i < size) {
                this.current = (Missile) this.missiles.get(i);
                this.current.act(delta);
                // Area damage runs on every tick in which a kind 4 missile reports a hit.
                if (this.current.kind == 4 && BattleStage.instance != null && this.current.isHit()) {
                    BattleStage.instance.applyAreaHit(this.current);
                }
                if (!this.current.alive) {
                    // Cleared before freeing so a reused missile carries no particle, target or
                    // pending slide.
                    this.current.reset();
                    this.missiles.removeIndex(i);
                    this.pool.free(this.current);
                    i--;
                    size--;
                }
                i++;
            }
            super.act(delta);
        }
    }

    @Override // com.badlogic.gdx.utils.Disposable
    public void dispose() {
        this.missiles.clear();
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public void draw(Batch batch, float parentAlpha) {
        Iterator<Missile> it = this.missiles.iterator();
        while (it.hasNext()) {
            it.next().draw(batch, parentAlpha);
        }
        super.draw(batch, parentAlpha);
    }

    public void ensureList() {
        if (this.missiles == null) {
            this.missiles = new Array();
        }
    }

    public void init() {
        if (missileRegions == null) {
            missileRegions = new Array();
            // The fourth line of the file holds the number of missile sprites.
            int count = Integer.parseInt(TextUtil.tokenize(TextUtil.readTextFile("Caltara2/bulletnum.txt").trim(), "\n\r")[3].trim());
            // Regions are looked up as missile0, missile1 and so on, so a list's index is the
            // region number MissileRing reads from config[1].
            for (int i = 0; i < count; i++) {
                Array regions = GameAssets.bulletAtlas.findRegions("missile" + i);
                missileRegions.add(regions);
            }
        }
        // Needs ensureList to have run, because the list is cleared here but not created.
        this.missiles.clear();
        if (this.pool == null) {
            this.pool = new MissilePool(this);
        }
    }

    /**
     * Clears each missile's particle, target and actions, then empties the list; clearMissiles
     * empties it without that step.
     */
    public void reset() {
        Iterator<Missile> it = this.missiles.iterator();
        while (it.hasNext()) {
            it.next().reset();
        }
        this.missiles.clear();
    }

    public void clearMissiles() {
        this.missiles.clear();
    }
}
