package com.obmebex.gdx.config;

public class LaunchConfig {

    // A game started without arguments picks its own defaults.
    public static boolean USE_DEFAULT_ARGUMENTS = true;
}
