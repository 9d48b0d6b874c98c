package com.obmebex.gdx.event.object;

/**
 * Sent to UserEventListener.onSync.
 */
public class UserSyncEvent {
}
