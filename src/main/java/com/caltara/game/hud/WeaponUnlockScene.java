/*
 * Plays the equipment try-out sequence as a full-screen overlay that shares an int state with its
 * helper classes. start pauses the game, picks the icon region and the quality animation and plays
 * the button animation at state 0; WeaponUnlockListener sets 1 when action_1 ends,
 * WeaponUnlockReadyTask sets 2, act shows a toast (3), waits for it to vanish (4) and flies the
 * sprite to the player's plane (5), where WeaponUnlockFinishTask sets 6 and finishes. draw paints
 * the icon region itself, following the sprite's position and color.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.game.bean.GameData;
import com.message.DialogHelper;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import app.font.FontRenderer;

/**
 * 武器装备试用动画场景。开场动画 action_1 结束后显示装备图标，
 * 提示消失后装备飞向玩家战机。包含状态机驱动的过渡动画。
 */
public class WeaponUnlockScene extends Group {

    /**
     * Plays the quality animation; the icon region is drawn separately in draw using this actor's
     * position and tint.
     */
    SpineActor weaponSprite;
    /**
     * Created once and reused, so its listener is attached a single time; its color also tints the
     * backdrop.
     */
    SpineActor actionButton;
    TextureRegion weaponRegion;
    // 0 开场动画，1 显示装备，2-3 提示，4-5 飞向战机，6 结束
    int state = 0;

    private int elapsed = 0;

    /**
     * 结束动画，恢复游戏。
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
     * 为指定设备类型启动装备试用动画。
     * @param deviceType 与 GameData.dataItem 中的 type 对应的设备类型。
     */
    public void start(int deviceType) {
        clear();
        GameScreen.paused = true;
        elapsed = 0;
        // Column 3 of the icon table, the same id 3 that the quality lookup below matches.
        weaponRegion = MenuRes.iconRegions[deviceType][3];

        if (weaponSprite == null) {
            weaponSprite = new SpineActor(MenuRes.zhuangbeiSpine);
        }

        if (actionButton == null) {
            actionButton = new SpineActor(MenuRes.winboxSpine);
            actionButton.setPosition(240, 322);
            actionButton.addAnimationListener(new WeaponUnlockListener(this));
        }

        // The last matching entry wins; with no match the tier stays 0 and "action_0" is played.
        int qualityTier = 0;
        for (int j = 0; j < GameData.dataItem.size; ++j) {
            if (GameData.dataItem.get(j).type == deviceType && GameData.dataItem.get(j).id == 3) {
                qualityTier = GameData.dataItem.get(j).pinzhi;
            }
        }

        weaponSprite.playAnimation("action_" + qualityTier, true);
        // Provisional spot 80 below the 532 line; the listener moves it to 180 below before the
        // rise.
        weaponSprite.setPosition(
                240 - weaponRegion.getRegionWidth() / 2,
                532 - weaponRegion.getRegionHeight() / 2 - 80);
        actionButton.playSequence("action_1", "action_2", true);
        // Restores full alpha, since a previous run faded the button to zero.
        actionButton.setColor(Color.WHITE);
        addActor(actionButton);
        state = 0;
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        switch (state) {
            // Case 2 lasts a single frame, so the toast is shown once before case 3 waits for it.
            case 2:
                state = 3;
                DialogHelper.ToastUtil.show("长官，我们最新研制的武器装备已经上线，现在就去试用吧！");
                break;
            case 3:
                if (!DialogHelper.ToastUtil.isVisible()) {
                    state = 4;
                }
                break;
            case 4:
                weaponSprite.clearActions();
                // The target is read when the move starts and uses truncated half-sizes, centring
                // the sprite on the plane's current position.
                weaponSprite.addAction(Actions.sequence(
                        Actions.moveTo(
                                PlaneGroup.getPlane().getX() - weaponRegion.getRegionWidth() / 2,
                                PlaneGroup.getPlane().getY() - weaponRegion.getRegionHeight() / 2,
                                0.5f, Interpolation.pow3In),
                        Actions.run(new WeaponUnlockFinishTask(this))));
                state = 5;
                break;
        }
    }

    public void layoutFullScreen() {
        setBounds(0, 0, 480, 800);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The full-screen backdrop takes the button's color, so it fades out together with the
        // button.
        batch.setColor(actionButton.getColor());
        batch.draw(GameAssets.tmRegion, 0, 0, 480, 800);
        batch.setColor(Color.WHITE);
        super.draw(batch, alpha);
        if (state >= 1) {
            FontRenderer.setFontColor(255.0f, 255.0f, 0.0f, 255.0f);
            FontRenderer.drawScaledMultiLine(1.5f, batch,
                    "开始试用橙色顶级装备！",
                    240f,
                    532 - weaponRegion.getRegionHeight() / 2 + 5,
                    0f, Align.center);
            // The icon is drawn 3 pixels right of and above the sprite with the sprite's tint, so
            // it fades in and flies along with it.
            batch.setColor(weaponSprite.getColor());
            batch.draw(weaponRegion,
                    weaponSprite.getX() + 3, weaponSprite.getY() + 3);
            batch.setColor(Color.WHITE);
        }
    }

}
