/*
 * Shared missile state: heading in degrees, hit box, step per tick, power, and the alive flag
 * MissileGroup checks.
 */
package com.engine.actor.weapon.missile;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class MissileBase extends Actor {
    public float angle;
    public Rectangle bounds;
    public float speed;
    public int power;
    public boolean alive;
}
