package com.e.missile;

/**
 * One row of laser_data.txt. The loader writes the columns under the first names; the laser
 * sprites read the atlas ids, damage and timing under the second.
 */
public class EffectConfig
{
	public int type;
	public int x;
	public boolean flagC;
	public boolean flagD;
	public int delay;
	public int duration;
	public int speed;
	public int angle;
	public int count;
	public int interval;
	public int[] angles;

	public int side;
	public int bodyId;
	public int headId;
	public int endId;
	public int hitInterval;
	public int damage;
	public int[] frameSequence;
	public boolean loop;
	public boolean followTarget;
	public boolean persistent;
}
