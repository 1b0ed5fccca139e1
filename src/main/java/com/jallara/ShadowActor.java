/*
 * Draws a dark, see-through copy of the owning SpineActor's skeleton as its shadow. The skeleton
 * is shared with the main drawer, so draw recolors it, moves it by the group's offset, renders it
 * with the shadow renderer, and then puts back its position and color.
 */
package com.jallara;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class ShadowActor extends Actor
{
	final ShadowGroup group;
	private final Color savedColor = new Color();

	ShadowActor(ShadowGroup group)
	{
		this.group = group;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		//绘制阴影, savedX是骨骼中心点，阴影的位置是骨骼中心点+相对于中心点的偏移
		//色彩混合, 最后一个参数是透明度
		savedColor.set(group.owner.skeleton.getColor());
		// The original color is saved first because the same skeleton is drawn again in its normal
		// color by SkeletonDrawer.
		group.owner.skeleton.getColor().set(0f, 0, 0, 0.3f);
		
		//保存骨骼的位置
		group.savedX = group.owner.skeleton.getX();
		group.savedY = group.owner.skeleton.getY();
		
		//设置投影坐标
		group.owner.skeleton.setPosition(group.savedX + group.offsetX, group.savedY + group.offsetY);
		// setPosition alone does not move the bones, so the world transform is recomputed before
		// the renderer reads it.
		group.owner.skeleton.updateWorldTransform();
		
		//绘制投影
		group.owner.shadowRenderer.draw(batch, group.owner.skeleton);
		
		//将骨骼调整回原来位置绘制
		group.owner.skeleton.setPosition(group.savedX, group.savedY);
		// Without this restore and recompute, the body drawn next by SkeletonDrawer would appear
		// at the shadow's offset.
		group.owner.skeleton.updateWorldTransform();

		//色彩恢复 
		group.owner.skeleton.getColor().set(savedColor);
	}
}
