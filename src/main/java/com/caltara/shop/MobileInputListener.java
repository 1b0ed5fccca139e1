/*
 * Callback for the non-desktop input editor; it trims surrounding whitespace before storing the
 * text as the panel's phone, and cancelling changes nothing.
 */
package com.caltara.shop;

import com.jalnetor.main.IStatisticsService.EditInputListener;

class MobileInputListener implements EditInputListener {
	final PhoneFieldListener fieldListener;
	MobileInputListener(PhoneFieldListener fieldListener) {
		this.fieldListener = fieldListener;
	}
	@Override
	public void input(String text) {
		fieldListener.panel.phone = text.trim();

	}
	@Override
	public void canceled() {

	}
}
