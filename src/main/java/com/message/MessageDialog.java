/*
 * A single shared message box. show(text) builds a character and frame images on its first call,
 * slides them in, fades in a backdrop and adds the shared instance to the game stage. When that
 * fade ends, ReadyRunnable sets textReady, and draw starts printing visibleText, which act
 * lengthens one character at a time. A click then calls hide, which slides the parts out, and
 * CloseRunnable detaches the group when the fade-out ends.
 */
package com.message;

import app.font.FontRenderer;
import app.util.ScreenSize;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;

public class MessageDialog extends Group
{
	/**
	 * These are static, so the parts built by the first show are reused by every later show.
	 */
	private static Image bodyImage;
	private static Image upImage;
	private static Image downImage;
	private static Image background;
	private static SpineActor character;
	public static MessageDialog instance = new MessageDialog();
	
	/**
	 * Set by ReadyRunnable and cleared on the closing click; it gates both text drawing and click
	 * handling.
	 */
	boolean textReady;
	String text = "";
	/**
	 * The number of characters revealed so far. Every assignment sets visibleText to the text
	 * prefix of this length.
	 */
	int charIndex;
	CharSequence visibleText = "";
	public boolean visible = false;
	
	final void hide()
	{
		character.clearActions();
		bodyImage.clearActions();
		
		// Each part moves 480 in the direction opposite to show over 0.2 s. The backdrop fade
		// lasts 0.5 s, and only its end closes the dialog.
		character.addAction(Actions.moveBy(480, 0, 0.2f));
		bodyImage.addAction(Actions.moveBy(-480, 0, 0.2f));
		upImage.addAction(Actions.moveBy(-480, 0, 0.2f));
		downImage.addAction(Actions.moveBy(-480, 0, 0.2f));
		
		// Alpha is forced to 1 so the fade-out always starts from fully opaque.
		background.getColor().a = 1f;
		background.addAction(Actions.sequence(Actions.alpha(0f, 0.5f), Actions.run(new CloseRunnable(this))));
	}

	public void show(String text)
	{
		this.text = text;
		// One character is shown at once. An empty text throws here, because subSequence(0, 1) is
		// past its end.
		charIndex = 1;
		visibleText = this.text.subSequence(0, charIndex);
		
		visible = true;
		// Runs on the first call only: it builds the parts, sizes the group and backdrop to 480 by
		// 800, and adds one click listener, so repeated shows do not stack listeners.
		if (character == null)
		{
			character = new SpineActor(GameAssets.messageGirlSpine);
			character.playAnimation("action_0", true);
			bodyImage = new Image(GameAssets.publicResAtlas.findRegion("messagek-k"));
			upImage = new Image(GameAssets.publicResAtlas.findRegion("messagek-up"));
			downImage = new Image(GameAssets.publicResAtlas.findRegion("messagek-down"));
			background = new Image(GameAssets.publicResAtlas.findRegion("tm"));
			background.setSize(480, 800);
			setBounds(0, 0, 480, 800);
			
			addListener(new MessageClickListener(this));
		}
		
		
		// Clearing actions stops a hide still in progress from moving parts after they have been
		// reset below.
		character.clearActions();
		bodyImage.clearActions();
		upImage.clearActions();
		downImage.clearActions();
		
		// These are off-screen starts. The character slides 480 left from 706 to 226, and the box
		// parts slide 480 right from -450 to 30.
		character.setPosition(706, 0);
		bodyImage.setPosition(-450, 320);
		upImage.setPosition(-450, 320 + bodyImage.getHeight() / 2);
		downImage.setPosition(-450, 320 + bodyImage.getHeight() / 2 - downImage.getHeight());
		bodyImage.setOrigin(bodyImage.getWidth() / 2, bodyImage.getHeight() / 2);
		// The body starts squashed to a tenth of its height about its center, with the up cap at
		// that center and the down cap just below it.
		bodyImage.setScale(1, 0.1f);
		
		background.getColor().a = 0f;
		// Adding an existing child moves it to the end, so this order keeps the backdrop at the
		// bottom and the caps on top.
		addActor(background);
		addActor(character);
		addActor(bodyImage);
		addActor(upImage);
		addActor(downImage);
		character.addAction(Actions.moveBy(-480, 0, 0.2f));
		// After the slide, the body grows back to full height over 0.1 s while the caps move apart
		// by half the body height minus 27.
		bodyImage.addAction(Actions.sequence(Actions.moveBy(480, 0, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
		upImage.addAction(Actions.sequence(Actions.moveBy(480, 0, 0.2f), Actions.moveBy(0, bodyImage.getHeight() / 2 - 27, 0.1f)));
		downImage.addAction(Actions.sequence(Actions.moveBy(480, 0, 0.2f), Actions.moveBy(0, -bodyImage.getHeight() / 2 + 27, 0.1f)));
		// Text drawing and clicks start only after this 0.3 s fade.
		background.addAction(Actions.sequence(Actions.alpha(1f, 0.3f), Actions.run(new ReadyRunnable(this))));
		
		JalneTorGame.getGameStage().addActor(instance);
	}

	@Override
	public void act(float delta)
	{
		// One character is revealed on each even value of ScreenSize.counter, and this does not
		// wait for textReady. Part of the text may already show when drawing begins.
		if (ScreenSize.counter % 2 == 0)
		{
			if (charIndex < text.length())
			{
				charIndex++;
				visibleText = text.subSequence(0, charIndex);
			}
		}
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		if (textReady)
		{
			FontRenderer.setFontColor(255, 255, 255, 255);
			// The text is placed 40 in from the body's left and 40 below its top, and wraps at
			// width 225.
			FontRenderer.drawWrappedAligned(batch, visibleText, bodyImage.getX() + 40, bodyImage.getY() + bodyImage.getHeight() - 40, 225, Align.left);
		}
	}
}
