// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;

/** A decoded image whose frames the image loader reads one by one. */
public abstract class ImageCodec {

    abstract boolean intCodec(Context context);

    abstract Bitmap getFrame(int position);

    abstract boolean isClosed();

    abstract void close();
}
