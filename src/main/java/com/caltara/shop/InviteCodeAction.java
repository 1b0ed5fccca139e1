/*
 * Handler for InvitePanel2's invite code button that calls MainScreen.showPanel with 50.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class InviteCodeAction implements Runnable {
	final InvitePanel2 panel;

	InviteCodeAction(InvitePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.showPanel(50);
	}
}
