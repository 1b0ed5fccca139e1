/*
 * Draws text with a single shared BitmapFont and one BitmapFontCache, both built by initFont from
 * two page textures that loadFontTextures queues and initFont later fetches, so loadFontTextures,
 * asset loading and initFont must come before any drawing or measuring. Each draw method puts
 * fontShader on the batch and sets the batch back to its default shader afterwards. Font scale is
 * shared state: many draw methods and both getters set it to 1 or 0.8, and it stays set. As a
 * result, drawText and the countWrappedLines overload without a font argument use whatever scale
 * was set last. drawColoredWrapped adds inline colour markup on top of the cache.
 */
package app.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.assets.LoadingActor;

public class FontRenderer {
	private static BitmapFont font;
	private static BitmapFontCache fontCache;

	public static ShaderProgram fontShader;
	
	private static final Color colorGreen = new Color(Color.GREEN);
	private static final Color colorYellow = new Color(1f, 240f / 255f, 0f, 1f);
	private static final Color colorBlue = new Color(0, 181f / 255f, 1f, 1f);
	private static final Color colorWhite = new Color(1f, 1f, 1f, 1f);
	private static final Color colorRed = new Color(Color.RED);
	private static final Color colorLime = new Color(0, 1f, 26f / 255f, 1f);
	private static final Color colorPaleYellow = new Color(1f, 1f, 22f / 255f, 1f);
	private static final Color colorPink = new Color(236f / 255f, 112f / 255f, 227f / 255f, 1f);
	
	/**
	 * Holds the y passed to the last drawColoredWrapped call; only that method writes it.
	 */
	static float originY = 0;

	// Markup "*(colorNum,numCharacters)" colours the following characters
	public static float drawColoredWrapped(Batch batch, String text, float x, float y, float alpha, float targetWrap, int align)
	{
		int indexStart;
		int colorNum;
		int numCharacters;
		Color color;

		// The first pass removes every "*(...)" marker, so layout and wrapping are computed on the
		// visible text only.
		String strippedText = text;
		
		do {
			indexStart = strippedText.indexOf("*(");

			if (indexStart == -1)
				break;
			
			strippedText = strippedText.substring(0, indexStart) + strippedText.substring(strippedText.indexOf(")", indexStart) + 1);
		} while (true);

		batch.setShader(fontShader);
		originY = y;
		
		// The height of the wrapped, stripped layout is the return value; the cache now holds
		// glyphs for that text in the font's colour and is drawn once as is.
		float result = fontCache.setText(strippedText, x, originY, targetWrap, align, true).height;
		
		fontCache.draw(batch);
		// Resets every glyph in the cache to the font colour before the marker ranges are
		// recoloured.
		fontCache.setColors(font.getColor());
		
		// The second pass walks the original text and removes each marker as it reads it, so
		// indexStart is the marker's offset with all earlier markers gone, which matches the
		// stripped text. Example: "ab*(1,2)cd" gives colorNum 1 and numCharacters 2 at indexStart
		// 2, so the range 2 to 4 ("cd") becomes yellow with the given alpha.
		do {
			indexStart = text.indexOf("*(");

			if (indexStart == -1)
				break;
			
			colorNum = Integer.parseInt(text.substring(indexStart + 2, text.indexOf(",", indexStart)));
			numCharacters = Integer.parseInt(text.substring(text.indexOf(",", indexStart) + 1, text.indexOf(")", indexStart)));
			
			text = text.substring(0, indexStart) + text.substring(text.indexOf(")", indexStart) + 1);

			// Each case copies a palette colour and then replaces its alpha with the alpha
			// argument; a colorNum outside 0 to 7 matches no case and keeps new Color()'s all-zero
			// components.
			color = new Color();

			switch (colorNum)
			{
				case 0:
					color.set(colorGreen);
					color.a = alpha;
					break;
				case 1:
					color.set(colorYellow);
					color.a = alpha;
					break;
				case 2:
					color.set(colorBlue);
					color.a = alpha;
					break;
				case 3:
					color.set(colorWhite);
					color.a = alpha;
					break;
				case 4:
					color.set(colorRed);
					color.a = alpha;
					break;
				case 5:
					color.set(colorLime);
					color.a = alpha;
					break;
				case 6:
					color.set(colorPaleYellow);
					color.a = alpha;
					break;
				case 7:
					color.set(colorPink);
					color.a = alpha;
					break;
			}
			
			fontCache.setColors(color, indexStart, indexStart + numCharacters);
		} while (true);

		// The second draw renders the recoloured cache over the first one, then the batch returns
		// to its default shader.
		fontCache.draw(batch);
		batch.setShader(null);
		
		return result;
	}
	
	/**
	 * Reuses the shared cache, so it replaces whatever text drawColoredWrapped last laid out
	 * there.
	 */
	public static float measureWrappedHeight(String text, float x, float y, float targetWrap, int align)
	{
		return fontCache.setText(text, x, y, targetWrap, align, true).height;
	}
	
	/**
	 * Counts lines with a greedy character split: while the rest of the text is wider than w, it
	 * cuts off the shortest prefix whose width reaches w. The first cut keeps lines at 1, each
	 * later cut adds one, and a remainder after at least one cut adds one more. Example: cuts A
	 * and B plus remainder C give 1, 2, then 3. Text that already fits, including an empty string,
	 * returns 1.
	 */
	public static int countWrappedLines(BitmapFont font, String text, int w)
	{
		int i;
		int lines = 1;
		String newText = "";
		
		while (new GlyphLayout(font, text).width > w)
		{
			for (i = 1; i < text.length() + 1; i++)
			{
				if (new GlyphLayout(font, text.substring(0, i)).width >= w)
				{
					if (newText.length() == 0)
						newText = text.substring(0, i);
					else
					{
						newText += "\n" + text.substring(0, i);
						lines++;
					}
					
					text = text.substring(i);
					break;
				}
			}
		}
		
		if (new GlyphLayout(font, text).width <= w)
		{
			if (newText.length() == 0)
			{
			}
			else
			{
				newText += "\n" + text;
				lines++;
			}
		}
		
		return lines;
	}
	
	/**
	 * Same greedy count as the overload above, but measured with the shared font at whatever scale
	 * it currently has.
	 */
	public static int countWrappedLines(String text, int w)
	{
		int i;
		int lines = 1;
		String newText = "";
		
		while (new GlyphLayout(font, text).width > w)
		{
			for (i = 1; i < text.length() + 1; i++)
			{
				if (new GlyphLayout(font, text.substring(0, i)).width >= w)
				{
					if (newText.length() == 0)
						newText = text.substring(0, i);
					else
					{
						newText += "\n" + text.substring(0, i);
						lines++;
					}
					
					text = text.substring(i);
					break;
				}
			}
		}
		
		if (new GlyphLayout(font, text).width <= w)
		{
			if (newText.length() == 0)
			{
			}
			else
			{
				newText += "\n" + text;
				lines++;
			}
		}
		
		return lines;
	}
	
	/**
	 * Queues font1.png and font2.png from fonts/new/ with the loader; initFont reads them back and
	 * expects them to be loaded.
	 */
	public static void loadFontTextures() {
		for (int i = 0; i < 2; i++)
			LoadingActor.loadAsset("fonts/new/", "font" + (i + 1) + ".png", Texture.class);
	}

	/**
	 * Takes components on a 0 to 255 scale, alpha included, and divides each by 255; for example
	 * 255, 128, 0, 255 gives 1, about 0.5, 0, 1.
	 */
	public static void setFontColor(float r, float g, float b, float a) {
		font.setColor(r / 255, g / 255, b / 255, a / 255);
	}

	/**
	 * The scale set here stays on the shared font after the call; wrapping is off, so w serves
	 * only as the width used for alignment.
	 */
	public static void drawScaledMultiLine(float fontScale, Batch batch,
			CharSequence text, float x, float y, float w, int align) {
		if (font != null) {
			font.getData().setScale(fontScale);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, align, false);
			batch.setShader(null);
		}
	}

	public static void setFontColor(Color color) {
		font.setColor(color);
	}

	public static void drawWrapped(Batch batch, CharSequence text, float x,
			float y, float w) {
		if (font != null) {
			font.getData().setScale(1f);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, Align.left, true);
			batch.setShader(null);
		}
	}

	public static void drawWrappedAligned(Batch batch, CharSequence text,
			float x, float y, float w, int align) {
		if (font != null) {
			font.getData().setScale(1f);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, align, true);
			batch.setShader(null);
		}
	}

	/**
	 * Sets no scale, so it draws at the scale left by the previous call.
	 */
	public static void drawText(Batch batch, String text, float x, float y) {
		if (font != null) {
			batch.setShader(fontShader);
			font.draw(batch, text, x, y);
			batch.setShader(null);
		}
	}

	public static void initFont() {
		// Create TextureRegion array
		TextureRegion[] fontSprites = new TextureRegion[2];
		// Region i comes from font(i+1).png, so the array order follows the page index the font
		// data uses.
		Texture fontTexture = null;

		// Assign font images to TextureRegion array
		for (int i = 0; i < fontSprites.length; i++) {
			fontTexture = (Texture) LoadingActor.getAsset("fonts/new/", "font" + (i + 1) + ".png");
			fontTexture.setFilter(TextureFilter.MipMapLinearNearest, TextureFilter.Linear);
			fontSprites[i] = new TextureRegion(fontTexture);
		}

		// Create font
		BitmapFontData fontData = new BitmapFontData(
				Gdx.files.internal("fonts/new/font.fnt"), false);
		font = new BitmapFont(fontData, new Array<TextureRegion>(fontSprites), false);

		// Init Shader
		fontShader = new ShaderProgram(Gdx.files.internal("fonts/new/font.vert"),
				Gdx.files.internal("fonts/new/font.frag"));
		// A failed compile is only logged; fontShader is still assigned and used by every draw
		// method.
		if (!fontShader.isCompiled())
			Gdx.app.error("fontShader", "compilation failed:\n"
					+ fontShader.getLog());

		// Filters
		font.getRegion().getTexture()
				.setFilter(TextureFilter.MipMapLinearNearest, TextureFilter.Linear);
		// This loop runs after the line above and includes region 0, so every page texture ends up
		// with Linear min and mag filters.
		for (int i = 0; i < font.getRegions().size; i++) {
			font.getRegion(i).getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		// Created last because it needs the finished font; drawColoredWrapped and
		// measureWrappedHeight rely on it.
		fontCache = new BitmapFontCache(font);
	}

	public static void drawWrappedSmall(Batch batch, CharSequence text,
			float x, float y, float w) {
		if (font != null) {
			font.getData().setScale(0.8f);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, Align.left, true);
			batch.setShader(null);
		}
	}

	public static void drawMultiLineAligned(Batch batch, CharSequence text,
			float x, float y, float w, int align) {
		if (font != null) {
			font.getData().setScale(1f);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, align, false);
			batch.setShader(null);
		}
	}

	/**
	 * Resets the shared scale to 1 as a side effect, which later draws that set no scale inherit;
	 * getSmallFont does the same with 0.8.
	 */
	public static BitmapFont getFont() {
		font.getData().setScale(1f);
		return font;
	}

	public static void drawWrappedSmallAligned(Batch batch, CharSequence text,
			float x, float y, float w, int align) {
		if (font != null) {
			font.getData().setScale(0.8f);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, align, true);
			batch.setShader(null);
		}
	}

	public static BitmapFont getSmallFont() {
		font.getData().setScale(0.8f);
		return font;
	}

	public static void drawMultiLineSmall(Batch batch, CharSequence text,
			float x, float y, float w, int align) {
		if (font != null) {
			font.getData().setScale(0.8f);
			batch.setShader(fontShader);
			font.draw(batch, text, x, y, w, align, false);
			batch.setShader(null);
		}
	}
}
