package com.obmebex.gdx.log;

import com.badlogic.gdx.Gdx;

/**
 * Prints errors through the libGDX application log, or to stderr before it exists.
 */
public class ErrorLogger {

    static final String TAG = "ErrorLogger";

    public static void log(Throwable t) {
        print("error", t);
    }

    // No crash reporting service runs here, so reported errors are printed too.
    public static void report(Throwable t) {
        print("report", t);
    }

    private static void print(String kind, Throwable t) {
        String message = kind + ": " + t;
        if (Gdx.app != null) {
            Gdx.app.error(TAG, message, t);
        } else {
            System.err.println(TAG + " " + message);
            t.printStackTrace();
        }
    }
}
