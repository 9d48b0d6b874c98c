package com.obmebex.lib.gdx.core;

/**
 * Where the game's server answers. Set with the system property "enpirate.server"; the default is
 * the loopback stand-in's port.
 */
public class ServerConfig {

    public static final String PROPERTY = "enpirate.server";
    public static final int DEFAULT_PORT = 8765;

    public static String baseUrl = System.getProperty(PROPERTY, "http://127.0.0.1:" + DEFAULT_PORT);
}
