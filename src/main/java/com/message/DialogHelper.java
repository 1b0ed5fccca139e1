/*
 * Shows one message dialog on the game stage. show slides a character animation in from the right
 * and a squashed panel in from the left while a full-screen backdrop fades in. When the fade ends,
 * EnableRunnable sets canClose, which lets the text draw and lets a click close the dialog.
 * playCloseAnimation slides both parts out, fades the backdrop, then runs OpenDialogRunnable, the
 * caller's callback and HideDialogRunnable in that order.
 */
package com.message;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.menu.MainScreen;

public class DialogHelper extends Group {

	/**
	 * Shared instance that ToastUtil drives and that show adds to the stage.
	 */
	public static DialogHelper INSTANCE = new DialogHelper();
	private static Image panel, upButton, downButton, backdrop;
	private static SpineActor animation;
	private String message = "";
	public boolean showing = false;

	public DialogHelper() {
	}

	public void reset() {
		clear();
		remove();
	}

	public void show(String msg) {
		show(msg, null);
	}

	void playCloseAnimation(final Runnable closeCallback) {
		animation.clearActions();
		panel.clearActions();
		backdrop.clearActions();

		animation.setPosition(226f, 0f);
		panel.setPosition(30f, 320f);

		animation.addAction(Actions.moveTo(706f, 0f, 0.2f));
		panel.addAction(Actions.moveTo(-450f, 320f, 0.2f));

		backdrop.getColor().a = 1.0f;
		// Actions.run needs a runnable, so a null callback is replaced with an empty one.
		// OpenDialogRunnable still receives the null, which tells it to hide the dialog itself.
		final Runnable runnable= closeCallback == null ?new NoOpRunnable(this) : closeCallback;
		backdrop.addAction(Actions.sequence(Actions.alpha(0f, 0.5f),
				Actions.run(new OpenDialogRunnable(this,closeCallback)),
				Actions.run(runnable),
				Actions.run(new HideDialogRunnable(this))));
	}

	/**
	 * Chooses the follow-up OpenDialogRunnable performs after a close; each case that acts resets
	 * it to 0.
	 */
	public static int openId;
	/**
	 * The tips type that purchases hand to SendFinish.TypeTips.
	 */
	public static int tipsType;

	/**
	 * The toast is this dialog: show opens INSTANCE with the message and runs onClosed, when given,
	 * once it has closed; isVisible tells whether it is still showing.
	 */
	public static class ToastUtil {
		public static void show(String msg) {
			INSTANCE.show(msg);
		}

		public static void show(String msg, Runnable onClosed) {
			INSTANCE.show(msg, onClosed);
		}

		public static boolean isVisible() {
			return INSTANCE.showing;
		}
	}

	public void show(String msg, final Runnable closeCallback) {
		// Group.clear drops the previous children, actions and listener, so repeated shows never
		// stack click listeners.
		clear();
		remove();
		message = msg;
		showing = true;
		if (animation == null) {
			animation = new SpineActor(
					GameAssets.messageGirlSpine);
			animation.playAnimation("action_0", true);
			panel = new Image(
					GameAssets.publicResAtlas.findRegion("messagek-k"));
			upButton = new Image(
					GameAssets.publicResAtlas.findRegion("messagek-up"));
			downButton = new Image(
					GameAssets.publicResAtlas.findRegion("messagek-down"));
		}

		backdrop = new Image(
				GameAssets.publicResAtlas.findRegion("tm"));
		backdrop.setSize(480, 800);
		// The group spans the same 480x800 area as the backdrop, so a click anywhere on it reaches
		// the listener.
		setBounds(0, 0, 480, 800);
		addListener(new DialogClickListener(this, closeCallback));

		animation.clearActions();
		panel.clearActions();
		backdrop.clearActions();

		// Both parts start off screen: the animation to the right of the 480-wide area, and the
		// panel to the left of it at a tenth of its height.
		animation.setPosition(706f, 0f);
		panel.setPosition(-450f, 320f);
		panel.setOrigin(panel.getWidth() / 2, panel.getHeight() / 2);
		panel.setScale(1.0f, 0.1f);
		backdrop.getColor().a = 0.0f;

		animation.addAction(Actions.moveTo(226f, 0f, 0.2f));
		panel.addAction(Actions.sequence(Actions.moveTo(30f, 320f, 0.2f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f)));
		backdrop.addAction(Actions.sequence(Actions.alpha(1.0f, 0.4f),
				Actions.run(new EnableRunnable(this))));

		addActor(backdrop);
		addActor(animation);
		addActor(panel);
		JalneTorGame.getGameStage().addActor(INSTANCE);
		setVisible(true);
	}
	public void recordOpenEvents() {
		MainScreen.instance.switchPanel(0, 25);
		MainScreen.instance.switchPanel(4, 25);
		MainScreen.instance.switchPanel(3, 25);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isVisible()) {
			return;
		}
		super.draw(batch, parentAlpha);

		// The buttons follow the panel's scaled half height: up sits at y+48+h*s/2 and down at
		// y+75-h*s/2, so they spread apart as s grows from 0.1 to 1.
		upButton.setPosition(panel.getX(), panel.getY() + 80f
				+ panel.getHeight() * panel.getScaleY() / 2f - 32f);
		upButton.draw(batch, parentAlpha);

		downButton.setPosition(panel.getX(), panel.getY() + 80f
				- panel.getHeight() * panel.getScaleY() / 2f - 32f + 27f);
		downButton.draw(batch, parentAlpha);

		if (canClose) {
			FontRenderer.setFontColor(255f, 255f, 255f, 255f);
			FontRenderer.drawWrappedAligned(batch, message, panel.getX() + 40f,
					panel.getY() + panel.getHeight() - 40f, 225f,
					Align.left);
		}
	}
	boolean canClose;
}
