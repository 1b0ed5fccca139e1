/*
 * Fires rounds of regular enemy bullets from randomly chosen RoundData.smallRounds patterns. Each
 * row holds a bullet type, x, y, a value passed to spawnBulletEx, and a delay. update counts each
 * row's delay down and fires the row once. When all rows have fired, it picks a new pattern.
 * Firing pauses while inactive, in boss mode, during the tutorial or while plane select is open.
 */
package com.caltara.game.enemy;

import app.util.GeometryUtil;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.effect.PickupType;
import com.caltara.game.hud.UnlockScreenManager;

public class BulletSpawner implements Disposable {
	  private int[] bulletTypes;
	  private int[] shotDelays;
	  private int level = 0;
	  private float aimAngle;
	  private int interval = 600;
	  private int countdown = interval;
	  private int damage;
	  private boolean enabled = false;

	  private int[][] patterns;

	  private boolean active = false;
	  private PickupType bonusType = null;


	  private void pickPattern() {
	    countdown = interval;
	    int t = MathUtils.random(RoundData.smallRounds.length-1);
	    patterns = RoundData.smallRounds[t];

	    bulletTypes = new int[patterns.length];
	    shotDelays = new int[patterns.length];

	    // The aim is fixed once per pattern, from the first row's position to where the plane is
	    // at that moment, and every row uses it.
	    aimAngle = (float) GeometryUtil.angleDegrees(patterns[0] [1],
	                                                  patterns[0] [2],
	                                                  PlaneGroup.getPlane().getX(),
	                                                  PlaneGroup.getPlane().getY());
	    int l = patterns.length;
	    for (int i = 0; i < l; i++) {
	      bulletTypes[i] = patterns[i][0];
	      shotDelays[i] = patterns[i] [4];

	    }

	    // random(100) gives 0 to 100, so 15 of 101 values attach a bulletlv2 pickup to the
	    // pattern's first fired bullet only.
	    if (MathUtils.random(100) < 15) {
	      bonusType = PickupType.bulletlv2;
	    } else {
	      bonusType = null;
	    }
	  }

	  public void reset() {
	  }

	  public void setInterval(int f) {
	    interval = f;
	    // A positive interval switches firing on at once with countdown 0. Zero or a negative
	    // value switches it off.
	    if(interval>0){
	      active = true;
	      countdown = 0;
	    }
	    else{
	      active = false;
	    }
	  }

	  public void setEnabled(boolean e) {
	    enabled = e;
	  }

	  public void start() {
	    pickPattern();
	    setEnabled(true);
	    
	  }

	  public void setDamage(int v) {
	    damage = v;
	  }

	  public void update() {
	    if (!active) {
	      return;
	    }
	    if(PlaneGroup.getPlane().isBossMode()){
	      return;
	    }
	    if(TutorialLayer.getInstance().isNotFinished()){
	      return;
	    }
	    
	    if(UnlockScreenManager.instance.planeSelectPanel.isOpen()){ return;}
	    
	    if (enabled) {
	      // pickPattern resets countdown to interval, so each new pattern waits about interval
	      // ticks (600 by default) before its rows count down.
	      if (countdown-- < 0) {
	          int finishCount = 0;
	          // pickPattern() may swap the arrays mid-loop, so the length is read each time
	          for (int i = 0; i < patterns.length; i++) {
	            // A row fires once and is then marked -1. When the marked count reaches the row
	            // count, a new pattern replaces the arrays.
	            if (bulletTypes[i] == -1) {
	              finishCount++;
	              if (finishCount == patterns.length) {
	                pickPattern();
	              }
	            } else {
	              if (shotDelays[i]-- <= 0) {
	                BattleStage.instance.spawnBulletEx(patterns[i][0], patterns[i][3],
	                    level, patterns[i][1], patterns[i][2], aimAngle,
	                    bonusType, damage);
	                bonusType = null;
	                bulletTypes[i] = -1;
	              }
	            }
	          }
	      }
	    }
	  }

	  @Override
	  public void dispose() {
	    
	  }

	 
	}
