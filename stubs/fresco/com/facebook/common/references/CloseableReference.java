// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.common.references;

import java.io.Closeable;

/** A shared value that stays valid until its reference is closed. */
public final class CloseableReference<T> implements Cloneable, Closeable {
    private T mValue;

    private CloseableReference(T value) {
        mValue = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(value);
    }

    public synchronized T get() {
        return mValue;
    }

    @Override
    public synchronized CloseableReference<T> clone() {
        // Unshared copy; Fresco clones share one reference count.
        return new CloseableReference<>(mValue);
    }

    @Override
    public synchronized void close() {
        mValue = null;
    }

    public static void closeSafely(CloseableReference<?> reference) {
        if (reference != null) {
            reference.close();
        }
    }
}
