/*
 * Builds and owns the battle layer. init creates the battle stage, pickup manager, plane group and
 * effect group once; reset rebuilds the layer for each new stage, adding them in that draw order
 * and starting the countdown animations on top. act watches the level script's current row type
 * and hands a boss row to GameScreen once per change, and dispose releases the four parts.
 */
package com.caltara.game.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.effect.PickupManager;
import com.caltara.game.enemy.BattleStage;
import com.game.particle.EffManager;
import com.jallara.SpineActor;
import com.zendetor.EffectGroup;

/**
 * The battle world, under the HUD and above the scrolling background: enemies and the level
 * script (battle), pickups (drops), the plane, the one-shot effects (effectLayer), the particle
 * effects and the ready/go animations.
 */
public class MenuStage extends Group implements Disposable {
	public BattleStage battle;
	public PickupManager drops;
	public PlaneGroup planes;
	public EffectGroup effectLayer;
	private SpineActor readyAnim;
	private SpineActor goAnim;
	/**
	 * Row type seen on the previous frame; -1 after reset, so any first type counts as a change.
	 */
	private int lastType;

	public MenuStage() {
	}

	/** Creates the parts once; they are filled in reset, after the battle assets are bound. */
	public void init() {
		if (battle == null) {
			battle = new BattleStage();
		}
		if (drops == null) {
			drops = new PickupManager();
		}
		if (planes == null) {
			planes = new PlaneGroup();
		}
		if (effectLayer == null) {
			effectLayer = new EffectGroup();
		}
	}

	public void reset() {
		// Removes the previous run's children, including any ready or go animation still playing.
		clear();
		setBounds(0, 0, 480, 800);
		lastType = -1;
		// The plane first: the stage's spawner aims its first round at it. The last stage's end
		// hid it (RoundPlayer), and nothing else shows it before the second row.
		planes.init();
		PlaneGroup.getPlane().setVisible(true);
		battle.reset();
		battle.loadTextures();
		drops.initialize();
		drops.loadRegions();
		effectLayer.initialize();
		EffManager.setHashMapEff(GameAssets.effectMap);

		// Adding order is draw order: enemies at the bottom, then pickups, the plane and the
		// effects.
		addActor(battle);
		addActor(drops);
		addActor(planes);
		addActor(effectLayer);
		EffManager.addEffManager(this, 0, 0, 480, 800);

		// onLoadFinish runs only after the plane group is attached to this group.
		planes.onLoadFinish();
		// Started last, so the countdown actors are drawn over all the battle parts.
		playReadyGo();
	}

	/** "3-2-1" while the plane flies in (1.5 s, the fly-in's length), then "GO". */
	private void playReadyGo() {
		readyAnim = new SpineActor(GameResources.ready321Anim);
		readyAnim.setPosition(240, 400);
		readyAnim.playAnimation("action_0", false);
		// Removed at 1.5 s, the moment the go animation appears.
		readyAnim.addAction(Actions.sequence(Actions.delay(1.5F), Actions.removeActor()));
		addActor(readyAnim);
		goAnim = new SpineActor(GameResources.readyGoAnim);
		goAnim.setPosition(240, 400);
		goAnim.setVisible(false);
		// Hidden until 1.5 s, then shown and played, and removed one second later, 2.5 s after
		// reset.
		goAnim.addAction(Actions.sequence(Actions.delay(1.5F), Actions.show(), Actions.run(new Runnable() {
			public void run() {
				goAnim.playAnimation("action_0", false);
			}
		}), Actions.delay(1.0F), Actions.removeActor()));
		addActor(goAnim);
	}

	/** The boss music when the level script reaches a boss row (type 1). */
	@Override
	public void act(float delta) {
		super.act(delta);
		int type = battle.getCurrentType();
		// Example: types 0, 1, 1, 0, 1 over five frames call onBossPhase on the second and fifth
		// frames only.
		if (type != lastType) {
			lastType = type;
			// The warning itself is UnlockScreenManager's planeSelectPanel (Spawner.onStart).
			if (type == 1) {
				GameScreen.instance.onBossPhase(type);
			}
		}
	}

	@Override
	public void dispose() {
		battle.dispose();
		drops.dispose();
		planes.dispose();
		effectLayer.dispose();
		// clear runs after the parts are disposed, detaching them and any leftover animations.
		clear();
	}
}
