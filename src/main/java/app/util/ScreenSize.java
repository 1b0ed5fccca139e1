package app.util;

import com.badlogic.gdx.Gdx;

public class ScreenSize {
	
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static boolean trackerUiStateTransitionTriggerEnabled_UnderInnerAccessing = false;
	public static boolean trackerUiStateTransitionOutTriggerDisabled_ByUser = false;
	public static int itemTrackerShownCounter_ForTutorialUsage = 0;
	/** Frames drawn so far; effects step on every n-th frame of it. */
	public static int counter = 0;
	/** Draws the hit boxes of enemies and bosses when set. */
	public static boolean disabledFlag = false;
	public static ScreenSize instance = new ScreenSize();
	
	public static void updateScreenSize() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
	}

}
