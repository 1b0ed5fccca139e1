/*
 * Shows a scrollable list of ActivityPanel rows, one per entry in GameData.sv_huodong, on a framed
 * background, and routes tab choices to MainScreen. initLayout must run first because it creates
 * the ScrollPane that refreshItems fills. refreshItems then builds a fresh Table, puts it in the
 * pane and re-adds the pane as a child.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.caltara.assets.MenuRes;

public class ActivityListPanel extends Group implements Disposable {

	ScrollPane scrollPane;

	/**
	 * When animated is true, the scroll is reset to the top-left and updateVisualScroll moves the
	 * visible position there at once, so a rebuilt list does not open at the old offset.
	 */
	private void setContent(final Actor actor, final boolean animated) {
		scrollPane.clearChildren();
		scrollPane.remove();
		if (animated) {
			scrollPane.setScrollPercentY(0.0f);
			scrollPane.setScrollPercentX(0.0f);
			scrollPane.updateVisualScroll();
		}
		scrollPane.setWidget(actor);
	}

	public void onShow() {
	}

	/**
	 * Only tabs 0 and 1 switch panels; any other index does nothing.
	 */
	public void onTabSelected(final int tabIndex) {

		if (tabIndex == 0) {
			MainScreen.instance.switchPanel(44, 27);
		} else if (tabIndex == 1) {
			MainScreen.instance.switchPanel(44, 42);
		}
	}

	ActivityPanel listener;

	public void setListener(final ActivityPanel listener) {
		this.listener = listener;
	}

	public void initLayout() {
		setSize(480, 542);

		// The pane is created once, so repeated initLayout calls keep the same pane.
		if (scrollPane == null) {
			scrollPane = new ScrollPane(null, MenuRes.uiSkin);
		}

	}

	public void refreshItems() {

		removeActor(scrollPane);

		final Table table = new Table(MenuRes.uiSkin);
		// An empty sv_huodong gives an empty table.
		for (int i = 0; i < GameData.sv_huodong.size; i++) {

			table.add(new ActivityPanel(i));
			table.row();

		}
		table.row();

		table.top().left();
		table.layout();
		setContent(table, true);
		scrollPane.setSize(430, 513);
		scrollPane.setPosition(25, 35);
		addActor(scrollPane);
	}

	/**
	 * Does nothing until setListener has been called.
	 */
	public void notifyListener() {
		if (listener != null) {
			listener.unlockStages();
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.setColor(1f, 1f, 1f, 1f);
		// The frame is drawn before super.draw, so the list rows appear on top of it.
		MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 565);

		super.draw(batch, parentAlpha);
	}

	public void refreshAndReport() {
		refreshItems();
		JalneTorGame.statisticsService.onEvent(31, null);
	}

}
