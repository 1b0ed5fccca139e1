/*
 * Runs and draws two pooled sets of short-lived effects: beam missiles that damage enemies, and
 * effect sprites that hit the player's plane. Each entry is taken from its pool, started and
 * appended to a list. act advances every entry, applies hits, and returns finished entries to
 * their pool. draw renders both lists with additive blending. initialize must run before any add
 * or act call, because it creates the lists and pools.
 */
package com.e.missile;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.enemy.Enemy;

public class EffectLayer extends Actor implements Disposable {
	private Pool missilePool;
	private Pool spritePool;
	public Array missiles;
	public Array effectSprites;

	private EffectSprite sprite;
	private Missile missile;

	/**
	 * Lists and pools are created only on the first call and reused afterwards, but both lists are
	 * always emptied, so calling this again restarts the layer with its pools intact.
	 */
	public void initialize() {

		if (missiles == null)
			missiles = new Array();
		missiles.clear();
		if (missilePool == null) {
			missilePool = new MissilePool(this);
		}

		if (effectSprites == null)
			effectSprites = new Array();
		effectSprites.clear();
		if (spritePool == null) {
			spritePool = new EffectSpritePool(this);
		}
	}
	
	public void addEffect(int type, int level, float targetX, float targetY) {
		EffectSprite effect = (EffectSprite) spritePool.obtain();
		effect.start(type, level, targetX, targetY);
		effectSprites.add(effect);
	}

	public void addMissile(int type, int level, Vector2 target) {
		Missile newMissile = (Missile) missilePool.obtain();
		newMissile.start(type, level, target);
		missiles.add(newMissile);
	}
	
	/**
	 * The missile is not obtained here, but once it dies act still frees it into missilePool.
	 */
	public void addExistingMissile(Missile m) {
		missiles.add(m);
	}

	@Override
	public void act(float delta) {
		if(GameScreen.paused) return;
		int i = 0;
		// 执行弹道
		i = 0;
		for (int n = missiles.size; i < n; i++) {
			missile = (Missile) missiles.get(i);
			missile.update(delta);
			// Only side 0 missiles deal damage here, once per pending cycle: the hit clears
			// pending, and Missile.update re-arms it after hitInterval updates. Missiles of other
			// sides go to the battle stage while pending.
			if(updating){
				//撞击时，显示爆炸特效
				if(missile.config.side==0){
					if(missile.isPending() && missile.hitTarget!=null) {
						if(missile.hitTarget.isVisible()){
							Enemy enemy = missile.hitTarget;
							enemy.onHit(missile.getDamage());
							missile.clearPending();
							EffManager.showParticleEffect(EffType.missile
									, missile.getX(), enemy.getY(), true);
						}
					}
				}else if(BattleStage.instance != null){
					if(missile.isPending()){
						BattleStage.instance.applyLaser(missile);
					}
				}
			}
			// Removing at i shifts the next entry into slot i, so i and n are stepped back to
			// visit that entry without skipping it.
			if (missile.alive == false) {
				missiles.removeIndex(i);
				missilePool.free(missile);
				i--;
				n--;
			}
		}
		i = 0;
		for (int n = effectSprites.size; i < n; i++) {
			sprite = (EffectSprite) effectSprites.get(i);
			sprite.update(delta);
			// An overlapping sprite hits the plane on every update it spends in its hitting state,
			// not just once.
			if (hitEnabled && sprite.overlaps(PlaneGroup.getPlane().getBattleState().bounds)) {
				PlaneGroup.getPlane().getBattleState().hitBy(sprite);
				EffManager.showParticleEffect(EffType.missile
						, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), true);
			}
			if (sprite.active == false) {
				effectSprites.removeIndex(i);
				spritePool.free(sprite);
				i--;
				n--;
			}
		}
		super.act(delta);
	}

	@Override
	public void dispose() {
		this.missiles.clear();
		this.effectSprites.clear();
	}

	private boolean hitEnabled = true;
	private boolean updating = true;
	
	public void doNothing(){
	}
	
	public void clearEffects() {
		this.effectSprites.clear();
	}

	public void clearMissiles() {
		this.missiles.clear();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, 1f);
		// Both lists draw with additive blending. The standard alpha blend and opaque white are
		// restored afterwards so later actors draw normally.
		batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE);
		for (Missile m : (Iterable<Missile>) missiles) {
			m.draw(batch, parentAlpha);
		}
		for (EffectSprite s : (Iterable<EffectSprite>) effectSprites) {
			s.draw(batch, parentAlpha);
		}
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.setColor(1, 1, 1, 1f);
		super.draw(batch, parentAlpha);
	}
}
