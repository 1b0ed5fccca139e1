/*
 * Starts the dialog's close animation on a click while canClose is set, clearing the flag first so
 * that clicks during the close are ignored.
 */
package com.message;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogClickListener extends ClickListener {
	final DialogHelper dialog;
	private final Runnable onDismiss;

	DialogClickListener(DialogHelper dialog, Runnable onDismiss) {
		this.dialog = dialog;
		this.onDismiss = onDismiss;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		if (dialog.canClose) {
			dialog.canClose = false;
			dialog.playCloseAnimation(onDismiss);
		}
	}
}
