package com.caltara.shop;

/**
 * A do-nothing action for a gold row.
 */
class EmptyAction implements Runnable {
    final GoldItemRow panel;

    EmptyAction(GoldItemRow row) {
        this.panel = row;
    }

    public void run() {
    }
}
