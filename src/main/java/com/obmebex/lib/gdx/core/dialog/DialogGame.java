package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;

/**
 * A game shown as a popup over the current game.
 */
public class DialogGame<W extends DialogWorld, A extends DialogAsset> extends JadeGame<W, A> {

    private boolean cancelable = true;

    public DialogGame() {
        super();
    }

    /** Opens the dialog as a popup; on a dialog already open it only un-hides it. */
    @Override
    public void show() {
        if (isShowing()) {
            super.show();
        } else {
            GameLauncher.getInstance().showPopup(this);
        }
    }

    public void dismiss() {
        GameLauncher.getInstance().closePopup(this);
    }

    public boolean isShowing() {
        return GameLauncher.getInstance().getPopupGames().contains(this);
    }

    /**
     * A cancelable dialog closes on the back key.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getModuleName() {
        return "";
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        if (getWorld() != null) {
            getWorld().resize(width, height);
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (getWorld() != null) {
            getWorld().resume();
        }
    }
}
