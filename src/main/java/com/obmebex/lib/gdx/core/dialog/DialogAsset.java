package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * Asset of a dialog game; {@code path} is the shared folder of the dialogs' common art.
 */
public class DialogAsset extends JadeAsset {

    public String path = "shared/common";

    public DialogAsset(JadeGame<?, ?> game) {
        super(game, Files.FileType.Internal);
    }
}
