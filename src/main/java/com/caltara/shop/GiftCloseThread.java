/*
 * Its only work is posting the dialog's sendPurchaseRequest to the libGDX render thread, so the
 * request itself never runs on this thread.
 */
package com.caltara.shop;

import com.badlogic.gdx.Gdx;

/**
 * Started when the gift offer is closed in game: the purchase the offer stood in front of is then
 * requested, back on the render thread.
 */
class GiftCloseThread extends Thread {
	final SuperGiftDialog dialog;

	GiftCloseThread(SuperGiftDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Gdx.app.postRunnable(dialog::sendPurchaseRequest);
	}
}
