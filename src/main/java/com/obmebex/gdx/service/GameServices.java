/*
 * Holds the app-wide user services as static fields: an EventBus that fans login and logout events
 * out to UserEventListeners, the UserSession and LoginManager interfaces the application fills in,
 * a device name built from Android's Build fields, and an HttpService. The session and login
 * manager stay null until the application assigns them, so nothing may call them before then.
 * Account pairs an int id with an AccountType, which carries only a name.
 */
package com.obmebex.gdx.service;

import com.obmebex.gdx.event.listener.UserEventListener;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The services the lib worlds use: the user event bus, the user session and login manager (set up
 * by the application), the device info and the HTTP service of the game's server.
 */
public class GameServices {

    /**
     * One bus for the whole app, so a listener added here hears every login and logout posted by
     * any caller.
     */
    public static EventBus eventBus = new EventBus();
    /**
     * Null until the application assigns it.
     */
    public static UserSession userSession;
    /**
     * Null until the application assigns it.
     */
    public static LoginManager loginManager;
    public static DeviceInfo deviceInfo = new DeviceInfo();
    public static HttpService paymentService = new HttpService();

    public interface UserSession {
        boolean isLoggedIn();

        int getUserId();

        Account getAccount();
    }

    public interface LoginManager {
        boolean isVerified();

        void requestVerification();

        void requestLogin();

        void logout();
    }

    public static class AccountType {
        private final String name;

        public AccountType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class Account {
        private final int id;
        private final AccountType type;

        public Account(int id, AccountType type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public AccountType getType() {
            return type;
        }
    }

    public static class DeviceInfo {
        public String getDeviceName() {
            // Joins manufacturer and model with one space; a manufacturer "Maker" and model "Phone
            // 2" give "Maker Phone 2".
            return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        }
    }

    /**
     * Keeps the user event listeners. Listeners are copied before a post so they may remove
     * themselves.
     */
    public static class EventBus {
        private final List<UserEventListener> listeners = new ArrayList<UserEventListener>();

        public synchronized void addListener(UserEventListener listener) {
            // The contains check, which uses the listener's equals, stops a listener from being
            // registered twice and so from hearing one event twice.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void removeListener(UserEventListener listener) {
            listeners.remove(listener);
        }

        public void postLogin(UserLoginEvent event) {
            // The lock is held only while the snapshot is taken, not while listeners run, so a
            // listener added during a post first hears the next post.
            for (UserEventListener listener : copy()) {
                listener.onLogin(event);
            }
        }

        public void postLogout(UserLogoutEvent event) {
            for (UserEventListener listener : copy()) {
                listener.onLogout(event);
            }
        }

        private synchronized List<UserEventListener> copy() {
            return new ArrayList<UserEventListener>(listeners);
        }
    }
}
