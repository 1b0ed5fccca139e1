/*
 * Desktop text-prompt callback that stores the entered text, untrimmed, as the panel's phone;
 * cancelling leaves the previous value unchanged.
 */
package com.caltara.shop;

import com.badlogic.gdx.Input.TextInputListener;

class DesktopInputListener2 implements TextInputListener {
	final PhoneFieldListener fieldListener;
	
	DesktopInputListener2(PhoneFieldListener fieldListener) {
		this.fieldListener = fieldListener;
	}
	@Override
	public void input(String text) {
		fieldListener.panel.phone = text;
	}
	@Override
	public void canceled() {
	
	}
}
