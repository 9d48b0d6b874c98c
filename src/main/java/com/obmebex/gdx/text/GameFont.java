/*
 * Wraps a FreeTypeFontGenerator and caches one flipped BitmapFont per pixel size, so repeated
 * requests for size 24 return the same font instead of generating a new one. dispose frees every
 * cached font and then the generator.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntMap;

/**
 * A TrueType font; bitmap fonts are generated once per pixel size.
 */
public class GameFont implements Disposable {

    private FreeTypeFontGenerator generator;
    private final IntMap<BitmapFont> fonts = new IntMap<BitmapFont>();

    public GameFont(FreeTypeFontGenerator generator) {
        this.generator = generator;
    }

    public synchronized BitmapFont getBitmapFont(int size) {
        // The method is synchronized, so two threads asking for a new size cannot both generate
        // it.
        BitmapFont font = fonts.get(size);
        if (font == null) {
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = size;
            // glyphs drawn downwards from the pen, for the y-down world
            parameter.flip = true;
            font = generator.generateFont(parameter);
            fonts.put(size, font);
        }
        return font;
    }

    public FreeTypeFontGenerator getGenerator() {
        return generator;
    }

    @Override
    public synchronized void dispose() {
        for (BitmapFont font : fonts.values()) {
            font.dispose();
        }
        fonts.clear();
        // Nulling the generator keeps a second dispose from freeing it twice; after dispose, a
        // size that is not cached cannot be generated.
        if (generator != null) {
            generator.dispose();
            generator = null;
        }
    }
}
