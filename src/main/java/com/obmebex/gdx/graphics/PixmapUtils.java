package com.obmebex.gdx.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.obmebex.gdx.text.TextEntity;

public class PixmapUtils {

    /**
     * Renders the entity's text (its font, size and colour) into a new RGBA8888 pixmap, with the
     * entity's padding on every side. The glyphs come straight from FreeType for exactly the
     * characters of the text, so any language's script works as long as the font has it; the
     * language is not needed beyond that. antialias false renders one-bit (mono) glyphs. The
     * caller disposes the pixmap.
     */
    public static Pixmap createPixmap(TextEntity entity, String language, boolean antialias) {
        String text = entity.getText();
        FreeTypeFontGenerator generator = entity.getGameFont().getGenerator();
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = entity.getFontSize();
        parameter.color = entity.getTextColor();
        parameter.mono = !antialias;
        parameter.characters = distinctCharacters(text);
        PixmapPacker packer = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA8888, 2, false);
        parameter.packer = packer;
        try {
            BitmapFont.BitmapFontData data = generator.generateData(parameter);
            int padding = entity.getPadding();

            // Glyph boxes relative to a pen that starts at (0, 0), y up.
            float penX = 0;
            float minX = 0;
            float maxX = 0;
            float minY = Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            BitmapFont.Glyph previous = null;
            for (int i = 0; i < text.length(); i++) {
                BitmapFont.Glyph glyph = data.getGlyph(text.charAt(i));
                if (glyph == null) {
                    continue;
                }
                if (previous != null) {
                    penX += previous.getKerning(text.charAt(i));
                }
                if (glyph.width > 0 && glyph.height > 0) {
                    minX = Math.min(minX, penX + glyph.xoffset);
                    maxX = Math.max(maxX, penX + glyph.xoffset + glyph.width);
                    minY = Math.min(minY, glyph.yoffset);
                    maxY = Math.max(maxY, glyph.yoffset + glyph.height);
                }
                penX += glyph.xadvance;
                previous = glyph;
            }
            maxX = Math.max(maxX, penX);
            if (minY > maxY) {
                // no visible glyph: one line of the font's height
                minY = -data.lineHeight;
                maxY = 0;
            }
            int width = Math.max(1, (int) Math.ceil(maxX - minX) + padding * 2);
            int height = Math.max(1, (int) Math.ceil(maxY - minY) + padding * 2);
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            pixmap.setBlending(Pixmap.Blending.None);
            pixmap.setColor(0, 0, 0, 0);
            pixmap.fill();
            pixmap.setBlending(Pixmap.Blending.SourceOver);

            penX = 0;
            previous = null;
            for (int i = 0; i < text.length(); i++) {
                BitmapFont.Glyph glyph = data.getGlyph(text.charAt(i));
                if (glyph == null) {
                    continue;
                }
                if (previous != null) {
                    penX += previous.getKerning(text.charAt(i));
                }
                if (glyph.width > 0 && glyph.height > 0) {
                    Pixmap page = packer.getPages().get(glyph.page).getPixmap();
                    int dstX = padding + Math.round(penX + glyph.xoffset - minX);
                    // pixmap rows run downwards
                    int dstY = padding + Math.round(maxY - (glyph.yoffset + glyph.height));
                    pixmap.drawPixmap(page, dstX, dstY, glyph.srcX, glyph.srcY, glyph.width, glyph.height);
                }
                penX += glyph.xadvance;
                previous = glyph;
            }
            return pixmap;
        } finally {
            packer.dispose();
        }
    }

    private static String distinctCharacters(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (sb.indexOf(String.valueOf(c)) < 0) {
                sb.append(c);
            }
        }
        return sb.length() == 0 ? " " : sb.toString();
    }
}
