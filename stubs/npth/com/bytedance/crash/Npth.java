// Stand-in for the maker's crash SDK npth (not served by any registry): only what the tree calls; nothing is reported.
package com.bytedance.crash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Crash reporting: keeps the tags and registered SDK versions that a report would carry. */
public class Npth {
    private static final Map<String, String> sTags = new ConcurrentHashMap<>();
    private static final Map<Integer, String> sSdks = new ConcurrentHashMap<>();

    public static void addTags(Map<? extends String, ? extends String> tags) {
        if (tags == null) {
            return;
        }
        for (Map.Entry<? extends String, ? extends String> entry : tags.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                sTags.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static void registerSdk(int sdkId, String version) {
        if (version != null) {
            sSdks.put(sdkId, version);
        }
    }
}
