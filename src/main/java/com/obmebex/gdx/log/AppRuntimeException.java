/*
 * Unchecked exception, with optional cause, that JadeGame throws when it cannot build its world or
 * asset.
 */
package com.obmebex.gdx.log;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) {
        super(message);
    }

    public AppRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
