/*
 * Draws a 480×200 banner with a base image, a mirrored glow image whose alpha pulses, and a back
 * button whose task switches panels. buildLayout must run before draw. On each frame, draw enables
 * or disables the back button from the tutorial step table, so the button ignores touches while
 * the current step sets column 33.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.jalnetor.game.tutorial.TutorialOverlay;

public class GuideBanner extends Group implements Disposable {

    private IconButton backButton;
    private TextureRegion leftImage;
    private TextureRegion rightImage;
    /**
     * 0 while the glow fades out, 1 while it fades back in.
     */
    int pulsePhase = 0;
    float alpha = 1f;

    public void onShow() {

    }

    public void buildLayout() {
        setSize(480, 200);

        if (leftImage == null) {
            leftImage = MenuRes.uiAtlas.findRegion("dizuo");
            // Copied before flipping, because flip changes the region it is called on and the
            // atlas region is shared.
            rightImage = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            rightImage.flip(true, false);

        }

        if (backButton == null) {
            backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
            backButton.setAction(new GuideBannerBackTask(this));
        }

        backButton.setPosition(getWidth() - backButton.getWidth() - 8, 38);
        addActor(backButton);


    }

    public void triggerGuideStep() {
        // Only step 20 is handled here: it is shown, then the tutorial moves to the next step.
        if (TutorialOverlay.step == 20) {
            TutorialOverlay.getInstance().showStep(TutorialOverlay.step);
            TutorialOverlay.getInstance().nextStep();
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (TutorialOverlay.stepTable[TutorialOverlay.step][33] > -1) {
            backButton.setTouchable(Touchable.disabled);
        } else {
            backButton.setTouchable(Touchable.enabled);
        }
        batch.setColor(1f, 1f, 1f, 1f);

        batch.draw(leftImage, getX(), getY());

        batch.setColor(1f, 1f, 1f, alpha);
        batch.draw(rightImage, getX() + 480 - rightImage.getRegionWidth(), getY());
        // Alpha changes by 0.01 per frame between about 0.2 and 1.0, so each fade takes roughly 80
        // frames whatever the frame rate.
        if (pulsePhase == 0) {
            if (alpha > 0.2) {
                alpha -= 0.01;
            } else {
                pulsePhase = 1;
            }
        } else {
            if (alpha < 1.0f) {
                alpha += 0.01;
            } else {
                pulsePhase = 0;
            }
        }
        // Restored to opaque so the children are not drawn at the glow's alpha.
        batch.setColor(1f, 1f, 1f, 1f);
        // Children are drawn last, so the back button stays above both images.
        super.draw(batch, parentAlpha);
    }

}
