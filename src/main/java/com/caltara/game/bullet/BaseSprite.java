package com.caltara.game.bullet;

import com.badlogic.gdx.math.Rectangle;

/**
 * Shared position, bounds and display state for sprites.
 */
public abstract class BaseSprite {
    /**
     * These fields are public and are read and written directly, without accessors.
     */
    public float positionX;
    public float positionY;
    public Rectangle bounds;
    public float width;
    public float height;
    public int zOrder;
    public boolean flipped;
    public boolean hidden;
    public float alpha;
}
