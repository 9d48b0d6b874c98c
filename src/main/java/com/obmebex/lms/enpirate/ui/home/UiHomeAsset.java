/*
 * Adds nothing to BaseEnpirateAsset but a constructor that hands the game to it.
 */
package com.obmebex.lms.enpirate.ui.home;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.enpirate.BaseEnpirateAsset;

public class UiHomeAsset extends BaseEnpirateAsset {

    public UiHomeAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
