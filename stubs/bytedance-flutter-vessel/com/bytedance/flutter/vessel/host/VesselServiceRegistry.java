// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of the host services: getService answers what was registered for the type, or null. */
public class VesselServiceRegistry {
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
}
