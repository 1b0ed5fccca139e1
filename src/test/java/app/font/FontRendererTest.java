/*
 * Checks FontRenderer's colour markup, wrapping and measuring on libGDX's default font in a
 * headless app. The test puts a font and a cache over it into FontRenderer's private static fields
 * by reflection, then draws a marked text at a wrap width that fits only its first word. It reads
 * each glyph's colour back from the cache's vertex array and compares the returned height with the
 * font's metrics.
 */
package app.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

import testsupport.Headless;

/** Colour markup, wrapping and measuring of the font helper, on libGDX's default font. */
class FontRendererTest {

	@Test
	void markupColoursTheMarkedGlyphsOfAWrappedText() throws Exception {
		// Runs first so that the font and its cache can be built at all.
		Headless.start();
		BitmapFont font = new BitmapFont();
		BitmapFontCache cache = new BitmapFontCache(font);
		// What initFont leaves behind: the font and a cache over it.
		for (String name : new String[] { "font", "fontCache" }) {
			Field f = FontRenderer.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, name.equals("font") ? font : cache);
		}
		// "abcd" fits the width, "abcd ef" does not: the text wraps after "abcd".
		float wrap = new GlyphLayout(font, "abcd").width + 1;

		// The marker before "cd" colours the two glyphs after it, which the assertions below check
		// as glyphs 2 and 3.
		float height = FontRenderer.drawColoredWrapped(Headless.stub(Batch.class), "ab*(4,2)cd ef", 0, 0, 1f, wrap, Align.left);

		// The cache holds the glyphs a b c d e f (the space at the wrap is dropped); "cd" is red.
		float[] vertices = cache.getVertices();
		// Each glyph is a quad of 4 vertices of 5 floats (x, y, colour, u, v), 20 floats per
		// glyph, so six glyphs give 120 and each colour sits at offset 2 of its glyph.
		assertEquals(6 * 20, cache.getVertexCount(0));
		for (int glyph = 0; glyph < 6; glyph++)
			assertEquals(glyph == 2 || glyph == 3 ? Color.RED.toFloatBits() : Color.WHITE.toFloatBits(), vertices[glyph * 20 + 2]);
		// Two lines high, where one line is the cap height.
		assertEquals(font.getCapHeight() + font.getLineHeight(), height, 0.01f);
		// One line measures as just the cap height; each further line adds the line height, as the
		// two-line case above shows.
		assertEquals(font.getCapHeight(), FontRenderer.measureWrappedHeight("abcd", 0, 0, wrap, Align.left), 0.01f);
		// countWrappedLines takes an int width, so wrap is truncated here before it is passed.
		assertTrue(FontRenderer.countWrappedLines("abcd ef", (int) wrap) > 1);
	}
}
