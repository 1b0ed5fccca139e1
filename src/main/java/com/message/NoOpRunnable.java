/*
 * Empty action run in the close sequence when show was given no callback.
 */
package com.message;

class NoOpRunnable implements Runnable {
	final DialogHelper dialog;

	NoOpRunnable(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
	}
}
