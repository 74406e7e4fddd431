package util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds small maps from key/value pairs; null values are kept.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        // A repeated key keeps the later value, so the map can hold fewer than four entries.
        Map<K, V> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        return map;
    }
}
