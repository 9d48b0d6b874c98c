/*
 * Draws a popup's world with a tinted mask behind its entities and handles the back key. Each
 * frame in which the mask's alpha is above zero, a one-pixel white texture tinted with maskColor
 * is stretched, centred, over three times the world's size before the entities render. Back and
 * escape are consumed on key down, and on key up they close the dialog through onCancel when its
 * game is cancelable. Helpers build boxes, buttons and labels in code, and every texture they make
 * is kept in a list and disposed with the world.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.GameFont;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.key.KeyHandler;
import com.obmebex.gdx.tween.value.TweenColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The world of a popup: a translucent full-screen mask under its entities, and the back key
 * closing a cancelable dialog (on key up, so the key's up does not reach the game below).
 */
public class DialogWorld extends JadeWorld {

    public static final String FONT_PATH = "shared/font/century_gothic.ttf";

    protected DialogAsset asset;
    protected DialogGame game;
    public TweenColor maskColor;

    private Texture maskTexture;
    private final List<Texture> textures = new ArrayList<Texture>();

    public DialogWorld(DialogAsset asset, int worldWidth, int worldHeight) {
        super(asset, worldWidth, worldHeight, 0);
        this.asset = asset;
        // The asset's game must be a DialogGame, or this cast throws a ClassCastException while
        // the world is being built.
        this.game = (DialogGame) asset.getGame();
        maskColor = new TweenColor();
        maskColor.r = 0;
        maskColor.g = 0;
        maskColor.b = 0;
        // The default mask is black at 0.6 alpha. Setting maskColor.a to 0 skips the mask in
        // render.
        maskColor.a = 0.6f;
        setKeyHandler(new KeyHandler() {
            @Override
            public boolean keyDown(int keycode) {
                // Key down only claims back and escape; the dialog acts on them at key up.
                return isBackKey(keycode);
            }

            @Override
            public boolean keyUp(int keycode) {
                if (isBackKey(keycode)) {
                    if (game.isCancelable()) {
                        onCancel();
                    }
                    // The key is consumed even when the dialog is not cancelable, so nothing else
                    // handles it.
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyTyped(char c) {
                return false;
            }
        });
    }

    protected static boolean isBackKey(int keycode) {
        return keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE;
    }

    /** Back key on a cancelable dialog. */
    protected void onCancel() {
        game.dismiss();
    }

    public void resize(int width, int height) {
        getCamera().update();
    }

    /** The app came back to the foreground with this dialog open. */
    public void resume() {
        getCamera().update();
    }

    @Override
    public void render(Batch batch) {
        if (maskColor.a > 0) {
            // The mask texture is made on the first masked frame and joins the textures list
            // through createTexture. dispose frees it and nulls the field, so a later render makes
            // a new one.
            if (maskTexture == null) {
                maskTexture = createTexture(1, 1, Color.WHITE);
            }
            // The batch colour is copied before tinting and restored after, so the entities drawn
            // by super.render are not tinted by the mask.
            Color old = batch.getColor().cpy();
            batch.setColor(maskColor.r, maskColor.g, maskColor.b, maskColor.a);
            // The mask starts at (-W, -H) and spans 3W by 3H. A 480x800 world gets a 1440x2400
            // rectangle that reaches one full world size past each edge.
            batch.draw(maskTexture, -getWorldWidth(), -getWorldHeight(), getWorldWidth() * 3, getWorldHeight() * 3);
            batch.setColor(old);
        }
        super.render(batch);
    }

    @Override
    public void dispose() {
        super.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
        maskTexture = null;
    }

    // Building blocks for the lib's small dialogs, which make their few entities in code.

    protected Texture createTexture(int width, int height, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        // The pixmap is freed once the Texture has been built from it. Only the texture stays
        // alive, tracked for dispose.
        pixmap.dispose();
        textures.add(texture);
        return texture;
    }

    /** A named box of one colour, centred at (cx, cy), added to the root layer. */
    protected SpriteEntity addBox(String name, float cx, float cy, int width, int height, Color color) {
        SpriteEntity box = new SpriteEntity(new TextureRegion(createTexture(width, height, color)));
        box.setName(name);
        box.setCenterPosition(cx, cy);
        addEntity(box);
        return box;
    }

    /** A named button box that runs the click on a tap. */
    protected SpriteEntity addButton(String name, float cx, float cy, int width, int height, Color color,
                                     String label, final Runnable click) {
        SpriteEntity button = addBox(name, cx, cy, width, height, color);
        button.addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                click.run();
            }
        });
        if (label != null) {
            // The label has no name, uses size 28 and shares the button's centre.
            addLabel(null, label, 28, cx, cy);
        }
        return button;
    }

    protected TextEntity addLabel(String name, String text, int size, float cx, float cy) {
        GameFont font = asset.getFont(FONT_PATH);
        TextEntity label = new TextEntity(text, size, Color.WHITE, font);
        if (name != null) {
            label.setName(name);
        }
        label.setCenterPosition(cx, cy);
        addEntity(label);
        return label;
    }
}
