package com.obmebex.gdx.config;

/**
 * Set by the application and the activity at start.
 */
public class GdxConfig {

    public static String gameId = "";
    public static String channel = "";

    public static int worldWidth = 1280;
    public static int worldHeight = 800;
}
