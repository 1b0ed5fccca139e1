/*
 * Turns taps on the level map into opening a level. touchDown finds the first node whose 100-unit
 * box holds the touch and records it in the group's selectedStar, but only if that level is
 * unlocked. touchUp opens panel 24 for that node if the release lands on the same node, and then
 * always clears the selection. The boxes cover the same node range that LevelMapActor draws, and
 * selectedStar also drives its pressed icons.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class LevelTouchListener extends ButtonClickListener {
    final LevelMapGroup screen;

    LevelTouchListener(LevelMapGroup screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // While JalneTorGame.touchTime_wait is still positive, nothing is selected and false is
        // returned without calling the superclass.
        boolean radius = false;
        if (JalneTorGame.touchTime_wait <= 0) {
            if (LevelMapGroup.mode == 0) {
                for (int i = 0; i < screen.normalPoints.length - 1; i++) {
                    // The box spans 100 units, from the point minus a third of icon 0's size minus
                    // 20 up to plus 80, with y raised 32 as in drawing. For example, icon width 90
                    // and point x 200 give x from 150 to 250, ends excluded.
                    if (x > screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 3 - 20
                            && x < screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 3 + 80
                            && y > screen.normalPoints[i][1] + 32 - screen.normalIcons[0].getRegionHeight() / 3 - 20
                            && y < screen.normalPoints[i][1] + 32 - screen.normalIcons[0].getRegionHeight() / 3 + 80) {
                        // A hit on a locked node still ends the scan but leaves selectedStar
                        // unchanged. During tutorial step 3, substep 1, only node 1 can be chosen.
                        if (i <= screen.normalLevel) {
                            if (TutorialOverlay.step == 3 && TutorialOverlay.subStep == 1) {
                                if (i == 1) {
                                    screen.selectedStar = i;
                                }
                            } else {
                                screen.selectedStar = i;
                            }
                        }
                        // The scan stops at the first hit, so where boxes overlap the lower index
                        // wins.
                        break;
                    }
                }
            } else {
                for (int i = 0; i < screen.hardPoints.length - 1; i++) {
                    if (x > screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 3 - 20
                            && x < screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 3 + 80
                            && y > screen.hardPoints[i][1] + 32 - screen.hardIcons[0].getRegionHeight() / 3 - 20
                            && y < screen.hardPoints[i][1] + 32 - screen.hardIcons[0].getRegionHeight() / 3 + 80) {
                        // The challenge track applies no tutorial restriction.
                        if (i <= screen.hardLevel) {
                            screen.selectedStar = i;
                        }
                        break;
                    }
                }
            }
            radius = super.touchDown(event, x, y, pointer, button);
        }
        return radius;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // A release only counts if it is still over the actor and on a node. selectedStar stays -1
        // unless touchDown chose an unlocked node, which blocks locked levels. The index opened is
        // the node under the release, which must be the one pressed.
        if (isOver(event.getListenerActor(), x, y)) {
            if (LevelMapGroup.mode == 0) {
                for (int i = 0; i < screen.normalPoints.length - 1; i++) {
                    if (x > screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 3 - 20
                            && x < screen.normalPoints[i][0] - screen.normalIcons[0].getRegionWidth() / 3 + 80
                            && y > screen.normalPoints[i][1] + 32 - screen.normalIcons[0].getRegionHeight() / 3 - 20
                            && y < screen.normalPoints[i][1] + 32 - screen.normalIcons[0].getRegionHeight() / 3 + 80) {
                        if (screen.selectedStar == i) {
                            // At tutorial step 3 the tutorial advances before the level panel
                            // opens.
                            if (TutorialOverlay.step == 3) {
                                TutorialOverlay.getInstance().nextStep();
                            }
                            // The chosen index is handed to the level panel before panel 24 is
                            // shown.
                            MainScreen.instance.levelPanel.stageIndex = i;
                            MainScreen.instance.showPanel(24);
                        } else {
                            System.out.println("关卡未开启");
                        }
                        break;
                    }
                }
            } else {
                for (int i = 0; i < screen.hardPoints.length - 1; i++) {
                    if (x > screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 3 - 20
                            && x < screen.hardPoints[i][0] - screen.hardIcons[0].getRegionWidth() / 3 + 80
                            && y > screen.hardPoints[i][1] + 32 - screen.hardIcons[0].getRegionHeight() / 3 - 20
                            && y < screen.hardPoints[i][1] + 32 - screen.hardIcons[0].getRegionHeight() / 3 + 80) {
                        if (screen.selectedStar == i) {
                            MainScreen.instance.levelPanel.stageIndex = i;
                            MainScreen.instance.showPanel(24);
                        } else {
                            System.out.println("关卡未开启");
                        }
                        break;
                    }
                }
            }
        }
        // Cleared on every release, hit or not, so the pressed icons revert and the next press
        // must select again.
        screen.selectedStar = -1;
    }
}
