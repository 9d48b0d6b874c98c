package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Frames of a frame-by-frame animation, each shown for the same duration.
 */
public class FrameAnimation {

    private final float frameDuration;
    private final TextureRegion[] keyFrames;

    public FrameAnimation(float frameDuration, Array<TextureAtlas.AtlasRegion> frames) {
        this.frameDuration = frameDuration;
        // copied into a TextureRegion[] (the Array may be backed by Object[])
        this.keyFrames = new TextureRegion[frames.size];
        for (int i = 0; i < frames.size; i++) {
            keyFrames[i] = frames.get(i);
        }
    }

    public FrameAnimation(float frameDuration, TextureRegion[] frames) {
        this.frameDuration = frameDuration;
        this.keyFrames = frames;
    }

    public TextureRegion[] getKeyFrames() {
        return keyFrames;
    }

    public float getFrameDuration() {
        return frameDuration;
    }
}
