/*
 * Supplies the texture loader, unchanged from libGDX's TextureLoader, and a static helper that
 * reads an image file straight into a Pixmap without going through an asset manager.
 */
package com.jalnetor.main;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

/** The texture loader of LoadingActor's asset managers; the pictures ship as plain image files. */
public class TextureFhLoader extends TextureLoader {

	public TextureFhLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/** The picture in the file, for the activity pictures that are drawn without the asset manager. */
	public static Pixmap decipherPixmap(FileHandle file) {
		// A Pixmap holds native memory, so the caller owns the returned picture and must dispose
		// it when done.
		return new Pixmap(file);
	}
}
