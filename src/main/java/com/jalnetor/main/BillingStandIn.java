/*
 * Sends all three payment channels through answer, which records the pay code, logs it and reports
 * the result to SendFinish.finish before send returns.
 */
package com.jalnetor.main;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the real-money billing (operator SMS, WeChat, Alipay), which is not rebuilt: it
 * takes each purchase request, logs it, and answers it unpaid through SendFinish, so nothing is
 * ever granted. Only a test's own call to answerPaid makes it answer paid.
 */
public class BillingStandIn implements SendListener {
	/**
	 * Static, so answerPaid changes the answer for every instance at once; it starts false.
	 */
	private static boolean paid;

	/** The pay codes asked for, in order. */
	public final List<Integer> requests = new ArrayList<Integer>();

	/** For tests only: the answer the following requests get. */
	static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void send(int payCode) {
		answer("SMS", payCode);
	}

	public void sendWeiXin(int payCode) {
		answer("WeChat", payCode);
	}

	public void sendZhiFuBao(int payCode) {
		answer("Alipay", payCode);
	}

	private void answer(String channel, int payCode) {
		requests.add(payCode);
		System.out.println("billing stand-in: " + channel + " pay code " + payCode + (paid ? " paid" : " unpaid"));
		// When unpaid, finish only resets its tip and shows a toast, so the panel that asked sees
		// no grant.
		SendFinish.finish(payCode, paid);
	}
}
