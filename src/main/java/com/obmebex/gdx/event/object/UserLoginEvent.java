package com.obmebex.gdx.event.object;

/**
 * Sent to UserEventListener.onLogin.
 */
public class UserLoginEvent {
}
