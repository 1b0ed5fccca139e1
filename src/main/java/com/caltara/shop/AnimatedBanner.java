/*
 * Banner group, 480 by 200, that draws a base image and a mirrored light image whose alpha pulses
 * between about 0.2 and 1.0, then a back button on top. build must run before the first draw,
 * because draw uses the regions that build loads. The pulse state lives in two fields that draw
 * advances on every call.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

public class AnimatedBanner extends Group implements Disposable {

    private TextureRegion lightRegion;
    private TextureRegion baseRegion;
    private IconButton backButton;

    public AnimatedBanner() {


    }

    public void onShow() {
    }

    public void build() {
        setSize(480f, 200f);
        // Regions are loaded only once, so calling build again keeps the first flipped copy
        // instead of flipping it back.
        if (baseRegion == null) {
            baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
            lightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            // A new TextureRegion wraps the atlas region, so the horizontal flip affects only this
            // banner's copy.
            lightRegion.flip(true, false);
        }
        if(backButton==null){
            backButton=new IconButton(MenuRes.buttonAtlas.findRegion("back"));
            backButton.setAction(new BackButtonTask(this));
        }
        // The button is placed 8 px from the right edge; for a 60 px wide button that gives x =
        // 480 - 60 - 8 = 412.
        backButton.setPosition(getWidth()-backButton.getWidth()-8f,38f);
        addActor(backButton);
    }

    @Override
    public void dispose() {

    }

    /**
     * Phase 0 fades the light out and phase 1 fades it back in.
     */
    int pulsePhase = 0;
    float pulseAlpha = 1.0f;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(baseRegion, getX(), getY());
        batch.setColor(1.0f, 1.0f, 1.0f, pulseAlpha);
        // The light is right-aligned to the 480 px banner width.
        batch.draw(lightRegion, getX() + 480 - lightRegion.getRegionWidth(), getY());

        // Alpha moves by 0.01 per draw call, so each fade between 1.0 and 0.2 takes about 80
        // frames, and the speed follows the frame rate.
        if (pulsePhase == 0) {
            if (pulseAlpha > 0.2) {
                pulseAlpha -= 0.01;
            } else {
                pulsePhase = 1;
            }
        } else {
            if (pulseAlpha < 1.0f) {
                pulseAlpha += 0.01;
            } else {
                pulsePhase = 0;
            }
        }
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Children are drawn last, so the back button stays above the banner images.
        super.draw(batch, parentAlpha);
    }
}
