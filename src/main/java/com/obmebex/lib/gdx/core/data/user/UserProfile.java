package com.obmebex.lib.gdx.core.data.user;

import com.obmebex.gdx.service.GameServices;

/**
 * The signed-in user as the worlds see it; 0 when nobody is signed in.
 */
public class UserProfile {

    private static UserProfile instance;

    public static UserProfile getInstance() {
        if (instance == null) {
            instance = new UserProfile();
        }
        return instance;
    }

    public int getUserId() {
        return GameServices.userSession != null ? GameServices.userSession.getUserId() : 0;
    }
}
