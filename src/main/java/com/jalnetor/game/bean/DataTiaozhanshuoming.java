/*
 * Plain holder of a challenge name and its description lines.
 */
package com.jalnetor.game.bean;

/**
 * A challenge description of tiaozhanshuoming.txt, one string per line.
 */
public class DataTiaozhanshuoming {
	public String name;
	public String[] info;
}
