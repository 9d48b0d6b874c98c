// Stand-in for the sign-in / account SDK. Nobody is signed in and nobody is verified; requests to
// sign in do nothing, requests to verify are only counted. signIn/signOut let a test change the user.
package com.obmebex.stub.signin;

import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.gdx.service.GameServices;

public class SignInStandIn implements GameServices.UserSession, GameServices.LoginManager {

    private int userId;
    private int verificationRequests;

    @Override
    public boolean isLoggedIn() {
        return userId != 0;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public GameServices.Account getAccount() {
        return new GameServices.Account(userId, new GameServices.AccountType(userId == 0 ? "guest" : "user"));
    }

    @Override
    public boolean isVerified() {
        return false;
    }

    @Override
    public void requestVerification() {
        verificationRequests++;
    }

    @Override
    public void requestLogin() {
    }

    @Override
    public void logout() {
        signOut();
    }

    public int getVerificationRequests() {
        return verificationRequests;
    }

    /** Test code: signs a user in and tells the listeners. */
    public void signIn(int id) {
        userId = id;
        GameServices.eventBus.postLogin(new UserLoginEvent());
    }

    public void signOut() {
        userId = 0;
        GameServices.eventBus.postLogout(new UserLogoutEvent());
    }
}
