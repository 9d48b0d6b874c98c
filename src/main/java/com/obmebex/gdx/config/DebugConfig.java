package com.obmebex.gdx.config;

/**
 * Debug switches. All off in release; tests may turn them on.
 */
public class DebugConfig {

    public static boolean DEBUG = false;

    // GameLauncher logs
    public static boolean logLifecycle = false;
    public static boolean logStartGame = false;
    public static boolean logLoading = false;

    // GameAsset logs
    public static boolean logAsset = false;
    public static boolean logAudio = false;
    public static boolean logError = false;
}
