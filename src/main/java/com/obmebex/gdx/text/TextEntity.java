package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.obmebex.gdx.entity.Entity;

/**
 * One line of text in a GameFont at a pixel size. The size is the text's GlyphLayout size plus the
 * padding on each side; the right margin is space a HorizontalLayout leaves after it.
 */
public class TextEntity extends Entity {

    public static final int DEFAULT_SIZE = 24;

    private String text;
    private final int fontSize;
    private final Color color;
    private final GameFont font;
    private final BitmapFont bitmapFont;
    private final GlyphLayout glyphLayout = new GlyphLayout();
    private final Color drawColor = new Color();
    private float layoutAlpha = -1;
    private int padding;
    private int marginRight;

    public TextEntity(String text, GameFont font) {
        this(text, DEFAULT_SIZE, Color.WHITE, font);
    }

    public TextEntity(String text, int size, Color color, GameFont font) {
        this.text = text == null ? "" : text;
        this.fontSize = size;
        this.color = new Color(color);
        this.font = font;
        this.bitmapFont = font != null ? font.getBitmapFont(size) : null;
        layout();
    }

    /** Measures the text again and sets the entity size from it and the padding. */
    public void layout() {
        layoutAlpha = -1;
        float w = 0;
        float h = 0;
        if (bitmapFont != null) {
            glyphLayout.setText(bitmapFont, text);
            w = glyphLayout.width;
            h = glyphLayout.height;
        }
        setSize(w + padding * 2, h + padding * 2);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout();
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public Color getTextColor() {
        return color;
    }

    public GameFont getGameFont() {
        return font;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPadding() {
        return padding;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginRight() {
        return marginRight;
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible() || bitmapFont == null || text.length() == 0) {
            return;
        }
        // The glyph colours live in the layout, so it is rebuilt when the alpha changes.
        if (layoutAlpha != getAlpha()) {
            layoutAlpha = getAlpha();
            drawColor.set(color);
            drawColor.a = color.a * layoutAlpha;
            glyphLayout.setText(bitmapFont, text, drawColor, 0, Align.left, false);
        }
        // BitmapFont draws from the top of the text, which is the top of the box in the y-down world.
        bitmapFont.draw(batch, glyphLayout, getX() + padding, getY() + padding);
    }
}
