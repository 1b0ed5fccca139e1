/*
 * A full-screen overlay with a dim background, a numbered caption and one button. show records the
 * banner type, marks the overlay active and adds the button. The button clears active and calls
 * UnlockScreenManager.hideBanner. reset must run before show, since it loads the background and
 * creates the button on first use.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.message.IconButton;

/**
 * The banner UnlockScreenManager.showBanner puts over the paused chest panel; going on hides it
 * and reopens the chest panel. active is true while it is up.
 */
public class GoldItemRow extends Group {
    public boolean active;
    private int bannerType;
    private TextureRegion background;
    private IconButton closeButton;

    public void init() {
        setBounds(0, 0, 480, 800);
    }

    /** Runs after the battle assets are bound (UnlockScreenManager.resetPanels). */
    public void reset() {
        this.active = false;
        this.background = GameAssets.publicResAtlas.findRegion("tm");
        // The button is created once; later resets only refresh the background and the active
        // flag.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(GameResources.uiAtlas.findRegion("ui-win-next"));
            this.closeButton.setAction(new Runnable() {
                @Override
                public void run() {
                    active = false;
                    UnlockScreenManager.instance.hideBanner();
                }
            });
        }
    }

    public void show(int bannerType) {
        this.bannerType = bannerType;
        this.active = true;
        this.closeButton.setPosition(240 - this.closeButton.getWidth() / 2, 250);
        addActor(this.closeButton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.background, 0, 0, 480, 800);
        // The banner type is shown counted from one: type 0 appears as 1.
        FontRenderer.drawMultiLineAligned(batch, "\u7279\u6743" + (this.bannerType + 1), 240, 450, 0,
                Align.center);
        super.draw(batch, parentAlpha);
    }
}
