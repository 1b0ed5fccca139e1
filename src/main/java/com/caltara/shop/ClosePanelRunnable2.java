/*
 * Close action for VipRewardPanel: slides its spine actor to x 706 over 0.2 s, then runs
 * ClosePanelEndRunnable.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ClosePanelRunnable2 implements Runnable {
    ClosePanelRunnable2(VipRewardPanel panel) {
        this.panel = panel;
    }

    public void run() {
        // Clearing first stops a slide-in that is still running from fighting the slide-out.
        panel.slideActor.clearActions();
        panel.slideActor.addAction(Actions.sequence(Actions.moveTo(480 + 226, 0, 0.2f), Actions.run(new ClosePanelEndRunnable(this))));
    }

    final VipRewardPanel panel;
}
