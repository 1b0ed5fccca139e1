/*
 * One row of the feedback list. It splits a DataLiuYan entry's context into lines at each "~",
 * measures each line wrapped to 380 units, and sizes itself to the total height. draw paints the
 * lines from the top down using those stored heights, so setMessage must run before draw.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.bean.DataLiuYan;
import app.font.FontRenderer;
import app.util.TextUtil;

class MessageItem extends Actor {
    final FeedbackPanel panel;
    DataLiuYan message;
    String[] lines;
    float textX;
    float[] lineHeights;
    float totalHeight;
    boolean padded;
    float width = 380.0F;

    MessageItem(FeedbackPanel panel) {
        this.panel = panel;
    }

    /**
     * Height starts at 10 and adds each line's wrapped height plus a 7-unit gap. Two lines of 20
     * give 10 + 27 + 27 = 64, and padding adds 20 more, for 84.
     */
    void setMessage(DataLiuYan message, boolean padded) {
        this.message = message;
        this.lines = TextUtil.tokenize(message.context, "~");
        this.totalHeight = 10.0F;
        this.lineHeights = new float[this.lines.length];

        for (int i = 0; i < this.lineHeights.length; ++i) {
            this.lineHeights[i] = FontRenderer.measureWrappedHeight(this.lines[i], 0.0F, 0.0F, this.width, Align.left);
            this.totalHeight += this.lineHeights[i];
            this.totalHeight += 7.0F;
        }

        System.out.println();
        this.padded = padded;
        if (padded) {
            this.setSize(this.width, this.totalHeight + 20.0F);
        } else {
            this.setSize(this.width, this.totalHeight);
        }

    }

    public void draw(Batch batch, float parentAlpha) {
        float y = 0.0F;

        for (int i = 0; i < this.lines.length; ++i) {
            // The first line is drawn at the actor's y plus totalHeight. Each later line moves
            // down by the previous line's height plus 7, matching the gaps counted in setMessage.
            FontRenderer.drawColoredWrapped(batch, this.lines[i], this.textX, this.getY() + this.totalHeight + y, 1.0F, this.width, Align.left);
            y = y - this.lineHeights[i] - 7.0F;
        }

    }
}
