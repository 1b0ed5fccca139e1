/*
 * Desktop callback for Gdx.input.getTextInput: unlike the non-desktop listener, it passes the text
 * to RankPanel.submitName untrimmed; cancelling does nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.Input.TextInputListener;

class NicknameTextListener implements TextInputListener {
	final NicknameInputTask owner;

	NicknameTextListener(NicknameInputTask owner) {
		this.owner = owner;
	}

	@Override
	public void input(String text) {
		this.owner.owner.submitName(text);
	}

	@Override
	public void canceled() {
	}
}
