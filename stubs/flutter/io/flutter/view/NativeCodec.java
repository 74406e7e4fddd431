// Stand-in for the Flutter embedding (io.flutter.view.NativeCodec): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

/** A decoded image as the host hands it to the engine. */
public class NativeCodec {
    public int frameCount;
    public int width;
    public int height;
    public int repeatCount;
    public int[] frameDurations;
    public Object codec;
}
