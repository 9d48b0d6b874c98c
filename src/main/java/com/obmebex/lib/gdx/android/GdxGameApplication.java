package com.obmebex.lib.gdx.android;

import android.app.Application;

import com.obmebex.gdx.core.Analytics;
import com.obmebex.gdx.service.GameServices;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.stub.analytics.AnalyticsStandIn;
import com.obmebex.stub.push.PushStandIn;
import com.obmebex.stub.signin.SignInStandIn;

/**
 * The Android application: sets the channel, the sign-in service, and on request the analytics and
 * push services. The SDK parts are stand-ins (stubs/main).
 */
public class GdxGameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initChannel();
        SignInStandIn signIn = new SignInStandIn();
        GameServices.userSession = signIn;
        GameServices.loginManager = signIn;
    }

    /** The distribution channel; subclasses set their own. */
    public void initChannel() {
    }

    public void initGoogleAnalytics(String trackingId, String channel) {
        analytics().addProvider("google:" + trackingId + ":" + channel);
    }

    public void initUmeng(String appKey, String secret, String channel) {
        analytics().addProvider("umeng:" + appKey + ":" + channel);
    }

    public void initPush(String appId, String channel) {
        PushStandIn push = ServiceLocator.get(PushStandIn.class);
        if (push == null) {
            push = new PushStandIn();
            ServiceLocator.register(PushStandIn.class, push);
        }
        push.register(appId, channel);
    }

    /** The one Analytics service; each provider set up joins it. */
    private AnalyticsStandIn analytics() {
        Analytics analytics = ServiceLocator.get(Analytics.class);
        if (!(analytics instanceof AnalyticsStandIn)) {
            analytics = new AnalyticsStandIn();
            ServiceLocator.register(Analytics.class, analytics);
        }
        return (AnalyticsStandIn) analytics;
    }
}
