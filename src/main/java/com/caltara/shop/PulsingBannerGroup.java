/*
 * A 480 by 138 banner group with a fixed base image, a mirrored glow image whose alpha pulses on
 * each draw, and a back button that runs BannerBackAction. build() must run before draw(), since
 * draw uses the regions that build loads. Repeated build calls reuse the regions and button, only
 * repositioning and reattaching the button.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

public class PulsingBannerGroup extends Group implements Disposable {
	private IconButton backButton;
	int phase = 0;
	float alpha = 1f;

	public void onShown() {
	}

	private TextureRegion leftRegion;
	private TextureRegion rightRegion;

	public void build() {
		this.setSize(480, 138.0F);
		// leftRegion doubles as the loaded flag; rightRegion is set in the same block.
		if(this.leftRegion == null) {
			this.leftRegion = MenuRes.uiAtlas.findRegion("dizuo");
			// Only the copy is flipped horizontally, so the atlas region itself stays unmirrored.
			this.rightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			this.rightRegion.flip(true, false);
		}

		if(this.backButton == null) {
			this.backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
			this.backButton.setAction(new BannerBackAction(this));
		}
		this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0F, 38.0F);
		this.addActor(this.backButton);
	}

	public void dispose() {
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(this.leftRegion, this.getX(), this.getY());

		batch.setColor(1f, 1f, 1f, alpha);
		batch.draw(this.rightRegion, this.getX() + 480f - this.rightRegion.getRegionWidth(), this.getY());

		// alpha steps by 0.01 per draw call between about 0.2 and 1. Falling from 1 to 0.2 takes
		// about 80 frames and a full pulse about 160, so the speed follows the frame rate.
		if(phase == 0) {
			//正在透明
			if(alpha > 0.2) {
				alpha -= 0.01;
			} else {
				phase = 1;
			}
		} else {
			//正在显示
			if(alpha < 1) {
				alpha += 0.01;
			} else {
				phase = 0;
			}

		}

		batch.setColor(1f, 1f, 1f, 1f);
		// Children are drawn last, so the back button stays above both images.
		super.draw(batch, parentAlpha);
	}

}
