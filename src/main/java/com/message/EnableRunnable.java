/*
 * Runs after the fade-in, so a click can then close the dialog and its text draws.
 */
package com.message;

class EnableRunnable implements Runnable {
	final DialogHelper dialog;

	EnableRunnable(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.canClose = true;
	}
}
