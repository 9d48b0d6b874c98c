// Stand-in for the analytics SDKs (Google Analytics, Umeng). Keeps the providers it was set up
// with and every game it is told about; sends nothing.
package com.obmebex.stub.analytics;

import com.obmebex.gdx.core.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsStandIn implements Analytics {

    private final List<String> providers = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> trackedGames = Collections.synchronizedList(new ArrayList<String>());

    /** A provider set up, e.g. "google:<trackingId>:<channel>". */
    public void addProvider(String provider) {
        providers.add(provider);
    }

    public List<String> getProviders() {
        return new ArrayList<String>(providers);
    }

    @Override
    public void trackGame(String gameName) {
        trackedGames.add(gameName);
    }

    public List<String> getTrackedGames() {
        return new ArrayList<String>(trackedGames);
    }
}
