/*
 * Base for this game's RadGame subclasses, reporting the fixed game id "enpirate".
 */
package com.obmebex.lms.enpirate;

import com.obmebex.lib.gdx.core.rad.RadGame;

public abstract class BaseEnpirateGame<U extends BaseEnpirateWorld, V extends BaseEnpirateAsset> extends RadGame<U, V> {

	@Override
    public String getGameId() {
        return "enpirate";
    }
}
