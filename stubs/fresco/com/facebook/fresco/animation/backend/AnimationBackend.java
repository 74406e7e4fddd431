// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.fresco.animation.backend;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface AnimationBackend {
    int getFrameCount();

    boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber);

    void setBounds(Rect bounds);

    void clear();
}
