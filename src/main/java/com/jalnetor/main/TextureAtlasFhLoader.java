/*
 * Supplies the atlas loader, which adds nothing to libGDX's TextureAtlasLoader and only passes the
 * file handle resolver on to it.
 */
package com.jalnetor.main;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;

/** The atlas loader of LoadingActor's asset managers; atlases and their pages ship as plain files. */
public class TextureAtlasFhLoader extends TextureAtlasLoader {

	public TextureAtlasFhLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
