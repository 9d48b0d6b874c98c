/*
 * Sea-scene game that hands out a shared instance and names its asset type.
 */
package com.obmebex.lms.enpirate.sea;

import com.obmebex.lms.enpirate.BaseEnpirateGame;

import java.lang.ref.WeakReference;

public class SeaGame extends BaseEnpirateGame<SeaWorld, SeaAsset> {
    private static WeakReference<SeaGame> instance;

    /**
     * The instance is held only weakly, so after collection the next call makes a new SeaGame.
     */
    public static SeaGame getInstance() {
        SeaGame result = instance == null ? null : instance.get();

        if (result == null) {
            result = new SeaGame();
            instance = new WeakReference<SeaGame>(result);
        }

        return result;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
