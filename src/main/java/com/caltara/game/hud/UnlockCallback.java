/*
 * Callback with one method, onComplete, that takes and returns nothing.
 */
package com.caltara.game.hud;

public interface UnlockCallback {
    void onComplete();
}
