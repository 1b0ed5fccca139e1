/*
 * Writes each analytics call to standard output as one prefixed line and keeps nothing. Its static
 * methods take the same arguments as IStatisticsService's three analytics calls, though the class
 * does not implement that interface.
 */
package com.jalnetor.main;

/**
 * Stand-in for the analytics service the game reports to (not rebuilt): it only records what it
 * is told, one console line per event, purchase and level report.
 */
public class AnalyticsStandIn {

	public static void onEvent(int id, String label) {
		System.out.println("analytics: event " + id + " " + label);
	}

	public static void onPurchase(int item, int count, float price) {
		// The price prints with Java's float formatting, so 6 shows as 6.0.
		System.out.println("analytics: purchase item " + item + " x" + count + " price " + price);
	}

	public static void onLevelMy(int phase, int mode, int level) {
		System.out.println("analytics: level phase " + phase + " mode " + mode + " level " + level);
	}
}
