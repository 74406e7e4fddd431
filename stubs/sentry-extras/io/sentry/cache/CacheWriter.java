// Stand-in for the 5 names the tree imports from Sentry that Sentry does not have: plain types, only what the tree calls.
package io.sentry.cache;

import io.sentry.protocol.ProtocolItem;

/** Writes items to the cache. */
public interface CacheWriter {
    void write(ProtocolItem item);

    static void store(CacheWriter writer, ProtocolItem item) {
        if (writer != null && item != null) {
            writer.write(item);
        }
    }
}
