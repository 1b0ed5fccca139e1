package com.caltara.shop;

/**
 * Runnable whose run does nothing; it only holds a reference to its panel.
 */
class NoOpRunnable implements Runnable {
    final MainMenuPanel owner;

    NoOpRunnable(MainMenuPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
