package com.obmebex.gdx.event.listener;

import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.gdx.event.object.UserSyncEvent;

/**
 * Told when the signed-in user changes or is synchronised.
 */
public interface UserEventListener {

    void onLogin(UserLoginEvent loginEvent);

    void onLogout(UserLogoutEvent logoutEvent);

    void onSync(UserSyncEvent syncEvent);
}
