package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

/**
 * Draws a base image with a glow image at its right edge whose alpha falls and rises, plus a back
 * button. initLayout must run before the first draw, because draw uses the regions it loads.
 */
public class PulsingBanner extends Group implements Disposable {
    private IconButton backButton;
    private TextureRegion bgRegion;
    private TextureRegion flipRegion;

    /**
     * 0 while the glow is fading out, 1 while it is brightening.
     */
    int pulseState = 0;
    float alpha = 1;

    public void onShow() {

    }

    public void initLayout() {
        setSize(480, 200);

        if (bgRegion == null) {
            bgRegion = MenuRes.uiAtlas.findRegion("dizuo");
            // A new TextureRegion is made before flipping, so the flip applies to this copy rather
            // than to the region held by the atlas.
            flipRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            flipRegion.flip(true, false);
        }

        if (backButton == null) {
            backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
            backButton.setAction(new PulsingBannerTask(this));
        }

        // Places the button 8 px in from the right edge, 38 px up. Calling addActor again on an
        // existing child only moves it, so no duplicate is added.
        backButton.setPosition(getWidth() - backButton.getWidth() - 8, 38);
        addActor(backButton);

    }

    @Override
    public void dispose() {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(bgRegion, getX(), getY());
        batch.setColor(1f, 1f, 1f, alpha);
        // Right-aligns the glow inside the 480 px width.
        batch.draw(flipRegion, getX() + 480 - flipRegion.getRegionWidth(), getY());

        // Fade the glow down to 0.2 and back up to full alpha.
        if (pulseState == 0) {

            // Alpha changes by 0.01 per draw call, so a swing from 1 down to 0.2 takes about 80
            // frames. The speed therefore follows the frame rate.
            if (alpha > 0.2) {
                alpha -= 0.01;
            } else {
                pulseState = 1;
            }

        } else {
            if (alpha < 1f) {
                alpha += 0.01;
            } else {
                pulseState = 0;
            }

        }

        // Resets the batch colour so the glow's alpha does not fade the children.
        batch.setColor(1f, 1f, 1f, 1f);
        // Children are drawn last, so the back button stays above the base and glow.
        super.draw(batch, parentAlpha);
    }

}
