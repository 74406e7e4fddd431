// Stand-in for the maker's UG service bus (com.ss.android.ug.bus, not served by any registry): only what the tree calls.
package com.ss.android.ug.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of services by type: getService answers what was registered, or null. */
public class ServiceBus {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> type, T service) {
        sServices.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(sServices.get(type));
    }
}
