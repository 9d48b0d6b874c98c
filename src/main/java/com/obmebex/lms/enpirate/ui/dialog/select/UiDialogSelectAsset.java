/*
 * Builds on DialogAsset instead of BaseEnpirateAsset and adds only a constructor that forwards the
 * game.
 */
package com.obmebex.lms.enpirate.ui.dialog.select;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogSelectAsset extends DialogAsset {

    public UiDialogSelectAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
