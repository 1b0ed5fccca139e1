/*
 * Shows a list of reward icons in a three-column grid that slides up into place over half a
 * second, then closes on a touch. load (through init) must run before the first draw, since it
 * fetches the backdrop and frame regions. setRewards fills the icons and restarts the shownTime
 * clock that act advances; draw and the click listener both read that clock. Closing removes the
 * group from its parent before the callback runs, so the callback always finds the box already
 * gone.
 */
package com.caltara.game.hud;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;

/**
 * The rewards of a won challenge or an opened treasure: the items (rows {type, id}) in their
 * frames over a dim screen. A touch after they have come in closes it and runs the callback.
 * boxType is the treasure that was opened (0..3).
 */
public class RewardBox extends Group {
    public static int boxType;
    private TextureRegion background;
    private TextureRegion frame;
    private TextureRegion[] icons = new TextureRegion[0];
    private UnlockCallback callback;
    private float shownTime;

    public RewardBox() {
        // The listener sits on the whole 480×800 group, so a touch anywhere on the dim backdrop
        // counts; with no callback set, a touch only removes the box.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The items take half a second to come in; earlier touches are ignored.
                if (shownTime < 0.5f) {
                    return;
                }
                remove();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public void reset() {
        // Emptying the grid leaves a reused box drawing only the backdrop until setRewards runs
        // again.
        this.icons = new TextureRegion[0];
        this.shownTime = 0;
    }

    public void load() {
        setBounds(0, 0, 480, 800);
        this.background = GameAssets.publicResAtlas.findRegion("tm");
        this.frame = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
    }

    public void init() {
        load();
    }

    public void setCallback(UnlockCallback callback) {
        this.callback = callback;
    }

    public void setRewards(int[][] rows) {
        // Each row is {type, id}, resolved through iconOf; row i lands in column i % 3 and grid
        // row i / 3.
        this.icons = new TextureRegion[rows.length];
        for (int i = 0; i < rows.length; i++) {
            this.icons[i] = iconOf(rows[i][0], rows[i][1]);
        }
        // Restarting shownTime replays the slide-in and re-arms the half-second touch guard.
        this.shownTime = 0;
        AudioManager.playSound(SoundEffect.sound_ui_open_box);
    }

    /** The same icons WinMenu shows for one reward (the challenge's through this): -1 plane, 0..3
     * equipment, 4 shield or bomb, 5 scroll, 6 gold, 7 diamonds. */
    static TextureRegion iconOf(int type, int id) {
        switch (type) {
        case -1:
            return MenuRes.buttonAtlas.findRegion("feiji", id);
        case 4:
            return MenuRes.uiAtlas.findRegion(id == 0 ? "chengjiubaohu" : "chengjiuzhadan");
        case 5:
            return MenuRes.uiAtlas.findRegion("juanzhouda");
        case 6:
            return MenuRes.uiAtlas.findRegion("jb" + id);
        case 7:
            return MenuRes.uiAtlas.findRegion("zs" + id);
        default:
            return MenuRes.iconRegions[type][id];
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Grows without a cap; draw clamps its use at 0.5 s and the click check only compares
        // against 0.5.
        this.shownTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.background, 0, 0, 480, 800);
        // Three items to a row, 120 apart, the first row at y 480; each slides in over 0.5 s.
        float in = Math.min(1, this.shownTime / 0.5f);
        for (int i = 0; i < this.icons.length; i++) {
            float x = 120 + i % 3 * 120;
            // Example: item 4 sits in column 1 and row 1, so x = 240 and its final y = 360; at
            // shownTime 0.25, in = 0.5 and it is drawn 50 lower, at 310.
            float y = 480 - i / 3 * 120 - (1 - in) * 100;
            // Frames and icons are centred on (x, y) by half their region size; the frame is drawn
            // even when iconOf found no region.
            batch.draw(this.frame, x - this.frame.getRegionWidth() / 2, y - this.frame.getRegionHeight() / 2);
            if (this.icons[i] != null) {
                batch.draw(this.icons[i], x - this.icons[i].getRegionWidth() / 2,
                        y - this.icons[i].getRegionHeight() / 2);
            }
        }
        // Children are drawn last, above the grid.
        super.draw(batch, parentAlpha);
    }
}
