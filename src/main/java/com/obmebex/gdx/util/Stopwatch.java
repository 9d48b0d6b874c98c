/*
 * Measures wall-clock milliseconds since the last start() call with libGDX TimeUtils.
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.utils.TimeUtils;

public class Stopwatch {

    /**
     * Stays 0 until start() runs, so getTimestamp then returns milliseconds since the epoch.
     */
    private long startTime;

    public void start() {
        startTime = TimeUtils.millis();
    }

    /**
     * Milliseconds since start().
     */
    public long getTimestamp() {
        return TimeUtils.timeSinceMillis(startTime);
    }
}
