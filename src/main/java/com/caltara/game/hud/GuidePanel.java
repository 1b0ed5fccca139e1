/*
 * A full-screen overlay that shows two running counts, shields added and bombs added, over a dim
 * background. Its one button unpauses the game and removes the panel from its parent. reset must
 * run first, since it zeroes the counts, loads the background and builds the button once.
 * applyRewards, which updateItems also reaches, adds to the counts only for mode 1. The counts
 * last across show calls until the next reset.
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
import com.caltara.game.GameScreen;
import com.message.IconButton;

/**
 * The guide the game pauses for (UnlockScreenDelayTask): it shows the shields and bombs the player
 * holds, and what a purchase made during the battle (LootPopup, VipDialog) added to them. Going on
 * resumes the game.
 */
public class GuidePanel extends Group implements Disposable {
    private TextureRegion background;
    private IconButton closeButton;
    private int addedShields;
    private int addedBombs;

    public void init() {
        setBounds(0, 0, 480, 800);
    }

    /** Runs after the battle assets are bound (UnlockScreenManager.resetPanels). */
    public void reset() {
        this.addedShields = 0;
        this.addedBombs = 0;
        this.background = GameAssets.publicResAtlas.findRegion("tm");
        // Only the first reset creates the button, so its action is attached once.
        if (this.closeButton == null) {
            this.closeButton = new IconButton(GameResources.uiAtlas.findRegion("ui-win-next"));
            this.closeButton.setAction(new Runnable() {
                @Override
                public void run() {
                    GameScreen.paused = false;
                    remove();
                }
            });
        }
    }

    public void show() {
        this.closeButton.setPosition(240 - this.closeButton.getWidth() / 2, 250);
        addActor(this.closeButton);
    }

    /** A purchase during the battle: mode 1 adds the shields and bombs it gave to the list. */
    public void applyRewards(int mode, int shields, int bombs) {
        // Any other mode leaves the counts alone; two mode-1 calls of 2 shields each show +4.
        if (mode == 1) {
            this.addedShields += shields;
            this.addedBombs += bombs;
        }
    }

    public void updateItems(int mode, int shields, int bombs) {
        applyRewards(mode, shields, bombs);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.background, 0, 0, 480, 800);
        // The counts are drawn as added amounts, so right after reset both read +0.
        FontRenderer.drawMultiLineAligned(batch, "\u62a4\u76fe +" + this.addedShields + "   \u6838\u5f39 +"
                + this.addedBombs, 240, 450, 0, Align.center);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void dispose() {
        clear();
    }
}
