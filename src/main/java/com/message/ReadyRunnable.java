/*
 * Runs when the show fade finishes, enabling text drawing and clicks.
 */
package com.message;

class ReadyRunnable implements Runnable
{
	final MessageDialog dialog;

	ReadyRunnable(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.textReady = true;
	}
}
