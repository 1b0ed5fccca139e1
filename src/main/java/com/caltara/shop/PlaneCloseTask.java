/*
 * Runs when the PlaneUnlockDialog close button fires. It picks the way back from
 * JalneTorGame.GAME_state and the flags mishuOpen, goumaifeiji, planeBox and closeZiyuan. In state
 * 2 it resets PlaneShowcase.selectedIndex to GameData.feijiID and removes the dialog, may offer
 * UnlockScreenManager's dialog, and may mark the lose menu resumable. In other states it goes
 * through MainScreen, always switching to panel 51 and in some cases opening panel 54 with
 * superGiftDialog in mode 1.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;

/**
 * Close action for PlaneUnlockDialog. Its route back depends on game state and several feature
 * flags held in JalneTorGame.
 */
class PlaneCloseTask implements Runnable
{
    final PlaneUnlockDialog owner;

    PlaneCloseTask(PlaneUnlockDialog owner)
    {
        this.owner = owner;
    }

    @Override
	public void run()
    {
        if (JalneTorGame.GAME_state == 2)
        {
            // Reset before removal, so code that reads selectedIndex afterwards sees feijiID
            // rather than the plane that was on offer.
            PlaneShowcase.selectedIndex = GameData.feijiID;
            this.owner.remove();

            if (JalneTorGame.mishuOpen == 0)
            {
                if (JalneTorGame.goumaifeiji == 0)
                {
                    // Offered only when planeId is 0, getHasAllPlane is false and planeBox is 1.
                    // planeId is set back to 0 afterwards whatever the outcome.
                    if ((this.owner.planeId == 0) && (!GameData.getHasAllPlane()))
                    {
                        if (JalneTorGame.planeBox == 1)
                        {
                            UnlockScreenManager.instance.showDialogWithCallbacksB(null, null);
                        }
                    }
                    this.owner.planeId = 0;
                }

                // A pendingMode of -1 lets the lose menu resume, and any other value leaves
                // canResume as it was.
                if (UnlockScreenManager.instance.pendingMode == -1)
                {
                	UnlockScreenManager.instance.loseMenu.canResume = true;
                }
                else
                {
                	int checkpoint = UnlockScreenManager.instance.pendingMode;
                }
            }
        }
        else
        {
            // When goumaifeiji is 0, both closeZiyuan branches do the same thing. A nonzero
            // goumaifeiji calls openZuanshibuzu only when closeZiyuan is nonzero, and does nothing
            // when closeZiyuan is 0.
            if ((JalneTorGame.mishuOpen != 1) && (JalneTorGame.planeBox != 0))
            {
                if (JalneTorGame.closeZiyuan == 0)
                {
                    if (JalneTorGame.goumaifeiji == 0)
                    {
                        MainScreen.instance.switchPanel(51, -1);
                        MainScreen.instance.superGiftDialog.setMode(1);
                        MainScreen.instance.showPanel(54);
                    }
                }
                else if (JalneTorGame.goumaifeiji == 0)
                {
                    MainScreen.instance.switchPanel(51, -1);
                    MainScreen.instance.superGiftDialog.setMode(1);
                    MainScreen.instance.showPanel(54);
                }
                else
                {
                    GameData.openZuanshibuzu(GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zuanshijiage);
                }
            }
            else {
            	// With mishuOpen 1 or planeBox 0, closing just returns to panel 51.
            	MainScreen.instance.switchPanel(51, -1);
            }
        }
    }
}
