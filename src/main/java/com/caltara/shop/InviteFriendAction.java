/*
 * Handler for InvitePanel2's invite friend button that calls MainScreen.showPanel with 49.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class InviteFriendAction implements Runnable {
	final InvitePanel2 panel;

	InviteFriendAction(InvitePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.showPanel(49);
	}
}
