/*
 * Decodes a Bitmap from an app asset named by a Uri. The Uri path, minus its first character, is
 * opened through the Context's AssetManager and passed to BitmapFactory with the caller's options.
 * A null Uri, an empty path or an IOException gives null.
 */
package app.image.uri;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetUriBitmapSource extends UriBitmapSource {
    private Context context;

    public AssetUriBitmapSource(Context context, Uri uri) {
        super(uri);
        this.context = context;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String assetPath;
        Uri uri = super.getUri();
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // drop the leading slash to get the path inside the assets
            assetPath = path.substring(1);
            try (InputStream in = this.context.getAssets().open(assetPath)) {
                // The try-with-resources closes the stream after decoding, and decodeStream may
                // itself return null for data it cannot decode.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException unused) {
            return null;
        }
    }
}
