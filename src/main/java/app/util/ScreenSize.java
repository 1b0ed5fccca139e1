package app.util;

import com.badlogic.gdx.Gdx;

public class ScreenSize {
	
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static boolean trackerUiStateTransitionTriggerEnabled_UnderInnerAccessing = false;
	public static boolean trackerUiStateTransitionOutTriggerDisabled_ByUser = false;
	public static int itemTrackerShownCounter_ForTutorialUsage = 0;
	
	public static void updateScreenSize() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
	}

}
