/*
 * Holds one ShadowActor and the offset and saved position that it reads and writes on each draw.
 * The group's own scale sets the shadow's size.
 */
package com.jallara;

import com.badlogic.gdx.scenes.scene2d.Group;

class ShadowGroup extends Group
{
	float savedX;
	float savedY;
	float offsetX;
	float offsetY;
	private ShadowActor shadowActor;
	final SpineActor owner;

	ShadowGroup(SpineActor spineActor)
	{
		owner = spineActor;
		shadowActor = new ShadowActor(this);
		addActor(shadowActor);
	}
}
