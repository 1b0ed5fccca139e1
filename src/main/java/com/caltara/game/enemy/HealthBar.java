/*
 * Draws an enemy health bar as a background region plus a fill region that is cropped from the
 * right as hit points fall. The owner calls reset once per spawn, setHpRatio after damage, follow
 * every frame to move and fade the bar, and draw to render it. After each hit the bar is fully
 * opaque for 120 follow calls, then fades out by 0.05 per call.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.assets.GameResources;

public class HealthBar extends Actor
{
    TextureRegion hpFullRegion;
    /**
     * barY, barH, barX and barW hold offsets from the bar centre: the left and bottom edges of the
     * background, then of the fill, in that order.
     */
    float barY;
    float barH;
    float barX;
    float barW;
    float flashTime = 0.0F;
    int baseFillHeight;
    int flashDelay = 0;
    TextureRegion hpBgRegion;
    int fillWidth;
    Color tint;
    /**
     * Scale applied to both regions, set by the owner.
     */
    public float barScale;
    int fillHeight;
    int baseFillWidth;
    float x;
    float y;
    int bgHeight;
    int bgWidth;

    public HealthBar()
    {
        this.tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void reset()
    {
        // Regions and their sizes are loaded once per instance; later resets only restore the
        // widths and offsets.
        if (this.hpFullRegion == null)
        {
            this.hpFullRegion = new TextureRegion(GameResources.hpAtlas.findRegion("hp"));
            this.hpBgRegion = new TextureRegion(GameResources.hpAtlas.findRegion("hpk"));
            this.bgWidth = this.hpBgRegion.getRegionWidth();
            this.bgHeight = this.hpBgRegion.getRegionHeight();
            this.fillHeight = this.hpFullRegion.getRegionHeight();
            this.fillWidth = this.hpFullRegion.getRegionWidth();
            this.baseFillWidth = this.fillWidth;
            this.baseFillHeight = this.fillHeight;
        }

        this.fillWidth = this.baseFillWidth;
        this.fillHeight = this.baseFillHeight;
        this.x = 0.0F;
        this.y = 0.0F;
        // With x and y at 0 these are minus half of each size in integer halves, e.g. a 61-wide
        // background gives -30.
        this.barY = this.x - (float)(this.bgWidth / 2);
        this.barH = this.y - (float)(this.bgHeight / 2);
        this.barX = this.x - (float)(this.fillWidth / 2);
        this.barW = this.y - (float)(this.fillHeight / 2);
        this.tint.set(1.0F, 1.0F, 1.0F, 1.0F);
        this.flashTime = 0.0F;
        this.flashDelay = 0;
    }

    /**
     * The fill width follows the background width: ratio 0.35 on a 100-wide background gives 35,
     * and zero or negative ratios still leave 1.
     */
    public void setHpRatio(float ratio)
    {
        int width = (int)((float)this.bgWidth * ratio);
        this.fillWidth = width <= 0 ? 1 : width;
        // Narrowing the region width crops the texture instead of squeezing it.
        this.hpFullRegion.setRegionWidth(this.fillWidth);
        // Each hit makes the bar fully visible and holds it there for 120 follow calls.
        this.flashTime = 1.0F;
        this.flashDelay = 120;
    }

    /**
     * Must be called every frame because it moves the bar and drives the fade; after the hold the
     * alpha drops by 0.05 per call, reaching 0 after 20 calls.
     */
    public void follow(float targetX, float targetY)
    {
        this.x = targetX;
        this.y = targetY;
        if (this.flashDelay > 0)
        {
            --this.flashDelay;
        }
        else if (this.flashTime > 0.0F)
        {
            this.flashTime -= 0.05F;
            if (this.flashTime <= 0.0F)
            {
                this.flashTime = 0.0F;
            }
        }

        this.tint.a = this.flashTime;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The tint's alpha fades the whole bar.
        batch.setColor(this.tint);
        TextureRegion background = this.hpBgRegion;
        float bgX = this.barY + this.x;
        float bgY = this.barH + this.y;
        int bgOriginX = this.bgWidth / 2;
        int bgOriginY = this.bgHeight / 2;
        int bgDrawWidth = this.bgWidth;
        int bgDrawHeight = this.bgHeight;
        float bgScaleX = this.barScale;
        float bgScaleY = this.barScale;
        batch.draw(background, bgX, bgY, bgOriginX, bgOriginY, bgDrawWidth, bgDrawHeight, bgScaleX, bgScaleY, 0.0F);
        TextureRegion fill = this.hpFullRegion;
        // The fill is placed from the full-width offset and scaled about the full-width centre, so
        // its left edge stays aligned with the background while its right end moves.
        float fillX = this.barX + this.x;
        float fillY = this.barW + this.y;
        int fillOriginX = this.baseFillWidth / 2;
        int fillOriginY = this.baseFillHeight / 2;
        int fillDrawWidth = this.fillWidth;
        int fillDrawHeight = this.baseFillHeight;
        float fillScaleX = this.barScale;
        float fillScaleY = this.barScale;
        batch.draw(fill, fillX, fillY, fillOriginX, fillOriginY, fillDrawWidth, fillDrawHeight, fillScaleX, fillScaleY, 0.0F);
        // Restores white so the fade does not carry into later draws.
        batch.setColor(Color.WHITE);
        super.draw(batch, parentAlpha);
    }
}
