/*
 * Drives a small enemy that falls straight down at a fixed speed while cycling animation frames,
 * and is destroyed by player bullets, screen bombs or ramming the player. act moves it, recentres
 * its hitbox and runs the checks; onHit subtracts damage from lifeTime, hides it at zero and
 * updates the HealthBar. draw renders the current frame with a red hit flash, a dark offset shadow
 * and the bar.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.ui.menu.PauseMenu;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.ScreenSize;
import java.util.Iterator;

public class EnemyDive extends Enemy
{
    Array frames;
    TextureRegion frame;
    TextureRegion shadowRegion;
    /**
     * Used as the draw scale on both axes, not as an origin; the shadow uses half of it.
     */
    private float originX;
    private int frameIndex = 0;
    private float rotation = 0.0F;
    /**
     * Units moved down per frame.
     */
    private float fallSpeed = 3.0F;
    private int hitCooldown = -1;
    long delta;
    private HealthBar healthBar;
    float spawnX = 0.0F;
    float spawnY = 0.0F;

    public EnemyDive()
    {
        super();
    }

    /**
     * Draws the current frame again in 50 percent black, shifted 50 right and 50 down at half the
     * body's scale, then restores white.
     */
    private void drawShadow(Batch batch, float parentAlpha)
    {
        batch.setColor(0.0F, 0.0F, 0.0F, 0.5F);
        batch.draw(this.frame, this.getX() - (float)(this.frame.getRegionWidth() / 2) + 50.0F, this.getY() - (float)(this.frame.getRegionHeight() / 2) - 50.0F, (float)(this.frame.getRegionWidth() / 2), (float)(this.frame.getRegionHeight() / 2), (float)this.frame.getRegionWidth(), (float)this.frame.getRegionHeight(), this.originX / 2.0F, this.originX / 2.0F, this.rotation);
        batch.setColor(Color.WHITE);
    }

    private void checkBulletHits()
    {
        Iterator iterator = PlaneGroup.getPlane().sparkles.effects.iterator();

        while (iterator.hasNext())
        {
            EffectSprite bullet = (EffectSprite)iterator.next();
            if (bullet.isTracking() && bullet.flipped && this.containsPoint(bullet.positionX, bullet.positionY))
            {
                this.onHit((long)bullet.zOrder);
                bullet.explode();
            }
        }
    }

    private void checkBounds()
    {
        if (PlaneGroup.getPlane().getBattleState().isBombActive())
        {
            // During a screen bomb a diver inside 50..430 by 50..750 loses its full starting hit
            // points.
            if (this.getX() >= 50.0F && this.getX() <= 430.0F && this.getY() >= 50.0F && this.getY() <= 750.0F)
            {
                this.onHit(this.duration);
            }
            else
            {
                // Outside that area it is pushed down by the scroll speed on top of its own fall.
                this.moveBy(0.0F, -PauseMenu.Effects.getScrollSpeed(0));
            }
        }

        // Only the left, right and bottom edges hide it.
        if (this.getX() < -100.0F || this.getX() > 580.0F || this.getY() < -100.0F)
        {
            this.setVisible(false);
        }
    }

    private void checkPlayerCollision()
    {
        // Ramming costs the player a tenth of max HP in integer math (400 loses 40) and destroys
        // the diver; unlike the bomber, no tutorial check applies.
        if (!PlaneGroup.getPlane().getBattleState().isShielded() && this.bounds.overlaps(PlaneGroup.getPlane().getBattleState().hitArea))
        {
            this.onHit(this.duration);
            PlaneGroup.getPlane().getBattleState().changeHp(-PlaneGroup.getPlane().getBattleState().getMaxHp() / 10);
        }
    }

    public void onCreate()
    {
    }

    /**
     * Each call subtracts the damage; once lifeTime is 0 or below, the diver plays its sound and
     * is hidden.
     */
    @Override
    public void onHit(long damage)
    {
        this.delta = damage;
        super.onHit(this.delta);
        this.lifeTime -= this.delta;
        if (this.lifeTime <= 0L)
        {
            AudioManager.playSound(SoundEffect.s_bz);
            this.setVisible(false);
        }

        // The ratio is measured against duration, the starting hit points.
        this.healthBar.setHpRatio((float)this.lifeTime / (float)this.duration);
    }

    @Override
    public void act(float delta)
    {
        if (this.isVisible())
        {
            // The animation moves on every third global counter tick and wraps back to the first
            // frame.
            if (ScreenSize.counter % 3 == 0)
            {
                ++this.frameIndex;
                if (this.frameIndex > this.frames.size - 1)
                {
                    this.frameIndex = 0;
                }
            }

            this.frame = (TextureRegion)this.frames.get(this.frameIndex);
            this.moveBy(0.0F, -this.fallSpeed);
            this.bounds.setCenter(this.getX(), this.getY());
            this.checkBounds();
            this.checkBulletHits();
            this.onCreate();
            // The bar sits half a frame height below the centre.
            this.healthBar.follow(this.getX(), this.getY() - (float)(this.frame.getRegionHeight() / 2));
            this.checkPlayerCollision();
            super.act(delta);
        }
    }

    /**
     * Passes the damage to the inherited onRectHit, not to this class's onHit.
     */
    @Override
    public void onBulletHit(long damage)
    {
        System.out.println("Enemy_Bomber.setHit_rectAtk()");
        this.onRectHit(damage);
    }

    @Override
    public void applyDamagePercent(int percent)
    {
        // A percentage of the starting hit points, e.g. 10 percent of 800 is 80.
        long damage = (long)(percent * this.duration / 100);
        this.onHit(damage);
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (this.isVisible())
        {
            if (0.0F > this.getX() || 480.0F < this.getX() || 800.0F > this.getY() || 800.0F < this.getY())
            {
                // The red tint lasts one drawn frame because hit is cleared here.
                if (this.hit)
                {
                    this.hit = false;
                    batch.setColor(1.0F, 0.0F, 0.0F, 1.0F);
                }
                else
                {
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }

                // Drawn centred on the actor position and rotated about the frame centre.
                batch.draw(this.frame, this.getX() - (float)(this.frame.getRegionWidth() / 2), this.getY() - (float)(this.frame.getRegionHeight() / 2), (float)(this.frame.getRegionWidth() / 2), (float)(this.frame.getRegionHeight() / 2), (float)this.frame.getRegionWidth(), (float)this.frame.getRegionHeight(), this.originX, this.originX, this.rotation);
                this.drawShadow(batch, parentAlpha);
                this.healthBar.draw(batch, parentAlpha);
                if (ScreenSize.disabledFlag)
                {
                    batch.draw(this.shadowRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
                }
            }
        }
    }
}
