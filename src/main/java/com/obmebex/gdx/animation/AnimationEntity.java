package com.obmebex.gdx.animation;

/**
 * An entity that plays animations; the source passed to animation listeners.
 */
public interface AnimationEntity {

    void play();

    void stop();

    boolean isPlaying();
}
