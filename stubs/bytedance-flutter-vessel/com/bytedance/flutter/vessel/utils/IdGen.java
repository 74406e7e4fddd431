// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out increasing task ids. */
public class IdGen {
    private static final IdGen INSTANCE = new IdGen();
    private final AtomicLong mNext = new AtomicLong();

    public static IdGen get() {
        return INSTANCE;
    }

    public long nextId() {
        return mNext.incrementAndGet();
    }
}
