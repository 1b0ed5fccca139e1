/*
 * Opens a text prompt when the invite field is clicked, filled in with the current inviteCode. On
 * desktop it uses Gdx.input.getTextInput; on other platforms it calls
 * statisticsService.onOpenInput. Each path has its own callback that writes back to the dialog.
 */
package com.caltara.shop;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class InviteInputListener extends ButtonClickListener {
    final InviteDialog dialog;

    InviteInputListener(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("点击了输入框");
        if (Gdx.app.getType() != ApplicationType.Desktop) {
            JalneTorGame.statisticsService.onOpenInput("请输入邀请码", dialog.inviteCode, 8, 2, new InviteInputCallback(this));
        } else {
            Gdx.input.getTextInput(new InviteTextInputCallback(this), "请输入", dialog.inviteCode, "");
        }
    }

}
