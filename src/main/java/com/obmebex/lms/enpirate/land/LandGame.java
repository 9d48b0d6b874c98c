/*
 * Lazily creates the LandGame and holds it only through a weak reference, so a new instance is
 * built once the old one is garbage-collected. The asset type comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.enpirate.land;

import com.obmebex.lms.enpirate.BaseEnpirateGame;

import java.lang.ref.WeakReference;

public class LandGame extends BaseEnpirateGame<LandWorld, LandAsset> {

    private static WeakReference<LandGame> instance;

    public static LandGame getInstance() {
        LandGame game = instance == null ? null : instance.get();

        if (game == null) {
            game = new LandGame();
            instance = new WeakReference<LandGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
