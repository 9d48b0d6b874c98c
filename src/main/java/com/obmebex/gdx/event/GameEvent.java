package com.obmebex.gdx.event;

/**
 * Load events of a game.
 */
public interface GameEvent {

    void onProgress(float progress);

    void onFailed(String path);

    void onLoaded();
}
