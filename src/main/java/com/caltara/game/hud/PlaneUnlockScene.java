/*
 * Plays the plane try-out sequence as a full-screen overlay that shares an int state with its
 * helper classes. start pauses the game, builds the plane image and plays the ring animation at
 * state 0; PlaneUnlockListener sets 1 when action_1 ends, PlaneUnlockReadyTask sets 2, act then
 * shows a toast (3), waits for it to vanish (4) and flies the image to the player's plane (5),
 * where PlaneUnlockFinishTask sets 6 and finishes.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.game.bean.GameData;
import com.message.DialogHelper;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import app.font.FontRenderer;

/**
 * 战机试用场景。开场动画 action_1 结束后显示战机图片，
 * 提示消失后战机飞向玩家战机。
 */
public class PlaneUnlockScene extends Group {

    /**
     * Created once and reused by later start calls, so its listener is attached a single time; its
     * color also tints the backdrop in draw.
     */
    SpineActor ringButton;
    Image planeImage;
    // 0 开场动画，1 显示战机，2-3 提示，4-5 飞向战机，6 结束
    int state = 0;

    /**
     * 完成试用流程，恢复游戏。
     */
    final void finish() {
        // Unpauses the game, shows the plane's weapons again (hidden while the scene ran), then leaves.
        GameScreen.paused = false;
        PlaneGroup.getPlane().setRenderersVisible(true);
        remove();
    }

    public void onReset() {

    }

    /**
     * 为指定机体类型启动战机试用动画。
     * @param planeType 机体类型标识。
     */
    public void start(int planeType) {
        // Drops the previous run's children, including a ring actor that is still attached.
        clear();
        GameScreen.paused = true;
        planeImage = new Image(MenuRes.uiAtlas.findRegion("feiji", planeType));
        planeImage.setOrigin(planeImage.getWidth() / 2f, planeImage.getHeight() / 2.0f);
        planeImage.setScale(1.5f);

        if (ringButton == null) {
            ringButton = new SpineActor(MenuRes.winboxSpine);
            ringButton.setPosition(240.0f, 322);
            ringButton.addAnimationListener(new PlaneUnlockListener(this));
        }

        int qualityTier = 0;
        for (int j = 0; j < GameData.dataItem.size; ++j) {
            if (GameData.dataItem.get(j).type == planeType && GameData.dataItem.get(j).id == 3) {
                qualityTier = GameData.dataItem.get(j).pinzhi;
            }
        }

        // Starts with action_1, whose end makes the listener begin the reveal.
        ringButton.playSequence("action_1", "action_2", true);
        // Restores full alpha, since a previous run faded the ring to zero.
        ringButton.setColor(Color.WHITE);
        addActor(ringButton);
        state = 0;
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        switch (state) {
            // Case 2 lasts a single frame, so the toast is shown once before case 3 waits for it.
            case 2:
                state = 3;
                DialogHelper.ToastUtil.show("长官，我们最新研制的战机已经上线，现在就去试用吧！");
                break;
            case 3:
                if (!DialogHelper.ToastUtil.isVisible()) {
                    state = 4;
                }
                break;
            // The target is read when the move starts, so the image flies to where the player's
            // plane is at that moment, centred on it.
            case 4:
                planeImage.clearActions();
                planeImage.addAction(Actions.sequence(
                        Actions.moveTo(
                                PlaneGroup.getPlane().getX() - planeImage.getWidth() / 2.0f,
                                PlaneGroup.getPlane().getY() - planeImage.getHeight() / 2.0f,
                                0.5f, Interpolation.pow3In),
                        Actions.run(new PlaneUnlockFinishTask(this))));
                state = 5;
                break;
        }
    }

    public void layoutFullScreen() {
        setBounds(0, 0, 480.0f, 800.0f);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The full-screen backdrop takes the ring's color, so it fades out together with the ring.
        batch.setColor(ringButton.getColor());
        batch.draw(GameAssets.tmRegion, 0, 0, 480, 800);
        batch.setColor(Color.WHITE);
        super.draw(batch, alpha);
        // The caption appears from state 1 on, positioned from the same 532 line and image height
        // as the plane image.
        if (state >= 1) {
            FontRenderer.setFontColor(255.0f, 255.0f, 0.0f, 255.0f);
            FontRenderer.drawScaledMultiLine(1.5f, batch,
                    "开始试用新的战机吧！",
                    240f,
                    532 - planeImage.getHeight() / 2f + 5,
                    0f, Align.center);
        }
    }

}
