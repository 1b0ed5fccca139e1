/*
 * A full-screen group that draws a dim background, a chest image and a caption, with one next
 * button whose press calls UnlockScreenManager.hideChestPanel. init sizes the group. reset must
 * run before show, because it fetches the atlas regions and creates the button. show and showAgain
 * add the button and hide takes it off. shownCount picks the caption: the first showing after show
 * gets one text and every later showAgain gets the other.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.message.IconButton;

/**
 * The pause between two lessons of the battle tutorial: the game stops under a dim layer until
 * the player goes on, which resumes it through UnlockScreenManager.hideChestPanel.
 */
public class ChestPanel extends Group implements Disposable {
    private TextureRegion background;
    private TextureRegion chest;
    private IconButton nextButton;
    private int shownCount;

    public void init() {
        setBounds(0, 0, 480, 800);
    }

    /** Runs after the battle assets are bound (UnlockScreenManager.resetPanels). */
    public void reset() {
        this.shownCount = 0;
        this.background = GameAssets.publicResAtlas.findRegion("tm");
        this.chest = GameResources.uiAtlas.findRegion("baoxiang");
        // The button is built once and reused across resets, so its action is attached only once.
        if (this.nextButton == null) {
            this.nextButton = new IconButton(GameResources.uiAtlas.findRegion("ui-win-next"));
            this.nextButton.setAction(new Runnable() {
                @Override
                public void run() {
                    UnlockScreenManager.instance.hideChestPanel();
                }
            });
        }
    }

    public void show() {
        this.shownCount = 0;
        showAgain();
    }

    public void showAgain() {
        this.shownCount++;
        this.nextButton.setPosition(240 - this.nextButton.getWidth() / 2, 200);
        addActor(this.nextButton);
    }

    public void hide() {
        this.nextButton.remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.background, 0, 0, 480, 800);
        // The region width is halved with integer division, so a 101-pixel chest is drawn from x
        // 190.
        batch.draw(this.chest, 240 - this.chest.getRegionWidth() / 2, 400);
        FontRenderer.drawMultiLineAligned(batch, this.shownCount > 1 ? "\u7ee7\u7eed\u6218\u6597"
                : "\u51c6\u5907\u6218\u6597", 240, 380, 0, Align.center);
        // Children, which means the button, are drawn last, on top of the background and caption.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void dispose() {
        clear();
    }
}
