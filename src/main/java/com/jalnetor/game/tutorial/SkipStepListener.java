package com.jalnetor.game.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

/**
 * 跳过步骤监听器类
 * 继承自ButtonClickListener，用于在教程中点击按钮后进入下一步
 */
class SkipStepListener extends ButtonClickListener {
    // 拥有该监听器的TutorialLayer对象
    final TutorialLayer owner;

    /**
     * 构造函数
     * 
     * @param owner 拥有该监听器的TutorialLayer对象
     */
    SkipStepListener(TutorialLayer owner) {
        // Kept so the click can advance this layer's step.
        this.owner = owner;
    }

    /**
     * 重写clicked方法，处理按钮点击事件
     * 当用户点击按钮时，调用owner的nextStep方法进入下一步
     * 
     * @param event 触发点击事件的输入事件
     * @param x 点击位置的x坐标
     * @param y 点击位置的y坐标
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // 调用owner的nextStep方法进入下一步
        owner.nextStep();
    }
}
