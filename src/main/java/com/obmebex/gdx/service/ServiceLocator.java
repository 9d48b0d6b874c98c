package com.obmebex.gdx.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Optional services found by their type; get gives null for a type nobody registered.
 */
public class ServiceLocator {

    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static synchronized <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    /** Registers service under type; null removes it. */
    public static synchronized <T> void register(Class<T> type, T service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }
}
