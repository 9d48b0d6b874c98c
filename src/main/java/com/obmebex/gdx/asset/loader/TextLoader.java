/*
 * Reads a resolved text file synchronously into a single String decoded as UTF-8, declaring no
 * dependencies, so the manager stores the text itself as the asset.
 */
package com.obmebex.gdx.asset.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a text file as a UTF-8 String.
 */
public class TextLoader extends SynchronousAssetLoader<String, AssetLoaderParameters<String>> {

    public TextLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public String load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<String> param) {
        // The charset is fixed; the parameters are ignored.
        return file.readString("UTF-8");
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<String> param) {
        return null;
    }
}
