package com.obmebex.gdx.config;

public class FeatureFlags {

    // Missing textures, regions and audio fall back to GameAsset's placeholders.
    public static boolean useFallbackAsset = true;

    // Worlds skip their cover transitions when set.
    public static boolean skipTransitions = false;

    // Asset load errors are sent to ErrorLogger.report when set.
    public static boolean reportError = false;
}
