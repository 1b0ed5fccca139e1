/*
 * Shows a 480 by 200 menu base with four buttons and glow regions on both sides whose opacity
 * pulses each frame. jiku and huodong sit at the lower corners, while boss and chuangguan are
 * centered and stacked. init must run before draw, which uses the regions it loads, and before
 * slideIn and slideOut, which do nothing while bossButton is null. init can run again: regions and
 * buttons are created only once, while positions and addActor repeat on each call.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

public class MainMenuPanel extends Group implements Disposable {
    private IconButton jikuButton;
    private IconButton huodongButton;
    private ImageButton stageButton;
    private ImageButton bossButton;
    private TextureRegion baseTexture;
    private TextureRegion decoration;
    private TextureRegion flippedDecoration;
    /**
     * phase 0 fades the glow alpha down and phase 1 raises it; draw flips phase at each end.
     */
    int phase = 0;
    float alpha = 1.0f;

    public void onShow() {
    }

    /**
     * Snaps the two centered buttons below the panel, boss at y -110 and chuangguan at -50, then
     * moves them in 0.05 s to 90 and 150, keeping chuangguan 60 px above boss. Only bossButton is
     * tested because init creates both together.
     */
    public void slideIn() {
        if(this.bossButton != null) {
            this.bossButton.setPosition(this.getWidth() / 2.0f - this.bossButton.getWidth() / 2.0f, -110.0f);
            this.stageButton.setPosition(this.getWidth() / 2.0f - this.stageButton.getWidth() / 2.0f, -50.0f);
            this.bossButton.addAction(Actions.sequence(Actions.moveTo(this.getWidth() / 2.0f - this.bossButton.getWidth() / 2.0f, 90.0f, 0.05f)));
            this.stageButton.addAction(Actions.sequence(Actions.moveTo(this.getWidth() / 2.0f - this.stageButton.getWidth() / 2.0f, 150.0f, 0.05f)));
        }
    }

    /**
     * Reverses slideIn over 0.1 s, from the resting heights 90 and 150 down to -560 and -500, far
     * below the 200 px panel.
     */
    public void slideOut() {
        if(this.bossButton != null) {
            this.bossButton.setPosition(this.getWidth() / 2.0f - this.bossButton.getWidth() / 2.0f, 90.0f);
            this.stageButton.setPosition(this.getWidth() / 2.0f - this.stageButton.getWidth() / 2.0f, 150.0f);
            this.bossButton.addAction(Actions.sequence(Actions.moveTo(this.getWidth() / 2.0f - this.bossButton.getWidth() / 2.0f, -560.0f, 0.1f)));
            this.stageButton.addAction(Actions.sequence(Actions.moveTo(this.getWidth() / 2.0f - this.stageButton.getWidth() / 2.0f, -500.0f, 0.1f)));
        }
    }

    public void init() {
        this.setSize(480.0f, 200.0f);
        if(this.baseTexture == null) {
            this.baseTexture = MenuRes.uiAtlas.findRegion("dizuo");
            this.decoration = MenuRes.buttonAtlas.findRegion("zuoguang");
            // The copy is flipped instead of the atlas region, so decoration, which uses the
            // region itself, keeps its original orientation.
            this.flippedDecoration = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            this.flippedDecoration.flip(true, false);
        }
        if(this.jikuButton == null) {
            this.jikuButton = new IconButton(MenuRes.buttonAtlas.findRegion("jiku"));
            this.jikuButton.setAction(new ActionRunnable(this));
        }
        if(this.huodongButton == null) {
            this.huodongButton = new IconButton(MenuRes.buttonAtlas.findRegion("huodong"));
            this.huodongButton.setAction(new NoOpRunnable(this));
        }
        if(this.bossButton == null) {
            this.bossButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("boss", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("boss", 1)));
            this.bossButton.addListener(new ActionButtonListener(this));
        }
        if(this.stageButton == null) {
            this.stageButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chuangguan", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chuangguan", 1)));
            this.stageButton.addListener(new ChapterClearListener(this));
        }
        this.jikuButton.setPosition(8.0f, 38.0f);
        // huodong is right-aligned with the same 8 px margin that jiku has on the left.
        this.huodongButton.setPosition(this.getWidth() - this.huodongButton.getWidth() - 8.0f, 38.0f);
        // Group.addActor removes an actor from its old parent first, so repeated init calls do not
        // add the buttons twice.
        this.addActor(this.jikuButton);
        this.addActor(this.huodongButton);
        this.addActor(this.bossButton);
        this.addActor(this.stageButton);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(this.baseTexture, this.getX(), this.getY());
        batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        batch.draw(this.decoration, this.getX(), this.getY());
        // The 480 matches the width set in init, which puts the mirrored glow flush with the right
        // edge.
        batch.draw(this.flippedDecoration, this.getX() + 480.0f - (float)this.flippedDecoration.getRegionWidth(), this.getY());
        // 两侧光效透明度在 0.2 与 1.0 之间往返变化
        if(this.phase == 0) {
            // Alpha moves 0.01 per draw call rather than per second. A sweep from 1.0 to 0.2
            // therefore takes about 80 frames, and the pulse speed follows the frame rate.
            if(this.alpha > 0.2) {
                this.alpha = (float)((double)this.alpha - 0.01);
            } else {
                this.phase = 1;
            }
        } else if(this.alpha < 1.0f) {
            this.alpha = (float)((double)this.alpha + 0.01);
        } else {
            this.phase = 0;
        }
        // Opaque white is restored so the glow alpha does not tint the children drawn next.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Children are drawn last, so the four buttons stay above the base and glows.
        super.draw(batch, parentAlpha);
    }

}
