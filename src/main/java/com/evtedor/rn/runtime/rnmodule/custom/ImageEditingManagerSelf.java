/*
 * A React Native module that crops a region of an image read through the content resolver, can
 * scale the crop, and writes it as a JPEG temp file in the app cache directory. Results go back to
 * JS through two callbacks: success gets the file URI string and error gets the exception message.
 */
package com.evtedor.rn.runtime.rnmodule.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * rn 的 ImageEditingManager：按 offset/size 裁剪图片，可选缩放到 displaySize，结果写入缓存目录
 */
public class ImageEditingManagerSelf extends ReactContextBaseJavaModule {

    public ImageEditingManagerSelf(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // React Native looks modules up by this name, so JS reaches the class as
        // ImageEditingManager rather than by its class name.
        return "ImageEditingManager";
    }

    @ReactMethod
    public void cropImage(String uri, ReadableMap options, Callback success, Callback error) {
        ReadableMap offset = options.getMap("offset");
        ReadableMap size = options.getMap("size");
        // Values come from JS as doubles and are truncated toward zero, so an x of 10.7 becomes
        // 10.
        int x = (int) offset.getDouble("x");
        int y = (int) offset.getDouble("y");
        int width = (int) size.getDouble("width");
        int height = (int) size.getDouble("height");
        // try-with-resources closes the input stream on success and on failure.
        try (InputStream inputStream = getReactApplicationContext().getContentResolver()
                .openInputStream(Uri.parse(uri))) {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, false);
            // Right and bottom are exclusive, so offset (10, 20) with size 100x50 gives Rect(10,
            // 20, 110, 70).
            Bitmap cropped = decoder.decodeRegion(new Rect(x, y, x + width, y + height),
                    new BitmapFactory.Options());
            decoder.recycle();
            if (options.hasKey("displaySize")) {
                ReadableMap displaySize = options.getMap("displaySize");
                // Uses filtered scaling to exactly the display width and height, whatever the
                // aspect ratio of the crop.
                cropped = Bitmap.createScaledBitmap(cropped, (int) displaySize.getDouble("width"),
                        (int) displaySize.getDouble("height"), true);
            }
            File file = File.createTempFile("ReactNative_cropped_image_", ".jpg",
                    getReactApplicationContext().getCacheDir());
            try (OutputStream outputStream = new FileOutputStream(file)) {
                // JPEG quality 90 out of 100.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            }
            success.invoke(Uri.fromFile(file).toString());
        } catch (Exception e) {
            // Any exception inside the try, from opening the URI to writing the file, reaches JS
            // only as its message, which can be null.
            error.invoke(e.getMessage());
        }
    }
}
