/*
 * Loads a font file synchronously on the render thread by wrapping a FreeType generator for the
 * resolved file in a GameFont, with no dependencies.
 */
package com.obmebex.gdx.asset.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.text.GameFont;

/**
 * Loads a TrueType file as a {@link GameFont}.
 */
public class GameFontLoader extends SynchronousAssetLoader<GameFont, AssetLoaderParameters<GameFont>> {

    public GameFontLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public GameFont load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<GameFont> param) {
        // The file handle comes from the resolver given at construction, so it follows the owning
        // loader's file choice.
        return new GameFont(new FreeTypeFontGenerator(file));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<GameFont> param) {
        return null;
    }
}
