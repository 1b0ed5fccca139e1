/*
 * Thin wrapper over Spine's SkeletonJson that takes the atlas for attachments and a scale, then
 * parses skeleton data from an in-memory string instead of a file.
 */
package com.d.b;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/** Spine JSON loader that reads the skeleton from JSON text. */
public class SkeletonJson
{
	private final com.esotericsoftware.spine.SkeletonJson json;

	public SkeletonJson(TextureAtlas atlas)
	{
		json = new com.esotericsoftware.spine.SkeletonJson(atlas);
	}

	/** Scale applied to the skeleton's lengths as it is read. */
	public void setScale(float scale)
	{
		json.setScale(scale);
	}

	/** Reads skeleton data from the JSON text itself. */
	public SkeletonData readSkeletonData(final String jsonText)
	{
		// The handle's path is never opened: read is overridden to return fresh UTF-8 bytes of
		// jsonText each time it is called.
		return json.readSkeletonData(new FileHandle("skeleton.json")
		{
			@Override
			public InputStream read()
			{
				return new ByteArrayInputStream(jsonText.getBytes(StandardCharsets.UTF_8));
			}
		});
	}
}
