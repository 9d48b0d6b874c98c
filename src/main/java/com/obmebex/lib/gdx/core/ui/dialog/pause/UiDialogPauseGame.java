/*
 * Runs a singleton pause menu whose world shows three buttons mapped to choice codes 0, 1 and 2. A
 * tap, or the back key through onCancel, calls choose, which closes the menu, resumes the
 * registered pause button if one was set and then calls the matching PauseListener method.
 * Listener and pause button stay as set until set again.
 */
package com.obmebex.lib.gdx.core.ui.dialog.pause;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.entity.pause.PauseButton;

/**
 * The pause menu that a PauseButton opens: continue, replay or exit. Each choice closes the menu,
 * resumes the pause button and then tells the listener. The back key means continue.
 */
public class UiDialogPauseGame extends DialogGame<UiDialogPauseGame.PauseWorld, DialogAsset> {

    public interface PauseListener {
        void onContinue();

        void onReplay();

        void onExit();
    }

    private static UiDialogPauseGame instance;

    private PauseListener listener;
    private PauseButton pauseButton;

    public static UiDialogPauseGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPauseGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return "ui.dialog.pause";
    }

    public void setListener(PauseListener listener) {
        this.listener = listener;
    }

    /** Called by the pause button that opens this menu. */
    public void setPauseButton(PauseButton pauseButton) {
        this.pauseButton = pauseButton;
    }

    /**
     * Order matters: the menu is dismissed and the pause button resumed before the listener runs,
     * and with no listener the choice is simply dropped.
     */
    void choose(int choice) {
        dismiss();
        if (pauseButton != null) {
            pauseButton.resume();
        }
        if (listener == null) {
            return;
        }
        // 0 means continue and 1 replay; any other value, not only 2, reaches onExit.
        if (choice == 0) {
            listener.onContinue();
        } else if (choice == 1) {
            listener.onReplay();
        } else {
            listener.onExit();
        }
    }

    public static class PauseWorld extends DialogWorld {

        public PauseWorld(JadeAsset asset) {
            super((DialogAsset) asset, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
        }

        @Override
        public void init() {
            super.init();
            float cx = getWorldWidth() / 2f;
            float cy = getWorldHeight() / 2f;
            addBox("pause_panel", cx, cy, 760, 300, new Color(0.15f, 0.25f, 0.4f, 1f));
            String[] names = {"continue", "replay", "exit"};
            for (int i = 0; i < names.length; i++) {
                // The index is copied into a final local so each button's callback keeps its own
                // choice; the order of names fixes the codes, continue 0, replay 1, exit 2.
                final int choice = i;
                // Buttons sit at x offsets of -240, 0 and +240 from the centre.
                addButton(names[i], cx + (i - 1) * 240, cy, 200, 120, new Color(0.3f, 0.6f, 0.3f, 1f),
                        names[i], new Runnable() {
                            @Override
                            public void run() {
                                ((UiDialogPauseGame) game).choose(choice);
                            }
                        });
            }
        }

        @Override
        protected void onCancel() {
            ((UiDialogPauseGame) game).choose(0);
        }
    }
}
