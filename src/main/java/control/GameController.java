/*
 * Pauses and resumes the battle by setting GameScreen.paused and GameFlags.blocked together, and
 * shows the pause dialog or the shop over the paused world. showPauseMenu and openShop both set
 * the two flags and resume clears them, so every pause path has to end in resume. The static
 * dialog and background fields are filled elsewhere and must be set before any call here.
 */
package control;

import com.caltara.game.GameScreen;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.game.ui.hud.GameFlags;
import com.caltara.game.ui.menu.PauseMenu;
import com.jalnetor.main.JalneTorGame;

/**
 * Entry points the battle HUD calls: the pause dialog, the item shop and the background style.
 * PauseMenu.init fills dialog and background.
 */
public class GameController {
	public static PauseMenu.Dialog dialog;
	public static PauseMenu.Background background;

	/** Stops the world and shows the pause dialog above everything else on the stage. */
	public static void showPauseMenu() {
		// A second call while the dialog is already showing returns here, so the dialog is never
		// added twice; a dialog that was never filled throws NullPointerException at this line.
		if (dialog.isActive()) {
			return;
		}
		GameScreen.paused = true;
		GameFlags.blocked = true;
		dialog.visible = true;
		// Added last, the dialog is drawn above every actor already on the stage and gets touches
		// first.
		JalneTorGame.getGameStage().addActor(dialog);
	}

	/** Closes the pause dialog and lets the world run on. */
	public static void resume() {
		dialog.visible = false;
		// Detaching the dialog from the stage stops it drawing and taking input; the flags are
		// cleared only after that.
		dialog.remove();
		GameFlags.blocked = false;
		GameScreen.paused = false;
	}

	/**
	 * Opens the shop for the item that ran out (0 bombs, 1 shields): the super gift, the battle's
	 * offer of bombs and shields. The battle pauses under it; closing it resumes.
	 */
	public static void openShop(int tab) {
		GameScreen.paused = true;
		GameFlags.blocked = true;
		// resume is passed as the close callback, so closing the dialog clears both flags set just
		// above.
		UnlockScreenManager.instance.showDialogWithCallbacks(null, GameController::resume);
	}
}
