// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
