package com.obmebex.gdx.core;

/**
 * Analytics service, registered with ServiceLocator by the application.
 */
public interface Analytics {

    void trackGame(String gameName);
}
