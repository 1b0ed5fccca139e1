/*
 * Base boss actor. spawn builds a Spine skeleton, computes stats from player data and per-stage
 * tables, sets up the bullet pattern spawner and sizes a hitbox. Each act tick moves the skeleton
 * and then runs the state. In state 1 it updates the weapon and then runs the attack step, leaves
 * on timeout, or sways when no pattern runs. State 2 idles, and state 3 runs the death sequence.
 * Afterwards the tick checks bullets, missiles, body contact and bombs. onHit lowers lifeTime and
 * switches to state 3 at zero.
 */
package com.caltara.game.boss;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.GeometryUtil;
import app.util.ScreenSize;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.engine.actor.weapon.missile.Missile;
import com.jallara.SpineActor;
import com.d.b.AnimationStateListener;
import com.caltara.assets.GameAssets;
import com.caltara.game.PlayerData;
import com.caltara.game.LevelConfig;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.bullet.BulletManager;
import com.caltara.game.bullet.PatternFinishedListener;
import com.caltara.game.bullet.PatternSpawner;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.data.CheatCodeData;
import com.caltara.game.data.WaveLoader;
import com.caltara.game.enemy.Enemy;
import com.caltara.game.enemy.HealthBar;

public class EnemyBoss extends Enemy implements PatternFinishedListener {
  protected float offsetX = 0, baseY = 0;
  private float swayRange = 50, swayPhase = 90;
  private boolean attacking = false;
  private int attackStep = -1;
  /**
   * Ticks counted down in state 1 outside an attack (180,000 at start). Below zero, the boss
   * leaves downward.
   */
  private int lifeTicks = 180 * 10 * 100;

  private int stageIndex;
  private HealthBar healthBar;
  private float hitboxW, hitboxH;
  protected SpineActor skeleton;
  public PatternSpawner weapon;
  protected int level;
  protected boolean dying;
  protected int deathTimer;
  protected float scale2;
  public AnimationStateListener animListener;

  private int state;

  private void setupWeapon() {
    if (weapon == null) {

      weapon = new PatternSpawner();
    }
    // Uses the path row for power, capped at the last row: with 3 rows, power 5 picks row 2.
    int l = ((int[][][]) WaveLoader.bossPaths.get(stageIndex)).length - 1;
    weapon.setChoices(((int[][][]) WaveLoader.bossPaths.get(stageIndex))[power <= l ? power : l]);
    weapon.setMode(0);
    // Copies the stage's template spawner scaled by scale2.
    weapon.copyFrom((PatternSpawner) WaveLoader.bossData.get(stageIndex), scale2);
    weapon.setSelectMode(1);
    weapon.setDamage(contactDamage);

    weapon.setEnabled(true);
  }

  private void loadStats() {
    // When canUpgrade is false, hp gets the power ratio and an extra factor of 1.5. Game mode 1
    // scales it again, and an unfinished tutorial halves it. duration keeps the starting value for
    // health ratios.
    if (!PlayerData.instance.canUpgrade()) {
      lifeTime = (int) (PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX()
          * CheatCodeData.secondTableValueA(stageIndex) * PlayerData.instance.getPowerRatio()
          * 1.5);
    } else {
      lifeTime = (int) (PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX()
          * CheatCodeData.secondTableValueA(stageIndex));
    }
    if (PlayerData.instance.getGameMode() == 1) {
      lifeTime = (int) (lifeTime * LevelConfig.instance.getDropRate());
    }
    if(!TutorialLayer.tutorialFinished){
      lifeTime/=2;
    }
    duration = lifeTime;
    contactDamage = (int) (PlayerData.instance.getPlaneAttack() * CheatCodeData.secondTableValueB(stageIndex)
        / CheatCodeData.getOffsetY());
    if (!PlayerData.instance.canUpgrade()) {
      contactDamage *= PlayerData.instance.getPowerRatio();
    }
    if (PlayerData.instance.getGameMode() == 1) {
      contactDamage *= LevelConfig.instance.getScoreMultiplier();
    }
    healthBar = new HealthBar();
    // The fifth entry of the stage's aux row is read as a percent: 150 gives a scale of 1.5, which
    // also sizes the hitbox and the bar.
    scale2 = ((int[])WaveLoader.bossAux.get(stageIndex))[4] / 100.f;
    healthBar.reset();
    healthBar.barScale = scale2 * 3;
  }

  private void checkPlayerBullets() {

    EffectSprite hit = null;
    // Type-9 effects are not used up on each hit. Only the last one found that is not already
    // dying is told to start dying, after the loop. Other tracked, flipped effects deal their
    // zOrder as damage and explode.
    for (EffectSprite b : (Iterable<EffectSprite>) PlaneGroup.getPlane().sparkles.effects) {
      if (b.isTracking() && b.flipped
          && containsPoint(b.positionX, b.positionY)) {
        if (b.type == 9) {
          if (!b.isDying())
            hit = b;
        } else {
          onHit(b.zOrder);
          b.explode();
        }
      }
    }
    if (hit != null) {
      if (hit.type == 9)
        hit.startDying();
    }
  }

  protected float getBottomY() {
    return baseY - 20;
  }

  protected float getTopY() {
    return 700;
  }

  protected float getMinX() {
    return 100;
  }

  protected float getMaxX() {
    return 380;
  }

  private void fireIfInside() {
    // While a bomb is active and the boss is within x 30 to 450 and y 30 to 770, it takes damage
    // equal to its full starting health.
    if (PlaneGroup.getPlane().getBattleState().isBombActive()
        && !(getX() < 30)
        && !(getX() > 450)
        && !(getY() < 30)
        && !(getY() > 770))
      onHit(duration);
  }

  private void syncHitbox() {
    bounds.setCenter(getX(), getY());
  }

  private void checkCollisionDamage() {
    // Bosses in state 0 (entry) and dying bosses deal no contact damage. Otherwise an overlap
    // costs the plane half its max hp on every tick, unless the plane is invincible.
    if (state == 0 || dying)
      return;
    if (PlaneGroup.getPlane().getBattleState().invincible)
      return;
    if (bounds.overlaps(PlaneGroup.getPlane().getBattleState().hitArea)) {
      PlaneGroup.getPlane().getBattleState()
          .changeHp(-PlaneGroup.getPlane().getBattleState().getMaxHp() * 50
              / 100);
    }
  }

  private void updateAttackStep() {
    // Step 1 becomes 0, and step 0 ends the attack, so an attack begun at step 1 ends two ticks
    // later.
    switch (attackStep) {
    case 0:
      attacking = false;
      attackStep = -1;
      break;
    case 1:
      attackStep = 0;
      break;
    default:
      break;
    }
  }

  @Override
  public void onFinished() {
  }

  @Override
  public void setStage(int val) {
    weapon.setSelectMode(val);
  }

  public void spawn(int level, int hp, int x, int y, int dx, int dy, int vol) {
    this.stageIndex = level;
    skeleton = new SpineActor(
        GameAssets.bossSkeletons.get(level));
    skeleton.playAnimation("action_0", true);
    skeleton.setScale(getScaleX());
    skeleton.setShadowVisible(false, 40, -50, 0.3f);
    boolean useSmall = ScreenSize.disabledFlag;
    int[] cfg = (int[]) WaveLoader.bossPatterns.get(level);
    if (bounds == null)
      bounds = new Rectangle();
    setPosition(x, y);
    power = hp;
    setState(0);
    dying = false;
    deathTimer = 0;
    syncHitbox();
    // Order matters: loadStats sets scale2 and contactDamage, which setupWeapon and the hitbox
    // size below depend on.
    loadStats();
    setupWeapon();
    hitboxW = cfg[2] * scale2;
    hitboxH = cfg[3] * scale2;
    // The hitbox is centred on the spawn point, cfg[2] by cfg[3] scaled. syncHitbox then keeps it
    // centred on the actor each tick.
    bounds.set(x - hitboxW / 2.0f, y - hitboxH / 2.0f, hitboxW, hitboxH);
  }

  long lastDelta;

  @Override
  public void onHit(long d) {
    lastDelta = d;
    super.onHit(lastDelta);
    // A dying boss still passes the hit to Enemy but loses no more health.
    if (!dying) {
      lifeTime -= lastDelta;
      if (lifeTime <= 0) {
        lifeTime = 0;
        dying = true;
        setState(3);
      }
      // The bar shows remaining over starting health: 300 of 1000 gives 0.3.
      healthBar.setHpRatio(lifeTime / (float) duration);
    }
  }

  @Override
  public void act(float delta) {
    if (isVisible() == false)
      return;
    skeleton.setPosition(getX(), getY());
    skeleton.act(delta);
    if (hit) {
      hit = false;
      skeleton.setSkeletonColor(Color.RED);
    } else
      skeleton.setSkeletonColor(Color.WHITE);
    switch (state) {
    case 1:
      weapon.update(getX(), getY());
      if (attacking) {
        updateAttackStep();
      } else {
        lifeTicks--;
        if (lifeTicks < 0) {
          clearActions();
          // Timeout exit: the boss glides to x 240, y -100 over 3 s and enters state 3, which does
          // nothing until dying is set.
          addAction(
              Actions.moveTo(240, -100, 3, Interpolation.pow2In));
          setState(3);
        } else if (!weapon.isFinished() && weapon.isActive()) {
          clearActions();
        } else {
          sway();
        }
      }
      break;
    case 2:
      onIdle();
      break;
    case 3:
      updateDeath();
      break;
    default:
      break;
    }
    syncHitbox();
    checkPlayerBullets();
    checkMissileHits();
    checkCollisionDamage();
    fireIfInside();
    healthBar.follow(getX(), getY() - 120);
    super.act(delta);
  }

  public void setLevel(int level) {
    this.level = level;
  }

  @Override
  public void onBulletHit(long lv) {

    if (state != 0) {
      System.out.println("Enemy_Boss.setHit_rectAtk()");
      onRectHit(lv);
      EffManager.showParticleEffect(EffManager.EffType.bz, getX(), getY(),true);

    }
  }

  public void checkMissileHits() {
    Missile pendingSplash = null;
    for (Missile m : (Iterable<Missile>) PlaneGroup.getPlane().trails.missiles) {
      // Kind 4 missiles are resolved once after the loop, using the last one not yet hit. Kind 2
      // hits only once its slowTimer has run out, and it is frozen rather than removed. Any other
      // kind deals its power and is despawned.
      if (!m.alive)
        continue;
      if (overlapsRect(m.bounds)) {
        if (m.kind == 4) {
          if (!m.isHit())
            pendingSplash = m;
        } else if (m.kind == 2) {
          if (m.slowTimer <= 0) {
            m.freeze();
            onHit(m.power);
          }
        } else {
          onHit(m.power);
          m.despawn();
        }
      }
    }
    if (pendingSplash != null) {
      if (pendingSplash.kind == 4) {
        pendingSplash.onHit();
        System.out.println("Enemy_Bomber.isCollisonPlayerMissile()");
      }
    }
  }

  @Override
  public void draw(Batch bat, float par) {
    if (isVisible() == false)
      return;
    skeleton.draw(bat, par);
    healthBar.draw(bat, par);
    super.draw(bat, par);
    weapon.draw(bat, (TextureRegion) BulletManager.gunfireRegions.first());
  }

  public void sway() {
    // x follows GeometryUtil.xComponent of an angle that advances 1.5 per tick, with swayRange 50,
    // around offsetX. y stays at baseY.
    swayPhase += 1.5f;
    float rx = GeometryUtil.xComponent(swayPhase, swayRange);
    setPosition(rx + offsetX, 0 + baseY);
  }

  protected void setState(int state) {
    this.state = state;
  }

  public void onIdle() {
  }

  protected void updateDeath() {
    if (dying) {
      // Emits a burst every 8 ticks for 180 ticks, then hides the actor. act skips invisible
      // actors, so this ends the death.
      if (deathTimer < 180) {
        deathTimer++;
        if (deathTimer % 8 == 0) {
          AudioManager.playSound(SoundEffect.s_bz);
          EffManager.showParticleEffect(EffManager.EffType.bz,
              getX() + MathUtils.random(-190,
                  190),
              getY() + MathUtils.random(-150, 150),true);
        }
      } else {
        setVisible(false);
        EffManager.showParticleEffect(EffManager.EffType.boom, getX(), getY(),true);

      }
    }
  }

}
