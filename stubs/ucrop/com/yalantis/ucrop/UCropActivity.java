// Stand-in for uCrop (com.yalantis.ucrop), which no reachable registry serves: a small working cropper with the members the tree calls (no crop UI: it crops to the asked aspect ratio around the centre).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the input image to the asked aspect ratio around its centre, scales it down to the
 * maximum size and writes it to the output URI, then finishes with the result.
 */
public class UCropActivity extends Activity {

    /**
     * Decodes, crops and writes the image at once, then finishes without showing any screen,
     * unlike uCrop, which opens an editor where the user moves and scales the crop frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalStateException("cannot decode " + input);
            }
            Bitmap cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
            Bitmap scaled = scaleDown(cropped, intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
            int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                scaled.compress(format, quality, out);
            }
            // Only the output URI is returned here; uCrop also returns the crop's aspect ratio,
            // its width and height, and its offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap crop(Bitmap source, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = ratioX / ratioY;
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private static Bitmap scaleDown(Bitmap source, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0 || (source.getWidth() <= maxWidth && source.getHeight() <= maxHeight)) {
            return source;
        }
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
