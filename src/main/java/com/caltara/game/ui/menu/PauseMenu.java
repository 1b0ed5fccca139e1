/*
 * Holds the battle's scrolling background and builds the pause dialog. init creates both once and
 * publishes them to GameController; reset rebuilds the background for the new stage and lays out
 * the dialog without adding it, leaving GameController to show it. The background advances a fixed
 * step per act call rather than by elapsed time, and stops while GameScreen.paused is set.
 */
package com.caltara.game.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.message.IconButton;
import app.assets.LoadingActor;
import app.font.FontRenderer;
import control.GameController;

/**
 * The bottom layer of the battle: the scrolling background (reached as PauseMenu.Effects) and the
 * pause dialog that GameController shows above the world.
 */
public class PauseMenu extends Group implements Disposable {
	/** The scrolling background of the running battle. */
	public static Background Effects;
	private Dialog dialog;

	public PauseMenu() {
	}

	public void init() {
		if (Effects == null) {
			Effects = new Background();
		}
		if (dialog == null) {
			dialog = new Dialog();
		}
		// Set on every init, so GameController reaches the same instances this group uses.
		GameController.background = Effects;
		GameController.dialog = dialog;
	}

	/** Runs after the battle assets are bound: rebuilds the background from this stage's map. */
	public void reset() {
		clear();
		Effects.reset();
		addActor(Effects);
		// The dialog is built here but not added to this group.
		dialog.build();
	}

	@Override
	public void dispose() {
		clear();
		// Detaches the dialog from wherever it was shown and clears its flag, so isActive reports
		// false afterwards.
		dialog.remove();
		dialog.visible = false;
	}

	/**
	 * The stage map scrolling down, with the cloud layer of back.pack above it. Speeds are pixels
	 * per frame; layer 0 is the map and layer 1 the faster clouds.
	 */
	public static class Background extends Actor {
		/**
		 * Per-layer multipliers: with speed 2 the map moves 2 px a frame and the clouds 3.
		 */
		private static final float[] layerFactor = { 1.0F, 1.5F };
		private float speed = 1.0F;
		private int sections;
		private int style;
		private float mapOffset;
		private float cloudOffset;
		private Texture map;
		private Array clouds;

		public void reset() {
			map = GameResources.mapTexture;
			clouds = GameResources.backAtlas.getRegions();
			speed = 1.0F;
			sections = 0;
			style = 0;
			mapOffset = 0;
			cloudOffset = 0;
			setBounds(0, 0, 480, 800);
		}

		public float getScrollSpeed(int layer) {
			return speed * layerFactor[layer];
		}

		public void setScrollSpeed(float speed) {
			this.speed = speed;
		}

		/** The maze rows about to scroll through; the map darkens while they pass. */
		public void setSectionCount(int count) {
			sections = count;
		}

		/** 0 the stage's own colours; any other style draws the map in grey (black/white finale). */
		public void setStyle(int style) {
			this.style = style;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (GameScreen.paused) {
				return;
			}
			// The modulo wraps each offset back after a full 800-pixel screen of travel.
			mapOffset = (mapOffset + getScrollSpeed(0)) % 800;
			cloudOffset = (cloudOffset + getScrollSpeed(1)) % 800;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Copied so the setColor calls below cannot alter the saved value before it is
			// restored.
			Color old = batch.getColor().cpy();
			// A non-zero style takes precedence over the section darkening; every tint keeps
			// parentAlpha.
			if (style != 0) {
				batch.setColor(0.5F, 0.5F, 0.5F, parentAlpha);
			} else if (sections > 0) {
				batch.setColor(0.75F, 0.75F, 0.75F, parentAlpha);
			} else {
				batch.setColor(1, 1, 1, parentAlpha);
			}
			// Two copies of the map one screen apart, moving down and wrapping around.
			batch.draw(map, 0, -mapOffset, 480, 800);
			// Example: mapOffset 300 puts the copies at y -300 and 500, which together cover 0 to
			// 800.
			batch.draw(map, 0, 800 - mapOffset, 480, 800);
			// Restored before the clouds, so the clouds are never tinted.
			batch.setColor(old);
			for (int i = 0; i < clouds.size; i++) {
				TextureRegion cloud = (TextureRegion) clouds.get(i);
				// Clouds are spread by index: i = 0 to 3 give x 0, 170, 340 and 30.
				float x = (i * 170) % 480;
				// Adding 800 keeps the sum non-negative for offsets below 800; with cloudOffset
				// 200, cloud 1 sits at (310 + 600) % 800 = 110 and its second copy at -690.
				float y = (i * 310 + 800 - cloudOffset) % 800;
				batch.draw(cloud, x, y);
				batch.draw(cloud, x, y - 800);
			}
		}
	}

	/** The pause dialog: resume the battle or go back to the menu. */
	public static class Dialog extends Group {
		public boolean visible;
		private TextureRegion shade;
		private IconButton resumeButton;
		private IconButton menuButton;

		public boolean isActive() {
			// Open only while flagged and attached to a stage; dispose clears the flag.
			return visible && getStage() != null;
		}

		void build() {
			// Clearing first lets every reset rebuild the dialog without stacking a second pair of
			// buttons.
			clearChildren();
			setBounds(0, 0, 480, 800);
			shade = GameResources.uiAAtlas.findRegion("ui-hbk-h");
			resumeButton = new IconButton(GameResources.uiAAtlas.findRegion("ui-button"));
			// Both buttons are centred on x 240, with resume at y 440 above menu at 320.
			resumeButton.setPosition(240 - resumeButton.getWidth() / 2, 440);
			resumeButton.setAction(new Runnable() {
				public void run() {
					GameController.resume();
				}
			});
			menuButton = new IconButton(GameResources.uiAAtlas.findRegion("ui-button"));
			menuButton.setPosition(240 - menuButton.getWidth() / 2, 320);
			menuButton.setAction(new Runnable() {
				public void run() {
					GameController.resume();
					// The same startLoading(1, 1) call that sends a won stage back to the level
					// map; the battle is resumed before it.
					LoadingActor.instance.startLoading(1, 1);
				}
			});
			addActor(resumeButton);
			addActor(menuButton);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			Color old = batch.getColor().cpy();
			// The shade is tinted black at 60% of the parent alpha over the whole screen.
			batch.setColor(0, 0, 0, 0.6F * parentAlpha);
			batch.draw(shade, 0, 0, 480, 800);
			batch.setColor(old);
			super.draw(batch, parentAlpha);
			// Labels are drawn after super.draw so they sit on top of the buttons, 20 px in from
			// the left and about mid-height.
			FontRenderer.drawText(batch, "RESUME", resumeButton.getX() + 20, resumeButton.getY() + resumeButton.getHeight() / 2 + 8);
			FontRenderer.drawText(batch, "MENU", menuButton.getX() + 20, menuButton.getY() + menuButton.getHeight() / 2 + 8);
		}
	}
}
