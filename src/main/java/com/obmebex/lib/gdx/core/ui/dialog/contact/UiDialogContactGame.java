/*
 * Builds the contact dialog as a lazily created singleton DialogGame whose world draws a centred
 * panel, the fixed contact text and a close button. The world is built in init, after the
 * inherited setup, and the button's callback closes the dialog through the owning game.
 */
package com.obmebex.lib.gdx.core.ui.dialog.contact;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

/**
 * How to reach the makers. Closes on its close button or the back key.
 */
public class UiDialogContactGame extends DialogGame<UiDialogContactGame.ContactWorld, DialogAsset> {

    public static final String CONTACT_TEXT = "Contact us from the app store page";

    private static UiDialogContactGame instance;

    public static UiDialogContactGame getInstance() {
        if (instance == null) {
            instance = new UiDialogContactGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return "ui.dialog.contact";
    }

    public static class ContactWorld extends DialogWorld {

        public ContactWorld(JadeAsset asset) {
            // The asset must be a DialogAsset; any other type throws a ClassCastException here.
            super((DialogAsset) asset, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
        }

        @Override
        public void init() {
            super.init();
            // Every piece is placed from the world's centre, so the layout follows the design size
            // set in the constructor.
            float cx = getWorldWidth() / 2f;
            float cy = getWorldHeight() / 2f;
            addBox("contact_panel", cx, cy, 720, 400, new Color(0.1f, 0.3f, 0.5f, 1f));
            addLabel("contact_text", CONTACT_TEXT, 32, cx, cy - 60);
            addButton("close", cx, cy + 120, 200, 80, new Color(0.8f, 0.3f, 0.2f, 1f), "Close", new Runnable() {
                @Override
                public void run() {
                    game.dismiss();
                }
            });
        }
    }
}
