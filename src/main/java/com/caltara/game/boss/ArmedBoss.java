/*
 * Runs a boss whose behaviour is a phase machine. It is stepped by sway(), by animation-end
 * callbacks and by move-finish tasks. In phase 2 it counts frameTimer down and starts a random
 * move (phase 3), and ReadyTask then sets phase 1. In phase 1, subPhase decides whether the weapon
 * fires or an attack combo plays. Animations play in phase 0, and their end sets phase 4, which
 * steps through animTable. subPhase marks the fight stage: 1 after entry, 2 during the retreat at
 * 70% health, and 3 afterwards.
 */
package com.caltara.game.boss;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.effect.PickupType;
import com.caltara.game.enemy.BattleStage;

public class ArmedBoss extends EnemyBoss {

  /**
   * While this is false, onHit ignores all damage, which covers the entry move and the retreat.
   */
  boolean moving;

  private int animSetIndex, animIndex;

  int phase;
  
  private final int stateIdle = 0;
  private final int stateMove = 1;
  private final int stateAttack = 2;
  private final int stateRecover = 3;
  private final int stateDie = 4;

  private float pivotX = 0, homeX=0, targetX = 0, targetY = 0;
  private float travelDistance = 0;

  int frameTimer = 0;
 
  private final String idleAnim = "action_1";
  private final String attackAnim = "action_3";
  private final String chargeAnim = "action_4";
  private final String retreatAnim = "action_5";
  private final String hurtAnim = "action_4";
  private final String deathAnim = "action_5";

  int subPhase = 0;
   private final int modeNone = 0;
   private final int modeOne = 1;
   private final int modeTwo = 2;
   private final int modeThree = 3;

  private boolean fired = false;

  private int cooldown = 8;
  
  /**
   * Each row is one attack combo that nextAttackAnim plays in order. startAttackSequence picks a
   * row at random.
   */
  private String[][] animTable = new String[][] { { "action_3", "action_4", "action_5", },
      { "action_4", "action_3", "action_4", },
      { "action_3", "action_4", "action_3", "action_4", "action_4",
          "action_5", },
      { "action_3", "action_4", "action_3", "action_4", "action_5", },
      { "action_3", "action_4", "action_3", "action_4", "action_4", "action_5", },
      { "action_5", "action_5", "action_4", }, };

  final void onFireEvent(int id) {
    // Event id 1008 drops two type-9 halo effects at twice contactDamage, 44 px to either side of
    // the boss and 110 px below it. Any other id starts the weapon pattern with that id.
    if (id == 1008) {
      PlaneGroup.getPlane().halo.addEffect(9, contactDamage * 2,
          getX() - 44, getY() - 110);
      PlaneGroup.getPlane().halo.addEffect(9, contactDamage * 2,
          getX() + 44, getY() - 110);
    } else {
      weapon.startPattern(id);
    }
  }

  /**
   * Cases 0 to 2 play action_3, action_4 or action_5 with the weapon on. Cases 3 and 4 play
   * action_6 with it off. Phase 0 makes sway wait until AnimListener sees the animation end.
   */
  private void playPhaseAnim(int a){
    switch (a) {
    case 0:
        skeleton.playSequence("action_3","action_2", true);
        weapon.setEnabled(true);
        clearActions();
        phase = 0;
        
      break;
    case 1:
        skeleton.playSequence("action_4","action_2", true);
        weapon.setEnabled(true);
        clearActions();
        phase = 0;
        
      break;
    case 2:
        skeleton.playSequence("action_5","action_2", true);
        weapon.setEnabled(true);
        clearActions();
        phase = 0;
        
        break;
    case 3:
        skeleton.playSequence("action_6","action_2", true);
        weapon.setEnabled(false);
        clearActions();
        phase = 0;
        
        break;
    case 4:
        skeleton.playSequence("action_6","action_2", true);
        weapon.setEnabled(false);
        clearActions();
        phase = 0;
        
        break;
    default:
      break;
    }
  }
  private void startAttackSequence() {
    animSetIndex = MathUtils.random(animTable.length-1);
    animIndex=0;
    
    skeleton.playSequence(animTable[animSetIndex][animIndex],"action_2", true);
    clearActions();
    phase = 0;

  }


  private void nextAttackAnim() {
    animIndex++;
    // Past the last entry, the index is clamped and phase 2 waits 30 ticks before the next move.
    // For example, a row of 3 ends when its third animation finishes.
    if(animIndex>animTable[animSetIndex].length-1){
      animIndex=animTable[animSetIndex].length-1;
      phase = 2;
      frameTimer = 5*6;
    }else{
      skeleton.playSequence(animTable[animSetIndex][animIndex],"action_2", true);
    }
    
  }

  @Override
  public void onFinished() {
    // Phases 0 and 4 belong to an animation that is still playing, so a finished weapon pattern
    // must not cut them short.
    if (phase == 4 || phase==0) {
      return;
    }
    phase = 2;
    }

  @Override
  public void spawn(int level, int hp, int x, int y, int dx, int dy,
      int vol) {
    super.spawn(level, hp, x, y, dx, dy, vol);
    animSetIndex = 0;
    animIndex=0;
    weapon.setListener(this);
    // State stays 0 until StartMoveTask runs, so this phase 2 and its 10-tick timer only take
    // effect once the entry move ends.
    phase = 2;
    frameTimer = 2*5;
    // The listener is created once per boss object. super.spawn builds a new skeleton, so the
    // listener is attached to it again on each spawn.
    if (animListener == null) {
      animListener = new AnimListener(this);
    }
    skeleton.addAnimationListener(animListener);
    addAction(Actions.sequence(
        Actions.moveTo(dx, dy, vol, Interpolation.pow2Out),
        Actions.run(new StartMoveTask(this))));
    
    subPhase = 0;
    moving = false;
    fired = false;
  }
    
  @Override
  public void onHit(long d) {
    if (!moving) {
      return;
    }
    super.onHit(d);
    // 체력이 70% 미만이 되면 2단계로 전환
    if (lifeTime > 0 && subPhase == 1) {
      // The threshold uses integers: with a duration of 1000, the retreat starts once lifeTime
      // falls below 700. subPhase 1 allows only one trigger.
      if (lifeTime < duration * 70 / 100) {
        weapon.setMode(1);
        subPhase = modeTwo;
        phase = 0;
        moving = false;
        // This stops the weapon and any pending moves, so the boss retreats unarmed to its anchor,
        // where RetreatDoneTask starts the third stage.
        weapon.deactivate();
        weapon.setEnabled(false);
        clearActions();
        AudioManager.playSound(SoundEffect.s_bz);
        EffManager.showParticleEffect(EffManager.EffType.bz, getX(),
            getY(),true);
        BattleStage.instance.spawner.setEnabled(false);
        PlaneGroup.getPlane().setBossMode(false);
        addAction(Actions.sequence(
            Actions.moveTo(offsetX, baseY, 1, Interpolation.pow2Out),
            Actions.run(new RetreatDoneTask(this))));
      }
    }
  }

  @Override
  public void act(float delta) {
    super.act(delta);
  }

  @Override
  public void applyDamagePercent(int d) {
    // The multiplication comes before the division: d 10 with a duration of 5000 deals 500.
    onHit(d * duration / 100);
  }
  
  @Override
  public void draw(Batch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
  }
  
  @Override
  public void sway() {
    switch (phase) {
    case 0:

      break;
    case 1:
      if (subPhase == modeOne) {
        weapon.setEnabled(true);
      } else if (subPhase == modeThree) {
        if(!fired){
          playPhaseAnim(2);
          fired=true;
        }else{
          startAttackSequence();
        }
        
      }
      break;
    case 2:
      // Move time is distance / 30, halved below 60% health, so a 300-unit move takes 10 s or 5 s.
      // The frameTimer left here (0, or 60 to 100) is the pause when onFinished next sets phase 2.
      if (--frameTimer <= 0) {
        targetX = MathUtils.random(getMinX(), getMaxX());
        targetY = MathUtils.random(getBottomY(), getTopY());
        travelDistance = Vector2.len(targetX - getX(),
            targetY - getY());
        phase = 3;
        float time;
        if (lifeTime < duration * 60 / 100) {
          frameTimer = 0;
          cooldown = 10;
          time = travelDistance / 30 / 2;
        } else {
          cooldown = 30;
          frameTimer = MathUtils.random(60, 100);
          time = travelDistance / 30;
        }
        clearActions();
        addAction(Actions.sequence(
            Actions.moveTo(targetX, targetY, time, Interpolation.pow3),
            Actions.run(new ReadyTask(this))));

      }
      break;
    case 3:
      break;
    case 4:
      frameTimer--;
      if(frameTimer==0)nextAttackAnim();
      break;
    default:
      break;
    }
  }

  @Override
  protected void updateDeath() {
    if (dying) {
      // A burst fires every 8 ticks for 180 ticks (22 bursts), each with a screen flash.
      if (deathTimer < 180) {
        deathTimer++;
        if (deathTimer % 8 == 0) {
          AudioManager.playSound(SoundEffect.s_bz);
          EffManager.showParticleEffect(EffManager.EffType.bz,
              getX() + MathUtils.random(-190,
                  190),
              getY() + MathUtils.random(-150, 150),true);
          PlaneGroup.getPlane().flashScreen();
        }
      } else {
        // The boss is hidden here, and EnemyBoss.act returns early for an invisible actor, so the
        // drops, shake and track change happen only once.
        setVisible(false);
        EffManager.showParticleEffect(EffManager.EffType.boom, getX(), getY(),true);
        PlaneGroup.getPlane().flashScreen();
        AudioManager.playSound(SoundEffect.s_bz);
        GameScreen.instance.startShake(30);
        // Entries 0 to 2 give the counts of gem0, gem1 and gem2 pickups.
        int[] drops = breakdown(level);
        for (int i=0;i<drops[0];i++) GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 1, getX(), getY());
        for (int i=0;i<drops[1];i++) GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem1, 1, getX(), getY());
        for (int i=0;i<drops[2];i++) GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem2, 1, getX(), getY());
        AudioManager.previousTrack();
      }
    }
  }
  /**
   * These move bounds are narrower than the EnemyBoss defaults of x 100 to 380 and top 700.
   */
  @Override
  protected float getMinX() {
    return 170;
  }
  @Override
  protected float getMaxX() {
    return 310;
  }
  @Override
  protected float getTopY() {
    return 650;
  }
  @Override
  protected float getBottomY() {
    return baseY - 20;
  }
}
