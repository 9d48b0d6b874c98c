package com.obmebex.lib.gdx.core;

public class CoreConfig {

    /** Go to the game handed to the splash directly, with no tap on the splash. */
    public static boolean skipMainScreen = true;

    /** Custom asset folder; "" for the packaged assets. */
    public static String assetPath = "";

    /** Base of the payment API; the same setting as ServerConfig.baseUrl. */
    public static String apiBaseUrl = ServerConfig.baseUrl;
}
