/*
 * A falling stone enemy: spawn picks the frames and size for a stone type and computes its health,
 * contact damage and reward. Each act then moves it down, re-centres its bounds, and checks it in
 * turn against the bomb, the player's bullets and missiles, and the plane. All damage goes through
 * onHit, which lowers lifeTime, sets the health bar to lifeTime over duration, and at zero hides
 * the stone and pays out a gem and score. Visibility serves as the alive flag: a hidden stone
 * skips act and draw and ignores further hits.
 */
package com.caltara.game.enemy;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.engine.actor.weapon.missile.Missile;
import com.game.particle.EffManager;
import com.caltara.game.GameScreen;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.data.CheatCodeData;
import com.caltara.game.data.WaveLoader;
import com.caltara.game.effect.PickupType;
import com.caltara.game.ui.menu.PauseMenu;
import app.util.ScreenSize;
import java.util.Iterator;

/**
 * 石头怪物类
 */
public class EnemyStone extends Enemy{

    private int frameIndex = 0;
    private float speed = 3.0F;
    /**
     * Holds the damage of the latest onHit call.
     */
    long elapsed;
    Array frames;
    private int type = -1;
    private HealthBar healthBar;
    /**
     * Sprite and hitbox scale, read from stoneData as a percentage, so 150 gives 1.5.
     */
    private float scale5;
    private float width;
    private float height;
    float shakeOffset = 0.0F;
    float fadeAlpha = 0.0F;
    TextureRegion frame;
    TextureRegion debugFrame;

    /**
     * Health is base hp times two table factors. When the player cannot upgrade it is also
     * multiplied by the power ratio and 1.5, and in game mode 1 by the drop rate. duration keeps
     * this starting value, so bar ratios and percent damage are measured against it.
     */
    private void computeStats() {
        if (!PlayerData.instance.canUpgrade()) {
            lifeTime = (int) (PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX() * CheatCodeData.fourthTableValueA(type) * PlayerData.instance.getPowerRatio() * 1.5);
        } else {
            lifeTime = (int) (PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX() * CheatCodeData.fourthTableValueA(type));
        }

        if (PlayerData.instance.getGameMode() == 1) {
            lifeTime = (int) (lifeTime * LevelConfig.instance.getDropRate());
        }

        duration = lifeTime;
        // Each int cast drops the fraction, so the later multipliers work on an already truncated
        // number.
        contactDamage = (int) (PlayerData.instance.getPlaneAttack() * CheatCodeData.fourthTableValueB(type) / CheatCodeData.getOffsetY());
        if (!PlayerData.instance.canUpgrade()) {
            contactDamage = (int) (contactDamage * PlayerData.instance.getPowerRatio());
        }

        if (PlayerData.instance.getGameMode() == 1) {
            contactDamage = (int) (contactDamage * LevelConfig.instance.getScoreMultiplier());
        }

        // Reward and scale come from the first stoneData row, whatever the stone type.
        reward = ((int[]) WaveLoader.stoneData.get(0))[3];
        scale5 = ((int[]) WaveLoader.stoneData.get(0))[4] / 100.0F;
        if (healthBar == null) {
            healthBar = new HealthBar();
        }

        // The bar is reset on every call because spawn can run again on the same stone; its scale
        // is half the sprite scale.
        healthBar.reset();
        healthBar.barScale = scale5 / 2.0F;
    }

    /**
     * Only tracking, flipped effects whose position lies inside the bounds count. A type 9 effect
     * deals no damage here: the last one found that is not already dying is set dying once, after
     * the loop. Any other type deals its zOrder as damage and explodes.
     */
    private void handleBulletHits() {
        EffectSprite target = null;
        Iterator iterator = PlaneGroup.getPlane().sparkles.effects.iterator();

        while (true) {
            while (iterator.hasNext()) {
                EffectSprite bullet = (EffectSprite) iterator.next();
                if (bullet.isTracking() && bullet.flipped && this.containsPoint(bullet.positionX, bullet.positionY)) {
                    if (bullet.type == 9) {
                        if (!bullet.isDying()) {
                            target = bullet;
                        }
                    } else {
                        this.onHit((long) bullet.zOrder);
                        bullet.explode();
                    }
                }
            }

            if (target != null && target.type == 9) {
                target.startDying();
            }

            return;
        }
    }

    /**
     * A kind 4 missile is handled like a type 9 bullet: the last one not yet hit gets onHit once
     * after the loop and does no damage. A kind 2 missile damages and freezes only while its
     * slowTimer is zero or less. Any other missile damages and despawns.
     */
    private void handleLaserHits() {
        Missile target = null;
        Iterator iterator = PlaneGroup.getPlane().trails.missiles.iterator();

        while (true) {
            while (iterator.hasNext()) {
                Missile missile = (Missile) iterator.next();
                if (missile.alive && this.overlapsRect(missile.bounds)) {
                    if (missile.kind == 4) {
                        if (!missile.isHit()) {
                            target = missile;
                        }
                    } else if (missile.kind == 2) {
                        if (missile.slowTimer <= 0) {
                            missile.freeze();
                            this.onHit((long) missile.power);
                        }
                    } else {
                        this.onHit((long) missile.power);
                        missile.despawn();
                    }
                }
            }

            if (target != null && target.kind == 4) {
                target.onHit();
            }

            return;
        }
    }

    /**
     * While a bomb is active, a stone inside x 50..430 and y 50..750 takes damage equal to its
     * starting health. lifeTime never exceeds duration, so this always kills it. A stone outside
     * that area is pushed down by one extra scroll step instead.
     */
    private void updateBounds() {
        if (PlaneGroup.getPlane().getBattleState().isBombActive()) {
            if (!(getX() < 50.0F) && !(getX() > 430.0F) && !(getY() < 50.0F) && !(getY() > 750.0F)) {
                onHit(this.duration);
            } else {
                moveBy(0.0F, -PauseMenu.Effects.getScrollSpeed(0));
            }
        }

        // Past -100 on the left, 580 on the right or -100 below, the stone is hidden, which stops
        // its act and draw.
        if (this.getX() < -100.0F || this.getX() > 580.0F || this.getY() < -100.0F) {
            setVisible(false);
        }
    }

    /**
     * Touching a plane that is not invincible kills the stone with full-health damage and still
     * takes contactDamage from the plane's hp.
     */
    private void checkPlayerCollision() {
        if (!PlaneGroup.getPlane().getBattleState().invincible && bounds.overlaps(PlaneGroup.getPlane().getBattleState().bounds)) {
            this.onHit(this.duration);
            PlaneGroup.getPlane().getBattleState().changeHp(-this.contactDamage);
        }
    }

    /**
     * Gives the same payout as a lethal onHit, but with a different sound, without the type 2
     * repel, and with the health bar emptied directly.
     */
    public void die() {
        AudioManager.playSound(SoundEffect.s_bz_s);
        setVisible(false);
        EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
        GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 0, this.getX(), this.getY());
        PlayerStats.instance.addScore(this.reward);
        this.healthBar.setHpRatio(0.0F);
    }

    /**
     * Frames are reloaded only when the type changes, so a reused stone of the same type keeps its
     * frame index. computeStats must run before the size is scaled because it sets scale5. The
     * bounds are then centred on (x, y) using the width and height at indices 2 and 3 of stoneAux.
     */
    public void spawn(final int stoneType, final int power, final int x, final int y, float speed) {
        if (this.type != stoneType) {
            this.type = stoneType;
            this.frames = (Array) BattleStage.stoneFrames.get(stoneType);
            this.frameIndex = 0;
        }

        this.power = power;
        boolean debugOn = ScreenSize.disabledFlag;

        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        final int[] size = (int[]) WaveLoader.stoneAux.get(stoneType);

        setPosition((float) x, (float) y);
        this.speed = speed;

        this.frame = (TextureRegion) this.frames.first();
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }

        this.computeStats();
        this.width = (float) size[2] * this.scale5;
        this.height = (float) size[3] * this.scale5;
        this.bounds.set((float) x - this.width / 2.0F, (float) y - this.height / 2.0F, this.width, this.height);
        this.setVisible(true);
    }

    /**
     * Hidden stones ignore damage, so once one hit in a frame is lethal the later sources in that
     * frame no longer count. With duration 1000 and lifeTime 300, a hit of 500 leaves -200: the
     * stone dies and the bar is given -0.2.
     */
    @Override
    public void onHit(long damage) {
        if (this.isVisible()) {
            elapsed = damage;
            super.onHit(elapsed);
            lifeTime -= elapsed;
            if (lifeTime <= 0L) {
                AudioManager.playSound(SoundEffect.sound_ingame_explode);
                this.setVisible(false);
                EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
                GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 0, this.getX(), this.getY());
                PlayerStats.instance.addScore(reward);
                // A type 2 stone also calls repelOthers on the battle stage with 150 and adds four
                // extra explosions jittered by up to 20 pixels.
                if (this.type == 2) {
                    System.out.println("Enemy_Stone.setHit()");
                    BattleStage.instance.repelOthers(this, 150, this.getX(), this.getY());

                    for (int i = 0; i < 4; ++i) {
                        EffManager.showParticleEffect(EffManager.EffType.bz, this.getX() + (float) MathUtils.random(-20, 20), this.getY() + (float) MathUtils.random(-20, 20), true);
                    }
                }
            }

            healthBar.setHpRatio((float) lifeTime / (float) duration);
        }
    }

    /**
     * Moving first and re-centring the bounds means every test below uses this frame's position.
     * If updateBounds hides the stone, the later checks still run, but onHit ignores their damage.
     */
    @Override
    public void act(float delta) {
        if (isVisible()) {
            // The animation advances on every third counter value and wraps back to the first
            // frame.
            if (ScreenSize.counter % 3 == 0) {
                this.frameIndex++;
                if (this.frameIndex > this.frames.size - 1) {
                    this.frameIndex = 0;
                }
            }

            this.frame = (TextureRegion) this.frames.get(this.frameIndex);
            //移动石头
            this.moveBy(0.0F, -this.speed);
            this.bounds.setCenter(this.getX(), this.getY());
            this.updateBounds();
            this.handleBulletHits();
            this.handleLaserHits();
            this.healthBar.follow(this.getX(), this.getY() - 50.0F);
            this.checkPlayerCollision();
            super.act(delta);
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isVisible()) {
            if (!(0.0F <= this.getX()) || !(480.0F >= this.getX()) || !(800.0F <= this.getY()) || !(800.0F >= this.getY())) {
                // A hit tints the sprite red for one draw only; clearing the flag returns it to
                // white on the next frame.
                if (hit) {
                    hit = false;
                    batch.setColor(1.0F, 0.0F, 0.0F, 1.0F);
                } else {
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }

                // Drawn centred on the actor position and scaled by scale5 around its own centre.
                batch.draw(this.frame, this.getX() - (float) (this.frame.getRegionWidth() / 2), this.getY() - (float) (this.frame.getRegionHeight() / 2), (float) (this.frame.getRegionWidth() / 2), (float) (this.frame.getRegionHeight() / 2), (float) this.frame.getRegionWidth(), (float) this.frame.getRegionHeight(), this.scale5, this.scale5, 0.0F);
                boolean debugOn = ScreenSize.disabledFlag;
                if (debugOn) {
                    batch.draw(debugFrame, bounds.x, this.bounds.y, bounds.width, this.bounds.height);
                }

                healthBar.draw(batch, parentAlpha);
            }
        }
    }

    /**
     * Passes the damage to onRectHit, which only sets the hit flag, and then to onHit. The two
     * effects appear whether or not the stone survived.
     */
    @Override
    public void onBulletHit(long damage) {
        System.out.println("hit=" + damage);
        System.out.println("Enemy_Stone.setHit_rectAtk()");
        this.onRectHit(damage);
        this.onHit(damage);
        EffManager.showParticleEffect(EffManager.EffType.p3daoguang, this.getX(), this.getY(), true);
        EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
    }

    /**
     * Damage is a percent of starting health: with duration 800, a percent of 25 gives 800*25/100
     * = 200. Multiplying before dividing keeps small percents from rounding to zero.
     */
    @Override
    public void applyDamagePercent(int percent) {
        this.onHit(duration * (long) percent / 100L);
    }
}
