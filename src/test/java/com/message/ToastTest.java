/*
 * Builds just enough assets for a toast without a real load: 1x1 regions under the names the toast
 * asks for, and a skeleton with one root bone and an empty action_0 animation. Then it shows a
 * toast on the game stage, advances the stage past its opening, clicks it through its first
 * listener, and advances again until the close has finished and the callback has run.
 */
package com.message;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.assets.GameAssets;
import com.jallara.SpineActor;
import com.jalnetor.main.JalneTorGame;

import testsupport.Headless;

/** The toast on the game stage: it opens, a click closes it, and the close runs the callback. */
class ToastTest {

	@Test
	void showsAndRunsItsCallbackOnClose() {
		Headless.start();
		Texture texture = new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888));
		GameAssets.publicResAtlas = new TextureAtlas();
		for (String name : new String[] { "tm", "messagek-k", "messagek-up", "messagek-down" }) {
			GameAssets.publicResAtlas.addRegion(name, texture, 0, 0, 1, 1);
		}
		// An empty atlas is enough here, because the skeleton has no slots or attachments that
		// would need regions.
		GameAssets.messageGirlSpine = new SpineActor(new TextureAtlas(),
				"{\"bones\":[{\"name\":\"root\"}],\"animations\":{\"action_0\":{}}}", 1);
		Stage stage = JalneTorGame.getGameStage();
		// A one-element array so that the lambda can record the close.
		boolean[] closed = { false };

		DialogHelper.ToastUtil.show("金币不足", () -> closed[0] = true);
		assertTrue(DialogHelper.ToastUtil.isVisible());
		assertSame(stage, DialogHelper.INSTANCE.getStage());
		stage.act(0.5f);
		stage.act(0.1f); // the opening fade has ended: a click may close it
		((ClickListener) DialogHelper.INSTANCE.getListeners().first()).clicked(null, 0, 0);
		// Five steps of 0.5 s give the closing fade time to finish and run the callback.
		for (int i = 0; i < 5; i++) {
			stage.act(0.5f);
		}
		assertTrue(closed[0]);
		assertFalse(DialogHelper.ToastUtil.isVisible());
		// Once closed, the toast is removed from the stage, so a later show has to add it again.
		assertNull(DialogHelper.INSTANCE.getStage());
	}
}
