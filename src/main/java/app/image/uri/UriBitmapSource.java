/*
 * Base for Uri-backed bitmap sources: it keeps the Uri given at construction, and each subclass
 * decodes it with caller-supplied BitmapFactory options.
 */
package app.image.uri;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public abstract class UriBitmapSource {
    private Uri uri;

    public UriBitmapSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return this.uri;
    }

    public abstract Bitmap decode(BitmapFactory.Options options);
}
