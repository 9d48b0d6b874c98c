/*
 * Turns an image file into a Texture in two steps that the asset manager runs in order for one
 * asset: loadAsync decodes the image into a Pixmap held in a field, optionally premultiplying its
 * RGB by alpha, and loadSync uploads it, frees it and applies any filter and wrap settings. Since
 * one field carries the Pixmap between the steps, each instance works on one texture at a time.
 */
package com.obmebex.gdx.asset.loader.texture;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.nio.ByteBuffer;

/**
 * Loads a Texture from an image file; premultiplies alpha when asked by {@link TextureLoadParams}.
 * Takes plain TextureParameter too, as atlases pass for their pages.
 */
public class TextureFileLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {

    /**
     * Set by loadAsync and consumed and cleared by loadSync for the same asset.
     */
    private Pixmap pixmap;

    public TextureFileLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter param) {
        // Cleared first so a decode that throws leaves no earlier Pixmap behind.
        pixmap = null;
        Pixmap decoded = new Pixmap(file);
        if (param instanceof TextureLoadParams && ((TextureLoadParams) param).premultiplyAlpha) {
            premultiply(decoded);
        }
        pixmap = decoded;
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter param) {
        // Mipmaps are built only when parameters are given and ask for them.
        Texture texture = new Texture(pixmap, param != null && param.genMipMaps);
        pixmap.dispose();
        pixmap = null;
        // Without parameters the texture keeps its default filter and wrap.
        if (param != null) {
            texture.setFilter(param.minFilter, param.magFilter);
            texture.setWrap(param.wrapU, param.wrapV);
        }
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureLoader.TextureParameter param) {
        return null;
    }

    private static void premultiply(Pixmap pixmap) {
        // Only RGBA8888 pixmaps are changed; other formats are left as decoded.
        if (pixmap.getFormat() != Pixmap.Format.RGBA8888) {
            return;
        }
        ByteBuffer pixels = pixmap.getPixels();
        // Each pixel is 4 bytes with alpha last; a red of 200 at alpha 128 becomes 200*128/255 =
        // 100 after integer division.
        for (int i = 0; i + 3 < pixels.limit(); i += 4) {
            int alpha = pixels.get(i + 3) & 0xff;
            for (int c = 0; c < 3; c++) {
                pixels.put(i + c, (byte) ((pixels.get(i + c) & 0xff) * alpha / 255));
            }
        }
    }
}
