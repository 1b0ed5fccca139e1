/*
 * Group that paints MenuRes.mapBackground at its origin at natural size beneath its children;
 * dispose only detaches children, actions and listeners.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.assets.MenuRes;

public class BackgroundPanel extends Group implements Disposable {

	public void onShow() {
	}

	public void onHide() {

	}

	@Override
	public void dispose() {
		clear();
		clearActions();
		clearListeners();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		batch.draw(MenuRes.mapBackground, 0, 0);

		super.draw(batch, parentAlpha);

	}
}
