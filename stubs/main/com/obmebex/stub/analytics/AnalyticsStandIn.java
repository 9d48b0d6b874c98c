// Stand-in for the analytics SDKs (Google Analytics, Umeng). Takes the providers it is set up
// with and every game it is told about; keeps and sends nothing.
package com.obmebex.stub.analytics;

import com.obmebex.gdx.core.Analytics;

public class AnalyticsStandIn implements Analytics {

    /** A provider set up, e.g. "google:<trackingId>:<channel>". */
    public void addProvider(String provider) {
    }

    @Override
    public void trackGame(String gameName) {
    }
}
