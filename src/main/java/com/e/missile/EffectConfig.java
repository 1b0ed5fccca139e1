/*
 * A plain mutable record with public fields and no logic; the fields stay zero, false or null
 * until the loader assigns each column.
 */
package com.e.missile;

/**
 * One row of laser_data.txt (columns: id, damage, follow, loop, body, head, end, hitInterval,
 * side, persistent, frames), as the loader writes it and the laser sprites read it.
 */
public class EffectConfig
{
	public int type;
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
