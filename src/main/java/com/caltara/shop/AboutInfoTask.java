/*
 * Info-button action: restarts the about panel's intro scene with skipped set, then adds it to the
 * panel as a child.
 */
package com.caltara.shop;

class AboutInfoTask implements Runnable {
    final AboutPanel panel;
    AboutInfoTask(AboutPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.infoPanel.setSkipped(true);
        this.panel.infoPanel.restart();
        this.panel.addActor(this.panel.infoPanel);
    }
}
