/*
 * Base actor for enemies: it holds the collision rectangle, hit flag and health and damage numbers
 * that subclasses fill in, tests points and rectangles against those bounds, and runs a short
 * intro animation on each act. Several hooks here are empty, so a subclass overrides only the ones
 * it needs.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.effect.PickupType;
import app.util.ScreenSize;

public class Enemy extends Actor implements Disposable {
    protected Rectangle bounds;
    protected boolean hit;
    protected long duration;
    protected long lifeTime;
    protected int contactDamage;
    protected int reward;
    protected int power;
    protected PickupType stage;
    private int animFrame = 0;
    private boolean active = false;
    private float scale = 1.0F;
    private float alpha = 0.0F;
    private int ticks = 0;
    private int angle = 0;
    private int angle2 = 0;

    public void setStage(int stage) {
    }

    public void onHit(long damage) {
        this.hit = true;
    }

    public void setOwner(PickupType owner) {
        this.stage = owner;
    }

    /**
     * bounds is not created in this class, so a subclass must set it before either test runs or
     * the call throws.
     */
    public boolean containsPoint(float x, float y) {
        return this.bounds.contains(x, y);
    }

    public boolean overlapsRect(Rectangle rectangle) {
        return this.bounds.overlaps(rectangle);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.updateAnimation();
    }

    public Rectangle getBounds() {
        return this.bounds;
    }

    public void onBulletHit(long damage) {
    }

    public void updateAnimation() {
        if (this.active) {
            if (ScreenSize.counter % 4 == 0) {
                ++this.animFrame;
                if (this.animFrame > 1) {
                    this.animFrame = 0;
                }
            }

            this.scale = (float) ((double) this.scale - 0.1D);
            if (this.scale < 1.0F) {
                this.scale = 1.0F;
            }

            this.alpha += 0.1F;
            if (this.alpha > 1.0F) {
                this.alpha = 1.0F;
            }

            this.angle -= 10;
            this.angle2 += 10;
            // angle reaches -180 after 18 calls; from the 19th call on it is clamped back each
            // call while ticks counts up, so active turns off on the 79th call, once ticks passes
            // 60.
            if (this.angle < -180) {
                this.angle = -180;
                this.angle2 = 180;
                ++this.ticks;
                if (this.ticks > 60) {
                    this.active = false;
                }
            }
        }

    }

    public void applyDamagePercent(int percent) {
    }

    public void onRectHit(long damage) {
        this.hit = true;
    }

    /**
     * Rounds down to a multiple of 10 and splits the result into {tens, twenties, fifties}: 50s
     * are taken while above 130 and 20s while above 50. For 200, two 50s leave 100, three 20s
     * leave 40, and four 10s finish, giving {4, 3, 2}. The 10 loop always runs once, so 0 or a
     * negative value yields {1, 0, 0}.
     */
    public int[] breakdown(int value) {
        value = value / 10 * 10;
        int twenties = 0;
        int tens = 0;

        int fifties;
        for (fifties = 0; value > 130; ++fifties) {
            value -= 50;
        }

        while (value > 50) {
            value -= 20;
            ++twenties;
        }

        while (true) {
            value -= 10;
            ++tens;
            if (value <= 0) {
                int[] result = new int[]{tens, twenties, fifties};
                return result;
            }
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
