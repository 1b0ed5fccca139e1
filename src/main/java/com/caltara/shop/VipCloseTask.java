/*
 * Leaves the sign-in panel the way a claim does, but grants nothing: signedIn is cleared before
 * panel 40 is requested.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

// 关闭按钮任务：清除签到标记并切换面板
class VipCloseTask implements Runnable {

    final VipSignInPanel panel;

    VipCloseTask(VipSignInPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.signedIn = false;
        MainScreen.instance.switchPanel(40, -1);
    }
}
