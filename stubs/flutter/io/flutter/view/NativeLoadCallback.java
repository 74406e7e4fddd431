// Stand-in for the Flutter embedding (io.flutter.view.NativeLoadCallback): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

import android.graphics.Bitmap;

/** How a host image loader reports back to the engine. */
public interface NativeLoadCallback {
    void onLoadFail(String message);

    void onLoadCodecSuccess(String key, NativeCodec codec);

    void onCodecLoadFail(String key);

    void onGetNextFrameSuccess(String key, Bitmap bitmap);

    void onGetNextFrameFail(String key);
}
