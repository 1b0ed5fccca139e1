/*
 * Keeps every on-screen enemy and effect in one list per kind, and draws and updates them as a
 * single scene actor. Each spawn method takes an object from that kind's pool, sets it up and
 * appends it to the list. On each unpaused frame, act updates every list and removes entries that
 * have finished, then ticks the spawners. The slash, laser, area and effect methods test each list
 * for contact and apply damage. reset must run before any other method, since it creates the
 * lists, pools and spawners that loadTextures, act and the spawn methods use.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.game.particle.EffManager;
import com.engine.actor.weapon.missile.Missile;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.effect.PickupType;
import com.caltara.game.boss.ArmedBoss;
import com.caltara.game.boss.Boss2Actor;
import com.caltara.game.boss.BossActor;
import com.caltara.game.boss.EnemyBoss;
import com.caltara.game.boss.ShootingBoss;
import com.caltara.game.boss.SweepingBoss;
import com.caltara.game.fish.Fish;
import com.caltara.game.fish.Shrimp;
import com.caltara.game.funnel.FunnelSpawner;
import app.audio.AudioManager;
import app.audio.SoundEffect;

/**
 * Manages all enemies and effects currently on screen.
 */
public class BattleStage extends Actor implements Disposable {

	/**
	 * Set by the constructor, so it refers to the most recently built stage.
	 */
	public static BattleStage instance;

	/** Global enabled flag */
	public static boolean enabled = true;

	// --- Shared texture regions ---
	public static Array mazeFrames;
	/**
	 * Static regions shared by all entities. loadTextures fills them, and the frame groups hold
	 * one Array of regions per index.
	 */
	public static Array clampFrames;
	public static TextureRegion rainLine;
	public static TextureRegion rainWarningFirst;
	public static TextureRegion rainWarningSecond;
	public static Array rainMissiles;
	public static Array dlFrames;
	public static TextureRegion dlRegion;
	public static Array enemyFrames;
	public static Array stoneFrames;

	// --- Object pools for reuse ---
	private Pool missilePool;
	/**
	 * Created once by reset and kept across later resets, so freed objects stay available for
	 * reuse.
	 */
	private Pool turretPool;
	private Pool bulletPool;
	private Pool enemyPool;
	private Pool explosionPool;
	private Pool beamPool;
	private Pool sparkPool;

	// --- Active object lists ---
	private Array missiles;
	/**
	 * Active entities per kind. All are created and emptied by reset, and act removes finished
	 * entries from all of them except turrets.
	 */
	private Array bullets;
	private Array enemies;
	private Array shots;
	private Array turrets;
	private Array explosions;
	private Array beams;
	private Array sparks;

	// --- Spawners and effects ---
	public BulletSpawner spawner;
	public RainSpawner particles;
	public FunnelSpawner overlay;
	private RoundPlayer weather;

	/**
	 * Stage value given to entities through setStage when they spawn, and pushed to live ones by
	 * setLevelAll.
	 */
	private int level;

	/**
	 * The lists are still null here, so reset has to be called before the stage is used.
	 */
	public BattleStage() {
		instance = this;
	}

	/**
	 * Scans bullets, enemies, turrets, missiles and shots in that order and returns the visible
	 * entity closest to (x, y), or null if none is visible. The best distance is kept as a
	 * truncated int, and a candidate replaces it only when that int is strictly greater than the
	 * new distance.
	 */
	public Enemy findNearest(float x, float y) {
		int shortestDist = 99999999;
		Enemy nearest = null;
		if (bullets.size > 0) {
			for (Object obj : bullets) {
				SmallEnemy e = (SmallEnemy) obj;
				if (e.isVisible()) {
					float dist = Vector2.len(e.getX() - x, e.getY() - y);
					if (shortestDist > dist) {
						shortestDist = (int) dist;
						nearest = e;
					}
				}
			}
		}
		if (enemies.size > 0) {
			for (Object obj : enemies) {
				EnemyStone e = (EnemyStone) obj;
				if (e.isVisible()) {
					float dist = Vector2.len(e.getX() - x, e.getY() - y);
					if (shortestDist > dist) {
						shortestDist = (int) dist;
						nearest = e;
					}
				}
			}
		}
		if (turrets.size > 0) {
			for (Object obj : turrets) {
				EnemyDive e = (EnemyDive) obj;
				if (e.isVisible()) {
					float dist = Vector2.len(e.getX() - x, e.getY() - y);
					if (shortestDist > dist) {
						shortestDist = (int) dist;
						nearest = e;
					}
				}
			}
		}
		if (missiles.size > 0) {
			for (Object obj : missiles) {
				EnemyBomber e = (EnemyBomber) obj;
				if (e.isVisible()) {
					float dist = Vector2.len(e.getX() - x, e.getY() - y);
					if (shortestDist > dist) {
						shortestDist = (int) dist;
						nearest = e;
					}
				}
			}
		}
		if (shots.size > 0) {
			for (Object obj : shots) {
				Enemy e = (Enemy) obj;
				if (e.isVisible()) {
					float dist = Vector2.len(e.getX() - x, e.getY() - y);
					if (shortestDist > dist) {
						shortestDist = (int) dist;
						nearest = e;
					}
				}
			}
		}
		return nearest;
	}

	/** Clears the active lists and creates any missing pools and spawners */
	public void reset() {
		if (bullets == null) {
			bullets = new Array();
		}
		bullets.clear();
		if (enemies == null) {
			enemies = new Array();
		}
		enemies.clear();
		if (missiles == null) {
			missiles = new Array();
		}
		missiles.clear();
		if (shots == null) {
			shots = new Array();
		}
		shots.clear();
		if (turrets == null) {
			turrets = new Array();
		}
		turrets.clear();
		if (explosions == null) {
			explosions = new Array();
		}
		explosions.clear();
		if (beams == null) {
			beams = new Array();
		}
		beams.clear();
		if (sparks == null) {
			sparks = new Array();
		}
		sparks.clear();
		// Each pool is built only on the first reset, while the spawners below are reset or
		// re-initialised on every call.
		if (beamPool == null) {
			beamPool = new BeamPool(this);
		}
		if (sparkPool == null) {
			sparkPool = new SparkPool(this);
		}
		if (missilePool == null) {
			missilePool = new MissilePool(this);
		}
		if (turretPool == null) {
			turretPool = new TurretPool(this);
		}
		if (bulletPool == null) {
			bulletPool = new BulletPool(this);
		}
		if (enemyPool == null) {
			enemyPool = new EnemyPool(this);
		}
		if (explosionPool == null) {
			explosionPool = new ExplosionPool(this);
		}
		if (spawner == null) {
			spawner = new BulletSpawner();
		}
		spawner.reset();
		if (particles == null) {
			particles = new RainSpawner();
		}
		particles.reset();
		if (weather == null) {
			weather = new RoundPlayer();
		}
		weather.reset();
		if (overlay == null) {
			overlay = new FunnelSpawner();
		}
		overlay.init();
	}

	/**
	 * Delegates wave spawning entirely to the funnel overlay.
	 */
	public void setPhase(int wave) {
		overlay.spawnWave(wave);
	}

	/**
	 * Spawns a bullet-list entity with the fixed first spawn arguments 0, 28, 1, and with no
	 * owner.
	 */
	public void spawnBullet(int x, int y) {
		SmallEnemy bullet = (SmallEnemy) bulletPool.obtain();
		bullet.spawn(0, 28, 1, x, y);
		bullet.setOwner((PickupType) null);
		bullets.add(bullet);
	}

	public void spawnSpark(int x, int y, int z) {
		Fish fish = (Fish) sparkPool.obtain();
		fish.reset(x, y, z);
		sparks.add(fish);
	}

	/**
	 * Shot types 0 to 4 pick a boss subclass and any other value gives a plain EnemyBoss. Each
	 * result is cast to EnemyBoss, so every choice has to be one. The level is fireLevel scaled by
	 * the config fire rate and truncated, so fireLevel 10 at rate 1.5 gives 15.
	 */
	public void spawnShot(int shotType, int x, int bulletType, int fireLevel) {
		Enemy shot;
		if (shotType == 0) {
			shot = new BossActor();
		} else if (shotType == 1) {
			Boss2Actor boss = new Boss2Actor();
			shot = boss;
		} else if (shotType == 2) {
			ShootingBoss boss = new ShootingBoss();
			shot = boss;
		} else if (shotType == 3) {
			SweepingBoss boss = new SweepingBoss();
			shot = boss;
		} else if (shotType == 4) {
			ArmedBoss boss = new ArmedBoss();
			shot = boss;
		} else {
			shot = new EnemyBoss();
		}
		((EnemyBoss) shot).spawn(shotType, x, 240, 900, 240, 600, bulletType);
		((EnemyBoss) shot).setStage(this.level);
		((EnemyBoss) shot).setLevel((int) (fireLevel * LevelConfig.instance.getFireRate()));
		// Shots are built with new rather than taken from a pool, and act disposes them without
		// freeing them.
		shots.add(shot);
	}

	public void onEmpty(int enemyCount, int fireInterval, int fireAngle, int shootEnabled, float v) {
	}

	/**
	 * Takes an EnemyStone from the enemy pool and adds it to the enemies list.
	 */
	public void spawnMissileRing(int ringType, int startX, int startY, int endX, int endY) {
		EnemyStone enemy = (EnemyStone) enemyPool.obtain();
		enemy.spawn(ringType, startX, startY, endX, endY);
		enemies.add(enemy);
	}

	public void spawnBulletEx(int bulletType, int fireInterval, int x, int y, int speed, float fireAngle, PickupType owner, int spawnEnemy) {
		SmallEnemy bullet = (SmallEnemy) bulletPool.obtain();
		bullet.spawn(bulletType, fireInterval, x, y, speed);
		bullet.setStage(this.level);
		bullet.setOwner(owner);
		// The angle is set only for fire interval 15. Otherwise whatever spawn chose is kept.
		if (fireInterval == 15) {
			bullet.setAngle(fireAngle);
		}
		bullet.setFireEnabled(spawnEnemy);
		bullets.add(bullet);
	}

	public void spawnEnemyBullet(int bulletType, int fireTime, int startX, int startY, int moveType, int moveSpeed, int vTimeScale) {
		EnemyBomber bullet = (EnemyBomber) missilePool.obtain();
		// startX and startY are row indices into the bomber spawn and target tables, whose columns
		// 0 and 1 give the coordinates. The move value is scaled by the config bullet count and
		// truncated.
		bullet.spawn(bulletType, fireTime, RoundData.bomberSpawns[startX][0], RoundData.bomberSpawns[startX][1], RoundData.bomberTargets[startY][0], RoundData.bomberTargets[startY][1], (int) (moveType * LevelConfig.instance.getBulletCount()));
		bullet.setStage(this.level);
		bullet.setLevel((int) (moveSpeed * LevelConfig.instance.getFireRate()));
		// vTimeScale selects the owner: 0, 1 and 3 give fixed pickups, 2 gives hp, and any other
		// value gives null.
		if (vTimeScale == 0) {
			bullet.setOwner(PickupType.bulletlv2);
		} else if (vTimeScale == 1) {
			bullet.setOwner(PickupType.bulletlvMax);
		} else if (vTimeScale == 2) {
			// In game mode 2, setOwner is not called, so the owner stays whatever the pooled
			// object already held.
			if (PlayerData.instance.getGameMode() != 2) {
				bullet.setOwner(PickupType.hp);
			}
		} else if (vTimeScale == 3) {
			bullet.setOwner(PickupType.hudun);
		} else {
			bullet.setOwner((PickupType) null);
		}
		missiles.add(bullet);
	}

	/** Slashes everything overlapping the area; plays the slash sound if anything was hit */
	public void applySlash(Rectangle area, int damage) {
		// Records whether anything was hit, so that the slash sound plays once per call however
		// many targets overlap.
		boolean hit = false;
		// Bombers, bullets and shots take the damage through onBulletHit as a long, while turrets
		// and enemies take it through onHit.
		for (Object obj : missiles) {
			EnemyBomber bomber = (EnemyBomber) obj;
			if (bomber.overlapsRect(area)) {
				bomber.onBulletHit((long) damage);
				hit = true;
			}
		}
		for (Object obj : bullets) {
			SmallEnemy bullet = (SmallEnemy) obj;
			if (bullet.overlapsRect(area)) {
				bullet.onBulletHit((long) damage);
				hit = true;
			}
		}
		for (Object obj : turrets) {
			EnemyDive turret = (EnemyDive) obj;
			if (turret.overlapsRect(area)) {
				turret.onHit(damage);
				hit = true;
			}
		}
		for (Object obj : shots) {
			EnemyBoss shot = (EnemyBoss) obj;
			if (shot.overlapsRect(area)) {
				shot.onBulletHit((long) damage);
				hit = true;
			}
		}
		for (Object obj : enemies) {
			Enemy enemy = (Enemy) obj;
			if (enemy.overlapsRect(area)) {
				enemy.onHit(damage);
				hit = true;
			}
		}
		if (hit) {
			AudioManager.playSound(SoundEffect.sound_ingame_fighter_slash);
		}
	}

	/** Damages every enemy the laser touches and shows a hit effect at the laser's x */
	public void applyLaser(com.e.missile.Missile laser) {
		// Turrets are not tested here. A hit effect appears at the laser's x and at each struck
		// target's y.
		boolean hit = false;
		if (missiles != null) {
			for (Object obj : missiles) {
				EnemyBomber bomber = (EnemyBomber) obj;
				if (laser.overlaps(bomber.bounds)) {
					bomber.onHit((long) laser.getDamage());
					EffManager.showParticleEffect(EffManager.EffType.missile, laser.getX(), bomber.getY(), true);
					hit = true;
				}
			}
		}
		if (bullets != null) {
			for (Object obj : bullets) {
				SmallEnemy bullet = (SmallEnemy) obj;
				if (laser.overlaps(bullet.bounds)) {
					bullet.onHit((long) laser.getDamage());
					EffManager.showParticleEffect(EffManager.EffType.missile, laser.getX(), bullet.getY(), true);
					hit = true;
				}
			}
		}
		if (enemies != null) {
			for (int index = 0; index < enemies.size; index++) {
				EnemyStone enemy = (EnemyStone) enemies.get(index);
				// Only the enemies list also requires the target to be visible before it takes
				// damage.
				if (laser.overlaps(enemy.bounds) && enemy.isVisible()) {
					enemy.onHit((long) laser.getDamage());
					EffManager.showParticleEffect(EffManager.EffType.missile, laser.getX(), enemy.getY(), true);
					hit = true;
				}
			}
		}
		if (shots != null) {
			for (Object obj : shots) {
				Enemy shot = (Enemy) obj;
				if (laser.overlaps(shot.bounds)) {
					shot.onHit((long) laser.getDamage());
					EffManager.showParticleEffect(EffManager.EffType.missile, laser.getX(), shot.getY(), true);
					hit = true;
				}
			}
		}
		// The laser's pending state is cleared only when at least one target was struck.
		if (hit) {
			laser.clearPending();
		}
	}

	public void spawnBeam(int beamType, int x, int sx, int sy) {
		Shrimp beam = (Shrimp) beamPool.obtain();
		beam.reset(beamType, x, sx, sy);
		beams.add(beam);
	}

	public void spawnExplosion(int bombId, int startX, int startY, int bombType, int delay) {
		WarningIndicator explosion = (WarningIndicator) explosionPool.obtain();
		explosion.init(bombId, startX, startY, bombType, delay);
		explosions.add(explosion);
	}

	/**
	 * Damages every bomber, bullet, enemy and shot whose position isNear reports as close to the
	 * blast, using the blast's power. Turrets are skipped.
	 */
	public void applyAreaHit(Missile blast) {
		if (missiles != null) {
			for (Object obj : missiles) {
				EnemyBomber bomber = (EnemyBomber) obj;
				if (blast.isNear(bomber.getX(), bomber.getY())) {
					bomber.onHit(blast.getPower());
				}
			}
		}
		if (bullets != null) {
			for (Object obj : bullets) {
				SmallEnemy bullet = (SmallEnemy) obj;
				if (blast.isNear(bullet.getX(), bullet.getY())) {
					bullet.onHit(blast.getPower());
				}
			}
		}
		if (enemies != null) {
			for (Object obj : enemies) {
				EnemyStone enemy = (EnemyStone) obj;
				if (blast.isNear(enemy.getX(), enemy.getY())) {
					enemy.onHit(blast.getPower());
				}
			}
		}
		if (shots != null) {
			for (Object obj : shots) {
				Enemy shot = (Enemy) obj;
				if (blast.isNear(shot.getX(), shot.getY())) {
					shot.onHit(blast.getPower());
				}
			}
		}
		// The blast despawns even when nothing was in range.
		blast.despawn();
	}

	/**
	 * Same proximity test as applyAreaHit, but the damage is the effect's zOrder value and the
	 * effect is not despawned.
	 */
	public void applyHit(EffectSprite effect) {
		if (missiles != null) {
			for (Object obj : missiles) {
				EnemyBomber bullet = (EnemyBomber) obj;
				if (effect.isNear(bullet.getX(), bullet.getY())) {
					bullet.onHit(effect.zOrder);
				}
			}
		}
		if (bullets != null) {
			for (Object obj : bullets) {
				SmallEnemy bullet2 = (SmallEnemy) obj;
				if (effect.isNear(bullet2.getX(), bullet2.getY())) {
					bullet2.onHit(effect.zOrder);
				}
			}
		}
		if (enemies != null) {
			for (Object obj : enemies) {
				EnemyStone enemy = (EnemyStone) obj;
				if (effect.isNear(enemy.getX(), enemy.getY())) {
					enemy.onHit(effect.zOrder);
				}
			}
		}
		if (shots != null) {
			for (Object obj : shots) {
				Enemy shot = (Enemy) obj;
				if (effect.isNear(shot.getX(), shot.getY())) {
					shot.onHit(effect.zOrder);
				}
			}
		}
	}

	/**
	 * Kills every other EnemyStone whose distance from (x, y) is strictly below radius. With
	 * radius 50, a stone exactly 50 away survives.
	 */
	public void repelOthers(Enemy enemy, int radius, float x, float y) {
		for (int i = 0; i < this.enemies.size; i++) {
			EnemyStone e = (EnemyStone) this.enemies.get(i);
			if (!enemy.equals(e) && Vector2.len(x - e.getX(), y - e.getY()) < radius) {
				e.die();
			}
		}
	}

	/**
	 * Runs only while the game is not paused and the static enabled flag is set. Each list is
	 * updated in place, and finished entries are removed in the same pass.
	 */
	@Override
	public void act(float delta) {
		int i;
		if (!GameScreen.paused && enabled) {
			int i2 = 0;
			int i3 = this.missiles.size;
			while (i2 < i3) {
				((EnemyBomber) this.missiles.get(i2)).act(delta);
				if (!((EnemyBomber) this.missiles.get(i2)).isVisible()) {
					this.missilePool.free(this.missiles.get(i2));
					((EnemyBomber) this.missiles.get(i2)).dispose();
					this.missiles.removeIndex(i2);
					// After a removal, the next entry shifts into this slot. Stepping the index
					// back and shrinking the bound makes it get processed in this pass. With size
					// 3 and index 1 removed, the old index 2 is handled at 1 and the bound becomes
					// 2.
					i2--;
					i3--;
				}
				i2++;
			}
			int i4 = 0;
			// Same removal pattern as above, with i carrying the updated bound from one iteration
			// to the next.
			for (int i5 = this.bullets.size; i4 < i5; i5 = i) {
				((SmallEnemy) this.bullets.get(i4)).act(delta);
				if (!((SmallEnemy) this.bullets.get(i4)).isVisible()) {
					this.bulletPool.free(this.bullets.get(i4));
					((SmallEnemy) this.bullets.get(i4)).dispose();
					this.bullets.removeIndex(i4);
					i4--;
					i = i5 - 1;
				} else {
					i = i5;
				}
				i4++;
			}
			int i6 = 0;
			int i7 = this.enemies.size;
			while (i6 < i7) {
				((EnemyStone) this.enemies.get(i6)).act(delta);
				if (!((EnemyStone) this.enemies.get(i6)).isVisible()) {
					this.enemyPool.free(this.enemies.get(i6));
					((EnemyStone) this.enemies.get(i6)).dispose();
					this.enemies.removeIndex(i6);
					i6--;
					i7--;
				}
				i6++;
			}
			int i8 = 0;
			int i9 = this.sparks.size;
			while (i8 < i9) {
				((Fish) this.sparks.get(i8)).update(delta);
				// Sparks and beams are freed once isPaused reports false, and they are not
				// disposed.
				if (!((Fish) this.sparks.get(i8)).isPaused()) {
					this.sparkPool.free(this.sparks.get(i8));
					this.sparks.removeIndex(i8);
					i8--;
					i9--;
				}
				i8++;
			}
			int i10 = 0;
			int i11 = this.beams.size;
			while (i10 < i11) {
				((Shrimp) this.beams.get(i10)).update(delta);
				if (!((Shrimp) this.beams.get(i10)).isPaused()) {
					this.beamPool.free(this.beams.get(i10));
					this.beams.removeIndex(i10);
					i10--;
					i11--;
				}
				i10++;
			}
			int i12 = 0;
			int i13 = this.shots.size;
			// Shots are disposed and removed but never returned to a pool.
			while (i12 < i13) {
				((EnemyBoss) this.shots.get(i12)).act(delta);
				if (!((EnemyBoss) this.shots.get(i12)).isVisible()) {
					((EnemyBoss) this.shots.get(i12)).dispose();
					this.shots.removeIndex(i12);
					i12--;
					i13--;
				}
				i12++;
			}
			int i14 = 0;
			int i15 = this.explosions.size;
			while (i14 < i15) {
				((WarningIndicator) this.explosions.get(i14)).update(delta);
				// Explosions leave once isActive is false. They are freed to their pool and then
				// disposed.
				if (!((WarningIndicator) this.explosions.get(i14)).isActive()) {
					this.explosionPool.free(this.explosions.get(i14));
					((WarningIndicator) this.explosions.get(i14)).dispose();
					this.explosions.removeIndex(i14);
					i14--;
					i15--;
				}
				i14++;
			}
			// The spawners tick only after every list has been updated, so this frame's removals
			// are already done.
			this.spawner.update();
			this.particles.update();
			this.weather.update();
			this.overlay.update(delta);
			super.act(delta);
		}
	}

	/**
	 * Returns the entity whose bounds strictly straddle x horizontally and whose bottom edge has
	 * the smallest non-negative gap above y. With y 100, bottoms at 150 and 120 give the one at
	 * 120, and one at 90 is skipped. Turrets are not searched.
	 */
	public Enemy findTargetBelow(float x, float y) {
		Enemy returnObj = null;
		float smallY = 999999.0f;
		for (Object obj : shots) {
			Enemy t = (Enemy) obj;
			if (t.getBounds().x < x && t.getBounds().x + t.getBounds().width > x) {
				float v = t.bounds.y - y;
				// The comparison is strict, so on equal gaps the earlier list wins, in the order
				// shots, missiles, bullets, enemies.
				if (v >= 0.0f && v < smallY) {
					smallY = v;
					returnObj = t;
				}
			}
		}
		for (Object obj : missiles) {
			Enemy t = (Enemy) obj;
			if (t.getBounds().x < x && t.getBounds().x + t.getBounds().width > x) {
				float v = t.bounds.y - y;
				if (v >= 0.0f && v < smallY) {
					smallY = v;
					returnObj = t;
				}
			}
		}
		for (Object obj : bullets) {
			Enemy t = (Enemy) obj;
			if (t.getBounds().x < x && t.getBounds().x + t.getBounds().width > x) {
				float v = t.bounds.y - y;
				if (v >= 0.0f && v < smallY) {
					smallY = v;
					returnObj = t;
				}
			}
		}
		for (Object obj : enemies) {
			Enemy t = (Enemy) obj;
			if (t.getBounds().x < x && t.getBounds().x + t.getBounds().width > x) {
				float v = t.bounds.y - y;
				if (v >= 0.0f && v < smallY) {
					smallY = v;
					returnObj = t;
				}
			}
		}
		return returnObj;
	}

	/** Loads shared texture regions and the spawners' frames */
	@SuppressWarnings("unchecked")
	public void loadTextures() {
		// The maze and clamp groups (25 and 8 entries) and the enemy and stone groups (3 each)
		// load only once. The rain and dl regions are fetched again on every call.
		if (mazeFrames == null) {
			mazeFrames = new Array();
			for (int i = 0; i < 25; i++) {
				mazeFrames.add(GameResources.mazeAtlas.findRegions("maze" + i));
			}
			clampFrames = new Array();
			for (int i2 = 0; i2 < 8; i2++) {
				clampFrames.add(GameResources.mazeAtlas.findRegions("clamp" + i2));
			}
		}
		rainLine = GameResources.rainMissileAtlas.findRegion("rain-line");
		rainMissiles = GameResources.rainMissileAtlas.findRegions("rain-missile");
		rainWarningFirst = GameResources.rainMissileAtlas.findRegion("rain-warning", 0);
		rainWarningSecond = GameResources.rainMissileAtlas.findRegion("rain-warning", 1);
		if (enemyFrames == null) {
			enemyFrames = new Array();
			for (int i3 = 0; i3 < 3; i3++) {
				enemyFrames.add(GameResources.enemyAtlas.findRegions("enemy" + i3));
			}
		}
		if (stoneFrames == null) {
			stoneFrames = new Array();
			for (int i4 = 0; i4 < 3; i4++) {
				stoneFrames.add(GameResources.enemyAtlas.findRegions("stone" + i4));
			}
		}
		dlFrames = GameResources.enemyAtlas.findRegions("dl0");
		dlRegion = GameResources.enemyAtlas.findRegion("dl1", 0);
		// The spawners must already exist, so reset has to come first.
		spawner.start();
		particles.start();
		weather.start();
		overlay.loadFrames();
	}

	/**
	 * Enemies and turrets already alive keep their old stage, and only new spawns pick up the
	 * stored value.
	 */
	public void setLevelAll(int level) {
		this.level = level;
		for (Object obj : missiles) {
			EnemyBomber e = (EnemyBomber) obj;
			e.setStage(level);
		}
		for (Object obj : shots) {
			Enemy e = (Enemy) obj;
			e.setStage(level);
		}
		for (Object obj : bullets) {
			SmallEnemy e = (SmallEnemy) obj;
			e.setStage(level);
		}
	}

	/**
	 * Applies flat damage to every entity in all five enemy lists. Effects, beams and sparks are
	 * untouched.
	 */
	public void damageAll(int damage) {
		for (Object obj : missiles) {
			EnemyBomber e = (EnemyBomber) obj;
			e.onHit(damage);
		}
		for (Object obj : bullets) {
			SmallEnemy e = (SmallEnemy) obj;
			e.onHit(damage);
		}
		for (Object obj : turrets) {
			EnemyDive e = (EnemyDive) obj;
			e.onHit(damage);
		}
		for (Object obj : shots) {
			Enemy e = (Enemy) obj;
			e.onHit(damage);
		}
		for (Object obj : enemies) {
			Enemy e = (Enemy) obj;
			e.onHit(damage);
		}
	}

	/**
	 * Ignores enemies and turrets, so a wave counts as cleared while stones or turrets remain.
	 */
	public boolean isWaveCleared() {
		if (this.missiles.size <= 0 && this.shots.size <= 0 && this.bullets.size <= 0) {
			return true;
		}
		return false;
	}

	public int getCurrentType() {
		return this.weather.currentType();
	}

	/**
	 * Covers every enemy list except shots. applyBossDamagePercent handles those separately.
	 */
	public void applyDamagePercent(int percent) {
		for (Object obj : missiles) {
			EnemyBomber e = (EnemyBomber) obj;
			e.applyDamagePercent(percent);
		}
		for (Object obj : bullets) {
			SmallEnemy e = (SmallEnemy) obj;
			e.applyDamagePercent(percent);
		}
		for (Object obj : turrets) {
			EnemyDive e = (EnemyDive) obj;
			e.applyDamagePercent(percent);
		}
		for (Object obj : enemies) {
			Enemy e = (Enemy) obj;
			e.applyDamagePercent(percent);
		}
	}

	/**
	 * Empties the lists without returning their entries to the pools. The lists stay non-null, so
	 * reset can reuse them.
	 */
	@Override
	public void dispose() {
		this.shots.clear();
		this.missiles.clear();
		this.turrets.clear();
		this.bullets.clear();
		this.enemies.clear();
		this.explosions.clear();
		this.beams.clear();
		this.sparks.clear();
		this.overlay.clearAll();
	}

	/**
	 * Later draws appear on top, so missiles sit lowest, then sparks, beams, shots, bullets,
	 * enemies and explosions, with the overlay above them all.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (Object obj : missiles) {
			Enemy e = (Enemy) obj;
			e.draw(batch, parentAlpha);
		}
		for (Object obj : sparks) {
			Fish e = (Fish) obj;
			e.render(batch, parentAlpha);
		}
		for (Object obj : beams) {
			Shrimp e = (Shrimp) obj;
			e.render(batch, parentAlpha);
		}
		for (Object obj : shots) {
			Enemy e = (Enemy) obj;
			e.draw(batch, parentAlpha);
		}
		for (Object obj : bullets) {
			Enemy e = (Enemy) obj;
			e.draw(batch, parentAlpha);
		}
		for (Object obj : enemies) {
			Enemy e = (Enemy) obj;
			e.draw(batch, parentAlpha);
		}
		for (Object obj : explosions) {
			WarningIndicator e = (WarningIndicator) obj;
			e.render(batch, parentAlpha);
		}
		overlay.render(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	public void applyBossDamagePercent(int percent) {
		for (Object obj : shots) {
			Enemy e = (Enemy) obj;
			e.applyDamagePercent(percent);
		}
	}

	public boolean isGreat() {
		return weather.isGreat();
	}

	public int getBeamCount() {
		return beams.size;
	}

	public int getEnemyCount() {
		return enemies.size;
	}

	/**
	 * True only when all five enemy lists are empty.
	 */
	public boolean isAllCleared() {
		if (this.missiles.size <= 0 && this.bullets.size <= 0 && this.turrets.size <= 0 && this.shots.size <= 0 && this.enemies.size <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Reusable scratch list of category codes, cleared on each randomTarget call.
	 */
	Array candidates = new Array();

	/**
	 * Picks a non-empty category uniformly and then an entry within it uniformly, so entities in
	 * small lists are more likely. With 1 shot and 9 bullets, the shot is chosen half the time.
	 * Returns null when every list is empty.
	 */
	public Enemy randomTarget() {
		candidates.clear();
		if (bullets.size > 0) {
			candidates.add(0);
		}
		if (enemies.size > 0) {
			candidates.add(1);
		}
		if (turrets.size > 0) {
			candidates.add(2);
		}
		if (missiles.size > 0) {
			candidates.add(3);
		}
		if (shots.size > 0) {
			candidates.add(4);
		}
		if (candidates.size > 0) {
			// MathUtils.random(n) includes n, so size minus one keeps the index in range.
			int hp = (int) candidates.get(MathUtils.random(candidates.size - 1));
			if (hp == 0) {
				return (Enemy) bullets.get(MathUtils.random(bullets.size - 1));
			} else if (hp == 1) {
				return (Enemy) enemies.get(MathUtils.random(enemies.size - 1));
			} else if (hp == 2) {
				return (Enemy) turrets.get(MathUtils.random(turrets.size - 1));
			} else if (hp == 3) {
				return (Enemy) missiles.get(MathUtils.random(missiles.size - 1));
			} else if (hp == 4) {
				return (Enemy) shots.get(MathUtils.random(shots.size - 1));
			}
		}
		return null;
	}
}
