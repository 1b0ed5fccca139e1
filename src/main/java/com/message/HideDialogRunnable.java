/*
 * Final step of the close sequence: detaches the dialog, clears showing and hides it.
 */
package com.message;

class HideDialogRunnable implements Runnable {
	final DialogHelper dialog;

	HideDialogRunnable(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.remove();
		dialog.showing = false;
		dialog.setVisible(false);
	}
}
