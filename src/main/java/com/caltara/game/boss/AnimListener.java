/*
 * Connects the boss skeleton's animation callbacks to the ArmedBoss phase machine. Keyframe events
 * are passed on as fire ids. When a named animation ends, the boss moves forward: the end of
 * action_1 makes it active, and the end of action_3, action_4 or action_5 sets phase 4, so the
 * next sway tick advances the attack combo.
 */
package com.caltara.game.boss;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;

class AnimListener implements AnimationStateListener {
    final ArmedBoss boss;

    AnimListener(ArmedBoss boss) {
      this.boss = boss;
    }

    @Override
    public void start(int trackIndex) {
    }

    @Override
    public void event(int trackIndex, Event event) {
      boss.onFireEvent(event.getInt());
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
    }

    @Override
    public void end(int trackIndex) {
      // A track with no entry gives the name "null". That name matches no branch, so the end is
      // ignored.
      String assetName = boss.skeleton.getTrack(trackIndex)==null?"null":
    	  boss.skeleton.getTrack(trackIndex).getAnimation().getName();
      if (assetName.equals("action_1")) {
    	  
          // 애니끝나면 가동시작
    	  boss.setState(1);
          // Besides state and phase, this turns on the regular enemy spawner and the plane's boss
          // mode.
          boss.moving = true;
          boss.phase = 1;
          BattleStage.instance.spawner.setEnabled(true);
          PlaneGroup.getPlane().setBossMode(true);
        } else if (assetName.equals("action_3")) {
          // frameTimer 1 makes the phase 4 branch of ArmedBoss.sway count it down to 0 on the next
          // tick and call nextAttackAnim.
          boss.phase = 4;
          boss.frameTimer = 1;
        }// 공격
        else if (assetName.equals("action_4")) {
          boss.phase = 4;
          boss.frameTimer = 1;
        } else if (assetName.equals("action_5")) {
          boss.phase = 4;
          boss.frameTimer = 1;
        } else if (assetName.equals("action_4")) {
          boss.phase = 4;
          boss.frameTimer = 1;
        } else if (assetName.equals("action_5")) {
          boss.phase = 4;
          boss.frameTimer = 1;
        }
    }
  }
