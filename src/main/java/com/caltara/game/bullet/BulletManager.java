/*
 * Owns the live bullet and effect lists and their pools. Callers obtain an object, configure it
 * and add it; act then updates each one per frame, and when its flipped flag is clear it removes
 * the object and frees it back to its pool. The static bulletFrames array, filled by
 * loadResources, is indexed by the sprite index that Bullet.configure receives, so initialize and
 * loadResources must run before any bullet is configured. draw renders only effects; bullets
 * appear only when a caller invokes drawBullets.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.assets.GameAssets;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BattleStage;
import app.util.TextUtil;

import java.util.Iterator;

/**
 * Actor that updates and draws pooled bullets and effects.
 */
public class BulletManager extends Actor implements Disposable {

    /** Animation frames for each bullet type, loaded from the bullet atlas */
    public static Array bulletFrames;
    /**
     * Regions named gunfire in the bullet atlas, set by loadResources.
     */
    public static Array gunfireRegions;

    public Array bullets;
    public Array effects;

    private Pool bulletPool;
    private Pool effectPool;

    // Reusable temp refs
    private Bullet currentBullet;
    private EffectSprite currentEffect;

    public BulletManager() { }

    /**
     * Creates only the pools and lists that are missing, so repeated calls keep the existing ones;
     * bulletFrames is static and shared by all instances.
     */
    public void initialize() {
        if (bulletPool == null) bulletPool = new BulletPool(this);
        if (effectPool == null) effectPool = new EffectPool(this);
        if (bullets == null) bullets = new Array();
        if (effects == null) effects = new Array();
        if (bulletFrames == null) bulletFrames = new Array();
    }

    /**
     * The distance is truncated to an int before the comparison, so with radius 10 a bullet 10.9
     * away is killed; killed bullets are removed on the next act.
     */
    public void killBulletsNear(float x, float y, float radius) {
        for (Bullet b : (Array<Bullet>) this.bullets) {
            if (b.flipped) {
                int dist = (int) Vector2.len(x - b.positionX, y - b.positionY);
                if (dist <= radius) b.kill();
            }
        }
    }

    public void drawBullets(Batch batch, float delta) {
        for (Bullet b : (Array<Bullet>) this.bullets) {
            b.drawBullet(batch, delta);
        }
    }

    public void addBullet(Bullet b) { this.bullets.add(b); }
    public void addEffect(EffectSprite e) { this.effects.add(e); }

    @Override
    public void act(float delta) {
        // While GameScreen.paused is set, nothing is updated, removed or freed.
        if (GameScreen.paused) return;

        // Update bullets
        int i = 0;
        int size = this.bullets.size;
        while (i < size) {
            currentBullet = (Bullet) this.bullets.get(i);
            currentBullet.updateBullet(delta);
            if (!currentBullet.flipped) {
                this.bullets.removeIndex(i);
                this.bulletPool.free(currentBullet);
                // Stepping i and size back makes the next pass read the bullet that shifted into
                // this slot, so none is skipped.
                i--;
                size--;
            }
            i++;
        }

        // Update effects
        int j = 0;
        int esize = this.effects.size;
        while (j < esize) {
            currentEffect = (EffectSprite) this.effects.get(j);
            currentEffect.update(delta);
            // Effects of type 9 report to BattleStage while isDying is true, before the inactive
            // check below can free them.
            if (currentEffect.type == 9 && BattleStage.instance != null && currentEffect.isDying()) {
                BattleStage.instance.applyHit(currentEffect);
            }
            if (!currentEffect.flipped) {
                this.effects.removeIndex(j);
                this.effectPool.free(currentEffect);
                j--;
                esize--;
            }
            j++;
        }
    }

    /**
     * Clears pools and active objects, then loads the frames of every bullet type
     * and the gunfire regions from the bullet atlas.
     */
    public void loadResources() {
        // The pools are cleared first, so loadResources needs initialize to have run.
        bulletPool.clear();
        effectPool.clear();
        effects.clear();
        bullets.clear();
        bulletFrames.clear();

        // Read bullet types count
        String bulletNumText = TextUtil.readTextFile("Caltara2/bulletnum.txt").trim();
        String[] bulletLines = TextUtil.tokenize(bulletNumText, "\n\r");
        // The number of bullet types is the second token of the file after splitting on line
        // breaks.
        int bulletCount = Integer.parseInt(bulletLines[1].trim());

        for (int i = 0; i < bulletCount; i++) {
            // Type i's frames are the atlas regions named b followed by i, in the order
            // findRegions returns them; their position in bulletFrames is the sprite index that
            // bullets use.
            Array regions = GameAssets.bulletAtlas.findRegions("b" + i);
            // Convert to TextureRegion[] for compatibility
            TextureRegion[] frames = new TextureRegion[regions.size];
            Iterator iter = regions.iterator();
            int idx = 0;
            while (iter.hasNext()) {
                frames[idx++] = (TextureAtlas.AtlasRegion) iter.next();
            }
            bulletFrames.add(frames);
        }

        BulletManager.gunfireRegions = GameAssets.bulletAtlas.findRegions("gunfire");
    }

    /**
     * Drops all active objects without returning them to their pools.
     */
    public void clearActive() {
        effects.clear();
        bullets.clear();
    }

    public Bullet obtainBullet() {
        return (Bullet) bulletPool.obtain();
    }

    @Override
    public void dispose() {
        effects.clear();
        bullets.clear();
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Draw all effects
        for (EffectSprite e : (Array<EffectSprite>) this.effects) {
            e.draw(batch, delta);
        }
    }

    public EffectSprite obtainEffect() {
        return (EffectSprite) effectPool.obtain();
    }

    /**
     * Only flags each bullet; act removes and frees them on its next pass.
     */
    public void killAllBullets() {
        for (int i = bullets.size - 1; i >= 0; i--) {
            ((Bullet) bullets.get(i)).kill();
        }
    }

    public void despawnAllBullets() {
        for (int i = bullets.size - 1; i >= 0; i--) {
            ((Bullet) bullets.get(i)).deactivate();
        }
    }

    public void stopAllEffects() {
        for (EffectSprite e : (Array<EffectSprite>) this.effects) e.stop();
    }
}
