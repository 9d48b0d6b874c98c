package com.obmebex.gdx.touch.key;

/**
 * Key events of the world it is registered with; return true when the key is consumed.
 */
public interface KeyHandler {

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);
}
