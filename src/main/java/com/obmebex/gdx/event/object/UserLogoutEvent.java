package com.obmebex.gdx.event.object;

/**
 * Sent to UserEventListener.onLogout.
 */
public class UserLogoutEvent {
}
