package com.obmebex.gdx.asset;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Holds the resolver that AssetLoader uses for External files (set by the game's asset class).
 */
public class AssetFileManager {

    private static FileHandleResolver assetFileResolver;

    public static void setAssetFileResolver(FileHandleResolver resolver) {
        assetFileResolver = resolver;
    }

    public static FileHandleResolver getAssetFileResolver() {
        return assetFileResolver;
    }
}
