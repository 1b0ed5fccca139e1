/*
 * Handles taps once the intro has finished. A tap while the text is still typing out reveals all
 * of it, and a tap on fully shown text starts hiding.
 */
package com.message;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MessageClickListener extends ClickListener
{
	final MessageDialog dialog;

	MessageClickListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		if (dialog.textReady)
		{
			// first click reveals the whole text, the next one closes the dialog
			if (dialog.charIndex < dialog.text.length())
			{
				dialog.charIndex = dialog.text.length();
				dialog.visibleText = dialog.text.subSequence(0, dialog.charIndex);
			}
			else
			{
				// textReady is cleared first so that taps during the hide animation are ignored.
				dialog.textReady = false;
				dialog.hide();
			}
		}
	}
}
