/*
 * Runs when the normal-mode button is pressed, with no unlock check. If mode is not already 0 it
 * sets it, copies both button positions, attaches the normal pane and recentres it.
 */
package com.caltara.shop;

class NormalModeRunnable implements Runnable {
    final LevelMapGroup group;

    NormalModeRunnable(LevelMapGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (LevelMapGroup.mode != 0) {
            group.lastModeValue = 0;
            LevelMapGroup.mode = 0;
            group.normalButtonX = group.normalModeButton.getX();
            group.hardButtonX = group.hardModeButton.getX();
            group.updateScrollPane();
            group.updateNormalScroll();
        }
    }
}
