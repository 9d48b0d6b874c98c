package com.obmebex.gdx.game;

/**
 * A texture path waiting to load, with its callback.
 */
public class PendingLoad {

    public final String path;
    public final LoadCallback callback;

    public PendingLoad(String path, LoadCallback callback) {
        this.path = path;
        this.callback = callback;
    }
}
