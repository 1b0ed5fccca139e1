/*
 * Receives text from the platform input opened by InviteInputListener and stores it trimmed in the
 * dialog's inviteCode; cancelling leaves the code unchanged.
 */
package com.caltara.shop;

import com.jalnetor.main.IStatisticsService.EditInputListener;

class InviteInputCallback implements EditInputListener {

    final InviteInputListener inputListener;

    InviteInputCallback(InviteInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void canceled() {
    }

    @Override
    public void input(String text) {
        inputListener.dialog.inviteCode = text.trim();
    }

}
