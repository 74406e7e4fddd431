// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.image;

import java.io.Closeable;

public abstract class CloseableImage implements Closeable {

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract boolean isClosed();

    @Override
    public abstract void close();
}
