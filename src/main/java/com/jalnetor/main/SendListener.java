/*
 * Declares the three billing calls a real-money purchase can make, each taking the offer's pay
 * code.
 */
package com.jalnetor.main;

/** The billing of real-money purchases (JalneTorGame.jalneTor.slistener): one pay code per offer. */
public interface SendListener {
	/** Operator SMS billing. */
	void send(int payCode);

	void sendWeiXin(int payCode);

	void sendZhiFuBao(int payCode);
}
