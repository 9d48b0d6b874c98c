package com.obmebex.gdx.config;

public class GameConfig {

    // Size the layouts are designed for, in world units.
    public static final int DESIGN_WIDTH = 1280;
    public static final int DESIGN_HEIGHT = 800;

    public static boolean DEBUG = false;
}
