package com.obmebex.lms.enpirate.land;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.enpirate.BaseEnpirateAsset;

public class LandAsset extends BaseEnpirateAsset {

    /** The land folder; the groove letters are basePath + "/word/<letter>.png". */
    public final String basePath = getGamePath();

    public LandAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
