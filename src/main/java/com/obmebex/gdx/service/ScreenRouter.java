package com.obmebex.gdx.service;

/**
 * Shows a screen chosen by name.
 */
public interface ScreenRouter {

    void navigateTo(String screenName);
}
