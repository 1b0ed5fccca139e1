package com.jalnetor.main;

/**
 * Receiver of the payment results. sendMenuType says where a payment was started (0-3, 100 from a
 * shortage prompt), TypeTips which tip to show once it is done.
 */
public class SendFinish {
	public static int sendMenuType;
	public static int TypeTips;
}
