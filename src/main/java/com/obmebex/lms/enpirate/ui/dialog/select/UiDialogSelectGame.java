/*
 * Gives the category-select dialog one shared instance that is created lazily and held only
 * through a weak reference, so getInstance builds a fresh dialog once the previous one has been
 * collected. It also stores an optional cancel callback, which the dialog's world reads and runs
 * just before it dismisses the dialog.
 */
package com.obmebex.lms.enpirate.ui.dialog.select;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.lang.ref.WeakReference;

public class UiDialogSelectGame extends DialogGame<UiDialogSelectWorld, UiDialogSelectAsset> {

    private static WeakReference<UiDialogSelectGame> instance;

    public interface CancelCallback {
        void onCancel();
    }

    private CancelCallback cancelCallback;

    public static UiDialogSelectGame getInstance() {
        UiDialogSelectGame uiDialogSelectGame = instance == null ? null : instance.get();
        if (uiDialogSelectGame == null) {
            uiDialogSelectGame = new UiDialogSelectGame();
            instance = new WeakReference<UiDialogSelectGame>(uiDialogSelectGame);
        }
        return uiDialogSelectGame;
    }

    public UiDialogSelectGame.CancelCallback getCancelCallback() {
        return cancelCallback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public UiDialogSelectGame() {
        super();
        // The dialog is made non-cancelable here, so it is closed through the world's cancel
        // button and back-key handlers, which run the callback first.
        setCancelable(false);
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "enpirate";
    }
}
