// Stand-in for Lark's internal service and thread libraries (com.bytedance.ee, not served by any registry): only what the tree calls.
package com.bytedance.ee.bear.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of services by type: get answers what was registered for the type, or null. */
public class ServiceManager {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> type, T service) {
        if (service == null) {
            sServices.remove(type);
        } else {
            sServices.put(type, service);
        }
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(sServices.get(type));
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
