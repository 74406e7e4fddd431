// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.animated.base;

public interface AnimatedImage {
    int getWidth();

    int getHeight();

    int getFrameCount();

    int[] getFrameDurations();

    boolean doesRenderSupportScaling();
}
