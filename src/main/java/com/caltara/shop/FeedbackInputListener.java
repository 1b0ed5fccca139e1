/*
 * Opens text entry when the feedback panel's input box is clicked, picking a path by platform.
 * Desktop uses the libGDX text dialog; other platforms use the statistics service's input hook.
 * Both start from the panel's current text and send the result back through setInputText.
 */
package com.caltara.shop;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class FeedbackInputListener extends ButtonClickListener {
    final FeedbackPanel outer;

    FeedbackInputListener(FeedbackPanel outer) {
        this.outer = outer;
    }

    public void clicked(InputEvent event, float x, float y) {
        System.out.println("点击了输入框");
        if (Gdx.app.getType() != ApplicationType.Desktop) {
            JalneTorGame.statisticsService.onOpenInput("请输入留言", this.outer.inputText, 100, 1, new TrimmedInputListener(this));
        } else {
            Gdx.input.getTextInput(new DesktopInputListener(this), "请输入", this.outer.inputText, "");
        }

    }
}
