/*
 * Ties the plane's Spine attack animations to its weapon renderers and the battle's attacking
 * flag. When action_1 or action_3 starts, the renderers are hidden and attacking is set. When one
 * ends, attacking is cleared and the renderers come back unless the actor is dead, the stage type
 * is 5 or the battle is over. Under manual control the end handler skips those checks, shows the
 * renderers again, and clears attacking only after action_3.
 */
package com.caltara.game.battle;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.caltara.game.PlayerData;
import com.caltara.game.enemy.BattleStage;

class AnimationEventListener implements AnimationStateListener
{
	final PetActor owner;

	AnimationEventListener(PetActor actor)
	{
		this.owner = actor;
	}

	@Override
	public void complete(int i, int loopCount)
	{
	}

	@Override
	public void event(int i, Event event)
	{
	}

	@Override
	public void end(int i)
	{
		// An empty track yields the text "null", which matches neither action name, so nothing
		// happens for it.
		String name = this.owner.planeSpine.getTrack(i) == null ? "null" : this.owner.planeSpine.getTrack(i).getAnimation().getName();

		if(owner.manualControl){
			if(name.equals("action_1")){
				this.owner.setRenderersVisible(true);
			}else if(name.equals("action_3")){
				this.owner.setRenderersVisible(true);
				// Under manual control only action_3 clears attacking; after action_1 the flag set
				// in start keeps its value.
				this.owner.battle.attacking = false;
			}
		}
		else
		{
			if (name.equals("action_1")
			    )
			{
				// 动画播放完毕，按状态决定是否显示渲染器
				if (owner.battle.isDead())
				{
					this.owner.setRenderersVisible(false);
				}
				else if (BattleStage.instance != null && BattleStage.instance.getCurrentType() == 5)
				{
					this.owner.setRenderersVisible(false);
				}
				else
				{
					if (PlayerData.instance.isBattleOver())
					{
						this.owner.setRenderersVisible(false);
					}
					else
					{
						this.owner.setRenderersVisible(true);
					}
				}
				this.owner.battle.attacking = false;
			}
			else if (name.equals("action_3")
				     )
			{
				if (owner.battle.isDead())
				{
					this.owner.setRenderersVisible(false);
				}
				else if (BattleStage.instance != null && BattleStage.instance.getCurrentType() == 5)
				{
					this.owner.setRenderersVisible(false);
				}
				else
				{
					if (PlayerData.instance.isBattleOver())
					{
						this.owner.setRenderersVisible(false);
					}
					else
					{
						this.owner.setRenderersVisible(true);
					}
				}
				this.owner.battle.attacking = false;
			}
		}
	}

	@Override
	public void start(int i)
	{
		String dName = owner.planeSpine.getTrack(i) == null ? "null" : owner.planeSpine.getTrack(i).getAnimation().getName();
		// Any other animation name leaves visibility and the attacking flag untouched.
		if (dName.equals("action_1"))
		{
			// 隐藏
			this.owner.setRenderersVisible(false);
			this.owner.battle.attacking = true;
		}
		else if (dName.equals("action_3"))
		{
			// 隐藏渲染器
			this.owner.setRenderersVisible(false);
			this.owner.battle.attacking = true;
		}
	}
}
