/*
 * Draws only a label, right-aligned to the button's right edge and 18 px above its bottom.
 * super.draw is never called, so the texture only sets the Image's size and therefore its click
 * area.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.font.FontRenderer;

class SkipButton extends Image {

    final IntroScene intro;

    SkipButton(IntroScene intro, Texture texture) {
        super(texture);
        this.intro = intro;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        FontRenderer.setFontColor(167, 252, 255, 255);
        float x = intro.skipButton.getX();
        FontRenderer.drawMultiLineAligned(batch, "跳过", x + intro.skipButton.getWidth(), 18f + intro.skipButton.getY(), 0f, Align.right);
    }
}
