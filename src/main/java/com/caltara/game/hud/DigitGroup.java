/*
 * Holds an integer and a list of digit frames for its single NumberDrawActor child, which draws
 * the value with them; the frames start as the "num" regions and setDigits can swap them.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import app.util.Alignment;
import com.caltara.assets.GameAssets;

/**
 * 数字显示组 —— 用数字帧图 TextureRegion 绘制数值。
 */
public class DigitGroup extends Group {
    int value;
    Alignment host;
    Array digits;

    DigitGroup(Alignment host) {
        this.host = host;
        digits = GameAssets.numAtlas.findRegions("num");
        addActor(new NumberDrawActor(this));
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setDigits(Array regions) {
        digits = regions;
    }
}
