/*
 * A full-screen overlay with a revive button and a decline area, built from the background region,
 * across the bottom of the screen. show pauses the game and adds both buttons. revive removes the
 * dialog, counts one more used life, raises PlayerStats' level and starts the new plane's flight.
 * decline removes the dialog, marks the game over and opens the lose menu. The caption shows the
 * lives left as maxLives minus the used count, read again every frame.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.message.IconButton;

/**
 * The revive offer when the plane dies with lives left (PlayerData.newLifeCount below maxLives).
 * Taking it uses a life, raises the life buff (PlayerStats.level, shown as "xN" in the HUD) and
 * flies a new plane in (PlaneGroup.onNewLife); declining it ends the battle on the lose screen.
 */
public class ReviveDialog extends Group {
    private TextureRegion background;
    private IconButton reviveButton;
    private IconButton declineButton;

    public ReviveDialog() {
        setBounds(0, 0, 480, 800);
        // The regions are fetched in the constructor, so both atlases must be loaded before the
        // dialog is created.
        this.background = GameAssets.publicResAtlas.findRegion("tm");
        this.reviveButton = new IconButton(GameResources.uiAtlas.findRegion("ui-win-next"));
        this.reviveButton.setAction(new Runnable() {
            @Override
            public void run() {
                revive();
            }
        });
        this.declineButton = new IconButton(GameAssets.publicResAtlas.findRegion("tm"));
        // The decline area covers the full width and the bottom 200 pixels, where its caption is
        // drawn at y 120.
        this.declineButton.setSize(480, 200);
        this.declineButton.setAction(new Runnable() {
            @Override
            public void run() {
                decline();
            }
        });
    }

    public void show() {
        GameScreen.paused = true;
        this.reviveButton.setPosition(240 - this.reviveButton.getWidth() / 2, 380);
        this.declineButton.setPosition(0, 0);
        addActor(this.reviveButton);
        addActor(this.declineButton);
    }

    public void revive() {
        remove();
        // Counts lives used: with maxLives 3 and 1 used, the caption shows 2 before this call and
        // 1 after it.
        PlayerData.instance.setNewLifeCount(PlayerData.instance.getNewLifeCount() + 1);
        PlayerStats.instance.addLevel();
        // RebornFinishTask unpauses the game when the new plane has flown in.
        GameScreen.instance.menuStage.planes.onNewLife();
    }

    public void decline() {
        remove();
        // the battle stays stopped under the lose screen, as under the offer
        PlayerStats.instance.setGameOver(true);
        UnlockScreenManager.instance.showLoseMenu();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.background, 0, 0, 480, 800);
        FontRenderer.drawMultiLineAligned(batch, "\u590d\u6d3b ("
                + (PlayerData.instance.getMaxLives() - PlayerData.instance.getNewLifeCount()) + ")", 240, 480, 0,
                Align.center);
        FontRenderer.drawMultiLineAligned(batch, "\u653e\u5f03", 240, 120, 0, Align.center);
        super.draw(batch, parentAlpha);
    }
}
