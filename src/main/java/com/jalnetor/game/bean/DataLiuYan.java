/*
 * Plain holder of one board message: its id, its type and its text.
 */
package com.jalnetor.game.bean;

/**
 * A message of the service board: type 0 the player, 1 the service, 2 the system.
 */
public class DataLiuYan {
	public int id;
	public int type;
	public String context;
}
