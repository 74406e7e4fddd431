// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.animated.base;

public class AnimatedImageResult {
    private final AnimatedImage mImage;

    public AnimatedImageResult(AnimatedImage image) {
        mImage = image;
    }

    public AnimatedImage getImage() {
        return mImage;
    }
}
