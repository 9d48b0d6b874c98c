/*
 * Builds the "more games" dialog as a lazily created singleton DialogGame. Its world, set up in
 * init after the inherited setup, draws a centred panel, a title and a close button whose callback
 * closes the dialog through the owning game.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

/**
 * The "more games" page, shown after the parental check. Closes on its close button or the back
 * key.
 */
public class UiDialogMarketGame extends DialogGame<UiDialogMarketGame.MarketWorld, DialogAsset> {

    private static UiDialogMarketGame instance;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static UiDialogMarketGame getInstance() {
        if (instance == null) {
            instance = new UiDialogMarketGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return "ui.dialog.market";
    }

    public static class MarketWorld extends DialogWorld {

        public MarketWorld(JadeAsset asset) {
            super((DialogAsset) asset, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
        }

        @Override
        public void init() {
            super.init();
            // The panel, title and button share the world's centre and differ only on y, so they
            // stay aligned for any design size.
            float cx = getWorldWidth() / 2f;
            float cy = getWorldHeight() / 2f;
            addBox("market_panel", cx, cy, 800, 480, new Color(0.2f, 0.4f, 0.2f, 1f));
            addLabel("market_text", "More games", 40, cx, cy - 120);
            addButton("close", cx, cy + 160, 200, 80, new Color(0.8f, 0.3f, 0.2f, 1f), "Close", new Runnable() {
                @Override
                public void run() {
                    game.dismiss();
                }
            });
        }
    }
}
