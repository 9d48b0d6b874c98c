package com.obmebex.gdx.asset.loader.texture;

import com.badlogic.gdx.assets.loaders.TextureLoader;

/**
 * Texture parameters with an optional alpha premultiplication of the decoded pixels.
 */
public class TextureLoadParams extends TextureLoader.TextureParameter {

    public boolean premultiplyAlpha;

    public TextureLoadParams() {
    }
}
