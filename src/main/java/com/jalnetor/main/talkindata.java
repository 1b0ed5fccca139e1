package com.jalnetor.main;

/** The price texts shown beside the real-money offers (indices 0-5). */
public class talkindata {
	public static String[] jiage = new String[6];
}
