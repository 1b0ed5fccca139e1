package com.d.b;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonJson;

/** Spine JSON loader that reads the skeleton from JSON text. */
public class ac
{
	private final SkeletonJson json;

	public ac(TextureAtlas atlas)
	{
		json = new SkeletonJson(atlas);
	}

	/** Scale applied to the skeleton's lengths as it is read. */
	public void a(float scale)
	{
		json.setScale(scale);
	}

	/** Reads skeleton data from the JSON text itself. */
	public ab a(final String jsonText)
	{
		return new ab(json.readSkeletonData(new FileHandle("skeleton.json")
		{
			@Override
			public InputStream read()
			{
				return new ByteArrayInputStream(jsonText.getBytes(StandardCharsets.UTF_8));
			}
		}));
	}
}
