/*
 * A Runnable whose run does nothing; it only keeps a GoldPackItem.
 */
package com.caltara.shop;

class EmptyAction implements Runnable {
    final GoldPackItem panel;

    EmptyAction(GoldPackItem row) {
        this.panel = row;
    }

    public void run() {
    }
}
