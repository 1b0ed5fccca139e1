/*
 * Runs after the hide fade ends: it detaches the dialog and clears its visible flag.
 */
package com.message;

class CloseRunnable implements Runnable
{
	final MessageDialog dialog;

	CloseRunnable(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.remove();
		dialog.visible = false;
	}
}
