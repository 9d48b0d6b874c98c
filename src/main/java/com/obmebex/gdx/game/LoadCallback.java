/*
 * Told, for each path, whether its load succeeded or failed.
 */
package com.obmebex.gdx.game;

public interface LoadCallback {

    void onLoaded(String path);

    void onFailed(String path);
}
