/*
 * Non-desktop callback for NicknameInputTask: the entered text is trimmed before
 * RankPanel.submitName gets it, and cancelling does nothing.
 */
package com.caltara.shop;

import com.jalnetor.main.IStatisticsService.EditInputListener;

class NicknameKeyboardListener implements EditInputListener {
	final NicknameInputTask owner;

	NicknameKeyboardListener(NicknameInputTask owner) {
		this.owner = owner;
	}

	@Override
	public void input(String text) {
		this.owner.owner.submitName(text.trim());
	}

	@Override
	public void canceled() {
	}
}
