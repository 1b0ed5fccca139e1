/*
 * Callback PatternSpawner invokes whenever a pattern's last step has completed.
 */
package com.caltara.game.bullet;

public interface PatternFinishedListener {
    void onFinished();
}
