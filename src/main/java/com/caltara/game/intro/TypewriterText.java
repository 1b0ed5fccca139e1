/*
 * Types a caption one character at a time inside a StoryPanel, over a text-box strip. act counts
 * down a 60-frame delay; after that, each draw paints the box and the visible prefix and, on every
 * fifth draw, reveals one more character with a typing sound.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.font.FontRenderer;

class TypewriterText extends Actor {

    final StoryPanel panel;
    private boolean started = false;
    private int delayFrames = 0;
    private String text;
    private CharSequence textCopy;
    private float posX;
    private float posY;
    private float maxWidth;
    private int tickCount;
    private int visibleCount;

    TypewriterText(StoryPanel panel, String text, float posX, float posY, float maxWidth) {
        this.panel = panel;
        this.text = text;
        textCopy = text;
        this.posX = posX;
        this.posY = posY;
        this.maxWidth = maxWidth;
        tickCount = 0;
        // Starting at 1 shows the first character on the first visible frame, so the text must be
        // non-empty.
        visibleCount = 1;
        started = true;
        delayFrames = 60;
    }

    private void drawText(Batch batch, float alpha) {
        if (started && delayFrames <= 0) {
            // Drawn in panel coordinates as a 480 by 70 strip that starts 50 below the text's y,
            // so y = 50 puts the strip at the panel's bottom edge.
            batch.draw(IntroScene.textBoxRegion, 0f, posY - 50f, 480f, 70f);
            FontRenderer.setFontColor(167, 252, 255, 255);
            FontRenderer.drawWrappedAligned(batch, text.substring(0, visibleCount), posX, posY, maxWidth, Align.left);
            // reveal one more character every fifth drawn frame
            if (tickCount++ % 5 == 0 && visibleCount < text.length()) {
                // For a 20-character caption, the 19 reveals happen on draws 0, 5, ..., 90, so the
                // full text first shows on draw 91.
                visibleCount++;
                AudioManager.playSound(SoundEffect.sound_character);
            }
        }
    }

    @Override
    public void act(float delta) {
        if (delayFrames > 0) {
            delayFrames--;
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        drawText(batch, alpha);
    }
}
