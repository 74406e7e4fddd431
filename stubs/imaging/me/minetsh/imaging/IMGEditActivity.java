// Stand-in for Imaging (me.minetsh.imaging), which no reachable registry serves: an editor with no tools, which saves the image unchanged.
package me.minetsh.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image editor screen. It reads the image at EXTRA_IMAGE_URI and saves it to
 * EXTRA_IMAGE_SAVE_PATH (a file path or a URI); RESULT_OK once saved, RESULT_CANCELED if not.
 */
public class IMGEditActivity extends Activity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        int result = RESULT_CANCELED;
        if (input != null && savePath != null) {
            try {
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(input)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null) {
                    Uri saveUri = Uri.parse(savePath);
                    try (OutputStream out = saveUri.getScheme() == null
                            ? new FileOutputStream(new File(savePath))
                            : getContentResolver().openOutputStream(saveUri)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    result = RESULT_OK;
                }
            } catch (Exception e) {
                result = RESULT_CANCELED;
            }
        }
        setResult(result);
        finish();
    }
}
